/*
 * Extends the price listener with callbacks for purchased and restored subscriptions, each
 * carrying a PurchaseInfo.
 */
package com.obvevia.iap;

public interface SubscriptionServiceListener extends BillingServiceListener {

    void onSubscriptionPurchased(DataWrappers.PurchaseInfo details);

    void onSubscriptionRestored(DataWrappers.PurchaseInfo details);
}
