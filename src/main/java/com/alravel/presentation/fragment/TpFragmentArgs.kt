/*
 * Reads the transport screen's arguments from a Bundle into a value object: valX and valY, which
 * default to 2, and an optional TransportTable. fromBundle must be given the Bundle the screen was
 * opened with. Missing keys fall back to the defaults rather than failing.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import dev.telsarel.solver.transport.potentials.TransportTable

import java.io.Serializable

public data class TpFragmentArgs(
  public val valX: Int = 2,
  public val valY: Int = 2,
  public val transportTable: TransportTable? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION", "removal")
    public fun fromBundle(bundle: Bundle): TpFragmentArgs {
      // Sets the class loader so that a table object stored in the Bundle can be rebuilt.
      bundle.classLoader = TpFragmentArgs::class.java.classLoader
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
      val __transportTable : TransportTable?
      if (bundle.containsKey("transportTable")) {
        // Throws if the table type is neither Parcelable nor Serializable, even when the key holds
        // null.
        if (Parcelable::class.java.isAssignableFrom(TransportTable::class.java) ||
            Serializable::class.java.isAssignableFrom(TransportTable::class.java)) {
          __transportTable = bundle.get("transportTable") as TransportTable?
        } else {
          throw UnsupportedOperationException(TransportTable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __transportTable = null
      }
      return TpFragmentArgs(__valX, __valY, __transportTable)
    }
  }
}
