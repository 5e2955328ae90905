/*
 * Supplies the fragment's arguments Bundle on demand. It throws IllegalStateException when the
 * fragment has no arguments.
 */
package com.alravel.presentation.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

public class TpFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : () -> Bundle {
  public override fun invoke(): Bundle {
      val result = fragment.arguments
      return result ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
