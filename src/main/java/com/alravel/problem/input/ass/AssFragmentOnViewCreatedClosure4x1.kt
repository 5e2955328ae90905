package com.alravel.presentation.fragment

import com.alravel.interactor.EventInteractor

internal class AssFragmentOnViewCreatedClosure4x1(private val fragment: AssFragment) : () -> Unit {
  override fun invoke() {
    fragment.assViewModel.firstRunAss.setPrefValue(false)
    fragment.clearFields()
    EventInteractor.logEvent(fragment.requireActivity(), "ass_clear")
  }
}
