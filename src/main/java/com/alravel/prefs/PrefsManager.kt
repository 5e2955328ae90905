/*
 * Exposes app settings as preference LiveData, one property per key constant, each made through
 * the injected factory. Every property is created on first access and then reused, so all
 * observers of one property share a single object. Boolean settings read as true while their key
 * is absent, and the language reads as "en".
 */
package com.alravel.prefs

import android.content.Context

class PrefsManager(
    private val context: Context,
    prefsLiveDataFactory: PrefsLiveDataFactory
) {

    companion object {
        val OR_COMMENTED: String = "ORCommented"
        val ANIME_MODE: String = "anime_mode"
        val FIRST_RUN: String = "first_run3"
        val APP_LANG: String = "app_lang2"
        val SIMP_FIRST: String = "simp_first"
        val TRANS_FIRST: String = "trans_first"
        val ASS_FIRST: String = "ass_first"
        val SEQ_FIRST: String = "seq_first"
    }

    /**
     * Defaults to true, so anime mode counts as on until false is written under this key.
     */
    val animOnPreferenceBooleanLiveData: SharedPreferenceLiveData<Boolean> by lazy {
        prefsLiveDataFactory.getBoolPrefsLiveData(
            ANIME_MODE,
            true
        )
    }

    val isFirstRunBooleanLiveData: SharedPreferenceLiveData<Boolean> by lazy {
        prefsLiveDataFactory.getBoolPrefsLiveData(
            FIRST_RUN,
            true
        )
    }

    val langStringLiveData: SharedPreferenceLiveData<String> by lazy {
        prefsLiveDataFactory.getStringPrefsLiveData(
            APP_LANG,
            "en"
        )
    }

    val isSimpFirstBooleanLiveData: SharedPreferenceLiveData<Boolean> by lazy {
        prefsLiveDataFactory.getBoolPrefsLiveData(
            SIMP_FIRST,
            true
        )
    }

    val isTransFirstBooleanLiveData: SharedPreferenceLiveData<Boolean> by lazy {
        prefsLiveDataFactory.getBoolPrefsLiveData(
            TRANS_FIRST,
            true
        )
    }

    val isAssFirstBooleanLiveData: SharedPreferenceLiveData<Boolean> by lazy {
        prefsLiveDataFactory.getBoolPrefsLiveData(
            ASS_FIRST,
            true
        )
    }

    val isSeqFirstBooleanLiveData: SharedPreferenceLiveData<Boolean> by lazy {
        prefsLiveDataFactory.getBoolPrefsLiveData(
            SEQ_FIRST,
            true
        )
    }

}
