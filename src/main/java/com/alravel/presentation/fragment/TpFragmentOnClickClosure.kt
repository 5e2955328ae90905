/*
 * Runs inside a coroutine when the transport problem is submitted. It builds a TransportTable from
 * the entered costs, supply and demand, saves it through the view model and logs the event. It
 * then navigates to the display screen with the chosen method options.
 */
package com.alravel.presentation.fragment

import androidx.navigation.fragment.findNavController

import com.alravel.interactor.EventInteractor

import dev.telsarel.solver.transport.potentials.TransportTable

import kotlinx.coroutines.CoroutineScope

internal class TpFragmentOnClickClosure(
  private val transportCosts: Array<IntArray>,
  private val supply: IntArray,
  private val demand: IntArray,
  private val fragment: TpFragment
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val transportTable = TransportTable(transportCosts, supply, demand, null)

    fragment.tpViewModel.saveProblem(transportTable)
    EventInteractor.logProblemEvent(fragment.requireContext())

    // The spinner's selected position is passed on unchanged as the primaryMethod index.
    val primaryMethod = fragment.binding.primaryMethodSpinner.selectedItemPosition
    val secondMethod = fragment.binding.SecondMethod.isChecked

    val action = TpFragmentDirections.actionTpFragmentToDisplayerFragment(
      transportTable = transportTable,
      secondMethod = secondMethod,
      primaryMethod = primaryMethod
    )
    fragment.findNavController().navigate(action)
  }
}
