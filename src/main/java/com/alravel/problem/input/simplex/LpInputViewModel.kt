/*
 * Input view model of the linear programming screen. It passes its save, fill-status, preferences
 * and filler dependencies to ProblemInputViewModel. It adds the fill check for the Simplex type
 * and a suspending call that packs the restrictions, right sides, signs, direction, objective
 * coefficients and variables into one Params for the simplex use case.
 */
package com.alravel.problem.input.simplex

import com.alravel.interactor.RandomFiller
import com.alravel.problem.input.ProblemInputViewModel
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.data.usecase.FetchRandomFillStatusUseCase
import dev.telsarel.data.usecase.SaveStringProblemUseCase
import dev.telsarel.domain.problems.ProblemType
import dev.telsarel.domain.usecase.problems.SimplexCreateProblemUseCase

class LpInputViewModel(
    saveStringProblemUseCase: SaveStringProblemUseCase,
    fetchRandomFillStatusUseCase: FetchRandomFillStatusUseCase,
    prefsManager: PrefsManager,
    randomFiller: RandomFiller,
    private val simplexCreateProblemUseCase: SimplexCreateProblemUseCase,
) : ProblemInputViewModel(saveStringProblemUseCase, fetchRandomFillStatusUseCase, prefsManager, randomFiller) {

    /**
     * A getter, so each read asks the filler again.
     */
    val randomNumberString: String
        get() = randomFiller.randomNumberString

    fun checkShouldFillRandom() = checkShouldFillRandomInternal(ProblemType.Simplex)

    suspend fun createLpProblem(
        restrictionCoefs: List<List<String>>,
        rights: List<String>,
        signs: List<String>,
        isMax: Boolean,
        ofCoefs: List<String>,
        vars: List<String>,
    ) = simplexCreateProblemUseCase(
        SimplexCreateProblemUseCase.Params(restrictionCoefs, rights, signs, isMax, ofCoefs, vars)
    )
}
