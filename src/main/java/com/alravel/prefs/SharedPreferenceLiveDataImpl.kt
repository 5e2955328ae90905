/*
 * Keeps a LiveData in step with one SharedPreferences key while it has active observers.
 * Activation loads the stored value, or the default if the key is absent, and then registers a
 * change listener. Deactivation unregisters that listener, and the next activation reads the value
 * again.
 */
package com.alravel.prefs

import android.content.SharedPreferences

abstract class SharedPreferenceLiveDataImpl<T> protected constructor(
    val sharedPrefs: SharedPreferences,
    protected val key: String,
    defValue: T
) : SharedPreferenceLiveData<T>(defValue) {

    // Reloads the value whenever this key changes in the preferences
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (this.key == changedKey) {
                setValue(getValueFromPreferences(this.defValue))
            }
        }

    override fun onActive() {
        super.onActive()
        setValue(getValueFromPreferences(defValue))
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }
}
