/*
 * Reads the stored first-time flag for one problem type from preferences, running on the IO
 * dispatcher. It always returns the value wrapped in Ok.
 */
package dev.telsarel.data.usecase

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.domain.AppDispatchers
import dev.telsarel.domain.problems.ProblemType
import dev.telsarel.domain.usecase.ResultParamUseCase

class FetchRandomFillStatusUseCase(
    private val prefsManager: PrefsManager,
    dispatchers: AppDispatchers,
) : ResultParamUseCase<FetchRandomFillStatusUseCase.Params, Boolean, Throwable>(dispatchers.io) {

    data class Params(val problemType: ProblemType)

    override suspend fun execute(params: Params): Result<Boolean, Throwable> {
        /**
         * This when has no else branch, so each ProblemType needs its own branch and its own
         * preferences flag. Adding a type without a branch stops this code from compiling.
         */
        val isFirstTime = when (params.problemType) {
            ProblemType.Simplex -> prefsManager.isSimpFirstBooleanStateFlow().get()
            ProblemType.Transport -> prefsManager.isTransFirstBooleanStateFlow().get()
            ProblemType.Assignment -> prefsManager.isAssFirstBooleanStateFlow().get()
            ProblemType.Sequencing -> prefsManager.isSeqFirstBooleanStateFlow().get()
        }

        return Ok(isFirstTime)
    }
}
