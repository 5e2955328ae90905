/*
 * On start, initializes the StartApp ad SDK with its splash ad disabled, then sets the app locale
 * through Lingver. The locale comes from the language saved in private shared preferences when
 * there is one. The companion holds mutable limits exposed to Java as static fields.
 */
package com.alravel

import android.app.Application
import android.content.Context
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.yariksoffice.lingver.Lingver
import dagger.hilt.android.HiltAndroidApp

import dev.telsarel.data.prefs.PrefsManager

@HiltAndroidApp(Application::class)
class ResearchApp : Hilt_ResearchApp() {

    override fun onCreate() {
        super.onCreate()
        StartAppSDK.init(
            this,
            "YOUR_STARTAPP_APP_ID",
        )
        StartAppAd.disableSplash()
        val defLang = defaultLang
        // A missing or empty saved language falls back to Lingver's default initialization.
        if (defLang.isNullOrEmpty()) {
            Lingver.init(this)
        } else {
            Lingver.init(this, defLang)
        }
    }

    /**
     * getString defaults to an empty string, so an unset key takes the same path as an empty value
     * in onCreate.
     */
    val defaultLang: String?
        get() =
            getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE)
                .getString(PrefsManager.APP_LANG, "")

    companion object {
        @JvmField
        var MAX_FREE_LP_VARS = 2
        @JvmField
        var MAX_FREE_LP_RESTR = 3
        @JvmField
        var MAX_FREE_TP_SIZE = 3
    }
}
