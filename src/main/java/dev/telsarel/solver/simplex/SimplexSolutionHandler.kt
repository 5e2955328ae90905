/*
 * Turns a linear program into the HTML text and values of a result object. solve runs an
 * OldSolutionHandler against a shared comment generator, which collects the text of every step. It
 * adds postoptimal analysis only on request and when the solve reports a unique optimum.
 * solveToDual renders the problem and its symmetric dual built by SimplexProblem, or an error
 * paragraph, plus a link that the page showing the text can act on.
 */
package dev.telsarel.solver.simplex

import dev.telsarel.domain.common.SolString
import dev.telsarel.solver.OrSolutionResult
import dev.telsarel.solver.simplex.comments.BasicHtmlUtils
import dev.telsarel.solver.simplex.comments.OldSolutionHandler
import dev.telsarel.solver.simplex.comments.gen.HtmlUtilsImpl
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl
import dev.telsarel.solver.simplex.math.restr.ObjFunction
import dev.telsarel.solver.simplex.math.restr.Restriction
import dev.telsarel.solver.simplex.math.restr.SimplexProblem
import dev.telsarel.solver.util.provideRtlTags

class SimplexSolutionHandler(private val commentGenerator: SimplexCommentGeneratorImpl) {

    // Solves the linear program of the handler; with isPostopt it also analyses its optimum
    fun solve(handler: OldSolutionHandler, isPostopt: Boolean): OrSolutionResult.SimplexSolutionResult {
        // The generator is shared between calls, so text left from an earlier solve is cleared
        // before this one writes.
        commentGenerator.clear()
        val isUnique = handler.solve(commentGenerator)
        val table = handler.finalTable
        // handler.solve also returns false when a restriction turned out linearly dependent, so
        // whether values are returned is read from the final table instead of from its result.
        val hasOptimum = !table.isNoSolutionsOnR && !table.functionUnrestricted()
        // The analysis reads the initial and final tables that handler.solve stored, so it has to
        // come after that call; its text follows the solution in the order of these three calls.
        if (isPostopt && isUnique) {
            handler.resourcesValue(commentGenerator)
            handler.steadIntervalsforRestrictions(commentGenerator)
            handler.steadIntervalsforOF(commentGenerator)
        }
        // The optimal value and point are both null for an unbounded or infeasible problem, while
        // the text is returned in every case.
        return OrSolutionResult.SimplexSolutionResult(
            BasicHtmlUtils.wrapForHtml(commentGenerator.getHtmlData(), commentGenerator.getPlot(), commentGenerator.getCorNum(), ""),
            if (hasOptimum) table.zValue else null,
            if (hasOptimum) table.solution else null,
        )
    }

    // Builds the symmetric dual of the linear program
    fun solveToDual(objFunction: ObjFunction, restrictionList: List<Restriction>): OrSolutionResult.DualSolutionResult {
        // A separate HTML helper is built from the generator's providers, because the dual is
        // written straight into a local builder rather than through the generator.
        val htmlUtils = with(commentGenerator) { HtmlUtilsImpl(stringProvider, numberToStringMapper, rtlProvider) }
        val p = "<p${provideRtlTags(commentGenerator.rtlProvider)}>"
        val text = StringBuilder()
        htmlUtils.simplexProblemHtml(restrictionList, objFunction, false, text)
        // toDualSymm signals a problem without a symmetric dual by IllegalArgumentException; this
        // becomes null, which selects the error paragraph below and a null dualProblem.
        val dual = try {
            SimplexProblem(objFunction, restrictionList).toDualSymm()
        } catch (e: IllegalArgumentException) {
            null
        }
        if (dual != null) {
            text.append(p).append(commentGenerator.stringProvider.getString(SolString.dual)).append("</p>")
            htmlUtils.simplexProblemHtml(dual.restrictionList, dual.objFunction, false, text)
            // The custom-scheme anchor lets the page that shows this text react when the user
            // chooses to solve the dual.
            text.append(p).append("<a href=\"simplex://use_dual\">")
                .append(commentGenerator.stringProvider.getString(SolString.use_dual)).append("</a></p>")
        } else {
            text.append(p).append(commentGenerator.stringProvider.getString(SolString.dual_err)).append("</p>")
        }
        // An empty plot and 0 are passed where solve passes the generator's plot and getCorNum
        // value.
        return OrSolutionResult.DualSolutionResult(BasicHtmlUtils.wrapForHtml(text.toString(), "", 0, ""), dual)
    }
}
