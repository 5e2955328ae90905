/*
 * Turns an already inflated view into its FragmentTpBinding, so the screen's widgets can be
 * reached as fields.
 */
package com.alravel.presentation.fragment

import android.view.View

import com.alravel.databinding.FragmentTpOldBinding as FragmentTpBinding

internal object TpFragmentBindingClosure2 : (View) -> FragmentTpBinding {
  override fun invoke(p0: View): FragmentTpBinding = FragmentTpBinding.bind(p0)
}
