/*
 * Checks how numbers become display text. NumberToStringMapperImpl writes reduced fractions or
 * decimals according to the fraction-format preference. PlatformInteractorImpl writes the Int
 * extremes as the infinity entity. RtlProviderImpl reports text direction from the locale. The
 * mapper and the locale interactor share one PrefsManager over the app's preferences file, so
 * setting the preference through its state flow changes the output of later calls.
 */
package com.alravel.interactor

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.alravel.data.OrLocale
import com.alravel.data.RtlProviderImpl
import com.alravel.interactor.locale.LocaleInteractor
import com.alravel.interactor.locale.LocaleInteractorImpl
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import dev.telsarel.data.extentions.FractionReducerImpl
import dev.telsarel.data.prefs.PrefsLiveDataFactoryImpl
import dev.telsarel.data.prefs.PrefsManager
import org.apache.commons.math3.fraction.BigFraction
import org.apache.commons.math3.fraction.Fraction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class NumberToStringMapperImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * With nothing stored in the file, the defaults apply; the first test relies on fraction
     * format being on by default.
     */
    private val prefsManager = PrefsManager(
        context,
        PrefsLiveDataFactoryImpl(FlowSharedPreferences(context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE))),
    )
    private val localeProvider = LocaleInteractorImpl(context, prefsManager)
    private val mapper = NumberToStringMapperImpl(localeProvider, prefsManager, FractionReducerImpl())

    @Test
    fun numbersAreFractionsOrDecimalsAsThePreferenceSays() {
        // 14/4 reduces to 7/2, and -6/2 reduces to the integer -3, written with no denominator.
        assertEquals("7/2", mapper.prettySettingsNumber(BigFraction(14, 4)))
        assertEquals("-3", mapper.prettySettingsNumber(Fraction(-6, 2)))
        // 100001/300001 is just above one third, because 3 × 100001 = 300003. The expected
        // "0.3333" shows that this fraction comes out as a four-place decimal even while fraction
        // format is on.
        assertEquals("0.3333", mapper.prettySettingsNumber(BigFraction(1, 300001).multiply(100001)))
        prefsManager.isFracFormatStateFlow().set(false)
        // Once the preference is off, 7/2 becomes 3.5, and the Int 12 is written with no decimal
        // part.
        assertEquals("3.5", mapper.prettySettingsNumber(BigFraction(7, 2)))
        assertEquals("12", mapper.prettySettingsNumber(12))
    }

    @Test
    fun infinityMarkersAreWrittenAsTheInfinitySign() {
        // The locale is fixed to OrLocale.Eng through a lambda, so this test does not read stored
        // preferences.
        val platform = PlatformInteractorImpl(LocaleInteractor { OrLocale.Eng }, context)
        // Int.MAX_VALUE over 1 becomes the infinity entity and Int.MIN_VALUE over 1 becomes its
        // negative form. An ordinary integer such as 20000 stays as digits.
        assertEquals("&#8734;", platform.fractionToHtml(Fraction(Int.MAX_VALUE, 1)))
        assertEquals("-&#8734;", platform.fractionToHtml(Fraction(Int.MIN_VALUE, 1)))
        assertEquals("20000", platform.fractionToHtml(Fraction(20000, 1)))
    }

    @Test
    @Config(qualifiers = "fa")
    fun persianIsWrittenRightToLeftWithLatinDigits() {
        // Under the fa qualifier the direction is right to left, yet prettyRealNumber still writes
        // 2.25 with Latin digits and a dot.
        assertTrue(RtlProviderImpl(localeProvider).isRtl)
        assertEquals("2.25", mapper.prettyRealNumber(2.25))
    }

    @Test
    fun englishIsLeftToRight() = assertFalse(RtlProviderImpl(localeProvider).isRtl)
}
