/*
 * Builds the navigation actions that leave the LP screen, one for the displayer destination and
 * one for the help destination. Each action holds a single argument and packs it into a new Bundle
 * under a fixed key whenever its arguments are read. Each action's equality and hash depend only
 * on that argument.
 */
package com.alravel.problem.input.simplex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alravel.R
import dev.telsarel.domain.problems.SolveIntent
import java.io.Serializable

/**
 * The private constructor means callers only reach the actions through the companion's factory
 * methods.
 */
abstract class LpFragmentDirections private constructor() {
  public companion object {
    public fun actionLpFragmentToDisplayerFragment(solveIntent: SolveIntent): NavDirections =
        ActionLpFragmentToDisplayerFragment(solveIntent)

    public fun actionLpFragmentToHelpFragment(helpUrl: String): NavDirections =
        ActionLpFragmentToHelpFragment(helpUrl)
  }

  private class ActionLpFragmentToHelpFragment(
    public val helpUrl: String,
  ) : NavDirections {
    /**
     * A fresh Bundle is built on every read, so changes to a returned Bundle do not carry over to
     * later reads.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("helpUrl", this.helpUrl)
      return result
    }

    public override val actionId: Int = R.id.action_lpFragment_to_helpFragment

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionLpFragmentToHelpFragment) return false
      if (helpUrl != other.helpUrl) return false
      return true
    }

    public override fun hashCode(): Int = helpUrl.hashCode()

    public override fun toString(): String = "ActionLpFragmentToHelpFragment(helpUrl=$helpUrl)"
  }

  private class ActionLpFragmentToDisplayerFragment(
    public val solveIntent: SolveIntent,
  ) : NavDirections {
    public override val arguments: Bundle get() {
      val result = Bundle()
      // The check runs on the declared class, not the runtime object. Parcelable is tried first,
      // so a type implementing both is stored as a Parcelable.
      if (Parcelable::class.java.isAssignableFrom(SolveIntent::class.java)) {
        result.putParcelable("solveIntent", this.solveIntent as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SolveIntent::class.java)) {
        result.putSerializable("solveIntent", this.solveIntent as Serializable)
      } else {
        // The exception is raised only when arguments are read, not when the action is created.
        throw UnsupportedOperationException(SolveIntent::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    public override val actionId: Int = R.id.action_lpFragment_to_displayerFragment

    /**
     * Two actions carrying equal intents compare equal, which keeps equals consistent with
     * hashCode.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionLpFragmentToDisplayerFragment) return false
      if (solveIntent != other.solveIntent) return false
      return true
    }

    public override fun hashCode(): Int = solveIntent.hashCode()

    public override fun toString(): String =
        "ActionLpFragmentToDisplayerFragment(solveIntent=$solveIntent)"
  }
}
