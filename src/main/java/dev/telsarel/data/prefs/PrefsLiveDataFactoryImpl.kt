/*
 * Hands out FlowSharedPreferences preferences by key, using the given default when nothing is
 * stored under that key.
 */
package dev.telsarel.data.prefs

import com.fredporciuncula.flow.preferences.FlowSharedPreferences

class PrefsLiveDataFactoryImpl(private val flowSharedPreferences: FlowSharedPreferences) {
    fun getBoolPreference(name: String, defValue: Boolean) = flowSharedPreferences.getBoolean(name, defValue)

    fun getStringPreference(name: String, defValue: String) = flowSharedPreferences.getString(name, defValue)
}
