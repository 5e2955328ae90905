/*
 * Holds the buy dialog's two navigation arguments and rebuilds them from a Bundle. A missing key
 * falls back to its default, while a key that is present but holds null throws
 * IllegalArgumentException. For example, an empty bundle gives ("", "SupportDeveloperDrawer").
 */
package com.alravel.presentation.fragment

import android.os.Bundle

import androidx.navigation.NavArgs

public data class BuyFragmentArgs(
  public val freeText: String = "",
  public val freeEvent: String = "SupportDeveloperDrawer"
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BuyFragmentArgs {
      bundle.classLoader = BuyFragmentArgs::class.java.classLoader
      val __freeText : String?
      if (bundle.containsKey("freeText")) {
        __freeText = bundle.getString("freeText")
        // containsKey was true, so a null here means null was stored explicitly, not that the key
        // is absent.
        if (__freeText == null) {
          throw IllegalArgumentException("Argument \"freeText\" is marked as non-null but was passed a null value.")
        }
      } else {
        __freeText = ""
      }
      val __freeEvent : String?
      if (bundle.containsKey("freeEvent")) {
        __freeEvent = bundle.getString("freeEvent")
        if (__freeEvent == null) {
          throw IllegalArgumentException("Argument \"freeEvent\" is marked as non-null but was passed a null value.")
        }
      } else {
        __freeEvent = "SupportDeveloperDrawer"
      }
      return BuyFragmentArgs(__freeText, __freeEvent)
    }
  }
}
