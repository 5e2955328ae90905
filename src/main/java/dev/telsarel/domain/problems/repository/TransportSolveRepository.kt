package dev.telsarel.domain.problems.repository

import com.github.michaelbull.result.Result
import dev.telsarel.domain.problems.ProblemModel

interface TransportSolveRepository : SolveRepository {
    suspend fun createProblem(c: List<List<String>>, a: List<String>, b: List<String>): Result<ProblemModel, Throwable>
}
