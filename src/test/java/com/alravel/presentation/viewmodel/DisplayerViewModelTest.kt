/*
 * Builds DisplayerViewModel by hand from the full solving chain. A single SolveProblemUseCase sits
 * over the simplex, transport, assignment and sequencing repositories, each pairing a validator
 * with a solution handler and its comment generator. All of them share string, direction and
 * number providers over the app's preferences. A test passes a SolveIntent, calls solve(), and
 * drives the main looper with awaitMain until the solution HTML leaves Loading. It then checks the
 * HTML or the error text, along with that problem type's first-solve preference flag.
 */
package com.alravel.presentation.viewmodel

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alravel.Fail
import com.alravel.Loading
import com.alravel.R
import com.alravel.Success
import com.alravel.data.AndroidStringProvider
import com.alravel.data.RtlProviderImpl
import com.alravel.interactor.NumberToStringMapperImpl
import com.alravel.interactor.SolStringToStringResMapper
import com.alravel.interactor.locale.LocaleInteractorImpl
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import dev.telsarel.data.extentions.FractionReducerImpl
import dev.telsarel.data.mapper.OrSolutionResultToSolutionResultMapper
import dev.telsarel.data.mapper.ProblemModelToOldSolutionHandlerMapper
import dev.telsarel.data.mapper.SimplexProblemToProblemModelMapper
import dev.telsarel.data.prefs.PrefsLiveDataFactoryImpl
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.data.problems.ProblemsValidator
import dev.telsarel.data.repository.AssSolveRepositoryImpl
import dev.telsarel.data.repository.SeqSolveRepositoryImpl
import dev.telsarel.data.repository.SimplexSolveRepositoryImpl
import dev.telsarel.data.repository.TransportSolveRepositoryImpl
import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.common.SolString
import dev.telsarel.domain.problems.ObjectiveFunctionModel
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.RestrictionModel
import dev.telsarel.domain.problems.SolveIntent
import dev.telsarel.domain.problems.simplex.Direction
import dev.telsarel.domain.problems.simplex.SignType
import dev.telsarel.domain.usecase.problems.SolveProblemUseCase
import dev.telsarel.solver.assignment.AssCommentsGenerator
import dev.telsarel.solver.assignment.AssSolutionHandler
import dev.telsarel.solver.sequencing.SeqCommentsGenerator
import dev.telsarel.solver.sequencing.SeqSolutionHandler
import dev.telsarel.solver.simplex.SimplexSolutionHandler
import dev.telsarel.solver.simplex.comments.branchbound.BranchBoundSolutionHandler
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl
import dev.telsarel.solver.transport.TransportSolutionHandler
import dev.telsarel.solver.transport.comments.gen.TransCommentGeneratorImpl
import kotlinx.coroutines.Dispatchers
import org.apache.commons.math3.fraction.BigFraction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Runs the main looper, where the view models' coroutines resume, until the value is there
internal fun <T : Any> awaitMain(value: () -> T?): T {
    // Up to 1000 rounds with 10 ms sleeps, about ten seconds in all. A null from value() means not
    // ready; after the last round, error() throws IllegalStateException.
    repeat(1000) {
        // Idling runs the coroutine continuations posted to the main looper; the sleep gives the
        // background dispatchers time to finish.
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(10)
    }
    error("no value")
}

@RunWith(RobolectricTestRunner::class)
class DisplayerViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Real dispatchers are used, so solving runs on background threads and its results come back
     * only through the main looper that awaitMain drives.
     */
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main)
    /**
     * The same preferences file the app uses; the first-solve flags checked below are read from
     * it.
     */
    private val prefsManager = PrefsManager(
        context,
        PrefsLiveDataFactoryImpl(FlowSharedPreferences(context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE))),
    )
    private val localeProvider = LocaleInteractorImpl(context, prefsManager)
    private val strings = AndroidStringProvider(context, SolStringToStringResMapper())
    private val rtl = RtlProviderImpl(localeProvider)
    private val numbers = NumberToStringMapperImpl(localeProvider, prefsManager, FractionReducerImpl())

    // As the Hilt component builds DisplayerViewModel.Factory
    private fun viewModel(solveIntent: SolveIntent) = DisplayerViewModel(
        solveIntent,
        SolveProblemUseCase(
            SimplexSolveRepositoryImpl(
                ProblemsValidator(),
                SimplexSolutionHandler(SimplexCommentGeneratorImpl(strings, rtl, numbers)),
                BranchBoundSolutionHandler(SimplexCommentGeneratorImpl(strings, rtl, numbers)),
                ProblemModelToOldSolutionHandlerMapper(),
                OrSolutionResultToSolutionResultMapper(SimplexProblemToProblemModelMapper()),
            ),
            TransportSolveRepositoryImpl(ProblemsValidator(), TransportSolutionHandler(TransCommentGeneratorImpl(rtl, strings))),
            AssSolveRepositoryImpl(ProblemsValidator(), AssSolutionHandler(AssCommentsGenerator(rtl, strings))),
            SeqSolveRepositoryImpl(ProblemsValidator(), SeqSolutionHandler(SeqCommentsGenerator(strings, numbers))),
            dispatchers,
        ),
        prefsManager,
        SolStringToStringResMapper(),
    )

    @Test
    fun solutionOfASmallLinearProgramAndFirstSolveDone() {
        // 3x1 + 5x2 -> max, x1 + x2 <= 4, x1 + 3x2 <= 6: the optimum is 14 at (3, 1)
        val vars = listOf("x1", "x2")
        // Coefficients are BigFractions, and the objective and each restriction name the same
        // variable list.
        val lp = ProblemModel.Simplex(
            ObjectiveFunctionModel(listOf(BigFraction(3), BigFraction(5)), vars, Direction.MAX),
            listOf(
                RestrictionModel(listOf(BigFraction(1), BigFraction(1)), vars, SignType.LESS_EQUALS, BigFraction(4)),
                RestrictionModel(listOf(BigFraction(1), BigFraction(3)), vars, SignType.LESS_EQUALS, BigFraction(6)),
            ),
        )
        val viewModel = viewModel(SolveIntent(lp, SolveParams.LpSolveParams.Normal(false)))
        viewModel.solve()

        // Only Loading is skipped, so Success and Fail both end the wait; the cast on the next
        // line throws if solving failed.
        val html = awaitMain { viewModel.state.value.problemSolutionHtml.takeIf { it !is Loading } }
        val text = (html as Success).value
        assertTrue(text.startsWith("<html>"))
        // The expected answer text comes from the same string provider the comment generator uses,
        // so the check holds in any language.
        assertTrue(text.contains(strings.getString(SolString.solutionAnswer2)))
        // A successful simplex solve turns the simplex first-solve flag off.
        assertFalse(prefsManager.isSimpFirstBooleanStateFlow().get())
    }

    @Test
    fun errorTextForAProblemThatCannotBeSolved() {
        // an assignment table whose second row is short
        val viewModel = viewModel(SolveIntent(ProblemModel.Ass(listOf(listOf(1, 2), listOf(3)))))
        viewModel.solve()

        // Waits for a Fail. A Success would never match, so awaitMain would throw after its
        // rounds.
        awaitMain { viewModel.state.value.problemSolutionHtml as? Fail<*> }
        // For this failure, getSolveErrorText gives the general R.string.error resource.
        assertEquals(R.string.error, viewModel.getSolveErrorText())
        // The failed solve leaves the assignment first-solve flag set.
        assertTrue(prefsManager.isAssFirstBooleanStateFlow().get())
    }
}
