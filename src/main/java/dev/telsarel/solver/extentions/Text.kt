/*
 * Parses typed numbers into exact BigFraction or double-based Fraction values and formats them
 * back.
 */
package dev.telsarel.solver.extentions

import java.math.BigDecimal
import java.math.BigInteger
import org.apache.commons.math3.fraction.BigFraction
import org.apache.commons.math3.fraction.Fraction

/**
 * A trailing '.', ',' or '/' is dropped and the rest read as a decimal, so "3/" gives 3; with '/'
 * inside, both trimmed sides are integers; otherwise a comma is the decimal point, so "1,5" gives
 * 3/2.
 */
fun String.toFraction(): BigFraction {
    return if (this.endsWith(".") || this.endsWith(",") || this.endsWith("/")
    ) {
        BigDecimal(this.substring(0, this.length - 1)).toFraction()
    } else if (this.contains("/")) {
        BigFraction(
            BigInteger(this.substring(0, this.indexOf('/')).trim { it <= ' ' }),
            BigInteger(this.substring(this.indexOf('/') + 1).trim { it <= ' ' })
        )
    } else {
        BigDecimal(this.replace(',', '.')).toFraction()
    }
}

// The decimal as it is written: 0.1 is 1/10, not the double nearest to it
private fun BigDecimal.toFraction() = BigFraction(unscaledValue()).divide(BigFraction(10).pow(scale()))

/**
 * Same forms as toFraction, but decimals go through Double, so the result is Fraction's
 * approximation of that double, and integer parts outside Int range throw NumberFormatException.
 */
fun String.toOrdFraction(): Fraction {
    return if (this.endsWith(".") || this.endsWith(",") || this.endsWith("/")
    ) {
        Fraction(this.substring(0, this.length - 1).toDouble())
    } else if (this.contains("/")) {
        Fraction(
            this.substring(0, this.indexOf('/')).trim { it <= ' ' }.toInt(),
            this.substring(this.indexOf('/') + 1).trim { it <= ' ' }.toInt()
        )
    } else {
        Fraction(this.replace(',', '.').toDouble())
    }
}

// The form toFraction reads back: "-3/4", or "5" for a whole number
fun Fraction.toMathString(): String = if (denominator == 1) "$numerator" else "$numerator/$denominator"

/**
 * Same output form as the Fraction version, for BigFraction.
 */
fun BigFraction.toMathString(): String = if (denominator == BigInteger.ONE) "$numerator" else "$numerator/$denominator"
