/*
 * Supplies the host activity's ViewModelStore, so view models built through it share the
 * activity's scope.
 */
package com.alravel.problem.input.tp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class TpFragmentSpecialInlinedActivityViewModelsDefaultClosure(
        private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
