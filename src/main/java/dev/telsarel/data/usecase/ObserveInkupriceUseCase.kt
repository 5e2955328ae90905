package dev.telsarel.data.usecase

import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.billing.BillingInteractor
import kotlinx.coroutines.flow.flowOn

class ObserveInkupriceUseCase(
    private val billingInteractor: BillingInteractor,
    private val dispatchers: AppDispatchers,
) {
    operator fun invoke() = billingInteractor.price.flowOn(dispatchers.io)
}
