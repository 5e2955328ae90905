/*
 * Use case that hands a table of strings to SeqSolveRepository to build a ProblemModel, giving its
 * ResultParamUseCase base the computation dispatcher.
 */
package dev.telsarel.domain.usecase.problems

import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.repository.SeqSolveRepository
import dev.telsarel.domain.usecase.ResultParamUseCase

class SeqCreateProblemUseCase(
    private val seqSolveRepository: SeqSolveRepository,
    dispatchers: AppDispatchers
) : ResultParamUseCase<SeqCreateProblemUseCase.Params, ProblemModel, Throwable>(dispatchers.computation) {

    /**
     * Returns the repository's Result without mapping its success or its Throwable.
     */
    override suspend fun execute(params: Params) = seqSolveRepository.createProblem(params.data)

    /**
     * Rows of cell strings, forwarded untouched.
     */
    data class Params(val data: List<List<String>>)
}
