package com.alravel.interactor.billing

import android.app.Activity
import android.content.Context
import com.alravel.data.FullVersionState
import com.obvevia.iap.DataWrappers
import com.obvevia.iap.IapConnector
import com.obvevia.iap.PurchaseServiceListener
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.domain.billing.BillingInteractor
import kotlinx.coroutines.flow.MutableStateFlow

// The PRO version is one non-consumable product of the store; it is PRO only once the store reports it bought.
// It is also the previous generation's BillingInteractor (LiveData state), which that generation's screens inject
class BillingInteractorImpl(
    context: Context,
    private val prefsManager: PrefsManager,
) : com.alravel.interactor.billing.BillingInteractor(), BillingInteractor, PurchaseServiceListener {

    override val isPro = MutableStateFlow(false)
    override val price = MutableStateFlow("$1.99")

    private val iapConnector = IapConnector(context, listOf(PRO_SKU)).also { it.addPurchaseListener(this) }

    override fun launchBilling(activity: Activity, lastFreeEvent: String) = iapConnector.purchase(activity, PRO_SKU)

    override fun onProductPurchased(details: DataWrappers.PurchaseInfo) {
        if (details.sku == PRO_SKU) {
            isPro.value = true
            fullVersionState.postValue(FullVersionState.PRO)
        }
    }

    // The store connection opens with the connector and lives as long as the app
    override fun startProviderConnection() {}

    override fun destroy() {}

    override fun onProductRestored(details: DataWrappers.PurchaseInfo) = onProductPurchased(details)

    override fun onPricesUpdated(priceInfo: Map<String, String>) {
        priceInfo[PRO_SKU]?.let { price.value = it }
    }

    companion object {
        const val PRO_SKU = "full_version"
    }
}
