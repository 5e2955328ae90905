/*
 * Wraps the assignment solver as a use case. The base class receives the computation dispatcher
 * and the error interceptor, and execute passes the table unchanged to the handler.
 */
package com.alravel.usecase.solver

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.runCatching
import com.alravel.data.AppDispatchers
import com.alravel.errors.ErrorInterceptor
import com.alravel.usecase.ResultParamUseCase
import dev.telsarel.solver.AssSolutionResult
import dev.telsarel.solver.assignment.AssSolutionHandler
import dev.telsarel.solver.assignment.BadAssTable

internal class AssSolveUseCase(
    private val assSolutionHandler: AssSolutionHandler,
    errorInterceptor: ErrorInterceptor,
    dispatchers: AppDispatchers
) : ResultParamUseCase<BadAssTable, AssSolutionResult>(dispatchers.computation, errorInterceptor) {

    override suspend fun execute(
        parameter: BadAssTable
    ): Result<AssSolutionResult, Throwable> {
        // Any exception thrown by solve becomes an error Result instead of escaping to the caller.
        return runCatching {
            assSolutionHandler.solve(parameter)
        }
    }
}
