/*
 * Builds the navigation requests that leave the Tp screen. One carries up to four optional problem
 * tables and some method flags to the displayer destination. The other carries a help URL string
 * to the help destination. Callers use the two companion factories, which return the private data
 * classes typed as NavDirections. The navigation controller then reads actionId and the arguments
 * Bundle. The keys written here must match the names the destinations read back.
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

class TpFragmentDirections private constructor() {
  /**
   * Holds every argument for the displayer route. Each table defaults to null, so a caller can
   * pass only the table it has, and the others arrive as null entries.
   */
  private data class ActionTpFragmentToDisplayerFragment(
    val simplexProblem: SimplexProblem? = null,
    val transportTable: TransportTable? = null,
    val badAssTable: BadAssTable? = null,
    val seqTable: SeqTable? = null,
    val performPostopt: Boolean = false,
    val secondMethod: Boolean = false,
    val primaryMethod: Int = 0,
    val isDual: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_tpFragment_to_displayerFragment

    /**
     * This is a getter, so each read builds a new Bundle from the current field values.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // Picks the Bundle method by checking at run time whether the class implements Parcelable,
      // and falls back to Serializable. If the class implements neither, the key is never written.
      // A null field is still stored under its key.
      if (Parcelable::class.java.isAssignableFrom(SimplexProblem::class.java)) {
        result.putParcelable("simplexProblem", this.simplexProblem as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SimplexProblem::class.java)) {
        result.putSerializable("simplexProblem", this.simplexProblem as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(TransportTable::class.java)) {
        result.putParcelable("transportTable", this.transportTable as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TransportTable::class.java)) {
        result.putSerializable("transportTable", this.transportTable as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(BadAssTable::class.java)) {
        result.putParcelable("badAssTable", this.badAssTable as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(BadAssTable::class.java)) {
        result.putSerializable("badAssTable", this.badAssTable as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(SeqTable::class.java)) {
        result.putParcelable("seqTable", this.seqTable as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SeqTable::class.java)) {
        result.putSerializable("seqTable", this.seqTable as Serializable?)
      }
      // The primitive flags are always written, so the receiver gets false or 0 when the caller
      // kept the defaults.
      result.putBoolean("performPostopt", this.performPostopt)
      result.putBoolean("secondMethod", this.secondMethod)
      result.putInt("primaryMethod", this.primaryMethod)
      result.putBoolean("isDual", this.isDual)
      return result
    }
  }

  private data class ActionTpFragmentToHelpFragment(
    val helpUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_tpFragment_to_helpFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("helpUrl", this.helpUrl)
      return result
    }
  }

  companion object {
    fun actionTpFragmentToDisplayerFragment(
      simplexProblem: SimplexProblem? = null,
      transportTable: TransportTable? = null,
      badAssTable: BadAssTable? = null,
      seqTable: SeqTable? = null,
      performPostopt: Boolean = false,
      secondMethod: Boolean = false,
      primaryMethod: Int = 0,
      isDual: Boolean = false
    ): NavDirections = ActionTpFragmentToDisplayerFragment(simplexProblem, transportTable,
        badAssTable, seqTable, performPostopt, secondMethod, primaryMethod, isDual)

    fun actionTpFragmentToHelpFragment(helpUrl: String): NavDirections =
        ActionTpFragmentToHelpFragment(helpUrl)
  }
}
