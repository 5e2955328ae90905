/*
 * Adds a suspending save to the inherited preference live data. The save passes a SimplexProblem
 * to SaveLpTableUseCase and returns that call's Result unchanged.
 */
package com.alravel.presentation.viewmodel

import com.github.michaelbull.result.Result
import com.alravel.prefs.PrefsManager
import com.alravel.usecase.io.SaveLpTableUseCase
import dev.telsarel.solver.simplex.math.restr.SimplexProblem

class LpViewModel(
    val saveLpTableUseCase: SaveLpTableUseCase,
    private val prefsManager: PrefsManager
) : AbstractSettingRequiredViewModel(prefsManager) {
    suspend fun saveProblem(problem: SimplexProblem): Result<Boolean, Throwable> = saveLpTableUseCase(problem)
}
