/*
 * Explores the branch-and-bound tree depth first with a local recursive node function, writing
 * nested HTML list items as it goes. Each node's linear program is recorded in a map keyed by
 * visit order from 1. The state shared by the recursion lives in solve's locals: the map, the
 * text, the best integral table so far and an unbounded flag. After the tree, the text ends with
 * the unbounded message, the infeasible message or the best table's answer.
 */
package dev.telsarel.solver.simplex.comments.branchbound

import dev.telsarel.domain.common.SolString
import dev.telsarel.solver.OrSolutionResult
import dev.telsarel.solver.simplex.comments.BasicHtmlUtils
import dev.telsarel.solver.simplex.comments.OldSolutionHandler
import dev.telsarel.solver.simplex.comments.gen.HtmlUtilsImpl
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl
import dev.telsarel.solver.simplex.math.SimplexTable
import dev.telsarel.solver.simplex.math.restr.ObjFunction
import dev.telsarel.solver.simplex.math.restr.Restriction
import dev.telsarel.solver.simplex.math.restr.SimplexProblem
import dev.telsarel.solver.util.provideRtlTags
import kotlinx.coroutines.yield
import org.apache.commons.math3.fraction.BigFraction
import java.math.BigInteger

/**
 * Solves an integer linear program by branch and bound: each node is the linear program of its parent with one bound
 * more on a variable that had a fractional value there. The text is the tree of the nodes, each node links to its
 * linear program by its index.
 */
class BranchBoundSolutionHandler(private val commentGenerator: SimplexCommentGeneratorImpl) {

    suspend fun solve(objFunction: ObjFunction, restrictionList: List<Restriction>): OrSolutionResult.BabSolutionResult {
        val problems = mutableMapOf<Int, SimplexProblem>()
        val p = "<p${provideRtlTags(commentGenerator.rtlProvider)}>"
        val text = StringBuilder()
        var best: SimplexTable? = null
        var unbounded = false

        // Each call yields, so a cancelled coroutine stops between nodes; once any node was
        // unbounded, every later call returns at once without adding a node.
        suspend fun node(restrictions: List<Restriction>, bound: String) {
            if (unbounded) return
            yield()
            // Indices follow visit order, so the root is 1 and its first child 2; the same index
            // is used in the link and as the map key.
            val index = problems.size + 1
            val problem = SimplexProblem(objFunction, restrictions)
            problems[index] = problem
            val handler = OldSolutionHandler(objFunction, restrictions, problem.toCanonical().restrictionList)
            // The full solution text of the node is produced and then discarded, since the tree
            // only links to the node; only the final table is kept.
            generated { handler.solve(this) }
            val table = handler.finalTable
            text.append("<li>").append(p).append(bound).append(" <a href=\"simplex://node/").append(index).append("\">")
                .append(commentGenerator.stringProvider.getString(SolString.node_details, index)).append("</a></p>")
            // An unbounded relaxation marks the whole integer program as unbounded here, and the
            // flag stops all further branching.
            if (table.isSASUnrestricted || table.functionUnrestricted()) {
                unbounded = true
                text.append(p).append(commentGenerator.unrestrictedBabSolution()).append("</p>")
            } else if (table.isNoSolutionsOnR) {
                text.append(p).append(commentGenerator.unfeasibleBabSolution()).append("</p>")
            } else {
                val solution = table.solution
                text.append(generated { solutionAnswer(table, true) })
                text.append(p).append(pointHtml(objFunction, solution)).append("</p>")
                // The first variable with a denominator other than 1 is branched on, and -1 means
                // the point is integral; BigFraction keeps fractions reduced, so 4/2 counts as
                // integral.
                val fractional = solution.indexOfFirst { it.denominator != BigInteger.ONE }
                val current = best
                // a node that cannot beat the best integer solution is not branched
                if (current == null || isBetter(table.zValue, current.zValue, objFunction.isMinimum)) {
                    if (fractional == -1) {
                        best = table
                    } else {
                        // BigInteger.divide drops the fractional part, so 7/2 gives floor 3 and
                        // ceil 4, giving the branches x ≤ 3 and x ≥ 4.
                        val floor = BigFraction(solution[fractional].numerator.divide(solution[fractional].denominator))
                        val ceil = floor.add(BigInteger.ONE)
                        text.append("<ul>")
                        // The ≤ branch is explored fully before the ≥ branch, so a best value
                        // found on the left can prune the right subtree.
                        node(restrictions + boundRestriction(objFunction, fractional, "<=", floor), boundHtml(objFunction, fractional, "≤", floor))
                        node(restrictions + boundRestriction(objFunction, fractional, ">=", ceil), boundHtml(objFunction, fractional, "≥", ceil))
                        text.append("</ul>")
                    }
                }
            }
            text.append("</li>")
        }

        // The original problem is written above the tree, before any node.
        with(commentGenerator) { HtmlUtilsImpl(stringProvider, numberToStringMapper, rtlProvider) }
            .simplexProblemHtml(restrictionList, objFunction, false, text)
        text.append("<ul>")
        node(restrictionList, "")
        text.append("</ul>")
        val result = best
        when {
            unbounded -> text.append(p).append(commentGenerator.stringProvider.getString(SolString.unrestricted)).append("</p>")
            // best stays null when no node reached an integral point, which is reported as an
            // infeasible integer program.
            result == null -> text.append(p).append(commentGenerator.unfeasibleBabSolution()).append("</p>")
            else -> text.append(generated { solutionAnswer(result, false) })
        }
        // The objective value is withheld when unbounded, even if an integral point was found
        // before the unbounded node.
        return OrSolutionResult.BabSolutionResult(
            BasicHtmlUtils.wrapForHtml(text.toString(), "", 0, ""),
            problems,
            if (unbounded) null else result?.zValue,
        )
    }

