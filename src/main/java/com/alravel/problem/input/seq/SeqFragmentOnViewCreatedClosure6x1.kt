package com.alravel.presentation.fragment

import com.alravel.interactor.EventInteractor

internal class SeqFragmentOnViewCreatedClosure6x1(private val fragment: SeqFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.seqViewModel.firstRunSeq.setPrefValue(false)

        fragment.clearFields()

        EventInteractor.logEvent(fragment.requireActivity(), "seq_clear")
    }
}
