// Stand-in for the store connection of the in-app purchase library whose listeners com.obvevia.iap holds: no store
// is reached, nothing is ever bought through it and it reports no prices. Only a test's own call to
// completePurchaseForTest reports a product bought.
package com.obvevia.iap

import android.app.Activity
import android.content.Context

class IapConnector(context: Context, private val nonConsumableKeys: List<String>) {
    private val listeners = mutableListOf<PurchaseServiceListener>()

    init {
        connectors += this
    }

    fun addPurchaseListener(listener: PurchaseServiceListener) {
        listeners += listener
    }

    // The purchase flow is the store's: here it ends unpaid
    fun purchase(activity: Activity, sku: String) {}

    companion object {
        private val connectors = mutableListOf<IapConnector>()

        fun completePurchaseForTest(sku: String) = connectors.filter { sku in it.nonConsumableKeys }
            .forEach { c -> c.listeners.forEach { it.onProductPurchased(DataWrappers.PurchaseInfo(sku)) } }
    }
}
