/*
 * Returns the same fragment it was constructed with on every invocation.
 */
package com.alravel.presentation.fragment

import androidx.fragment.app.Fragment

class LpFragmentSpecialInlinedViewModelsDefaultClosure constructor(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke() = fragment
}
