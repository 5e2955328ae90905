/*
 * Builds a transport problem on the computation dispatcher by handing the Params matrix and two
 * lists to the repository's createProblem.
 */
package dev.telsarel.domain.usecase.problems

import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.repository.TransportSolveRepository
import dev.telsarel.domain.usecase.ResultParamUseCase

class TransportCreateProblemUseCase(
    private val transportSolveRepository: TransportSolveRepository,
    dispatchers: AppDispatchers
) : ResultParamUseCase<TransportCreateProblemUseCase.Params, ProblemModel, Throwable>(dispatchers.computation) {

    /**
     * Field c goes to costs, a to supplies and b to demands, and all of them stay strings.
     */
    override suspend fun execute(params: Params) = transportSolveRepository.createProblem(
        costs = params.c,
        supplies = params.a,
        demands = params.b,
    )

    data class Params(
        val c: List<List<String>>,
        val a: List<String>,
        val b: List<String>,
    )
}
