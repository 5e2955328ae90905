/*
 * Rebuilds a navigation destination's arguments from a Bundle. The two integers fall back to 2
 * when their keys are absent. The optional BadAssTable is read only when its key is present and
 * otherwise stays null.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dev.telsarel.solver.assignment.BadAssTable
import java.io.Serializable

public data class AssFragmentArgs(
  public val valX: Int = 2,
  public val valY: Int = 2,
  public val badAssTable: BadAssTable? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AssFragmentArgs {
      // Sets the class loader first so that a table stored as a Parcelable or Serializable can be
      // rebuilt with this app's classes.
      bundle.classLoader = AssFragmentArgs::class.java.classLoader
      val __valX : Int
      if (bundle.containsKey("valX")) {
        __valX = bundle.getInt("valX")
      } else {
        __valX = 2
      }
      val __valY : Int
      if (bundle.containsKey("valY")) {
        __valY = bundle.getInt("valY")
      } else {
        __valY = 2
      }
      if (bundle.containsKey("badAssTable")) {
        // Checks the class, not the stored value, so an unsupported BadAssTable type throws even
        // when the stored entry is null.
        if (Parcelable::class.java.isAssignableFrom(BadAssTable::class.java) ||
            Serializable::class.java.isAssignableFrom(BadAssTable::class.java)) {
          val __badAssTable = bundle.get("badAssTable") as BadAssTable?
          return AssFragmentArgs(__valX, __valY, __badAssTable)
        } else {
          throw UnsupportedOperationException(BadAssTable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        return AssFragmentArgs(__valX, __valY)
      }
    }
  }
}
