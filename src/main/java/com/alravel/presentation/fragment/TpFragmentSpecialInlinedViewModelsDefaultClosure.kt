/*
 * Returns the wrapped fragment unchanged each time it is called.
 */
package com.alravel.presentation.fragment

import androidx.fragment.app.Fragment

public class TpFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
  override fun invoke() = fragment
}
