package dev.telsarel.domain.billing

import android.app.Activity
import kotlinx.coroutines.flow.Flow

interface BillingInteractor {
    val isPro: Flow<Boolean>

    // The price of the PRO version as the store gives it
    val price: Flow<String>

    fun launchBilling(activity: Activity, lastFreeEvent: String)
}
