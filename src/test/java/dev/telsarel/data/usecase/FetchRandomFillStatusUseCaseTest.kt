/*
 * Checks that FetchRandomFillStatusUseCase reports each problem type's first-run flag from
 * PrefsManager. All three dispatchers are Unconfined, so the use case runs on the test's thread
 * inside runBlocking.
 */
package dev.telsarel.data.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import com.github.michaelbull.result.Ok
import dev.telsarel.data.prefs.PrefsLiveDataFactoryImpl
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.problems.ProblemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FetchRandomFillStatusUseCaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefsManager = PrefsManager(
        context,
        PrefsLiveDataFactoryImpl(FlowSharedPreferences(context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE))),
    )
    private val useCase = FetchRandomFillStatusUseCase(
        prefsManager, AppDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
    )

    @Test
    fun randomFillFollowsTheFirstRunFlagOfItsProblemType() = runBlocking {
        // Before any write, the Transport flag reads true.
        assertEquals(Ok(true), useCase(FetchRandomFillStatusUseCase.Params(ProblemType.Transport)))
        // Clearing only the Transport flag turns its status false. Sequencing, read from its own
        // flag, stays true.
        prefsManager.isTransFirstBooleanStateFlow().set(false)
        assertEquals(Ok(false), useCase(FetchRandomFillStatusUseCase.Params(ProblemType.Transport)))
        assertEquals(Ok(true), useCase(FetchRandomFillStatusUseCase.Params(ProblemType.Sequencing)))
    }
}
