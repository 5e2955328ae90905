/*
 * Binds an already inflated view to FragmentLpBinding through FragmentLpBinding.bind, as a
 * reusable single-argument function.
 */
package com.alravel.presentation.fragment

import android.view.View
import com.alravel.databinding.FragmentLpBinding

internal object LpFragmentBindingClosure2: Function1<View, FragmentLpBinding> {
    override fun invoke(view: View): FragmentLpBinding = FragmentLpBinding.bind(view)
}
