/*
 * Extends the price listener with callbacks for purchased and restored products, each getting a
 * PurchaseInfo. It also redeclares onPricesUpdated.
 */
package com.obvevia.iap;

import java.util.Map;

public interface PurchaseServiceListener extends BillingServiceListener {

    void onProductPurchased(DataWrappers.PurchaseInfo details);

    void onProductRestored(DataWrappers.PurchaseInfo details);

    @Override
    void onPricesUpdated(Map<String, String> priceInfo);
}
