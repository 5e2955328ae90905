/*
 * Saves a problem model with its date through ProblemsHistoryRepository on the IO dispatcher,
 * returning the repository's result as is.
 */
package dev.telsarel.data.usecase

import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.ProblemsHistoryRepository
import dev.telsarel.domain.usecase.ResultParamUseCase

import java.util.Date

class SaveStringProblemUseCase(
    private val problemsRepository: ProblemsHistoryRepository,
    dispatchers: AppDispatchers,
) : ResultParamUseCase<SaveStringProblemUseCase.Params, Unit, Throwable>(dispatchers.io) {

    /**
     * Params is a plain class rather than a data class, so it has no value-based equals or copy.
     */
    class Params(val problemModel: ProblemModel, val date: Date)

    override suspend fun execute(params: Params) =
        problemsRepository.saveProblem(params.problemModel, params.date)
}
