/*
 * Builds link keys by joining a fixed prefix to the provider's current locale iso2String, read
 * anew on every call.
 */
package com.alravel.presentation.viewmodel

import androidx.lifecycle.ViewModel

import com.alravel.interactor.locale.LocaleProvider

class MainViewModel(private val localeInteractor: LocaleProvider) : ViewModel() {
    /**
     * For an iso2String of "en" this returns "lp_en".
     */
    fun generateLpHelpLink() = "lp_${localeInteractor.currentLocale.iso2String}"

    fun generateTpHelpLink() = "tp_${localeInteractor.currentLocale.iso2String}"

    fun generateMethodLink() = "method_${localeInteractor.currentLocale.iso2String}"
}
