// Part of the stand-in for the in-app purchase library whose listeners com.obvevia.iap holds: the purchase record.
package com.obvevia.iap

class DataWrappers {
    data class PurchaseInfo(val sku: String)
}
