package dev.telsarel.domain.problems

import com.github.michaelbull.result.Result
import java.util.Date

interface ProblemsHistoryRepository {
    suspend fun saveProblem(problemModel: ProblemModel, date: Date): Result<Unit, Throwable>

    // Newest first
    suspend fun fetchHistoryProblems(): List<HistoryProblem>

    suspend fun fetchProblemsCount(): Int
}

// A saved problem: triggerTime is when it was saved, in seconds
data class HistoryProblem(val id: Int, val triggerTime: Long, val problem: StringOrProblem)
