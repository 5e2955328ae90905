/*
 * Only logs a "trans_cont" event against the fragment's activity and changes no state.
 */
package com.alravel.presentation.fragment

import com.alravel.interactor.EventInteractor

internal class TpFragmentOnViewCreatedClosure6x2(private val fragment: TpFragment) : () -> Unit {
  override fun invoke() {
    EventInteractor.logEvent(fragment.requireActivity(), "trans_cont")
  }
}
