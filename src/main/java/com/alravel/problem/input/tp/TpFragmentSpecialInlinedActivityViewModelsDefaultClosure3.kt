/*
 * Supplies the host activity's default ViewModelProvider factory; requireActivity throws if the
 * fragment is not attached to an activity.
 */
package com.alravel.problem.input.tp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class TpFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
        private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
