/*
 * Shared base for problem input view models. It reads and writes the fraction-format preference
 * through PrefsManager and checks in the background whether the form should be randomly filled. It
 * also saves a problem stamped with the current time. Subclasses call
 * checkShouldFillRandomInternal with their ProblemType, then react to the ShouldFillRandom
 * message.
 */
package com.alravel.problem.input

import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.onSuccess
import com.alravel.BaseViewModel
import com.alravel.interactor.RandomFiller

import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.data.usecase.FetchRandomFillStatusUseCase
import dev.telsarel.data.usecase.SaveStringProblemUseCase
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.ProblemType

import java.util.Date

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 * Contains common for both input types logic
 * */
abstract class ProblemInputViewModel(
        private val saveStringProblemUseCase: SaveStringProblemUseCase,
        private val fetchRandomFillStatusUseCase: FetchRandomFillStatusUseCase,
        private val prefsManager: PrefsManager,
        protected val randomFiller: RandomFiller,
) : BaseViewModel<ProblemInputViewState, ProblemInputMessage>(ProblemInputViewState) {
    /**
     * Has no backing field; each get and set goes straight to the preference state flow, so reads
     * always reflect the stored value.
     */
    var isFrac: Boolean
    @JvmName("getIsFrac")
    get() = prefsManager.isFracFormatStateFlow().get()
    @JvmName("setIsFrac")
    set(value) = prefsManager.isFracFormatStateFlow().set(value)

    protected fun checkShouldFillRandomInternal(problemType: ProblemType) {
        // Launched in viewModelScope, so the fetch and delay are cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            //check if the form should be filled with random values
            fetchRandomFillStatusUseCase(FetchRandomFillStatusUseCase.Params(problemType))
                    .onSuccess {
                        if (it) {
                            // Waits 400 ms before messaging; a failed fetch or a false result
                            // sends nothing.
                            delay(400)
                            sendMessage(ProblemInputMessage.ShouldFillRandom)
                        }
                    }
        }
    }

    /**
     * Stamps the model with a new Date at call time; callers must be inside a coroutine.
     */
    suspend fun saveProblem(model: ProblemModel) = saveStringProblemUseCase(
            SaveStringProblemUseCase.Params(model, Date()))
}
