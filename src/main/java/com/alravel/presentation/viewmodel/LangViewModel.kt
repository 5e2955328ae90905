package com.alravel.presentation.viewmodel

import com.alravel.BaseViewModel
import com.alravel.data.OrLocale
import com.alravel.interactor.locale.LocaleProvider
import dev.telsarel.data.prefs.PrefsManager

class LangViewModel(
    localeProvider: LocaleProvider,
    private val prefsManager: PrefsManager,
) : BaseViewModel<LangViewState, Nothing>(
    LangViewState(
        initialLocale = localeProvider.currentLocale,
        isDefLocaleInitial = prefsManager.langStringStateFlow().get().isEmpty(),
    )
) {
    // The languages of the list, after the default one (the device's)
    val locales = listOf(
        OrLocale.Ara, OrLocale.Fas, OrLocale.Eng, OrLocale.Spa, OrLocale.Fra, OrLocale.Por, OrLocale.Rus, OrLocale.Ukr,
    )

    // null is the default language
    fun selectLocale(locale: OrLocale?) = updateState {
        if (locale == null) copy(isDefLocale = true) else copy(isDefLocale = false, currentLocale = locale)
    }

    // Saves the language ResearchApp applies at start, "" for the device's
    fun saveLocale() = prefsManager.langStringStateFlow()
        .set(if (state.value.isDefLocale) "" else state.value.currentLocale.iso2String)
}
