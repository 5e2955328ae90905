/*
 * Supplies a fragment's arguments on demand, throwing IllegalStateException that names the
 * fragment when none are set.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

public class AssFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : () -> @JvmSuppressWildcards Bundle {
  override fun invoke(): Bundle = fragment.arguments ?: error("Fragment $fragment has null arguments")
}
