/*
 * Builds the navigation request from the sequencing screen to the display screen. The companion
 * factory packs up to four optional problem tables and the solver options into a private
 * NavDirections data class. The navigation controller reads that class's actionId to choose the
 * route and its arguments Bundle to hand the values over.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.alravel.R

import dev.telsarel.solver.assignment.BadAssTable
import dev.telsarel.solver.sequencing.SeqTable
import dev.telsarel.solver.simplex.math.restr.SimplexProblem
import dev.telsarel.solver.transport.potentials.TransportTable

import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way to get a request.
 */
class SeqFragmentDirections private constructor() {
  /**
   * Holding the values in a data class makes two requests with equal arguments compare equal.
   */
  private data class ActionSeqFragmentToDisplayerFragment(
    private val simplexProblem: SimplexProblem? = null,
    private val transportTable: TransportTable? = null,
    private val badAssTable: BadAssTable? = null,
    private val seqTable: SeqTable? = null,
    private val performPostopt: Boolean = false,
    private val secondMethod: Boolean = false,
    private val primaryMethod: Int = 0,
    private val isDual: Boolean = false,
  ) : NavDirections {
    /**
     * A new Bundle is built on each read. Each table is written under its own key, and the value
     * is null when the caller gave none.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked before Serializable. A table type that is neither leaves its key out
      // of the Bundle.
      if (Parcelable::class.java.isAssignableFrom(SimplexProblem::class.java)) {
        result.putParcelable("simplexProblem", this.simplexProblem as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SimplexProblem::class.java)) {
        result.putSerializable("simplexProblem", this.simplexProblem)
      }
      if (Parcelable::class.java.isAssignableFrom(TransportTable::class.java)) {
        result.putParcelable("transportTable", this.transportTable as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TransportTable::class.java)) {
        result.putSerializable("transportTable", this.transportTable)
      }
      if (Parcelable::class.java.isAssignableFrom(BadAssTable::class.java)) {
        result.putParcelable("badAssTable", this.badAssTable as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(BadAssTable::class.java)) {
        result.putSerializable("badAssTable", this.badAssTable as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(SeqTable::class.java)) {
        result.putParcelable("seqTable", this.seqTable as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SeqTable::class.java)) {
        result.putSerializable("seqTable", this.seqTable)
      }
      // The options are always written, falling back to false, false, 0 and false when the caller
      // gave none.
      result.putBoolean("performPostopt", this.performPostopt)
      result.putBoolean("secondMethod", this.secondMethod)
      result.putInt("primaryMethod", this.primaryMethod)
      result.putBoolean("isDual", this.isDual)
      return result
    }

    public override val actionId: Int = R.id.action_seqFragment_to_displayerFragment
  }

  public companion object {
    /**
     * Every parameter has a default. For example, passing only seqTable sends null for the other
     * three tables.
     */
    public fun actionSeqFragmentToDisplayerFragment(
      simplexProblem: SimplexProblem? = null,
      transportTable: TransportTable? = null,
      badAssTable: BadAssTable? = null,
      seqTable: SeqTable? = null,
      performPostopt: Boolean = false,
      secondMethod: Boolean = false,
      primaryMethod: Int = 0,
      isDual: Boolean = false,
    ): NavDirections =
        ActionSeqFragmentToDisplayerFragment(simplexProblem, transportTable, badAssTable, seqTable,
        performPostopt, secondMethod, primaryMethod, isDual)
  }
}
