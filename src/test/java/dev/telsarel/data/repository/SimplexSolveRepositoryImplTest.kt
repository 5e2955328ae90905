/*
 * Solves small two-variable linear programs through SimplexSolveRepositoryImpl and checks the
 * optimum, the solution vector and phrases of the generated explanation. Each case first calls
 * createProblem, which validates and parses the strings, then calls solve with LpSolveParams
 * choosing plain, postoptimal, dual or branch-and-bound work. Expected phrases are read through
 * the same AndroidStringProvider the comment generators use, so the checks follow the current
 * resources rather than fixed wording. The preferences, locale, RTL and number objects are shared
 * by both comment generators.
 */
package dev.telsarel.data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.alravel.data.AndroidStringProvider
import com.alravel.data.RtlProviderImpl
import com.alravel.interactor.NumberToStringMapperImpl
import com.alravel.interactor.SolStringToStringResMapper
import com.alravel.interactor.locale.LocaleInteractorImpl
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import dev.telsarel.data.extentions.FractionReducerImpl
import dev.telsarel.data.mapper.OrSolutionResultToSolutionResultMapper
import dev.telsarel.data.mapper.ProblemModelToOldSolutionHandlerMapper
import dev.telsarel.data.mapper.SimplexProblemToProblemModelMapper
import dev.telsarel.data.prefs.PrefsLiveDataFactoryImpl
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.data.problems.ProblemsValidator
import dev.telsarel.domain.SolveParams.LpSolveParams
import dev.telsarel.domain.common.SolString
import dev.telsarel.domain.errors.ORError
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.SolveResult
import dev.telsarel.domain.problems.simplex.Direction
import dev.telsarel.domain.problems.simplex.SignType
import dev.telsarel.solver.simplex.SimplexSolutionHandler
import dev.telsarel.solver.simplex.comments.branchbound.BranchBoundSolutionHandler
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl
import kotlinx.coroutines.runBlocking
import org.apache.commons.math3.fraction.BigFraction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimplexSolveRepositoryImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefsManager = PrefsManager(
        context,
        PrefsLiveDataFactoryImpl(FlowSharedPreferences(context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE))),
    )
    private val localeProvider = LocaleInteractorImpl(context, prefsManager)
    private val strings = AndroidStringProvider(context, SolStringToStringResMapper())
    private val rtl = RtlProviderImpl(localeProvider)
    /**
     * Formats the numbers in the explanation. The simplex and branch-and-bound handlers each get
     * their own SimplexCommentGeneratorImpl over these same helpers.
     */
    private val numbers = NumberToStringMapperImpl(localeProvider, prefsManager, FractionReducerImpl())

    // As the Hilt component builds it
    private val repository = SimplexSolveRepositoryImpl(
        ProblemsValidator(),
        SimplexSolutionHandler(SimplexCommentGeneratorImpl(strings, rtl, numbers)),
        BranchBoundSolutionHandler(SimplexCommentGeneratorImpl(strings, rtl, numbers)),
        ProblemModelToOldSolutionHandlerMapper(),
        OrSolutionResultToSolutionResultMapper(SimplexProblemToProblemModelMapper()),
    )

    /**
     * The constraints and the objective are given as coefficients split on single spaces. The
     * variables are always x1 and x2, so every row needs two numbers. Casting to Ok turns a
     * validation or solve error into a ClassCastException.
     */
    private fun solve(
        constraints: List<String>, signs: List<String>, rhs: List<String>, isMax: Boolean, objective: String,
        params: LpSolveParams = LpSolveParams.Normal(false),
    ): SolveResult = runBlocking {
        val problem = repository.createProblem(
            constraints.map { it.split(" ") }, rhs, signs, isMax, objective.split(" "), listOf("x1", "x2")
        ) as Ok
        (repository.solve(problem.value, params) as Ok).value
    }

    private fun fractions(vararg values: Int) = values.map { BigFraction(it) }

    /**
     * The rows x1 + x2 and x1 + 3x2, both <=, reused with different right sides and objectives.
     */
    private val maxProblem = listOf("1 1", "1 3") to listOf("<=", "<=")

    @Test
    fun solvesMaximumAndMinimumProblems() {
        // Max 3x1 + 5x2: the two constraints meet at x2 = 1 and x1 = 3, giving 9 + 5 = 14.
        val max = solve(maxProblem.first, maxProblem.second, listOf("4", "6"), true, "3 5") as SolveResult.StringSolveResult
        assertEquals(BigFraction(14), max.solution)
        assertEquals(fractions(3, 1), max.solCoefs)
        assertTrue(max.text.contains(strings.getString(SolString.solutionAnswer2)))

        // Min 2x1 + 3x2 over the vertices (0;4) = 12, (3;1) = 9 and (6;0) = 12 picks 9 at (3;1).
        val min = solve(listOf("1 1", "1 3"), listOf(">=", ">="), listOf("4", "6"), false, "2 3") as SolveResult.StringSolveResult
        assertEquals(BigFraction(9), min.solution)
        assertEquals(fractions(3, 1), min.solCoefs)
        assertTrue(min.text.contains(strings.getString(SolString.initSimplexTable1)))

        // a decimal is the fraction it reads: x2 = 1/10, not the double nearest to it
        assertEquals(BigFraction(1, 2), (solve(maxProblem.first, maxProblem.second, listOf("0.1", "6"), true, "3 5") as SolveResult.StringSolveResult).solution)
    }

    /**
     * In the first case, with x2 entering, the ratios 4/1 and 6/3 pick row 2 with pivot 3. The new
     * pivot row then starts with 1/3, and row 1, whose x2 entry is 1, gets 1-1×1/3. The second
     * problem's optimum is (4;0) with value 8 and its second constraint slack. In the third, the
     * optimum is x2 = 20.
     */
    @Test
    fun commentsShowTheCalculationsAndIntervalsThatTheSolutionUses() {
        // each row takes away the new pivot row times its own element of the pivot column
        assertTrue(solve(maxProblem.first, maxProblem.second, listOf("4", "6"), true, "3 5").text.contains("\$\$ = (1-1×1/3, "))
        // an interval with no lower bound opens its formula as the other end closes it
        assertTrue(solve(listOf("1 1", "1 -1"), maxProblem.second, listOf("4", "6"), true, "2 1", LpSolveParams.Normal(true)).text
            .contains("<center>\$ -&#8734; < △_"))
        // the objective vector of 0x1 + x2 is drawn along the x2 axis
        assertTrue(!solve(listOf("1 1"), listOf("<="), listOf("20"), true, "0 1").text.contains("Infinity"))
    }

    @Test
    fun postoptimalAnalysisGivesResourceValuesAndStabilityIntervals() {
        // Normal(true) is the only change from the plain case, and the text then holds the
        // postoptimal part. The optimal basis holds x1 and x2 over the matrix [[1,1],[1,3]], which
        // gives every value below.
        val text = solve(maxProblem.first, maxProblem.second, listOf("4", "6"), true, "3 5", LpSolveParams.Normal(true)).text
        assertTrue(text.contains(strings.getString(SolString.postopt)))
        // The shadow prices solve y1 + y2 = 3 and y1 + 3y2 = 5: y2 = 1 and y1 = 2.
        assertTrue(text.contains("y_1 = 2; y_2 = 1;"))
        // x1 = (3b1 - b2)/2 and x2 = (b2 - b1)/2 stay non-negative for 2 <= b1 <= 6 when b2 = 6,
        // and for 4 <= b2 <= 12 when b1 = 4.
        assertTrue(text.contains("2 ≤ b_{\\1} ≤ 6") && text.contains("4 ≤ b_{\\2} ≤ 12"))
        // The basis stays optimal while C1/C2 lies between the constraint slopes 1/3 and 1. With
        // C2 = 5 that is 5/3 to 5, and with C1 = 3 it is 3 to 9.
        assertTrue(text.contains("5/3 ≤ C_1 ≤ 5") && text.contains("3 ≤ C_2 ≤ 9"))
    }

    @Test
    fun symmetricDualOrItsError() {
        // The dual of a max with <= rows is a min with >= rows, with the right sides 4 and 6 as
        // costs and the costs 3 and 5 as right sides. The matrix is symmetric, so its transposed
        // rows equal the originals.
        val dual = solve(maxProblem.first, maxProblem.second, listOf("4", "6"), true, "3 5", LpSolveParams.ToDual)
        val model = (dual as SolveResult.StringProblemResult).problemModel
        assertEquals(Direction.MIN, model.objectiveFunction.direction)
        assertEquals(fractions(4, 6), model.objectiveFunction.coefs)
        assertEquals(listOf(fractions(1, 1), fractions(1, 3)), model.restrictions.map { it.coefficients })
        assertEquals(fractions(3, 5), model.restrictions.map { it.right })
        assertTrue(model.restrictions.all { it.signType == SignType.GREATER_EQUALS })

        // With an = row, the test expects no dual model, only a solve result whose text holds the
        // dual_err string.
        val noDual = solve(maxProblem.first, listOf("=", "<="), listOf("4", "6"), true, "3 5", LpSolveParams.ToDual)
        assertTrue(noDual is SolveResult.StringSolveResult && noDual.text.contains(strings.getString(SolString.dual_err)))
    }

    @Test
    fun infeasibleProblemHasNoSolution() {
        // x1 + x2 <= 1 and x1 + x2 >= 3 cannot both hold, so there is no optimum and solution is
        // null.
        val result = solve(listOf("1 1", "1 1"), listOf("<=", ">="), listOf("1", "3"), true, "1 1") as SolveResult.StringSolveResult
        assertNull(result.solution)
        assertTrue(result.text.contains(strings.getString(SolString.noSolutionsOnR1)))
    }

    @Test
    fun unboundedProblemHasNoSolution() {
        // x1 - x2 <= 1 lets x2 grow without limit, so max x1 + x2 is unbounded. The min case with
        // -x1 - x2 is unbounded below and expects a different message.
        val max = solve(listOf("1 -1"), listOf("<="), listOf("1"), true, "1 1") as SolveResult.StringSolveResult
        assertNull(max.solution)
        assertTrue(max.text.contains(strings.getString(SolString.simplexProblemSolved2)))

        val min = solve(listOf("1 -1"), listOf("<="), listOf("1"), false, "-1 -1") as SolveResult.StringSolveResult
        assertNull(min.solution)
        assertTrue(min.text.contains(strings.getString(SolString.simplexProblemSolved3)))
    }

    @Test
    fun degenerateOptimumIsReported() {
        // At (1;1) all three constraints are tight, one more than the two variables need, so a
        // basic variable sits at zero.
        val result = solve(listOf("1 0", "0 1", "1 1"), listOf("<=", "<=", "<="), listOf("1", "1", "2"), true, "1 1")
            as SolveResult.StringSolveResult
        assertEquals(BigFraction(2), result.solution)
        assertEquals(fractions(1, 1), result.solCoefs)
        assertTrue(result.text.contains(strings.getString(SolString.isDegenerate1)))
    }

    @Test
    fun validatorRejectsANonNumber() = runBlocking {
        // createProblem is called directly so that its Err can be inspected. The error carries the
        // offending string.
        val result: Result<ProblemModel, Throwable> =
            repository.createProblem(listOf(listOf("1", "a")), listOf("4"), listOf("<="), true, listOf("3", "5"), listOf("x1", "x2"))
        assertEquals("a", ((result as Err).error as ORError.ValidationError).value)
    }

    @Test
    fun branchAndBoundReachesTheIntegerOptimum() {
        // the linear optimum is 15/2 at (3/2; 2), the integer one 5 at (2; 1)
        val result = solve(listOf("2 2", "-2 2"), listOf("<=", "<="), listOf("7", "1"), true, "1 3", LpSolveParams.IntegerBAB)
            as SolveResult.BabProblemResult
        // The integer optimum 5 comes from (2;1): 2 + 3·1.
        assertEquals(BigFraction(5), result.solution)
        // The map holds one problem per node, keyed from 1 for the root. There are nine nodes, and
        // the text links to the last one.
        assertEquals(9, result.problemModelMap.size)
        val root = result.problemModelMap[1] as ProblemModel.Simplex
        // Node 2 repeats the root's two rows and adds x1 <= 1, the floor of the fractional x1 =
        // 3/2.
        val firstBranch = result.problemModelMap[2] as ProblemModel.Simplex
        assertEquals(2, root.restrictions.size)
        assertEquals(root.restrictions, firstBranch.restrictions.take(2))
        with(firstBranch.restrictions.last()) {
            assertEquals(listOf(fractions(1, 0), SignType.LESS_EQUALS, BigFraction(1)), listOf(coefficients, signType, right))
        }
        assertTrue(result.text.contains("simplex://node/9"))
    }

    @Test
    fun artificialVariableBasicAtZeroLeavesTheBasis() {
        // Phase I's ratio test ties (24/6 = 4/1): R1 stays basic at zero and must not grow in Phase II
        val lp = solve(listOf("6 4", "1 0"), listOf("<=", ">="), listOf("24", "4"), true, "5 4") as SolveResult.StringSolveResult
        // x1 >= 4 and 6x1 + 4x2 <= 24 force x1 = 4 and x2 = 0, so the value is 5·4 = 20.
        assertEquals(BigFraction(20), lp.solution)
        assertEquals(fractions(4, 0), lp.solCoefs)

        // the relaxation gives 21 at (3; 3/2); its node x1 >= 4 is the problem above
        val bab = solve(listOf("6 4", "1 2"), listOf("<=", "<="), listOf("24", "6"), true, "5 4", LpSolveParams.IntegerBAB)
            as SolveResult.BabProblemResult
        // The integer optimum 20 at (4;0) beats (3;1) = 19 and (2;2) = 18.
        assertEquals(BigFraction(20), bab.solution)
    }

    @Test
    fun linearlyDependentRowLeavesTheOtherConstraints() {
        // x1 + x2 = 4 twice: only the repeated row goes, x1 >= 4 stays and keeps x2 at 0
        val result = solve(listOf("1 1", "1 1", "1 0"), listOf("=", "=", ">="), listOf("4", "4", "4"), true, "0 1")
            as SolveResult.StringSolveResult
        // The two equal rows make the matrix rank deficient. x1 >= 4 with x1 + x2 = 4 leaves x1 =
        // 4 and x2 = 0, so max x2 is 0.
        assertEquals(BigFraction(0), result.solution)
        assertEquals(fractions(4, 0), result.solCoefs)
    }

    @Test
    fun infeasibleIntegerProgramIsReported() {
        // 2x1 + 2x2 = 1 means x1 + x2 = 1/2, which no pair of non-negative integers meets, though
        // the relaxation is feasible.
        val result = solve(listOf("2 2"), listOf("="), listOf("1"), true, "1 1", LpSolveParams.IntegerBAB)
            as SolveResult.BabProblemResult
        assertNull(result.solution)
        assertTrue(result.text.contains(strings.getString(SolString.infeasible)))
    }
}
