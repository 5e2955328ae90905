/*
 * Adds building a transport problem model from text costs, supplies and demands, failing with a
 * Throwable.
 */
package dev.telsarel.domain.problems.repository

import com.github.michaelbull.result.Result
import dev.telsarel.domain.problems.ProblemModel

interface TransportSolveRepository : SolveRepository {
    suspend fun createProblem(costs: List<List<String>>, supplies: List<String>, demands: List<String>): Result<ProblemModel, Throwable>
}
