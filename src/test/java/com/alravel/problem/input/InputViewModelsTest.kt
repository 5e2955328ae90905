/*
 * Builds the four input view models with the app's wiring and checks that each turns a grid of
 * typed strings into the matching ProblemModel. When a cell does not parse, the result must be an
 * Err instead. LP cells accept integers, decimals and fractions and become BigFraction values.
 * Transport and assignment cells must be integers, and sequencing cells become Fraction values.
 * All four view models share one save use case, one random-fill status use case and one
 * RandomFiller, and every create call runs inside runBlocking.
 */
package com.alravel.problem.input

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.alravel.data.AndroidStringProvider
import com.alravel.data.RtlProviderImpl
import com.alravel.interactor.NumberToStringMapperImpl
import com.alravel.interactor.RandomFiller
import com.alravel.interactor.SolStringToStringResMapper
import com.alravel.interactor.locale.LocaleInteractorImpl
import com.alravel.problem.input.ass.AssInputViewModel
import com.alravel.problem.input.seq.SeqInputViewModel
import com.alravel.problem.input.simplex.LpInputViewModel
import com.alravel.problem.input.tp.TpInputViewModel
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import dev.telsarel.data.di.DatabaseModule
import dev.telsarel.data.extentions.FractionReducerImpl
import dev.telsarel.data.mapper.OrSolutionResultToSolutionResultMapper
import dev.telsarel.data.mapper.ProblemModelToOldSolutionHandlerMapper
import dev.telsarel.data.mapper.ProblemModelToStringProblemMapper
import dev.telsarel.data.mapper.SimplexProblemToProblemModelMapper
import dev.telsarel.data.prefs.PrefsLiveDataFactoryImpl
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.data.problems.ProblemsValidator
import dev.telsarel.data.repository.AssSolveRepositoryImpl
import dev.telsarel.data.repository.ProblemsRepositoryImpl
import dev.telsarel.data.repository.SeqSolveRepositoryImpl
import dev.telsarel.data.repository.SimplexSolveRepositoryImpl
import dev.telsarel.data.repository.TransportSolveRepositoryImpl
import dev.telsarel.data.usecase.FetchRandomFillStatusUseCase
import dev.telsarel.data.usecase.SaveStringProblemUseCase
import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.problems.ObjectiveFunctionModel
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.RestrictionModel
import dev.telsarel.domain.problems.simplex.Direction
import dev.telsarel.domain.problems.simplex.SignType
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.apache.commons.math3.fraction.BigFraction
import org.apache.commons.math3.fraction.Fraction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The input view models as the Hilt component builds them: typed cells in, the problem to solve out
@RunWith(RobolectricTestRunner::class)
class InputViewModelsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * All three dispatchers are Unconfined, so work handed to them runs on the calling thread. The
     * create calls therefore finish inside runBlocking without any looper being driven.
     */
    private val dispatchers = AppDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
    private val prefsManager = PrefsManager(
        context,
        PrefsLiveDataFactoryImpl(FlowSharedPreferences(context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE))),
    )
    private val localeProvider = LocaleInteractorImpl(context, prefsManager)
    private val numbers = NumberToStringMapperImpl(localeProvider, prefsManager, FractionReducerImpl())
    private val strings = AndroidStringProvider(context, SolStringToStringResMapper())
    private val rtl = RtlProviderImpl(localeProvider)
    /**
     * Writes through ProblemsRepositoryImpl into the app database. It is given to every view
     * model, but no test here checks what it stores.
     */
    private val save = DatabaseModule().let { module ->
        SaveStringProblemUseCase(
            ProblemsRepositoryImpl(
                module.provideProblemDao(module.provideAppDatabase(context)), ProblemModelToStringProblemMapper(numbers)
            ),
            dispatchers,
        )
    }
    /**
     * Random-fill status is read from the same PrefsManager that the view models receive.
     */
    private val fetchRandomFill = FetchRandomFillStatusUseCase(prefsManager, dispatchers)
    /**
     * RandomFiller formats its numbers with the same mapper used for the problem text.
     */
    private val randomFiller = RandomFiller(numbers)

    /**
     * The LP view model is the only one whose create use case takes two solution handlers, plain
     * simplex and branch and bound, plus the mappers between problem and result types.
     */
    private val lp = LpInputViewModel(
        save, fetchRandomFill, prefsManager, randomFiller,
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
    )
    private val tp = TpInputViewModel(
        save, fetchRandomFill, prefsManager, randomFiller,
        TransportCreateProblemUseCase(
            TransportSolveRepositoryImpl(ProblemsValidator(), TransportSolutionHandler(TransCommentGeneratorImpl(rtl, strings))),
            dispatchers,
        ),
    )
    private val ass = AssInputViewModel(
        save, fetchRandomFill, prefsManager, randomFiller,
        AssCreateProblemUseCase(
            AssSolveRepositoryImpl(ProblemsValidator(), AssSolutionHandler(AssCommentsGenerator(rtl, strings))), dispatchers
        ),
    )
    private val seq = SeqInputViewModel(
        save, fetchRandomFill, prefsManager, randomFiller,
        SeqCreateProblemUseCase(
            SeqSolveRepositoryImpl(ProblemsValidator(), SeqSolutionHandler(SeqCommentsGenerator(strings, numbers))), dispatchers
        ),
    )

    @Test
    fun lpCellsBecomeTheObjectiveAndTheConstraints() = runBlocking {
        val vars = listOf("x1", "x2")
        // The arguments are the constraint rows, right-hand sides, signs, the direction flag,
        // objective coefficients and variable names. A flag of false gives Direction.MIN, as the
        // expected model shows.
        val created = lp.createLpProblem(
            listOf(listOf("1", "-2/3"), listOf("0.5", "4")), listOf("6", "8"), listOf("<=", ">="), false, listOf("3", "1/2"), vars
        )
        // "-2/3" becomes BigFraction(-2, 3) and "0.5" becomes BigFraction(1, 2). Each cell row
        // pairs, in order, with its sign and right side to form one RestrictionModel.
        val expected = ProblemModel.Simplex(
            ObjectiveFunctionModel(listOf(BigFraction(3), BigFraction(1, 2)), vars, Direction.MIN),
            listOf(
                RestrictionModel(listOf(BigFraction(1), BigFraction(-2, 3)), vars, SignType.LESS_EQUALS, BigFraction(6)),
                RestrictionModel(listOf(BigFraction(1, 2), BigFraction(4)), vars, SignType.GREATER_EQUALS, BigFraction(8)),
            ),
        )
        assertEquals(Ok(expected), created)

        // One unparseable cell, "2/a", is enough for the whole problem to come back as Err.
        val malformed = lp.createLpProblem(
            listOf(listOf("1", "2/a"), listOf("1", "1")), listOf("6", "8"), listOf("<=", "<="), true, listOf("3", "1"), vars
        )
        assertTrue(malformed is Err)
    }

    @Test
    fun tpCellsBecomeCostsSuppliesAndDemands() = runBlocking {
        // Costs become Int lists row by row; the supplies 30, 20 and demands 25, 25 keep their
        // order.
        val created = tp.createTpProblem(listOf(listOf("4", "7"), listOf("2", "9")), listOf("30", "20"), listOf("25", "25"))
        assertEquals(Ok(ProblemModel.Transport(listOf(listOf(4, 7), listOf(2, 9)), listOf(30, 20), listOf(25, 25))), created)

        // A decimal supply, "2.5", is rejected, because transport values are integers.
        assertTrue(tp.createTpProblem(listOf(listOf("4", "7"), listOf("2", "9")), listOf("30", "2.5"), listOf("25", "25")) is Err)
    }

    @Test
    fun assCellsBecomeTheCostMatrix() = runBlocking {
        // Each row of cells becomes one row of the Int cost matrix.
        assertEquals(Ok(ProblemModel.Ass(listOf(listOf(5, 8), listOf(3, 1)))), ass.createAssProblem(listOf(listOf("5", "8"), listOf("3", "1"))))

        // A letter in any cell turns the whole result into Err.
        assertTrue(ass.createAssProblem(listOf(listOf("5", "8"), listOf("3", "x"))) is Err)
    }

    @Test
    fun seqCellsBecomeTheTimesOfEachMachine() = runBlocking {
        // Each inner list holds one machine's times for the jobs. "5/2" becomes Fraction(5, 2), a
        // Fraction rather than the BigFraction the LP uses.
        val created = seq.createSeqProblem(listOf(listOf("3", "5/2"), listOf("4", "1")))
        assertEquals(Ok(ProblemModel.Seq(listOf(listOf(Fraction(3), Fraction(5, 2)), listOf(Fraction(4), Fraction(1))))), created)

        // "1a" does not parse as a number, so no Seq model is built.
        assertTrue(seq.createSeqProblem(listOf(listOf("3", "1a"), listOf("4", "1"))) is Err)
    }
}
