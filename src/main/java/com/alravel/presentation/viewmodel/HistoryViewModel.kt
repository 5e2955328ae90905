/*
 * Loads the saved problems once, when the view model is created, and keeps them in its state as a
 * completed result: either the list of items or the error. Clicking an item rebuilds a solvable
 * problem from its stored strings, using the create use case that matches its kind. The outcome is
 * reported as a message, not as state.
 */
package com.alravel.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.alravel.BaseViewModel
import com.alravel.Complete
import com.alravel.data.HistoryRecyclerItem
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.getError
import dev.telsarel.data.mapper.ProblemsToStringMapper
import dev.telsarel.domain.problems.StringOrProblem
import dev.telsarel.domain.usecase.FetchHistoryProblemsUseCase
import dev.telsarel.domain.usecase.problems.AssCreateProblemUseCase
import dev.telsarel.domain.usecase.problems.SeqCreateProblemUseCase
import dev.telsarel.domain.usecase.problems.SimplexCreateProblemUseCase
import dev.telsarel.domain.usecase.problems.TransportCreateProblemUseCase
import kotlinx.coroutines.launch

// The saved problems, newest first; a click turns one back into a problem for its input screen
class HistoryViewModel(
    private val fetchHistoryProblemsUseCase: FetchHistoryProblemsUseCase,
    private val problemsToStringMapper: ProblemsToStringMapper,
    private val simplexCreateProblemUseCase: SimplexCreateProblemUseCase,
    private val transportCreateProblemUseCase: TransportCreateProblemUseCase,
    private val assCreateProblemUseCase: AssCreateProblemUseCase,
    private val seqCreateProblemUseCase: SeqCreateProblemUseCase,
) : BaseViewModel<HistoryViewState, HistoryMessage>(HistoryViewState()) {

    init {
        viewModelScope.launch {
            val result = fetchHistoryProblemsUseCase()
            // A failed load sends DisplayError and also stores the error in the state. The screen
            // is told once and can still draw the failed list.
            if (result !is Ok) sendMessage(HistoryMessage.DisplayError)
            setState {
                copy(
                    historyItems = if (result is Ok) {
                        // Each item keeps its id, its trigger time, the stored problem and a text
                        // form made by the mapper for display.
                        Complete.withSuccess(result.value.map {
                            HistoryRecyclerItem(it.id, it.triggerTime, problemsToStringMapper.map(it.problem), it.problem)
                        })
                    } else {
                        Complete.withError(result.getError())
                    }
                )
            }
        }
    }

    /**
     * The when covers the four string problem kinds; each one passes its fields unchanged to the
     * matching Params.
     */
    fun clickProblem(problem: StringOrProblem) = viewModelScope.launch {
        val created = when (problem) {
            is StringOrProblem.StringLpProblem -> simplexCreateProblemUseCase(
                SimplexCreateProblemUseCase.Params(
                    problem.restrictionCoefs, problem.rights, problem.signs, problem.isMax, problem.ofCoefs, problem.vars
                )
            )
            is StringOrProblem.StringTpProblem ->
                transportCreateProblemUseCase(TransportCreateProblemUseCase.Params(problem.c, problem.a, problem.b))
            is StringOrProblem.StringAssProblem -> assCreateProblemUseCase(AssCreateProblemUseCase.Params(problem.data))
            is StringOrProblem.StringSeqProblem -> seqCreateProblemUseCase(SeqCreateProblemUseCase.Params(problem.data))
        }
        // A failed rebuild sends only DisplayError and leaves the state's list as it was.
        sendMessage(if (created is Ok) HistoryMessage.ClickOnProblemModel(created.value) else HistoryMessage.DisplayError)
    }
}
