/*
 * Input view model of the transport screen. It passes its save, fill-status, preferences and
 * filler dependencies to ProblemInputViewModel. It adds the fill check for the Transport type and
 * a suspending call that wraps the cost table c and the lists a and b in Params for the transport
 * use case.
 */
package com.alravel.problem.input.tp

import com.alravel.interactor.RandomFiller
import com.alravel.problem.input.ProblemInputViewModel
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.data.usecase.FetchRandomFillStatusUseCase
import dev.telsarel.data.usecase.SaveStringProblemUseCase
import dev.telsarel.domain.problems.ProblemType
import dev.telsarel.domain.usecase.problems.TransportCreateProblemUseCase

class TpInputViewModel(
    saveStringProblemUseCase: SaveStringProblemUseCase,
    fetchRandomFillStatusUseCase: FetchRandomFillStatusUseCase,
    prefsManager: PrefsManager,
    randomFiller: RandomFiller,
    private val transportCreateProblemUseCase: TransportCreateProblemUseCase,
) : ProblemInputViewModel(saveStringProblemUseCase, fetchRandomFillStatusUseCase, prefsManager, randomFiller) {

    fun checkShouldFillRandom() = checkShouldFillRandomInternal(ProblemType.Transport)

    suspend fun createTpProblem(c: List<List<String>>, a: List<String>, b: List<String>) =
        transportCreateProblemUseCase(TransportCreateProblemUseCase.Params(c, a, b))
}
