/*
 * Supplies the hosting activity's default ViewModel factory. requireActivity throws
 * IllegalStateException while the fragment is detached.
 */
package com.alravel.problem.input.simplex

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class LpFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
