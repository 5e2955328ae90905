/*
 * Small helpers for fractions, plot points and letters.
 */
package dev.telsarel.solver.extentions

import dev.telsarel.solver.simplex.comments.Point
import kotlin.math.max
import org.apache.commons.math3.fraction.Fraction

/**
 * On a tie b is returned.
 */
fun maxFrac(a: Fraction, b: Fraction): Fraction = if (a > b) a else b

/**
 * Largest coordinate on either axis; an empty list throws at the !!.
 */
fun List<Point>.getMaxPointVector(): Double {
    return max(
        this.maxByOrNull { it.x }!!.x, this.maxByOrNull { it.y }!!.y
    )
}

/**
 * 1 gives 'A'.
 */
fun Int.getLetter(): Char = this.plus(64).toChar()
