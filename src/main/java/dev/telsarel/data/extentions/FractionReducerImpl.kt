/*
 * Reduces a fraction to lowest terms with Commons Math's BigFraction.reduce.
 */
package dev.telsarel.data.extentions

import dev.telsarel.domain.number.FractionReducer
import org.apache.commons.math3.fraction.BigFraction

class FractionReducerImpl : FractionReducer {
    override fun reduce(fraction: BigFraction): BigFraction = fraction.reduce()
}
