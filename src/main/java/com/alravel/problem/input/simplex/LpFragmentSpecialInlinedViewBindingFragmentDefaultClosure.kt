/*
 * Binds FragmentLpBinding to the fragment's existing root view. requireView throws
 * IllegalStateException before the view is created or after it is destroyed.
 */
package com.alravel.problem.input.simplex

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alravel.databinding.FragmentLpBinding

class LpFragmentSpecialInlinedViewBindingFragmentDefaultClosure : Function1<Fragment, ViewBinding> {
    override fun invoke(fragment: Fragment): ViewBinding = FragmentLpBinding.bind(fragment.requireView())
}
