/*
 * Returns the ViewModelStore of the activity hosting the given fragment, giving activity-scoped
 * view models.
 */
package com.alravel.problem.input.tp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class TpFragmentSpecialInlinedActivityViewModelsDefaultClosure4(
        private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
