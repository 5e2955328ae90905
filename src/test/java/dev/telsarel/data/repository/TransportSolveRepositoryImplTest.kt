/*
 * Builds a transportation solver from a left-to-right RtlProvider and the Android string
 * resources, then checks optimal costs, the initial plan's cost and fragments of the explanation
 * text. Each case validates integer strings with createProblem and then solves with the initial
 * method chosen by its enum ordinal. The methods are looped over, so each one must reach the same
 * optimum.
 */
package dev.telsarel.data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.alravel.data.AndroidStringProvider
import com.alravel.interactor.SolStringToStringResMapper
import com.github.michaelbull.result.get
import com.github.michaelbull.result.getError
import dev.telsarel.data.problems.ProblemsValidator
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.common.RtlProvider
import dev.telsarel.domain.errors.ORError
import dev.telsarel.domain.problems.SolveResult
import dev.telsarel.solver.transport.PrimaryTransportMethod
import dev.telsarel.solver.transport.TransportSolutionHandler
import dev.telsarel.solver.transport.comments.gen.TransCommentGeneratorImpl
import kotlinx.coroutines.runBlocking
import org.apache.commons.math3.fraction.BigFraction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransportSolveRepositoryImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val rtlProvider = object : RtlProvider {
        override val isRtl = false
    }
    private val generator = TransCommentGeneratorImpl(rtlProvider, AndroidStringProvider(context, SolStringToStringResMapper()))
    private val repository = TransportSolveRepositoryImpl(ProblemsValidator(), TransportSolutionHandler(generator))

    /**
     * Costs, supplies and demands are given as Ints and turned into strings for createProblem.
     * get()!! and the cast make an error fail the test with an exception. The method travels as
     * its ordinal, so TpSolveParams identifies it by enum position.
     */
    private fun solve(c: List<List<Int>>, a: List<Int>, b: List<Int>, method: PrimaryTransportMethod) = runBlocking {
        val model = repository.createProblem(
            c.map { row -> row.map { it.toString() } }, a.map { it.toString() }, b.map { it.toString() }
        ).get()!!
        repository.solve(model, SolveParams.TpSolveParams(method.ordinal, true)).get() as SolveResult.StringSolveResult
    }

    // The potentials method brings every initial solution to the optimum, with a dummy warehouse if unbalanced
    @Test
    fun everyInitialMethodReachesTheOptimalCost() {
        val balanced = listOf(listOf(2, 3, 11, 7), listOf(1, 0, 6, 1), listOf(5, 8, 15, 9))
        val unbalanced = listOf(listOf(4, 8, 8), listOf(16, 24, 16), listOf(8, 16, 24))
        // Each method is checked with its name as the failure message, so a failing assertion
        // names the method.
        for (method in PrimaryTransportMethod.values()) {
            // Supplies 6 + 1 + 10 = 17 equal demands 7 + 5 + 3 + 2 = 17.
            val first = solve(balanced, listOf(6, 1, 10), listOf(7, 5, 3, 2), method)
            assertEquals(method.name, BigFraction(100), first.solution)
            assertTrue(first.text.contains("the optimal solution of the transportation problem is obtained"))
            // Supplies 76 + 82 + 77 = 235 exceed demands 72 + 102 + 41 = 215 by 20.
            assertEquals(method.name, BigFraction(2424), solve(unbalanced, listOf(76, 82, 77), listOf(72, 102, 41), method).solution)
        }
    }

    @Test
    fun vogelRecountsTheRowDifferencesAfterTheFirstRowGoesAndPotentialsShowTheirSigns() {
        // Supplies 20 + 25 + 15 and demands 15 + 30 + 15 both total 60. The regex below takes the
        // first $Z = n$ in the text, which is the initial plan's cost.
        val result = solve(listOf(listOf(3, 1, 2), listOf(5, 2, 2), listOf(5, 4, 5)), listOf(20, 25, 15), listOf(15, 30, 15), PrimaryTransportMethod.VOGEL)
        // the rows' differences are counted again after the first row is gone: the initial plan costs 160, not 175
        assertEquals("160", Regex("\\\$Z = (\\d+)\\\$").find(result.text)!!.groupValues[1])
        // a negative potential is added, as the result shows, and the new x's formula closes its braces
        assertTrue(!Regex("= -?\\d+-\\d+ = ").containsMatchIn(result.text))
        assertTrue(result.text.contains("\\{x_{ij}\\}}\$\$"))
    }

    // The north-west corner leaves 3 filled cells of the 4 needed; a zero completes the basis and the potentials end
    @Test(timeout = 10000)
    fun degenerateSolutionGetsAZeroAndReachesTheOptimum() {
        // The third supply of 0 adds a row with no goods. The first north-west cell of 5 exhausts
        // row 1 and column 1 together, while 3 + 2 - 1 = 4 basic cells are needed. The optimum
        // ships crosswise at cost 1: 5 + 5 = 10. The 10000 ms timeout fails the test if the
        // potentials loop never ends.
        val result = solve(listOf(listOf(5, 1), listOf(1, 5), listOf(1, 1)), listOf(5, 5, 0), listOf(5, 5), PrimaryTransportMethod.NORTH_WEST)
        assertEquals(BigFraction(10), result.solution)
        assertTrue(result.text.contains("We put \$X_{3,1} = 0\$."))
    }

    @Test
    fun notAnIntegerIsAValidationError() = runBlocking {
        // getError returns the Err's value, or null on Ok, which would then fail the cast. The
        // non-integer 2.5 is rejected with that very string.
        val error = repository.createProblem(listOf(listOf("1", "2.5"), listOf("3", "4")), listOf("1", "2"), listOf("2", "1")).getError()
        assertEquals("2.5", (error as ORError.ValidationError).value)
    }
}
