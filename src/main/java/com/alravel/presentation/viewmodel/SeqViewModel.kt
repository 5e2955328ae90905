/*
 * Adds a suspending save to the inherited preference live data. The save passes a SeqTable to
 * SaveSeqTableUseCase and returns its Result unchanged.
 */
package com.alravel.presentation.viewmodel

import com.github.michaelbull.result.Result
import com.alravel.prefs.PrefsManager
import com.alravel.usecase.io.SaveSeqTableUseCase
import dev.telsarel.solver.sequencing.SeqTable

class SeqViewModel(
    val saveSeqTableUseCase: SaveSeqTableUseCase,
    private val prefsManager: PrefsManager
) : AbstractSettingRequiredViewModel(prefsManager) {
    suspend fun saveProblem(table: SeqTable): Result<Boolean, Throwable> = saveSeqTableUseCase(table)
}
