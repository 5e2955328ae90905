package dev.telsarel.solver

import dev.telsarel.solver.assignment.BadAssTable
import org.apache.commons.math3.fraction.Fraction

sealed class OrSolutionResult {
    abstract val text: String

    data class AssSolutionResult(
        override val text: String,
        val endTable: BadAssTable,
        val coordOpt: List<BadAssTable.Coordinate>,
    ) : OrSolutionResult()

    // solution is the job order, minElapsedTime the total time
    class SeqSolutionResult(
        override val text: String,
        val solution: IntArray?,
        val minElapsedTime: Fraction?,
    ) : OrSolutionResult()
}
