/*
 * Gives the app's current language: the first locale of the context's resource configuration, with
 * its three-letter ISO language code mapped to an OrLocale.
 */
package com.alravel.interactor.locale

import android.content.Context
import com.alravel.data.OrLocale
import com.alravel.data.toLocale
import dev.telsarel.data.prefs.PrefsManager

class LocaleInteractorImpl(
    private val context: Context,
    private val prefsManager: PrefsManager,
) : LocaleProvider {
    // The language the app's resources are in now
    override val currentLocale: OrLocale
        get() = context.resources.configuration.locales[0].isO3Language.toLocale()
}
