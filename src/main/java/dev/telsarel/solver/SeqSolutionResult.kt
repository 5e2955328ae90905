/*
 * Holds a sequencing result's text and optional IntArray solution. Hand-written equals and
 * hashCode make results with equal array contents compare as equal.
 */
package dev.telsarel.solver

import org.apache.commons.math3.fraction.Fraction

data class SeqSolutionResult(
    val text: String,
    val solution: IntArray?,
    private val minElapsedTime: Fraction = Fraction.ZERO,
    private val isUnsatisfiedCondition: Boolean = false
) {

    // the solution array is compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SeqSolutionResult

        if (text != other.text) return false
        // contentEquals treats two null arrays as equal and a null array against a non-null array
        // as unequal.
        if (!solution.contentEquals(other.solution)) return false
        if (minElapsedTime != other.minElapsedTime) return false
        return isUnsatisfiedCondition == other.isUnsatisfiedCondition
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // contentHashCode gives 0 for a null array, which keeps hashCode consistent with equals.
        result = 31 * result + solution.contentHashCode()
        result = 31 * result + minElapsedTime.hashCode()
        result = 31 * result + isUnsatisfiedCondition.hashCode()
        return result
    }
}
