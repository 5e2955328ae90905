/*
 * Solves a linear program through SimplexSolutionHandler. It unpacks SimplexSolveParams into two
 * arguments and returns either the handler's result or the thrown exception as a Result.
 */
package com.alravel.usecase.solver

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.runCatching
import com.alravel.data.AppDispatchers
import com.alravel.data.SimplexSolveParams
import com.alravel.errors.ErrorInterceptor
import com.alravel.usecase.ResultParamUseCase
import dev.telsarel.solver.SimplexSolutionResult
import dev.telsarel.solver.simplex.SimplexSolutionHandler

class SimplexSolveUseCase(
    private val simplexSolutionHandler: SimplexSolutionHandler,
    errorInterceptor: ErrorInterceptor,
    dispatchers: AppDispatchers
) : ResultParamUseCase<SimplexSolveParams, SimplexSolutionResult>(
    dispatchers.computation, errorInterceptor
) {

    override suspend fun execute(
        parameter: SimplexSolveParams
    ): Result<SimplexSolutionResult, Throwable> {
        return runCatching {
            // Only solutionHandler and postopt are taken from the parameter object; the handler
            // gets no other input from this use case.
            simplexSolutionHandler.solve(parameter.solutionHandler, parameter.postopt)
        }
    }
}
