/*
 * Builds an OldSolutionHandler from a simplex model. The handler gets three things: the objective
 * with its minimum flag, the restrictions as entered, and the restrictions of the problem's
 * canonical form.
 */
package dev.telsarel.data.mapper

import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.simplex.Direction
import dev.telsarel.solver.simplex.comments.OldSolutionHandler
import dev.telsarel.solver.simplex.math.restr.ObjFunction
import dev.telsarel.solver.simplex.math.restr.Restriction
import dev.telsarel.solver.simplex.math.restr.SimplexProblem
import org.apache.commons.math3.fraction.BigFraction

class ProblemModelToOldSolutionHandlerMapper {
    fun map(model: ProblemModel.Simplex): OldSolutionHandler {
        val objFunction = with(model.objectiveFunction) { ObjFunction(coefs, vars, direction == Direction.MIN) }
        val restrictions = model.restrictions.map {
            // Each coefficient is cast to BigFraction, so a model holding another number type
            // throws ClassCastException here; the three trailing 1 arguments are passed as they
            // stand.
            Restriction(it.coefficients.map { coef -> coef as BigFraction }, it.vars, it.signType.repr, it.right, 1, 1, 1)
        }
        // toCanonical runs on a new SimplexProblem built from the same objective and restrictions,
        // and only its restriction list is kept.
        return OldSolutionHandler(objFunction, restrictions, SimplexProblem(objFunction, restrictions).toCanonical().restrictionList)
    }
}
