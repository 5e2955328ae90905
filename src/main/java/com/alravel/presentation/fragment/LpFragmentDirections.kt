/*
 * Builds the navigation requests that leave the LP screen. Each companion factory returns a
 * NavDirections that pairs a navigation action id with a Bundle of arguments, built on demand. The
 * displayer action carries up to four optional problem objects, three flags and a method number.
 * The help action carries one URL string. The private constructor leaves the companion factories
 * as the only way to use this class.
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

public class LpFragmentDirections private constructor() {
  /**
   * Every argument has a default, so a caller passes only the problem object it has and the rest
   * stay null or false.
   */
  private data class ActionLpFragmentToDisplayerFragment(
    public val simplexProblem: SimplexProblem? = null,
    public val transportTable: TransportTable? = null,
    public val badAssTable: BadAssTable? = null,
    public val seqTable: SeqTable? = null,
    public val performPostopt: Boolean = false,
    public val secondMethod: Boolean = false,
    public val primaryMethod: Int = 0,
    public val isDual: Boolean = false) : NavDirections {
    public override val actionId: Int = R.id.action_lpFragment_to_displayerFragment

    /**
     * A new Bundle is built on each read, so it always reflects the current field values. Every
     * key is written, null objects and default flags included, so the receiving side finds all
     * eight keys present.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      // When a type is both Parcelable and Serializable, the Parcelable path wins. If a type were
      // neither, its key would be left out of the Bundle entirely.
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
      result.putBoolean("performPostopt", this.performPostopt)
      result.putBoolean("secondMethod", this.secondMethod)
      // Written even when left at 0, so a reader sees an explicit 0 rather than a missing key.
      result.putInt("primaryMethod", this.primaryMethod)
      result.putBoolean("isDual", this.isDual)
      return result
    }
  }

  public companion object {
    public fun actionLpFragmentToDisplayerFragment(
      simplexProblem: SimplexProblem? = null,
      transportTable: TransportTable? = null,
      badAssTable: BadAssTable? = null,
      seqTable: SeqTable? = null,
      performPostopt: Boolean = false,
      secondMethod: Boolean = false,
      primaryMethod: Int = 0,
      isDual: Boolean = false,
    ): NavDirections = ActionLpFragmentToDisplayerFragment(simplexProblem, transportTable,
        badAssTable, seqTable, performPostopt, secondMethod, primaryMethod, isDual)

    /**
     * helpUrl is non-null and goes into the Bundle under the key helpUrl.
     */
    public fun actionLpFragmentToHelpFragment(helpUrl: String): NavDirections =
        ActionLpFragmentToHelpFragment(helpUrl)
  }

  private data class ActionLpFragmentToHelpFragment(
    public val helpUrl: String) : NavDirections {
    public override val actionId: Int = R.id.action_lpFragment_to_helpFragment

    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("helpUrl", this.helpUrl)
      return result
    }
  }
}
