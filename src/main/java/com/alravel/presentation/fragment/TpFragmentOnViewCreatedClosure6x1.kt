/*
 * Sets the first-run preference to false, clears the transport input fields and logs a
 * "trans_clear" event.
 */
package com.alravel.presentation.fragment

import com.alravel.interactor.EventInteractor

internal class TpFragmentOnViewCreatedClosure6x1(private val fragment: TpFragment) : () -> Unit {
  override fun invoke() {
    fragment.tpViewModel.firstRunTp.setPrefValue(false)
    fragment.clearFields()
    EventInteractor.logEvent(fragment.requireActivity(), "trans_clear")
  }
}
