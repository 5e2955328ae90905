/*
 * Returns a new Handler bound to the main looper on each call.
 */
package com.obvevia.iap;

import android.os.Handler;
import android.os.Looper;

public final class IBillingServiceKt {

    public static final Handler findUiHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
