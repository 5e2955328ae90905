/*
 * A null from getString is turned into an empty string, so this observable never holds null.
 */
package com.alravel.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPreferenceStringLiveData(
    prefs: SharedPreferences,
    key: String,
    defValue: String
) : SharedPreferenceLiveDataImpl<String>(prefs, key, defValue) {

    override fun getValueFromPreferences(defValue: String): String = sharedPrefs.getString(key, defValue)?:""

    override fun setValueInPrefs(value: String) {
        sharedPrefs.edit { putString(key, value) }
    }

}
