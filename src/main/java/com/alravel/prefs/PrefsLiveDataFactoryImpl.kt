/*
 * Builds preference-backed LiveData over one shared SharedPreferences, picking the Boolean or
 * String subclass by the requested type. Each call returns a new object, so two calls with the
 * same key give separate observables that read the same stored entry.
 */
package com.alravel.prefs

import android.content.SharedPreferences

class PrefsLiveDataFactoryImpl(
    private val sharedPreferences: SharedPreferences
) : PrefsLiveDataFactory {

    override fun getBoolPrefsLiveData(
        name: String,
        defValue: Boolean
    ): SharedPreferenceLiveData<Boolean> {
        return SharedPreferenceBooleanLiveData(
            sharedPreferences,
            name,
            defValue
        )
    }

    override fun getStringPrefsLiveData(
        name: String,
        defValue: String
    ): SharedPreferenceLiveData<String> {
        return SharedPreferenceStringLiveData(
            sharedPreferences,
            name,
            defValue
        )
    }
}
