/*
 * Solves any problem model on the computation dispatcher by choosing the repository that matches
 * its subtype and passing the solve parameters through.
 */
package dev.telsarel.domain.usecase.problems

import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.SolveResult
import dev.telsarel.domain.problems.repository.AssSolveRepository
import dev.telsarel.domain.problems.repository.SeqSolveRepository
import dev.telsarel.domain.problems.repository.SimplexSolveRepository
import dev.telsarel.domain.problems.repository.TransportSolveRepository
import dev.telsarel.domain.usecase.ResultParamUseCase

class SolveProblemUseCase(
    private val simplexSolveRepository: SimplexSolveRepository,
    private val transportSolveRepository: TransportSolveRepository,
    private val assSolveRepository: AssSolveRepository,
    private val seqSolveRepository: SeqSolveRepository,
    dispatchers: AppDispatchers
) : ResultParamUseCase<SolveProblemUseCase.Params, SolveResult, Throwable>(dispatchers.computation) {

    /**
     * The when has no else branch, so it compiles as an expression only because these four cases
     * cover every ProblemModel subtype, and adding a subtype requires a new branch here. Each
     * branch relies on a smart cast of params.problemModel, which works because it is a val of a
     * data class.
     */
    override suspend fun execute(params: Params) = when (params.problemModel) {
        is ProblemModel.Simplex -> simplexSolveRepository.solve(params.problemModel, params.solveParams)
        is ProblemModel.Transport -> transportSolveRepository.solve(params.problemModel, params.solveParams)
        is ProblemModel.Ass -> assSolveRepository.solve(params.problemModel, params.solveParams)
        is ProblemModel.Seq -> seqSolveRepository.solve(params.problemModel, params.solveParams)
    }

    data class Params(
        val problemModel: ProblemModel,
        val solveParams: SolveParams,
    )
}
