/*
 * Loads the saved history problems on the io dispatcher, wrapping the list in Ok or any thrown
 * exception in an ORError.
 */
package dev.telsarel.domain.usecase

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.errors.ORError
import dev.telsarel.domain.problems.HistoryProblem
import dev.telsarel.domain.problems.ProblemsHistoryRepository

class FetchHistoryProblemsUseCase (
    private val problemsRepository: ProblemsHistoryRepository,
    dispatchers: AppDispatchers
): ResultUseCase<List<HistoryProblem>, ORError>(dispatchers.io){
    /**
     * Catching Exception rather than Throwable lets Errors propagate to the caller.
     */
    override suspend fun execute() = try { Ok(problemsRepository.fetchHistoryProblems()) }
    catch (e: Exception) { Err(ORError.ExceptionError(e)) }
}
