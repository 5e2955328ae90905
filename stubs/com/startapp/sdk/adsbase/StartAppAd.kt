// Stand-in for the StartApp ads SDK, which no registry here serves: it shows no ads.
package com.startapp.sdk.adsbase

object StartAppAd {
    @JvmStatic
    fun disableSplash() {}
}
