/*
 * Solves a transportation problem and pairs the resulting end table with the HTML text held by the
 * handler's comment generator.
 */
package com.alravel.usecase.solver

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.runCatching
import com.alravel.data.AppDispatchers
import com.alravel.data.TranportSolveParams
import com.alravel.errors.ErrorInterceptor
import com.alravel.usecase.ResultParamUseCase
import dev.telsarel.solver.TransportSolutionResult
import dev.telsarel.solver.transport.TransportSolutionHandler

internal class TransportSolveUseCase(
    private val transportSolutionHandler: TransportSolutionHandler,
    errorInterceptor: ErrorInterceptor,
    dispatchers: AppDispatchers
) : ResultParamUseCase<TranportSolveParams, TransportSolutionResult>(dispatchers.computation, errorInterceptor) {

    override suspend fun execute(
        parameter: TranportSolveParams
    ): Result<TransportSolutionResult, Throwable> {
        return runCatching {
            // The primary and second methods are forwarded as given. An exception here or in the
            // lines below yields an error Result.
            val endTable = transportSolutionHandler.solve(
                parameter.transportTable, parameter.primaryMethod, parameter.secondMethod
            )
            // Read only after solve, so the text reflects the generator's state once this solve
            // has run.
            val text = transportSolutionHandler.transCommentGeneratorImpl.htmlData
            TransportSolutionResult(text, endTable)
        }
    }
}
