/*
 * Rebuilds the LP screen's navigation arguments from a Bundle, using defaults for any absent key:
 * 2 for valX and valY, false for isY and null for simplexProblem.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dev.telsarel.solver.simplex.math.restr.SimplexProblem
import java.io.Serializable

data class LpFragmentArgs(
    public val valX: Int = 2,

    public val valY: Int = 2,

    public val isY: Boolean = false,

    public val simplexProblem: SimplexProblem? = null) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LpFragmentArgs {
      // Set before any read so the stored SimplexProblem can be restored with this app's classes.
      bundle.classLoader = LpFragmentArgs::class.java.classLoader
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
      val __isY : Boolean
      if (bundle.containsKey("isY")) {
        __isY = bundle.getBoolean("isY")
      } else {
        __isY = false
      }
      val __simplexProblem : SimplexProblem?
      if (bundle.containsKey("simplexProblem")) {
        // The check is made on the declared SimplexProblem class, not the stored value. If that
        // class were neither Parcelable nor Serializable, reading the key would throw instead of
        // casting. A stored null gives a null field.
        if (Parcelable::class.java.isAssignableFrom(SimplexProblem::class.java) ||
            Serializable::class.java.isAssignableFrom(SimplexProblem::class.java)) {
          __simplexProblem = bundle.get("simplexProblem") as SimplexProblem?
        } else {
          throw UnsupportedOperationException(SimplexProblem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __simplexProblem = null
      }
      return LpFragmentArgs(__valX, __valY, __isY, __simplexProblem)
    }
  }
}
