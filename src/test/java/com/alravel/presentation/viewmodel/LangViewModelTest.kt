/*
 * Checks that LangViewModel starts from the device language when none is saved, and that
 * saveLocale writes the chosen language code under PrefsManager.APP_LANG, or an empty string for
 * the device default.
 */
package com.alravel.presentation.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.alravel.data.OrLocale
import com.alravel.interactor.locale.LocaleInteractorImpl
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import dev.telsarel.data.prefs.PrefsLiveDataFactoryImpl
import dev.telsarel.data.prefs.PrefsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LangViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefsManager = PrefsManager(
        context,
        PrefsLiveDataFactoryImpl(FlowSharedPreferences(context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE))),
    )

    /**
     * Reads the stored value straight from SharedPreferences, not through PrefsManager, so the
     * check sees exactly what saveLocale wrote.
     */
    private fun savedLanguage() = context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE)
        .getString(PrefsManager.APP_LANG, null)

    @Test
    fun savesTheChosenLanguageOrTheDevicesOne() {
        val viewModel = LangViewModel(LocaleInteractorImpl(context, prefsManager), prefsManager)
        // With nothing saved, the initial locale is English and is flagged as the default.
        assertEquals(OrLocale.Eng, viewModel.state.value.initialLocale)
        assertTrue(viewModel.state.value.isDefLocale)

        viewModel.selectLocale(OrLocale.Ukr)
        // The test waits until the selection shows as changed before saving, so the save acts on
        // Ukr.
        awaitMain { viewModel.state.value.takeIf { it.localesChanged } }
        viewModel.saveLocale()
        assertEquals("uk", savedLanguage())
        // A fresh view model over the same preferences no longer reports the default, because "uk"
        // is now stored.
        assertFalse(LangViewModel(LocaleInteractorImpl(context, prefsManager), prefsManager).state.value.isDefLocale)

        // null stands for the device language; saving it stores "" instead of removing the key.
        viewModel.selectLocale(null)
        awaitMain { viewModel.state.value.takeIf { it.isDefLocale } }
        viewModel.saveLocale()
        assertEquals("", savedLanguage())
    }
}
