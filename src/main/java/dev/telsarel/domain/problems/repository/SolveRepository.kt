/*
 * Solves a problem model with given parameters, giving either the result or the failure as a
 * Throwable.
 */
package dev.telsarel.domain.problems.repository

import com.github.michaelbull.result.Result
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.SolveResult

interface SolveRepository {
    suspend fun solve(model: ProblemModel, params: SolveParams): Result<SolveResult, Throwable>
}
