/*
 * Adds building an assignment problem model from a table of text cells.
 */
package dev.telsarel.domain.problems.repository

import com.github.michaelbull.result.Result
import dev.telsarel.domain.problems.ProblemModel

interface AssSolveRepository : SolveRepository {
    suspend fun createProblem(list: List<List<String>>): Result<ProblemModel, Throwable>
}
