/*
 * Use case that builds a ProblemModel from a table of strings through AssSolveRepository and
 * passes the computation dispatcher to its ResultParamUseCase base.
 */
package dev.telsarel.domain.usecase.problems

import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.repository.AssSolveRepository
import dev.telsarel.domain.usecase.ResultParamUseCase

class AssCreateProblemUseCase(
    private val assSolveRepository: AssSolveRepository,
    dispatchers: AppDispatchers
) : ResultParamUseCase<AssCreateProblemUseCase.Params, ProblemModel, Throwable>(dispatchers.computation) {

    /**
     * The repository's Result, success or Throwable, is returned unchanged.
     */
    override suspend fun execute(params: Params) = assSolveRepository.createProblem(params.data)

    /**
     * Rows of cell strings, passed to the repository as they are.
     */
    data class Params(val data: List<List<String>>)
}
