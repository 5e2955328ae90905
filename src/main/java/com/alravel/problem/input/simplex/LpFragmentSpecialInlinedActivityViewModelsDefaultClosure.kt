/*
 * Supplies the hosting activity's ViewModelStore, so view models are scoped to the activity.
 */
package com.alravel.problem.input.simplex

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class LpFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
