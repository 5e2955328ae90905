/*
 * Creates preference-backed LiveData for boolean and string keys, each with a fallback default.
 */
package com.alravel.prefs;

public interface PrefsLiveDataFactory {

  SharedPreferenceLiveData<Boolean> getBoolPrefsLiveData(String key, boolean defaultValue);

  SharedPreferenceLiveData<String> getStringPrefsLiveData(String key, String defaultValue);

}
