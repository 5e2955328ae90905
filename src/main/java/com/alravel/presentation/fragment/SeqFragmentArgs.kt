/*
 * Rebuilds the sequencing screen's navigation arguments from a Bundle, using 2 for a missing valX
 * or valY and null for a missing seqTable.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dev.telsarel.solver.sequencing.SeqTable
import java.io.Serializable

data class SeqFragmentArgs(
    public val valX: Int = 2,

    public val valY: Int = 2,

    public val seqTable: SeqTable? = null) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SeqFragmentArgs {
      // Set first so the stored SeqTable can be restored with this app's classes.
      bundle.classLoader = SeqFragmentArgs::class.java.classLoader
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
      val __seqTable : SeqTable?
      if (bundle.containsKey("seqTable")) {
        // The check is on the declared SeqTable class, not the stored value. A value of another
        // type under this key fails at the cast with ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(SeqTable::class.java) ||
            Serializable::class.java.isAssignableFrom(SeqTable::class.java)) {
          __seqTable = bundle.get("seqTable") as SeqTable?
        } else {
          throw UnsupportedOperationException(SeqTable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __seqTable = null
      }
      return SeqFragmentArgs(__valX, __valY, __seqTable)
    }
  }
}
