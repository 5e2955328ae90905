/*
 * Logs the "seq_cont" event through EventInteractor using the fragment's hosting activity when
 * invoked.
 */
package com.alravel.problem.input.seq

import com.alravel.interactor.EventInteractor

internal class SeqFragmentOnViewCreatedClosure6x2(private val fragment: SeqFragment) : (() -> Unit) {
    override fun invoke() {
        EventInteractor.logEvent(fragment.requireActivity(), "seq_cont")
    }
}
