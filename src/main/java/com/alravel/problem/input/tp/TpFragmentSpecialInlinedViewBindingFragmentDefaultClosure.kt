/*
 * Binds FragmentTpBinding to the fragment's existing root view; requireView throws when the
 * fragment currently has no view.
 */
package com.alravel.problem.input.tp

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.alravel.databinding.FragmentTpBinding

class TpFragmentSpecialInlinedViewBindingFragmentDefaultClosure : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding = FragmentTpBinding.bind(fragment.requireView())
}
