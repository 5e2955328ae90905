/*
 * Formats numbers for display by the current locale and the fraction setting. prettySettingsNumber
 * turns the input into a BigFraction and reduces it with the FractionReducer. It then picks either
 * a fraction text or a decimal from prettyRealNumber. Both methods read the locale on each call.
 */
package com.alravel.interactor

import com.alravel.data.OrLocale
import com.alravel.extensions.toNativeLocale
import com.alravel.interactor.locale.LocaleProvider
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.domain.number.FractionReducer
import dev.telsarel.domain.number.NumberToStringMapper
import java.io.Serializable
import java.math.BigInteger
import kotlin.math.abs
import org.apache.commons.math3.fraction.BigFraction
import org.apache.commons.math3.fraction.Fraction

class NumberToStringMapperImpl(
    private val localeProvider: LocaleProvider,
    private val prefsManager: PrefsManager,
    private val fractionReducer: FractionReducer,
) : NumberToStringMapper {

    /**
     * Read on every access; Ara and Fas format numbers as Eng.
     */
    private val numberLocale
        get() = localeProvider.currentLocale.let { if (it == OrLocale.Ara || it == OrLocale.Fas) OrLocale.Eng else it }
            .toNativeLocale()

    override fun prettySettingsNumber(number: Serializable): String {
        val fraction = fractionReducer.reduce(
            when (number) {
                is BigFraction -> number
                is Fraction -> BigFraction(number.numerator, number.denominator)
                is Int, is Long -> BigFraction((number as Number).toLong())
                else -> BigFraction((number as Number).toDouble())
            }
        )
        val value = fraction.toDouble()
        // Branch order matters: with fractions on, 7/2 prints as 7/2 and 5/1 as 5, but a tiny
        // nonzero value or a denominator above 100000 prints as a decimal instead.
        return when {
            !prefsManager.isFracFormatStateFlow().get() -> prettyRealNumber(value)
            value != 0.0 && abs(value) < 1.0E-4 -> String.format(numberLocale, "%.4f", value)
            fraction.denominator.abs() > BigInteger.valueOf(100000) -> prettyRealNumber(value)
            fraction.denominator == BigInteger.ONE -> fraction.numerator.toString()
            else -> "${fraction.numerator}/${fraction.denominator}"
        }
    }

    // Up to four decimals, without trailing zeros
    override fun prettyRealNumber(number: Double): String =
        String.format(numberLocale, "%.4f", number).trimEnd('0').trimEnd('.', ',')
}
