/*
 * Starts the billing flow for the given Activity through BillingInteractor, passing lastFreeEvent
 * along, on the IO dispatcher.
 */
package dev.telsarel.data.usecase

import android.app.Activity

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.billing.BillingInteractor
import dev.telsarel.domain.usecase.ResultParamUseCase

class LaunchBillingUseCase(
    private val billingInteractor: BillingInteractor,
    dispatchers: AppDispatchers,
) : ResultParamUseCase<LaunchBillingUseCase.Params, Unit, Throwable>(dispatchers.io) {

    data class Params(val activity: Activity, val lastFreeEvent: String)

    override suspend fun execute(params: Params): Result<Unit, Throwable> {
        billingInteractor.launchBilling(params.activity, params.lastFreeEvent)
        /**
         * Ok(Unit) carries no purchase outcome, because a failure can only surface if
         * launchBilling throws.
         */
        return Ok(Unit)
    }
}
