/*
 * Hands back the fragment it wraps, serving as the owner producer for view-model lookup.
 */
package com.alravel.presentation.fragment

import androidx.fragment.app.Fragment

public class AssFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> @JvmSuppressWildcards Fragment {
  override fun invoke(): Fragment = fragment
}