    /**
     * Clears before and after, so each call returns only the text of its own block and leaves the
     * shared generator empty.
     */
    private fun generated(block: SimplexCommentGeneratorImpl.() -> Unit): String {
        commentGenerator.clear()
        commentGenerator.block()
        return commentGenerator.getHtmlData().also { commentGenerator.clear() }
    }

    /**
     * Strict comparison: for a minimum the smaller value wins, otherwise the larger; equal values
     * are not better.
     */
    private fun isBetter(z: BigFraction, best: BigFraction, isMin: Boolean) = if (isMin) z < best else z > best

    /**
     * The added row has coefficient 1 on the branched variable and 0 on every other one, with the
     * given sign and bound on the right side.
     */
    private fun boundRestriction(objFunction: ObjFunction, variable: Int, sign: String, value: BigFraction) = Restriction(
        objFunction.vars.indices.map { if (it == variable) BigFraction.ONE else BigFraction.ZERO },
        objFunction.vars, sign, value, 1, 1, 1
    )

    private fun boundHtml(objFunction: ObjFunction, variable: Int, sign: String, value: BigFraction): String {
        // The bound is written in TeX style between dollar signs, such as x_{1} ≤ 3, inside an ltr
        // span so it reads left to right on RTL pages.
        return "<span dir=\"ltr\">$${varHtml(objFunction.vars[variable])} $sign ${number(value)}$</span>"
    }

    /**
     * The point is written as one TeX span of name = value pairs separated by semicolons, such as
     * x_{1} = 3; x_{2} = 5/2.
     */
    private fun pointHtml(objFunction: ObjFunction, solution: List<BigFraction>) = solution.withIndex().joinToString(
        "; ", "<span dir=\"ltr\">$", "$</span>"
    ) { (i, value) -> "${varHtml(objFunction.vars[i])} = ${number(value)}" }

    /**
     * Puts everything after the first character into a subscript, so x12 becomes x_{12}; the name
     * must not be empty.
     */
    private fun varHtml(name: String) = "${name[0]}_{${name.substring(1)}}"

    /**
     * Each comma in the formatted number is replaced by the look-alike low quotation mark before
     * it goes into the TeX text.
     */
    private fun number(value: BigFraction) = commentGenerator.numberToStringMapper.prettySettingsNumber(value).replace(',', '‚')
}
