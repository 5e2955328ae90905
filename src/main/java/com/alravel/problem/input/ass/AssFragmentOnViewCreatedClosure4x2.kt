/*
 * Function object that logs the "ass_cont" event through EventInteractor, using the fragment's
 * host activity.
 */
package com.alravel.problem.input.ass

import com.alravel.interactor.EventInteractor

internal class AssFragmentOnViewCreatedClosure4x2(private val fragment: AssFragment) : () -> Unit {
  override fun invoke() {
    EventInteractor.logEvent(fragment.requireActivity(), "ass_cont")
  }
}
