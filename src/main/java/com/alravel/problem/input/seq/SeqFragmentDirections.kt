/*
 * Builds the navigation action from the sequencing input screen to the displayer screen, carrying
 * the SolveIntent under the key solveIntent.
 */
package com.alravel.problem.input.seq

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alravel.R
import dev.telsarel.domain.problems.SolveIntent
import java.io.Serializable
import kotlin.Int

public class SeqFragmentDirections private constructor() {
  /**
   * Private, so callers get it only as NavDirections through the companion function.
   */
  private data class ActionSeqFragmentToDisplayerFragment(
    public val solveIntent: SolveIntent,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_seqFragment_to_displayerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Tries Parcelable before Serializable, so a type that is both is stored as Parcelable. A
        // type that is neither throws when the arguments are read, not when the action is made.
        if (Parcelable::class.java.isAssignableFrom(SolveIntent::class.java)) {
          result.putParcelable("solveIntent", this.solveIntent as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SolveIntent::class.java)) {
          result.putSerializable("solveIntent", this.solveIntent as Serializable)
        } else {
          throw UnsupportedOperationException(SolveIntent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionSeqFragmentToDisplayerFragment(solveIntent: SolveIntent): NavDirections =
        ActionSeqFragmentToDisplayerFragment(solveIntent)
  }
}
