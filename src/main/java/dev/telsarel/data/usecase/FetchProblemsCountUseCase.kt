/*
 * Returns the number of stored problems, catching any thrown exception into an Err; the io
 * dispatcher is handed to ResultUseCase.
 */
package dev.telsarel.data.usecase

import com.github.michaelbull.result.runCatching
import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.problems.ProblemsHistoryRepository
import dev.telsarel.domain.usecase.ResultUseCase

class FetchProblemsCountUseCase(
    private val problemsRepository: ProblemsHistoryRepository,
    dispatchers: AppDispatchers,
) : ResultUseCase<Int, Throwable>(dispatchers.io) {
    override suspend fun execute() = runCatching { problemsRepository.fetchProblemsCount() }
}
