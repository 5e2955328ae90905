package dev.telsarel.solver

import dev.telsarel.solver.assignment.BadAssTable
import dev.telsarel.solver.simplex.math.restr.SimplexProblem
import org.apache.commons.math3.fraction.BigFraction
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

    // solution is the optimal value of the objective function, solCoefs the optimal point; null without optimum
    class SimplexSolutionResult(
        override val text: String,
        val solution: BigFraction?,
        val solCoefs: List<BigFraction>?,
    ) : OrSolutionResult()

    // dualProblem is null when the problem has no symmetric dual
    class DualSolutionResult(
        override val text: String,
        val dualProblem: SimplexProblem?,
    ) : OrSolutionResult()

    // problemMap holds the linear program of each node of the branch-and-bound tree by its index;
    // solution is the optimal value of the integer program, null without optimum
    class BabSolutionResult(
        override val text: String,
        val problemMap: Map<Int, SimplexProblem>,
        val solution: BigFraction?,
    ) : OrSolutionResult()
}
