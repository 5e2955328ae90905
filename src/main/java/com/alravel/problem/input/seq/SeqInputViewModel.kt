/*
 * Input view model of the sequencing screen. It passes its save, fill-status, preferences and
 * filler dependencies to ProblemInputViewModel. It adds the fill check for the Sequencing type and
 * a suspending call that turns the table of strings into a problem through the sequencing use
 * case.
 */
package com.alravel.problem.input.seq

import com.alravel.interactor.RandomFiller
import com.alravel.problem.input.ProblemInputViewModel
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.data.usecase.FetchRandomFillStatusUseCase
import dev.telsarel.data.usecase.SaveStringProblemUseCase
import dev.telsarel.domain.problems.ProblemType
import dev.telsarel.domain.usecase.problems.SeqCreateProblemUseCase

class SeqInputViewModel(
    saveStringProblemUseCase: SaveStringProblemUseCase,
    fetchRandomFillStatusUseCase: FetchRandomFillStatusUseCase,
    prefsManager: PrefsManager,
    randomFiller: RandomFiller,
    private val seqCreateProblemUseCase: SeqCreateProblemUseCase,
) : ProblemInputViewModel(saveStringProblemUseCase, fetchRandomFillStatusUseCase, prefsManager, randomFiller) {

    fun checkShouldFillRandom() = checkShouldFillRandomInternal(ProblemType.Sequencing)

    // data[machine][job]
    suspend fun createSeqProblem(data: List<List<String>>) = seqCreateProblemUseCase(SeqCreateProblemUseCase.Params(data))
}
