/*
 * Adds a suspending save to the inherited preference live data. The save passes a BadAssTable to
 * SaveAssTableUseCase and returns that call's Result unchanged.
 */
package com.alravel.presentation.viewmodel

import com.github.michaelbull.result.Result
import com.alravel.prefs.PrefsManager
import com.alravel.usecase.io.SaveAssTableUseCase
import dev.telsarel.solver.assignment.BadAssTable

class AssViewModel(
    val saveAssTableUseCase: SaveAssTableUseCase,
    private val prefsManager: PrefsManager
) : AbstractSettingRequiredViewModel(prefsManager) {
    suspend fun saveProblem(table: BadAssTable): Result<Boolean, Throwable> = saveAssTableUseCase(table)
}
