/*
 * Sealed set of solver outcomes, each with display text and an optional BigFraction solution. The
 * variants differ only in their extra payload: a coefficient list, a map of problem models, or a
 * Simplex problem model.
 */
package dev.telsarel.domain.problems

import org.apache.commons.math3.fraction.BigFraction

sealed class SolveResult {
    abstract val text: String

    data class StringSolveResult(
        override val text: String,
        val solution: BigFraction? = null,
        val solCoefs: List<*>? = null,
    ) : SolveResult()

    data class BabProblemResult(
        override val text: String,
        val problemModelMap: Map<*, *>,
        val solution: BigFraction? = null,
    ) : SolveResult()

    data class StringProblemResult(
        override val text: String,
        val problemModel: ProblemModel.Simplex,
        val solution: BigFraction? = null,
    ) : SolveResult()
}
