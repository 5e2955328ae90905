/*
 * Rebuilds a ProblemModel.Simplex from a solver SimplexProblem. The isMinimum flag becomes MIN or
 * MAX, and each restriction's sign is looked up with SignType.getSign. Coefficients, variables and
 * right sides are passed through unchanged.
 */
package dev.telsarel.data.mapper

import dev.telsarel.domain.problems.ObjectiveFunctionModel
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.RestrictionModel
import dev.telsarel.domain.problems.simplex.Direction
import dev.telsarel.domain.problems.simplex.SignType
import dev.telsarel.solver.simplex.math.restr.SimplexProblem

class SimplexProblemToProblemModelMapper {
    fun map(problem: SimplexProblem) = ProblemModel.Simplex(
        with(problem.objFunction) { ObjectiveFunctionModel(coeficients, vars, if (isMinimum) Direction.MIN else Direction.MAX) },
        problem.restrictionList.map { RestrictionModel(it.coeficients, it.vars, SignType.getSign(it.signType), it.right) },
    )
}
