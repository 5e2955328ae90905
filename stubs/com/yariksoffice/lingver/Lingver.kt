// Stand-in for the Lingver library (com.yariksoffice:lingver), which no registry here serves:
// the members the app calls, applying the chosen language to the application's resources.
package com.yariksoffice.lingver

import android.app.Application
import android.content.Context
import android.content.res.Resources
import java.util.Locale

class Lingver private constructor() {
    fun setLocale(context: Context, language: String) {
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val resources = context.applicationContext.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    // Back to the device's language
    fun setFollowSystemLocale(context: Context) =
        setLocale(context, Resources.getSystem().configuration.locales[0].toLanguageTag())

    companion object {
        private val instance = Lingver()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun init(application: Application) = instance

        @JvmStatic
        fun init(application: Application, defaultLanguage: String) =
            instance.apply { setLocale(application, defaultLanguage) }
    }
}
