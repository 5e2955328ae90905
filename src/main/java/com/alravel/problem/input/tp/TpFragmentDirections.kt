/*
 * Describes the two navigation actions that leave this screen: one carries a SolveIntent to the
 * displayer destination, the other carries a help URL string to the help destination. Each
 * direction pairs a resource action id with an arguments Bundle that is rebuilt on every read and
 * keyed by the argument name.
 */
package com.alravel.problem.input.tp

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.alravel.R

import dev.telsarel.domain.problems.SolveIntent

import java.io.Serializable

//noinspection RedundantVisibilityModifier
public abstract class TpFragmentDirections {
    private data class ActionTpFragmentToDisplayerFragment(
            val solveIntent: SolveIntent
    ) : NavDirections {
        override val actionId: Int = R.id.action_tpFragment_to_displayerFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a SolveIntent implementing both is
            // stored with putParcelable. One implementing neither makes reading the arguments
            // throw.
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
        /**
         * These factories are the only way to build the private direction classes, and each
         * returns its direction typed as plain NavDirections.
         */
        public fun actionTpFragmentToDisplayerFragment(solveIntent: SolveIntent): NavDirections =
                ActionTpFragmentToDisplayerFragment(solveIntent)

        public fun actionTpFragmentToHelpFragment(helpUrl: String): NavDirections =
                ActionTpFragmentToHelpFragment(helpUrl)
    }
}
