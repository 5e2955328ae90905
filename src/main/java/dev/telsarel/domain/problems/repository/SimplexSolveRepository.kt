/*
 * Extends the general solve contract so that simplex problems can also be built from raw user
 * input.
 */
package dev.telsarel.domain.problems.repository

import com.github.michaelbull.result.Result
import dev.telsarel.domain.problems.ProblemModel

interface SimplexSolveRepository: SolveRepository {
    /**
     * Every input stays an unparsed string, and a failure comes back as Err.
     */
    suspend fun createProblem(
        constrainCoefs: List<List<String>>,
        freeCoefs: List<String>,
        signs: List<String>,
        isMax: Boolean,
        funcCoefs: List<String>,
        variablesNames: List<String>
    ): Result<ProblemModel, Throwable>
}
