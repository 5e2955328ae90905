/*
 * Declares a single mapping from one BigFraction to another.
 */
package dev.telsarel.domain.number

import org.apache.commons.math3.fraction.BigFraction

interface FractionReducer {
    fun reduce(fraction: BigFraction): BigFraction
}
