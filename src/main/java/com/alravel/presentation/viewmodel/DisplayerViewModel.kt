/*
 * Runs the solver for one SolveIntent and exposes the outcome as view state, plus one-off messages
 * for the fragment. solve() passes the intent's problem model and params to the use case, then
 * stores the text and full result on success, or the error on failure. After a success it also
 * clears the per-problem-type first-time preference. determineShouldScroll reads that same
 * preference, so whether it sends ShouldScroll depends on whether it runs before or after a
 * successful solve. clickIndex acts only once solveResult holds a success.
 */
package com.alravel.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.alravel.BaseViewModel
import com.alravel.Complete
import com.alravel.Success
import com.alravel.interactor.SolStringToStringResMapper
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.domain.common.SolString
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.SolveIntent
import dev.telsarel.domain.problems.SolveResult
import dev.telsarel.domain.usecase.problems.SolveProblemUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DisplayerViewModel(
    solveIntent: SolveIntent,
    private val orSolveUseCase: SolveProblemUseCase,
    private val prefsManager: PrefsManager,
    private val solStringToStringResMapper: SolStringToStringResMapper,
) : BaseViewModel<DisplayerViewState, DisplayerFragmentMessage>(DisplayerViewState(solveIntent)) {

    /**
     * Returns the resource id that the mapper gives for the generic SolString.error key.
     */
    fun getSolveErrorText(): Int {
        return solStringToStringResMapper.map(SolString.error)
    }

    /**
     * Runs in viewModelScope and returns the launched Job; until the use case returns, both async
     * fields keep their previous values, which are Loading on the first call.
     */
    fun solve() = viewModelScope.launch {
        val result = orSolveUseCase(
            SolveProblemUseCase.Params(state.value.solveIntent.problemModel, state.value.solveIntent.solveParams)
        )
        if (result is Ok) {
            updateState {
                // dualSymm is filled only for a StringProblemResult and reset to null for any
                // other result type. problemSolutionHtml and solveResult both record the success.
                copy(
                    problemSolutionHtml = Complete.withSuccess(result.value.text),
                    dualSymm = if (result.value is SolveResult.StringProblemResult) (result.value as SolveResult.StringProblemResult).problemModel else null,
                    solveResult = Complete.withSuccess(result.value),
                )
            }
            // This problem type has now been solved once, so no more auto-scrolling for it
            when (state.value.solveIntent.problemModel) {
                is ProblemModel.Simplex -> prefsManager.isSimpFirstBooleanStateFlow().set(false)
                is ProblemModel.Transport -> prefsManager.isTransFirstBooleanStateFlow().set(false)
                is ProblemModel.Seq -> prefsManager.isSeqFirstBooleanStateFlow().set(false)
                is ProblemModel.Ass -> prefsManager.isAssFirstBooleanStateFlow().set(false)
            }
        }
        // Only problemSolutionHtml records the error, and solveResult keeps its previous value.
        // After a first failed solve it stays Loading, so clickIndex ignores every click.
        if (result is Err) {
            updateState { copy(problemSolutionHtml = Complete.withError(result.error)) }
        }
    }

    /**
     * The preference is read on the IO dispatcher; true means this problem type has not been
     * solved yet. The when covers the same four cases as the one in solve(), so a new problem type
     * must be handled in both places.
     */
    suspend fun determineShouldScroll() = withContext(Dispatchers.IO) {
        val shouldScroll = when (state.value.solveIntent.problemModel) {
            is ProblemModel.Ass -> prefsManager.isAssFirstBooleanStateFlow().get()
            is ProblemModel.Seq -> prefsManager.isSeqFirstBooleanStateFlow().get()
            is ProblemModel.Simplex -> prefsManager.isSimpFirstBooleanStateFlow().get()
            is ProblemModel.Transport -> prefsManager.isTransFirstBooleanStateFlow().get()
        }
        if (shouldScroll) sendMessage(DisplayerFragmentMessage.ShouldScroll)
        // Makes the suspend function return Unit instead of the value of the if expression.
        Unit
    }

    /**
     * The index is a key into problemModelMap. A missing key gives null, and an entry that is not
     * Simplex sends nothing; for example, an index mapped to a Transport model produces no
     * message.
     */
    fun clickIndex(index: Int) {
        viewModelScope.launch {
            if (state.value.solveResult is Success) {
                val solveResult = (state.value.solveResult as Success<*>).value
                if (solveResult is SolveResult.BabProblemResult) {
                    val problemModel = solveResult.problemModelMap[index]
                    if (problemModel is ProblemModel.Simplex) {
                        sendMessage(DisplayerFragmentMessage.NodeClick(problemModel))
                    }
                }
            }
        }
    }

    /**
     * Lets the SolveIntent be supplied when the view model is created, alongside the injected
     * dependencies.
     */
    interface Factory : ViewModelProvider.Factory {
        fun create(solveIntent: SolveIntent): DisplayerViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            solveIntent: SolveIntent
        ): ViewModelProvider.Factory {
            // Builds a DisplayerViewModel for any requested modelClass; the unchecked cast relies
            // on the caller asking for this type.
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(solveIntent) as T
                }
            }
        }
    }
}
