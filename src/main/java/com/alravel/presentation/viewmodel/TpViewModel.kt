/*
 * Adds a suspending save to the inherited preference live data. The save passes a TransportTable
 * to SaveTpTableUseCase and returns that call's Result unchanged.
 */
package com.alravel.presentation.viewmodel

import com.github.michaelbull.result.Result
import com.alravel.prefs.PrefsManager
import com.alravel.usecase.io.SaveTpTableUseCase
import dev.telsarel.solver.transport.potentials.TransportTable

class TpViewModel(
    val saveTpTableUseCase: SaveTpTableUseCase,
    private val prefsManager: PrefsManager
) : AbstractSettingRequiredViewModel(prefsManager) {
    suspend fun saveProblem(table: TransportTable): Result<Boolean, Throwable> = saveTpTableUseCase(table)
}
