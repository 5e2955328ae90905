/*
 * Exposes preference values as live data to every view model that extends this class, so screens
 * can observe the animation switch, the language and the first-run flags. Each field takes its
 * live data object from the given PrefsManager once, when the view model is built.
 */
package com.alravel.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.alravel.prefs.PrefsManager
import com.alravel.prefs.SharedPreferenceLiveData

abstract class AbstractSettingRequiredViewModel(prefsManager: PrefsManager) : ViewModel() {
    val animOn: SharedPreferenceLiveData<Boolean> = prefsManager.animOnPreferenceBooleanLiveData
    val lang: SharedPreferenceLiveData<String> = prefsManager.langStringLiveData
    val firstRun: SharedPreferenceLiveData<Boolean> = prefsManager.isFirstRunBooleanLiveData
    val firstRunLp: SharedPreferenceLiveData<Boolean> = prefsManager.isSimpFirstBooleanLiveData
    val firstRunTp: SharedPreferenceLiveData<Boolean> = prefsManager.isTransFirstBooleanLiveData
    val firstRunAss: SharedPreferenceLiveData<Boolean> = prefsManager.isAssFirstBooleanLiveData
    val firstRunSeq: SharedPreferenceLiveData<Boolean> = prefsManager.isSeqFirstBooleanLiveData
}
