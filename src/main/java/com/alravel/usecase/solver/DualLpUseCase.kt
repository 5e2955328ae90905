/*
 * Builds an HTML page that shows a linear program next to its symmetric dual, followed by a link
 * offering to use the dual. One HtmlUtilsImpl renders both problems into a single shared
 * StringBuilder. HtmlUtils.wrapForHtml then wraps the finished text once.
 */
package com.alravel.usecase.solver

import android.content.Context
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.alravel.R
import com.alravel.data.AppDispatchers
import com.alravel.data.DualSolveParams
import com.alravel.errors.ErrorInterceptor
import com.alravel.extensions.addRtl
import com.alravel.usecase.ResultParamUseCase
import dev.telsarel.solver.domain.PlatformInteractor
import dev.telsarel.solver.simplex.comments.BasicHtmlUtils
import dev.telsarel.solver.simplex.comments.gen.HtmlUtilsImpl
import dev.telsarel.solver.simplex.math.restr.SimplexProblem
import dev.telsarel.solver.transport.comments.HtmlUtils

internal class DualLpUseCase(
    val context: Context,
    private val platformInteractor: PlatformInteractor,
    errorInterceptor: ErrorInterceptor,
    dispatchers: AppDispatchers
) : ResultParamUseCase<DualSolveParams, String>(dispatchers.computation, errorInterceptor) {

    override suspend fun execute(
        parameter: DualSolveParams
    ): Result<String, Throwable> {
        val result = buildString {
            try {
                val htmlUtils: BasicHtmlUtils = HtmlUtilsImpl(platformInteractor)
                // Writes the original problem first, so the dual always comes after it in the
                // page.
                htmlUtils.simplexProblemHtml(
                    parameter.restrictionList, parameter.of, false, this
                )
                // If toDualSymm throws IllegalArgumentException, the catch appends an error
                // paragraph after whatever has already been written, so the primal problem stays
                // in the output.
                val problem = SimplexProblem(
                    parameter.of, parameter.restrictionList
                ).toDualSymm()
                append("<p${addRtl}>")
                append(context.getString(R.string.dual))
                append("</p>")
                htmlUtils.simplexProblemHtml(
                    problem.restrictionList, problem.objFunction, false, this
                )
                append("<p${addRtl}>")
                append("<a href=\"simplex://use_dual\">")
                append(context.getString(R.string.use_dual))
                append("</a>")
                append("</p>")
            } catch (iae: IllegalArgumentException) {
                append("<p${addRtl}>")
                append(context.getString(R.string.dual_err))
                append("</p>")
            }
        }
        // Always returns Ok, because only IllegalArgumentException is caught; any other exception
        // propagates out of execute.
        return Ok(HtmlUtils.wrapForHtml(result))
    }
}
