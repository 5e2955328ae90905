package com.obvevia.iap;

import android.os.Handler;
import android.os.Looper;

public final class IBillingServiceKt {

    public static final Handler findUiHandler() {
        final Looper mainLooper = Looper.getMainLooper();

        return new Handler(mainLooper);
    }
}
