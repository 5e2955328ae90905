/*
 * Builds and solves linear programming problems. createProblem checks the constraint,
 * right-hand-side and objective strings. It then builds an ObjectiveFunctionModel and one
 * RestrictionModel per constraint row, wrapped in ProblemModel.Simplex. solve maps that model to a
 * handler object and dispatches on the LpSolveParams variant: plain simplex, solving via the dual,
 * or integer branch-and-bound. The handler's result is mapped to a SolveResult. Failures reach the
 * caller as ORError through toOrError.
 */
package dev.telsarel.data.repository

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import dev.telsarel.data.extentions.toBigFractionList
import dev.telsarel.data.extentions.toOrError
import dev.telsarel.data.mapper.OrSolutionResultToSolutionResultMapper
import dev.telsarel.data.mapper.ProblemModelToOldSolutionHandlerMapper
import dev.telsarel.data.problems.ProblemsValidator
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.errors.ORError
import dev.telsarel.domain.SolveParams.LpSolveParams
import dev.telsarel.domain.problems.ObjectiveFunctionModel
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.RestrictionModel
import dev.telsarel.domain.problems.SolveResult
import dev.telsarel.domain.problems.repository.SimplexSolveRepository
import dev.telsarel.domain.problems.simplex.Direction
import dev.telsarel.domain.problems.simplex.SignType
import dev.telsarel.solver.extentions.toFraction
import dev.telsarel.solver.simplex.SimplexSolutionHandler
import dev.telsarel.solver.simplex.comments.branchbound.BranchBoundSolutionHandler

class SimplexSolveRepositoryImpl(
    private val problemValidator: ProblemsValidator,
    private val simplexSolutionHandler: SimplexSolutionHandler,
    private val branchBoundSolutionHandler: BranchBoundSolutionHandler,
    private val problemModelToOldSolutionHandlerMapper: ProblemModelToOldSolutionHandlerMapper,
    private val orSolutionResultToSolutionResultMapper: OrSolutionResultToSolutionResultMapper
) : SimplexSolveRepository {

    override suspend fun createProblem(
        constraints: List<List<String>>,
        rhs: List<String>,
        signs: List<String>,
        isMax: Boolean,
        objective: List<String>,
        variables: List<String>
    ): Result<ProblemModel, ORError> {
        // validateLp is given neither signs nor variables, and the lambda runs only when
        // validation returns Ok.
        return problemValidator.validateLp(constraints, rhs, objective).andThen {
            try {
                val objectiveModel = ObjectiveFunctionModel(
                    coefs = objective.toBigFractionList(),
                    vars = variables,
                    direction = if (isMax) Direction.MAX else Direction.MIN
                )
                // Rows are matched by index, so signs and rhs need at least as many entries as
                // constraints. For example, two constraints read signs[0] and rhs[0], then
                // signs[1] and rhs[1]. Every row shares the same variables list.
                val restrictions = constraints.indices.map {
                    RestrictionModel(
                        coefficients = constraints[it].toBigFractionList(),
                        vars = variables,
                        signType = SignType.getSign(signs[it]),
                        right = rhs[it].toFraction()
                    )
                }
                Ok(ProblemModel.Simplex(objectiveModel, restrictions))
            } catch (e: NumberFormatException) {
                Err(e)
            }
        }.toOrError()
    }

    override suspend fun solve(
        model: ProblemModel, params: SolveParams
    ): Result<SolveResult, ORError> {
        // A wrong model or params type throws IllegalArgumentException instead of returning Err.
        // The smart cast to LpSolveParams lets the when below cover every variant without an else
        // branch.
        require(model is ProblemModel.Simplex && params is LpSolveParams)
        val handler = problemModelToOldSolutionHandlerMapper.map(model)
        return orSolutionResultToSolutionResultMapper.map(
            when (params) {
                is LpSolveParams.Normal -> simplexSolutionHandler.solve(
                    handler,
                    params.isPostopt
                )

                // ToDual and IntegerBAB ignore isPostopt and pass only the objective function and
                // restriction list taken from the mapped handler.
                LpSolveParams.ToDual -> simplexSolutionHandler.solveToDual(
                    handler.objFunction,
                    handler.restrictionList
                )

                LpSolveParams.IntegerBAB -> branchBoundSolutionHandler.solve(
                    handler.objFunction,
                    handler.restrictionList
                )
            }
        ).toOrError()
    }

}
