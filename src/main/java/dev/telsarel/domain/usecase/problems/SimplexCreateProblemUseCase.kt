/*
 * Builds a simplex problem on the computation dispatcher by forwarding the Params fields to the
 * repository's createProblem and returning its Result unchanged.
 */
package dev.telsarel.domain.usecase.problems

import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.repository.SimplexSolveRepository
import dev.telsarel.domain.usecase.ResultParamUseCase

class SimplexCreateProblemUseCase(
    private val simplexSolveRepository: SimplexSolveRepository,
    dispatchers: AppDispatchers
) : ResultParamUseCase<SimplexCreateProblemUseCase.Params, ProblemModel, Throwable>(dispatchers.computation) {

    /**
     * The Params names differ from the repository's: rights become freeCoefs, ofCoefs become
     * funcCoefs and restrictionCoefs become constrainCoefs.
     */
    override suspend fun execute(params: Params) = simplexSolveRepository.createProblem(
        constrainCoefs = params.restrictionCoefs,
        freeCoefs = params.rights,
        signs = params.signs,
        isMax = params.isMax,
        funcCoefs = params.ofCoefs,
        variablesNames = params.vars
    )

    /**
     * This use case parses nothing, so every value reaches the repository as a string.
     */
    data class Params(
        val restrictionCoefs: List<List<String>>,
        val rights: List<String>,
        val signs: List<String>,
        val isMax: Boolean,
        val ofCoefs: List<String>,
        val vars: List<String>,
    )
}
