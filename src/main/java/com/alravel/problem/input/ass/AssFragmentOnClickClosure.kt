package com.alravel.presentation.fragment

import androidx.navigation.fragment.findNavController
import com.alravel.interactor.EventInteractor
import dev.telsarel.solver.assignment.BadAssTable
import kotlinx.coroutines.CoroutineScope

// Saves the entered problem, then opens the displayer with it.
internal class AssFragmentOnClickClosure(
  private val input: Array<IntArray?>,
  private val fragment: AssFragment,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    val table = BadAssTable(input, fragment.cCoefs.size)

    fragment.assViewModel.saveProblem(table)
    EventInteractor.logProblemEvent(fragment.requireActivity())
    val args = AssFragmentDirections.actionAssFragmentToDisplayerFragment(badAssTable = table)
    fragment.findNavController().navigate(args)
  }
}
