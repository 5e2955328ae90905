/*
 * Runs the older simplex SolutionHandler on small linear programs with only "<=" constraints and
 * checks the HTML its comment generators collect. Unbounded problems must produce the unsolvable
 * message. Solved problems must produce the postoptimal analysis text in English, Russian and
 * Ukrainian. The helper solve calls handler.solve, runs the three analysis steps only when that
 * returns true, and returns the flag together with gen.htmlData.
 */
package com.zalvavik.simplex

import com.zalvavik.simplex.comments.DefaultCommentGenerator
import com.zalvavik.simplex.comments.ResultListener
import com.zalvavik.simplex.comments.SolutionHandler
import com.zalvavik.simplex.comments.eng.EngCommentGenerator
import com.zalvavik.simplex.comments.rus.RusCommentGenerator
import com.zalvavik.simplex.comments.ukr.UkrCommentGenerator
import com.zalvavik.simplex.math.SimplexTable
import com.zalvavik.simplex.math.restr.ObjFunction
import com.zalvavik.simplex.math.restr.Util
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SimplexProblemTest {
    /**
     * The callbacks are ignored; outcomes are judged only from solve's return value and the
     * collected HTML.
     */
    private val rl = object : ResultListener {
        override fun functionDegenerate(finalSm: SimplexTable) {}
        override fun functionUnrestricted(finalSm: SimplexTable) {}
        override fun isNoSolutions(finalSm: SimplexTable) {}
    }

    /** Solves as SimplexResultActivity does, with the postoptimal analysis when there is an optimum. */
    private fun solve(gen: DefaultCommentGenerator, min: Boolean, of: List<Double>, coefs: Array<Array<Double>>,
                      rights: Array<Double>): Pair<Boolean, String> {
        // Variables are named x1, x2 and so on, following the order of the objective coefficients.
        val vars = Array(of.size) { "x" + (it + 1) }
        val signs = Array(rights.size) { "<=" }
        // The restriction list is built twice from the same arrays; the two calls differ only in
        // the last flag passed to Util.getRestrictionsList.
        val handler = SolutionHandler(ObjFunction(of, vars.toList(), min),
            Util.getRestrictionsList(vars, coefs, signs, rights, false), Util.getRestrictionsList(vars, coefs, signs, rights, true))
        val solved = handler.solve(gen, rl)
        // The analysis calls run only after an optimum is found, so an unsolvable problem's HTML
        // never holds their text.
        if (solved) {
            handler.resourcesValue(gen)
            handler.steadIntervalsforRestrictions(gen)
            handler.steadIntervalsforOF(gen)
        }
        // htmlData gathers everything the generator was given, so each call needs its own
        // generator instance.
        return solved to gen.htmlData
    }

    @Test
    fun unboundedProblemsHaveNoOptimum() {
        // Maximizing x1 + x2 with x1 - x2 <= 1: setting x1 = 1 + x2 stays feasible while the
        // objective 1 + 2x2 grows without bound.
        val (maxSolved, maxHtml) = solve(EngCommentGenerator(), false, listOf(1.0, 1.0), arrayOf(arrayOf(1.0, -1.0)), arrayOf(1.0))
        assertFalse(maxSolved)
        assertTrue(maxHtml, maxHtml.contains("unbounded from above, and hence the problem is unsolvable"))
        assertFalse(maxHtml.contains("Optimal point"))
        // The same region minimizing -x1 - x2 falls without bound, so the message says "below".
        val (minSolved, minHtml) = solve(EngCommentGenerator(), true, listOf(-1.0, -1.0), arrayOf(arrayOf(1.0, -1.0)), arrayOf(1.0))
        assertFalse(minSolved)
        assertTrue(minHtml, minHtml.contains("unbounded from below, and hence the problem is unsolvable"))
    }

    @Test
    fun postoptimalAnalysisTexts() {
        // the third resource is not scarce: its slack s3 is 5 in the optimal table, its stock is 10
        for (gen in listOf(EngCommentGenerator(), RusCommentGenerator(), UkrCommentGenerator())) {
            // The optimum x1 = 2, x2 = 3 uses 5 of the 10 units of the third resource. Only the
            // language-neutral "s3 > 0 (… 5)" part is matched, so one pattern fits all three
            // generators.
            val html = solve(gen, false, listOf(1.0, 1.0), arrayOf(arrayOf(1.0, 0.0), arrayOf(0.0, 1.0), arrayOf(1.0, 1.0)),
                arrayOf(2.0, 3.0, 10.0)).second
            assertTrue(html, Regex("s3 > 0 \\([^)]* 5\\)").containsMatchIn(html))
        }
        // c2 may vary in [0; 3] around 2
        val html = solve(EngCommentGenerator(), false, listOf(3.0, 2.0), arrayOf(arrayOf(1.0, 1.0), arrayOf(1.0, 3.0), arrayOf(1.0, 0.0)),
            arrayOf(4.0, 9.0, 3.0)).second
        // The optimum is x1 = 3, x2 = 1 with value 11. The bounds are written as offsets -2 and +1
        // added to c2 = 2.
        assertTrue(html, html.contains("-2 + 2 ≤ C_2 ≤ 1 + 2$"))
        // for x1 of a minimum problem the relative interval has no lower limit
        val minHtml = solve(EngCommentGenerator(), true, listOf(-1.0, -1.0), arrayOf(arrayOf(1.0, 0.0), arrayOf(0.0, 1.0)),
            arrayOf(2.0, 3.0)).second
        // &#8734; is the HTML infinity entity, so the check is that no interval line opens with
        // minus infinity.
        assertFalse(minHtml, minHtml.contains("<center> -&#8734;"))
    }

}
