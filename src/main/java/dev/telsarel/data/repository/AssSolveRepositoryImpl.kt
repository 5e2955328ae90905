/*
 * Solves assignment problems and builds assignment models from entered strings, reporting failures
 * as ORError. solve turns the model's integer rows into an int-array table for AssSolutionHandler
 * and keeps only the result's text. createProblem validates the strings first and converts them to
 * integers only after that.
 */
package dev.telsarel.data.repository

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import dev.telsarel.data.extentions.toOrError
import dev.telsarel.data.problems.ProblemsValidator
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.errors.ORError
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.SolveResult
import dev.telsarel.domain.problems.repository.AssSolveRepository
import dev.telsarel.solver.assignment.AssSolutionHandler
import dev.telsarel.solver.assignment.BadAssTable

class AssSolveRepositoryImpl(
    private val problemsValidator: ProblemsValidator,
    private val assSolutionHandler: AssSolutionHandler,
) : AssSolveRepository {

    override suspend fun solve(
        model: ProblemModel, params: SolveParams
    ): Result<SolveResult, ORError> {
        // A model of another kind throws IllegalArgumentException here, outside the try, so it is
        // not turned into an ORError.
        require(model is ProblemModel.Ass)

        // Any exception from the handler becomes an Err; toOrError then passes an ORError through
        // and wraps anything else in ExceptionError.
        return try {
            val result = assSolutionHandler.solve(BadAssTable(model.data.map { it.toIntArray() }.toTypedArray()))

            Ok(SolveResult.StringSolveResult(result.text))
        } catch (e: Exception) {
            Err(e)
        }.toOrError()
    }

    override suspend fun createProblem(list: List<List<String>>): Result<ProblemModel, ORError> {
        return problemsValidator.validateAss(list)
            .andThen {
                try {
                    // andThen runs this only when validation returned Ok, so a ValidationError
                    // skips the conversion.
                    Ok(ProblemModel.Ass(list.map { e -> e.map { it.toInt() } }))
                } catch (e: Exception) {
                    Err(e)
                }
            }.toOrError()
    }
}
