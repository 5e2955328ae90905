/*
 * Android side of the solvers' PlatformInteractor: looks up string resources by name and renders
 * numbers and fractions as HTML display text. Formatting uses LocaleInteractor's locale, with
 * English substituted for Arabic and Farsi. fractionToHtml hands its decimal cases to
 * prettyNumberFormat.
 */
package com.alravel.interactor

import android.content.Context
import com.alravel.data.OrLocale
import com.alravel.extensions.toNativeLocale
import com.alravel.interactor.locale.LocaleInteractor
import dev.telsarel.solver.domain.PlatformInteractor
import kotlin.math.floor
import org.apache.commons.math3.fraction.Fraction

class PlatformInteractorImpl(
    private val localeInteractor: LocaleInteractor,
    private val context: Context
) : PlatformInteractor {

    override fun getString(key: String): String {
        // The id is resolved from its name at run time; an unknown key yields id 0, and getString
        // then throws Resources.NotFoundException.
        return context.getString(context.resources.getIdentifier(key, "string", context.packageName))
    }

    override fun getString(key: String, vararg formatArgs: Any): String {
        return context.getString(context.resources.getIdentifier(key, "string", context.packageName), *formatArgs)
    }

    override fun prettyNumberFormat(d: Double): String {
        val currentLocale = localeInteractor.getCurrentLocale().let { currentLocal ->
            if (currentLocal == OrLocale.Ara || currentLocal == OrLocale.Fas) {
                OrLocale.Eng
            } else {
                currentLocal
            }
        }
        // Always four decimals, then zeros are trimmed: 3.0 gives "3.0000" then "3", and 2.5 in a
        // comma locale gives "2,5000" then "2,5".
        var u = String.format(currentLocale.toNativeLocale(), "%.4f", d)
        if (u.endsWith(".0000") || u.endsWith(",0000")) {
            u = u.substring(0, u.length - 5)

            return u
        }
        if (u.endsWith(".000") || u.endsWith(",000")) {
            u = u.substring(0, u.length - 4)

            return u
        }
        if (u.endsWith(".00") || u.endsWith(",00")) {
            u = u.substring(0, u.length - 3)

            return u
        }
        // Reached only with a nonzero decimal, so the separator survives: "0.1250" becomes
        // "0.125".
        while (u.endsWith("0")) {
            u = u.substring(0, u.length - 1)
        }
        return u
    }

    override fun fractionToHtml(fraction: Fraction): String {
        val currentLocale = localeInteractor.getCurrentLocale().let { currentLocal ->
            if (currentLocal == OrLocale.Ara || currentLocal == OrLocale.Fas) {
                OrLocale.Eng
            } else {
                currentLocal
            }
        }
        val value = fraction.toDouble()

        // Nonzero magnitudes below 0.0001 round at four decimals, e.g. 0.00003 gives "0.0000".
        if (value != 0.0 && Math.abs(value) < 1.0E-4) {
            return String.format(currentLocale.toNativeLocale(), "%.4f", value).replace(',', '‚')
        }

        // The strict upper bound keeps Integer.MAX_VALUE/1 out of this branch, so it reaches the
        // infinity case below.
        if (value != 0.0 && Math.abs(value) > 1.0E4 && Math.abs(value) < Integer.MAX_VALUE) {
            return when {
                value == floor(value) && !value.isInfinite() -> value.toInt().toString()
                else -> prettyNumberFormat(value).replace(',', '‚')
            }
        }

        // Huge denominators print as decimals: 12345/200001 gives "0.0617".
        if (Math.abs(fraction.denominator) > 100000) {
            return prettyNumberFormat(value).replace(',', '‚')
        }

        return when {
            fraction.numerator == Integer.MAX_VALUE -> "&#8734;"
            fraction.numerator == Integer.MIN_VALUE -> "-&#8734;"
            fraction.denominator == 1 -> fraction.numerator.toString()
            fraction.numerator == 0 -> "0"
            else -> fraction.numerator.toString() + "/" + fraction.denominator
        }
    }

    /**
     * Text to splice into an HTML start tag: a right-to-left direction attribute for Arabic and
     * Farsi, empty otherwise.
     */
    override fun getAddRtl(): String{
        return when(localeInteractor.getCurrentLocale()){
            OrLocale.Ara,
            OrLocale.Fas,
            -> " dir=\"rtl\""
            else ->
                ""
        }
    }

}
