package dev.telsarel.domain.usecase.problems

import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.problems.repository.SimplexSolveRepository
import dev.telsarel.domain.usecase.ResultParamUseCase

class SimplexCreateProblemUseCase(
    private val simplexSolveRepository: SimplexSolveRepository,
    dispatchers: AppDispatchers
) : ResultParamUseCase<SimplexCreateProblemUseCase.Params>(dispatchers.computation) {

    override suspend fun execute(params: Params) = simplexSolveRepository.createProblem(
        constrainCoefs = params.restrictionCoefs,
        freeCoefs = params.rights,
        signs = params.signs,
        isMax = params.isMax,
        funcCoefs = params.ofCoefs,
        variablesNames = params.vars
    )

    data class Params(
        val restrictionCoefs: List<Any>,
        val rights: List<Any>,
        val signs: List<Any>,
        val isMax: Boolean,
        val ofCoefs: List<Any>,
        val vars: List<Any>,
    )
}
