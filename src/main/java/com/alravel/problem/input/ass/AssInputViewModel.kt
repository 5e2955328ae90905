/*
 * Input view model of the assignment screen. It passes its save, fill-status, preferences and
 * filler dependencies to ProblemInputViewModel. It adds the fill check for the Assignment type and
 * a suspending call that turns the cost strings into a problem through the assignment use case.
 */
package com.alravel.problem.input.ass

import com.alravel.interactor.RandomFiller
import com.alravel.problem.input.ProblemInputViewModel
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.data.usecase.FetchRandomFillStatusUseCase
import dev.telsarel.data.usecase.SaveStringProblemUseCase
import dev.telsarel.domain.problems.ProblemType
import dev.telsarel.domain.usecase.problems.AssCreateProblemUseCase

class AssInputViewModel(
    saveStringProblemUseCase: SaveStringProblemUseCase,
    fetchRandomFillStatusUseCase: FetchRandomFillStatusUseCase,
    prefsManager: PrefsManager,
    randomFiller: RandomFiller,
    private val assCreateProblemUseCase: AssCreateProblemUseCase,
) : ProblemInputViewModel(saveStringProblemUseCase, fetchRandomFillStatusUseCase, prefsManager, randomFiller) {

    fun checkShouldFillRandom() = checkShouldFillRandomInternal(ProblemType.Assignment)

    suspend fun createAssProblem(costs: List<List<String>>) = assCreateProblemUseCase(AssCreateProblemUseCase.Params(costs))
}
