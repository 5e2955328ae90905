/*
 * Reads the key with getBoolean and writes it with putBoolean inside the KTX edit block, which
 * applies the change asynchronously by default.
 */
package com.alravel.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPreferenceBooleanLiveData(
    prefs: SharedPreferences,
    key: String,
    defValue: Boolean
) : SharedPreferenceLiveDataImpl<Boolean>(prefs, key, defValue) {

    override fun getValueFromPreferences(defValue: Boolean): Boolean {
        return sharedPrefs.getBoolean(key, defValue)
    }

    override fun setValueInPrefs(value: Boolean) {
        sharedPrefs.edit { putBoolean(key, value) }
    }

}
