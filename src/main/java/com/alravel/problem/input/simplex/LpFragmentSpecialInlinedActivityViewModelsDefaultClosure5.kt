/*
 * Uses the given producer's extras if it is set and returns non-null. A null producer or a null
 * result falls back to the activity's defaults.
 */
package com.alravel.problem.input.simplex

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class LpFragmentSpecialInlinedActivityViewModelsDefaultClosure5(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.run { this() } ?: fragment.requireActivity().defaultViewModelCreationExtras
}
