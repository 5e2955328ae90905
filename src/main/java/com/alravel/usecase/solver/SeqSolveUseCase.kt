/*
 * Runs the sequencing solver as a use case with the computation dispatcher handed to the base
 * class. The table goes unchanged to the handler.
 */
package com.alravel.usecase.solver

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.runCatching
import com.alravel.data.AppDispatchers
import com.alravel.errors.ErrorInterceptor
import com.alravel.usecase.ResultParamUseCase
import dev.telsarel.solver.SeqSolutionResult
import dev.telsarel.solver.sequencing.SeqSolutionHandler
import dev.telsarel.solver.sequencing.SeqTable

internal class SeqSolveUseCase(
    private val seqSolutionHandler: SeqSolutionHandler,
    errorInterceptor: ErrorInterceptor,
    dispatchers: AppDispatchers
) : ResultParamUseCase<SeqTable, SeqSolutionResult>(dispatchers.computation, errorInterceptor) {

    override suspend fun execute(
        parameter: SeqTable
    ): Result<SeqSolutionResult, Throwable> {
        // Exceptions from solve are returned as an error Result rather than thrown.
        return runCatching {
            seqSolutionHandler.solve(parameter)
        }
    }
}
