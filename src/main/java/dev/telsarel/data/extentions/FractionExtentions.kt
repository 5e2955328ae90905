/*
 * Parses each string to a BigFraction with toFraction, keeping list order.
 */
package dev.telsarel.data.extentions

import dev.telsarel.solver.extentions.toFraction
import org.apache.commons.math3.fraction.BigFraction

fun List<String>.toBigFractionList(): List<BigFraction> = map { it.toFraction() }
