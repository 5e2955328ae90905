// Stand-in for the StartApp ads SDK, which no registry here serves: it shows no ads.
package com.startapp.sdk.adsbase

import android.content.Context

object StartAppSDK {
    @JvmStatic
    fun init(context: Context, appId: String) {}
}
