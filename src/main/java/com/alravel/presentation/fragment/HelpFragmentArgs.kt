/*
 * Holds the single required help URL argument for the help screen and rebuilds it from a Bundle,
 * rejecting a bundle where "helpUrl" is absent or null.
 */
package com.alravel.presentation.fragment

import android.os.Bundle

import androidx.navigation.NavArgs

data class HelpFragmentArgs(
  val helpUrl: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HelpFragmentArgs {
      // The class loader is set before any read so stored values unpack with this app's loader.
      bundle.classLoader = HelpFragmentArgs::class.java.classLoader
      val __helpUrl : String?
      if (bundle.containsKey("helpUrl")) {
        // getString gives null when the key was stored with a null value, which is then rejected.
        __helpUrl = bundle.getString("helpUrl")
        if (__helpUrl == null) {
          throw IllegalArgumentException("Argument \"helpUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a missing key always throws.
        throw IllegalArgumentException("Required argument \"helpUrl\" is missing and does not have an android:defaultValue")
      }
      return HelpFragmentArgs(__helpUrl)
    }
  }
}
