/*
 * Exposes the app's current language, as an OrLocale, to its users.
 */
package com.alravel.interactor.locale

import com.alravel.data.OrLocale

interface LocaleProvider {
    val currentLocale: OrLocale
}
