/*
 * Singleton function object that turns an already inflated View into its FragmentAssBinding
 * through bind.
 */
package com.alravel.problem.input.ass

import android.view.View
import com.alravel.databinding.FragmentAssBinding

internal object AssFragmentBindingClosure2 : (@JvmSuppressWildcards View) -> @JvmSuppressWildcards FragmentAssBinding {
  override fun invoke(p1: View): FragmentAssBinding = FragmentAssBinding.bind(p1)
}
