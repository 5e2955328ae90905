/*
 * Yields view model creation extras from the given producer when one is supplied, otherwise falls
 * back to the host activity's default extras.
 */
package com.alravel.problem.input.tp

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class TpFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
