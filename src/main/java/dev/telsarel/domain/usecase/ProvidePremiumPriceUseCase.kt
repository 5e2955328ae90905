/*
 * Returns the first price the billing interactor emits, run on the IO dispatcher; it suspends
 * until a price arrives and wraps it in Ok.
 */
package dev.telsarel.domain.usecase

import com.github.michaelbull.result.Ok
import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.billing.BillingInteractor
import kotlinx.coroutines.flow.first

class ProvidePremiumPriceUseCase(
    private val billingInteractor: BillingInteractor,
    dispatchers: AppDispatchers,
) : ResultUseCase<String, Throwable>(dispatchers.io) {
    override suspend fun execute() = Ok(billingInteractor.price.first())
}
