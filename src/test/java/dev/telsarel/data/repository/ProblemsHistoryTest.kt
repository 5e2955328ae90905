/*
 * Saves one problem of each kind through the use cases into the Room database that DatabaseModule
 * builds. It then reads the history back and checks its order, its string form, its stored time
 * and the count. A second test follows the pro flag of the billing interactor. The repository
 * turns each model into strings through ProblemModelToStringProblemMapper, whose number formatting
 * reads the locale and preferences held by prefsManager. Both tests run inside runBlocking, so
 * every use case has finished before its result is asserted.
 */
package dev.telsarel.data.repository

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.alravel.interactor.NumberToStringMapperImpl
import com.alravel.interactor.billing.BillingInteractorImpl
import com.alravel.interactor.locale.LocaleInteractorImpl
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import com.github.michaelbull.result.Ok
import com.obvevia.iap.IapConnector
import dev.telsarel.data.di.DatabaseModule
import dev.telsarel.data.extentions.FractionReducerImpl
import dev.telsarel.data.mapper.ProblemModelToStringProblemMapper
import dev.telsarel.data.prefs.PrefsLiveDataFactoryImpl
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.data.usecase.FetchProblemsCountUseCase
import dev.telsarel.data.usecase.LaunchBillingUseCase
import dev.telsarel.data.usecase.ObserveBillingStateUseCase
import dev.telsarel.data.usecase.SaveStringProblemUseCase
import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.problems.ObjectiveFunctionModel
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.RestrictionModel
import dev.telsarel.domain.problems.StringOrProblem
import dev.telsarel.domain.problems.simplex.Direction
import dev.telsarel.domain.problems.simplex.SignType
import dev.telsarel.domain.usecase.FetchHistoryProblemsUseCase
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.commons.math3.fraction.BigFraction
import org.apache.commons.math3.fraction.Fraction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProblemsHistoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Unconfined)
    /**
     * Preferences live in the SharedPreferences file named by PrefsManager.OR_COMMENTED, wrapped
     * for flows. The same manager feeds the locale, the number mapper and the billing interactor.
     */
    private val prefsManager = PrefsManager(
        context,
        PrefsLiveDataFactoryImpl(FlowSharedPreferences(context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE))),
    )
    /**
     * Built the way DatabaseModule provides it: a Room database, its problem DAO, and a mapper
     * that turns models into string problems.
     */
    private val repository = DatabaseModule().let { module ->
        ProblemsRepositoryImpl(
            module.provideProblemDao(module.provideAppDatabase(context)),
            ProblemModelToStringProblemMapper(
                NumberToStringMapperImpl(LocaleInteractorImpl(context, prefsManager), prefsManager, FractionReducerImpl())
            ),
        )
    }

    @Test
    fun savedProblemsComeBackNewestFirstAndAreCounted() = runBlocking {
        // Maximise 3x1 + 1/2 x2 under x1 + 2x2 >= 4. The half checks that a fraction is stored and
        // read back as 1/2.
        val lp = ProblemModel.Simplex(
            ObjectiveFunctionModel(listOf(BigFraction(3), BigFraction(1, 2)), listOf("x1", "x2"), Direction.MAX),
            listOf(RestrictionModel(listOf(BigFraction(1), BigFraction(2)), listOf("x1", "x2"), SignType.GREATER_EQUALS, BigFraction(4))),
        )
        // One problem of each kind, saved in this order and expected back in reverse.
        val models = listOf(
            lp,
            ProblemModel.Transport(listOf(listOf(1, 2), listOf(3, 4)), listOf(5, 6), listOf(7, 4)),
            ProblemModel.Ass(listOf(listOf(1, 2), listOf(3, 4))),
            ProblemModel.Seq(listOf(listOf(Fraction(5, 2), Fraction(3)), listOf(Fraction(1), Fraction(2)))),
        )
        val save = SaveStringProblemUseCase(repository, dispatchers)
        // Each save must return Ok(Unit). All four carry the same time, so the newest-first order
        // asserted below does not rest on distinct times.
        models.forEach { assertEquals(Ok(Unit), save(SaveStringProblemUseCase.Params(it, Date(1_700_000_000_000)))) }

        // The cast to Ok makes an Err fail the test with a ClassCastException rather than an
        // assertion.
        val history = (FetchHistoryProblemsUseCase(repository, dispatchers)() as Ok).value
        assertEquals(
            listOf(
                StringOrProblem.StringSeqProblem(listOf(listOf("5/2", "3"), listOf("1", "2"))),
                StringOrProblem.StringAssProblem(listOf(listOf("1", "2"), listOf("3", "4"))),
                StringOrProblem.StringTpProblem(listOf(listOf("1", "2"), listOf("3", "4")), listOf("5", "6"), listOf("7", "4")),
                StringOrProblem.StringLpProblem(listOf(listOf("1", "2")), listOf("4"), listOf(">="), true, listOf("3", "1/2"), listOf("x1", "x2")),
            ),
            history.map { it.problem },
        )
        // The save time of 1_700_000_000_000 ms is kept in seconds: 1_700_000_000_000 / 1000 =
        // 1_700_000_000.
        assertEquals(1_700_000_000L, history.first().triggerTime)
        assertEquals(Ok(4), FetchProblemsCountUseCase(repository, dispatchers)())
    }

    @Test
    fun billingStaysFreeUntilTheStoreReportsTheProductBought() = runBlocking {
        val billing = BillingInteractorImpl(context, prefsManager)
        val isPro = ObserveBillingStateUseCase(billing, dispatchers)
        // Before any purchase, the first value of the flow is false.
        assertEquals(false, isPro().first())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // IapConnector.purchase has an empty body, so launching the purchase flow leaves the state
        // false.
        LaunchBillingUseCase(billing, dispatchers)(LaunchBillingUseCase.Params(activity, "SupportDeveloperDrawer"))
        assertEquals(false, isPro().first())

        // completePurchaseForTest calls onProductPurchased on the listeners of each connector
        // whose non-consumable keys include PRO_SKU. The last check therefore holds only if
        // BillingInteractorImpl created a connector with that key and added a listener to it.
        IapConnector.completePurchaseForTest(BillingInteractorImpl.PRO_SKU)
        assertEquals(true, isPro().first())
    }
}
