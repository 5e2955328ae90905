/*
 * Saves one linear problem and one transport problem through SaveStringProblemUseCase into the app
 * database, then builds HistoryViewModel over the same repository and checks the listed items:
 * their order, ids, times and display text. The repository is a single field, so the save and
 * FetchHistoryProblemsUseCase read and write the same rows. Clicking the older item must then emit
 * a message that carries a problem equal to the one saved. For that, the stored string has to
 * parse back without loss.
 */
package com.alravel.presentation.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.alravel.data.AndroidStringProvider
import com.alravel.data.RtlProviderImpl
import com.alravel.getValue
import com.alravel.interactor.NumberToStringMapperImpl
import com.alravel.interactor.SolStringToStringResMapper
import com.alravel.interactor.locale.LocaleInteractorImpl
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import com.github.michaelbull.result.Ok
import dev.telsarel.data.di.DatabaseModule
import dev.telsarel.data.extentions.FractionReducerImpl
import dev.telsarel.data.mapper.OrSolutionResultToSolutionResultMapper
import dev.telsarel.data.mapper.ProblemModelToOldSolutionHandlerMapper
import dev.telsarel.data.mapper.ProblemModelToStringProblemMapper
import dev.telsarel.data.mapper.ProblemsToStringMapper
import dev.telsarel.data.mapper.SimplexProblemToProblemModelMapper
import dev.telsarel.data.prefs.PrefsLiveDataFactoryImpl
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.data.problems.ProblemsValidator
import dev.telsarel.data.repository.AssSolveRepositoryImpl
import dev.telsarel.data.repository.ProblemsRepositoryImpl
import dev.telsarel.data.repository.SeqSolveRepositoryImpl
import dev.telsarel.data.repository.SimplexSolveRepositoryImpl
import dev.telsarel.data.repository.TransportSolveRepositoryImpl
import dev.telsarel.data.usecase.SaveStringProblemUseCase
import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.problems.ObjectiveFunctionModel
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.RestrictionModel
import dev.telsarel.domain.problems.simplex.Direction
import dev.telsarel.domain.problems.simplex.SignType
import dev.telsarel.domain.usecase.FetchHistoryProblemsUseCase
import dev.telsarel.domain.usecase.problems.AssCreateProblemUseCase
import dev.telsarel.domain.usecase.problems.SeqCreateProblemUseCase
import dev.telsarel.domain.usecase.problems.SimplexCreateProblemUseCase
import dev.telsarel.domain.usecase.problems.TransportCreateProblemUseCase
import dev.telsarel.solver.assignment.AssCommentsGenerator
import dev.telsarel.solver.assignment.AssSolutionHandler
import dev.telsarel.solver.sequencing.SeqCommentsGenerator
import dev.telsarel.solver.sequencing.SeqSolutionHandler
import dev.telsarel.solver.simplex.SimplexSolutionHandler
import dev.telsarel.solver.simplex.comments.branchbound.BranchBoundSolutionHandler
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl
import dev.telsarel.solver.transport.TransportSolutionHandler
import dev.telsarel.solver.transport.comments.gen.TransCommentGeneratorImpl
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.apache.commons.math3.fraction.BigFraction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
    /**
     * Robolectric's application context; the shared preferences and the database below are both
     * created in it.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * These are real dispatchers rather than Unconfined ones, so work the use cases start can
     * finish on other threads. For that reason the view model's results below are waited for
     * through awaitMain and not read at once.
     */
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main)
    private val prefsManager = PrefsManager(
        context,
        PrefsLiveDataFactoryImpl(FlowSharedPreferences(context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE))),
    )
    private val localeProvider = LocaleInteractorImpl(context, prefsManager)
    private val strings = AndroidStringProvider(context, SolStringToStringResMapper())
    private val rtl = RtlProviderImpl(localeProvider)
    /**
     * Number formatting handed to ProblemModelToStringProblemMapper, so it takes part in turning
     * saved problems into their stored text.
     */
    private val numbers = NumberToStringMapperImpl(localeProvider, prefsManager, FractionReducerImpl())
    /**
     * One repository instance serves both the save use case in the test and the view model's
     * fetch, so both see the same database.
     */
    private val history = DatabaseModule().let {
        ProblemsRepositoryImpl(it.provideProblemDao(it.provideAppDatabase(context)), ProblemModelToStringProblemMapper(numbers))
    }

    // As the Hilt component builds it
    private fun viewModel() = HistoryViewModel(
        FetchHistoryProblemsUseCase(history, dispatchers),
        ProblemsToStringMapper(),
        SimplexCreateProblemUseCase(
            SimplexSolveRepositoryImpl(
                ProblemsValidator(),
                SimplexSolutionHandler(SimplexCommentGeneratorImpl(strings, rtl, numbers)),
                BranchBoundSolutionHandler(SimplexCommentGeneratorImpl(strings, rtl, numbers)),
                ProblemModelToOldSolutionHandlerMapper(),
                OrSolutionResultToSolutionResultMapper(SimplexProblemToProblemModelMapper()),
            ),
            dispatchers,
        ),
        TransportCreateProblemUseCase(
            TransportSolveRepositoryImpl(ProblemsValidator(), TransportSolutionHandler(TransCommentGeneratorImpl(rtl, strings))),
            dispatchers,
        ),
        AssCreateProblemUseCase(AssSolveRepositoryImpl(ProblemsValidator(), AssSolutionHandler(AssCommentsGenerator(rtl, strings))), dispatchers),
        SeqCreateProblemUseCase(SeqSolveRepositoryImpl(ProblemsValidator(), SeqSolutionHandler(SeqCommentsGenerator(strings, numbers))), dispatchers),
    )

    @Test
    fun listsSavedProblemsNewestFirstAndAClickGivesTheProblemBack() {
        val vars = listOf("x1", "x2")
        // The objective's -1/2 coefficient makes the stored text carry both a minus sign and a
        // fraction slash.
        val lp = ProblemModel.Simplex(
            ObjectiveFunctionModel(listOf(BigFraction(3), BigFraction(-1, 2)), vars, Direction.MAX),
            listOf(RestrictionModel(listOf(BigFraction(1), BigFraction(2)), vars, SignType.LESS_EQUALS, BigFraction(4))),
        )
        // Costs 1 2 / 3 14, supplies 5 and 6, demands 7 and 4. The two-digit 14 makes every number
        // in displayText padded to width 2.
        val tp = ProblemModel.Transport(listOf(listOf(1, 2), listOf(3, 14)), listOf(5, 6), listOf(7, 4))
        val save = SaveStringProblemUseCase(history, dispatchers)
        runBlocking {
            // Each save returns Ok(Unit). The dates are one minute apart, so the transport
            // problem, saved second, is the newest.
            assertEquals(Ok(Unit), save(SaveStringProblemUseCase.Params(lp, Date(1_700_000_000_000))))
            assertEquals(Ok(Unit), save(SaveStringProblemUseCase.Params(tp, Date(1_700_000_060_000))))
        }
        // The view model is built only after both saves, so its first load already sees two rows.
        val viewModel = viewModel()

        val items = awaitMain { viewModel.state.value.historyItems.getValue() }
        // Ids 2 then 1: ids follow save order starting from an empty table, and the newest item
        // comes first.
        assertEquals(listOf(2, 1), items.map { it.id })
        // triggerTime is in seconds: Date(1_700_000_060_000) in milliseconds gives 1_700_000_060.
        assertEquals(listOf(1_700_000_060L, 1_700_000_000L), items.map { it.triggerTime })
        // Each cost row is followed by "| supply", and the demands form a last row without a bar.
        // All numbers are right-aligned to width 2.
        assertEquals(" 1  2 | 5\n 3 14 | 6\n 7  4", items[0].displayText)
        // A negative coefficient is written as " - 1/2", a coefficient of 1 is still written out
        // as "1x1", and the direction ends the objective as "-> max".
        assertEquals("3x1 - 1/2x2 -> max\n1x1 + 2x2 <= 4", items[1].displayText)

        val messages = mutableListOf<Any>()
        // Main.immediate runs the launch on the spot, because the test itself runs on the main
        // looper thread. The collector is therefore already running when clickProblem emits.
        CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.messages.collect { messages += it } }
        // items[1] is the older LP item; its orProblem string is what the view model turns back
        // into a model.
        viewModel.clickProblem(items[1].orProblem)
        // The message must hold a model equal to lp, so the BigFraction(-1, 2) coefficient and the
        // MAX direction survive the text round trip.
        assertEquals(HistoryMessage.ClickOnProblemModel(lp), awaitMain { messages.firstOrNull() })
    }
}
