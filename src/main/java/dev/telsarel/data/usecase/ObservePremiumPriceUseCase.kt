/*
 * Exposes the store price of the PRO version as a flow, whose upstream is collected on the io
 * dispatcher.
 */
package dev.telsarel.data.usecase

import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.billing.BillingInteractor
import kotlinx.coroutines.flow.flowOn

class ObservePremiumPriceUseCase(
    private val billingInteractor: BillingInteractor,
    private val dispatchers: AppDispatchers,
) {
    operator fun invoke() = billingInteractor.price.flowOn(dispatchers.io)
}
