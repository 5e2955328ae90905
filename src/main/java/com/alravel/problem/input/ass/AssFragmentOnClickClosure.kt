/*
 * Runs inside a coroutine: the fragment's view model turns the grid of entered strings into a
 * problem, and if that conversion fails, a format error alert is shown instead of navigating.
 */
package com.alravel.problem.input.ass

import androidx.navigation.fragment.findNavController
import com.alravel.extensions.displayFormatErrorAlert
import com.alravel.extensions.safeNavigate
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import dev.telsarel.domain.problems.SolveIntent
import kotlinx.coroutines.CoroutineScope

// Saves the entered problem, then opens the displayer with it.
internal class AssFragmentOnClickClosure(
  private val input: List<List<String>>,
  private val fragment: AssFragment,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    // createAssProblem returns a Result, so exactly one of the two handlers below runs.
    fragment.assViewModel.createAssProblem(input)
      .onSuccess {
        fragment.assViewModel.saveProblem(it)
        val args = AssFragmentDirections.actionAssFragmentToDisplayerFragment(SolveIntent(it))
        fragment.findNavController().safeNavigate(args)
      }
      .onFailure { fragment.requireActivity().displayFormatErrorAlert() }
  }
}
