/*
 * Solves assignment and sequencing problems through AssSolveRepositoryImpl and
 * SeqSolveRepositoryImpl and checks the solution text. The expected lines are built with the same
 * string resources, so they come from AndroidStringProvider rather than literals. Each helper
 * parses space-separated rows with createProblem, solves with EmptySolveParams and returns the
 * text. An Err at either step becomes null and fails at !!.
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
import com.github.michaelbull.result.get
import dev.telsarel.data.extentions.FractionReducerImpl
import dev.telsarel.data.prefs.PrefsLiveDataFactoryImpl
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.data.problems.ProblemsValidator
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.common.SolString
import dev.telsarel.solver.assignment.AssCommentsGenerator
import dev.telsarel.solver.assignment.AssSolutionHandler
import dev.telsarel.solver.sequencing.SeqCommentsGenerator
import dev.telsarel.solver.sequencing.SeqSolutionHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssSeqSolveRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The same provider builds both the expected lines and the generators' text, so both use one
     * locale.
     */
    private val strings = AndroidStringProvider(context, SolStringToStringResMapper())
    private val prefsManager = PrefsManager(
        context,
        PrefsLiveDataFactoryImpl(FlowSharedPreferences(context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE))),
    )
    private val localeProvider = LocaleInteractorImpl(context, prefsManager)
    private val ass = AssSolveRepositoryImpl(
        ProblemsValidator(), AssSolutionHandler(AssCommentsGenerator(RtlProviderImpl(localeProvider), strings))
    )
    private val seq = SeqSolveRepositoryImpl(
        ProblemsValidator(),
        SeqSolutionHandler(SeqCommentsGenerator(strings, NumberToStringMapperImpl(localeProvider, prefsManager, FractionReducerImpl()))),
    )

    /**
     * Each argument is one row, and cells are split on single spaces, so a double space would
     * yield an empty cell.
     */
    private fun solveAss(vararg rows: String) = runBlocking {
        ass.solve(ass.createProblem(rows.map { it.split(" ") }).get()!!, SolveParams.EmptySolveParams).get()!!.text
    }

    private fun solveSeq(vararg rows: String) = runBlocking {
        seq.solve(seq.createProblem(rows.map { it.split(" ") }).get()!!, SolveParams.EmptySolveParams).get()!!.text
    }

    // Both need new zeros after the reductions (the 3x3 twice) before as many lines as rows cover them
    @Test
    fun hungarianMethodReachesTheMinimalCost() {
        // The minimal cost 10 pairs row 1 with column 3, row 2 with column 2 and row 3 with column
        // 1: 3 + 4 + 3.
        val text3 = solveAss("1 2 3", "2 4 6", "3 6 9")
        assertTrue(text3.contains(strings.getString(SolString.ass3, 4)))
        assertTrue(text3.contains(strings.getString(SolString.ass7, "1 → 3, 2 → 2, 3 → 1")))
        assertTrue(text3.contains(strings.getString(SolString.ass8, "3 + 4 + 3", 10)))

        // Rows 1 to 4 take columns 3, 2, 1 and 4: 69 + 37 + 11 + 23 = 140.
        val text4 = solveAss("82 83 69 92", "77 37 49 92", "11 69 5 86", "8 9 98 23")
        assertTrue(text4.contains(strings.getString(SolString.ass8, "69 + 37 + 11 + 23", 140)))
    }

    // Two machines directly, three through the fictitious machines A+B and B+C (min C >= max B)
    @Test
    fun johnsonsRuleGivesTheJobOrderAndTotalTime() {
        // Jobs with A ≤ B go first by rising A (job 2: 1, job 4: 3). The rest go last by falling B
        // (job 3: 7, job 5: 4, job 1: 2), giving 2 – 4 – 3 – 5 – 1.
        val text2 = solveSeq("5 1 9 3 10", "2 6 7 8 4")
        assertTrue(text2.contains(strings.getString(SolString.seq5, "2 – 4 – <b>3</b> – 5 – 1")))
        // Following that order, machine A finishes at 28, and job 1 then needs 2 more on B, ending
        // at 30.
        assertTrue(text2.contains(strings.getString(SolString.seq8, "30")))

        // Here min A is 2, max B is 5 and min C is 5, the three values passed to the condition
        // line.
        val text3 = solveSeq("3 8 7 5 2", "3 4 2 1 5", "5 8 10 7 6")
        assertTrue(text3.contains(strings.getString(SolString.seq3_con1, "2", "5", "5")))
        // A+B = 6 12 9 6 7 never exceeds B+C = 8 12 12 8 11, so all jobs go by rising A+B: 1, 4,
        // 5, 3, 2.
        assertTrue(text3.contains(strings.getString(SolString.seq5, "1 – 4 – 5 – 3 – <b>2</b>")))
        // Through all three machines, the last job, 2, starts on C at 34 and ends at 34 + 8 = 42.
        assertTrue(text3.contains(strings.getString(SolString.seq8, "42")))
    }

    @Test
    fun threeMachinesFailingJohnsonsConditionGetNoSchedule() {
        // min A 2 and min C 1 are both below max B 6, so neither form of the condition holds.
        val text = solveSeq("2 3 4", "5 6 2", "3 1 4")
        assertTrue(text.contains(strings.getString(SolString.seq3_con2, "2", "6", "1")))
        // Without the condition being met, the seq4 line must not appear.
        assertFalse(text.contains(strings.getString(SolString.seq4)))
    }
}
