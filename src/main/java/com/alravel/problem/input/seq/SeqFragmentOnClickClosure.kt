/*
 * Turns the entered rows of strings into a sequence problem through the fragment's view model,
 * then either saves it and opens the displayer screen or shows a format error alert.
 */
package com.alravel.problem.input.seq

import androidx.navigation.fragment.findNavController
import com.alravel.extensions.displayFormatErrorAlert
import com.alravel.extensions.safeNavigate
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import dev.telsarel.domain.problems.SolveIntent
import kotlinx.coroutines.CoroutineScope

internal class SeqFragmentOnClickClosure(
    private val c: List<List<String>>,
    private val fragment: SeqFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.seqViewModel.createSeqProblem(c)
            .onSuccess {
                fragment.seqViewModel.saveProblem(it)

                // The created problem is wrapped in a SolveIntent as the navigation argument.
                val action =
                    SeqFragmentDirections.actionSeqFragmentToDisplayerFragment(SolveIntent(it))

                fragment.findNavController().safeNavigate(action)
            }
            .onFailure { fragment.requireActivity().displayFormatErrorAlert() }
    }
}
