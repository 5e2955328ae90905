/*
 * Converts a solver result into the domain SolveResult and wraps it in Ok; no branch builds an
 * Err. Simplex results keep their solution and coefficients. A dual result carries its problem as
 * a ProblemModel when it has one. A branch-and-bound result maps every entry of problemMap to a
 * ProblemModel under the same key. Any other result keeps only its text.
 */
package dev.telsarel.data.mapper

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import dev.telsarel.domain.problems.SolveResult
import dev.telsarel.solver.OrSolutionResult

class OrSolutionResultToSolutionResultMapper(
    private val simplexProblemToProblemModelMapper: SimplexProblemToProblemModelMapper,
) {
    fun map(result: OrSolutionResult): Result<SolveResult, Throwable> = Ok(
        when (result) {
            is OrSolutionResult.SimplexSolutionResult ->
                SolveResult.StringSolveResult(result.text, result.solution, result.solCoefs)

            is OrSolutionResult.DualSolutionResult -> result.dualProblem?.let {
                // When dualProblem is null, the elvis falls back to a result holding only the
                // text.
                SolveResult.StringProblemResult(result.text, simplexProblemToProblemModelMapper.map(it))
            } ?: SolveResult.StringSolveResult(result.text)

            is OrSolutionResult.BabSolutionResult -> SolveResult.BabProblemResult(
                result.text, result.problemMap.mapValues { simplexProblemToProblemModelMapper.map(it.value) }, result.solution
            )

            else -> SolveResult.StringSolveResult(result.text)
        }
    )
}
