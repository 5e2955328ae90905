/*
 * Callback that receives updated prices as a map from String keys to String values.
 */
package com.obvevia.iap;

import java.util.Map;

public interface BillingServiceListener {

    void onPricesUpdated(Map<String, String> priceInfo);
}
