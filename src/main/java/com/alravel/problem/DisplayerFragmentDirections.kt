/*
 * Creates the action that opens the displayer screen again from itself with a new solveIntent; the
 * companion factory is the only way to get the private NavDirections class, whose argument bundle
 * is rebuilt each time it is read.
 */
package com.alravel.problem

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.alravel.R

import dev.telsarel.domain.problems.SolveIntent

import java.io.Serializable

abstract class DisplayerFragmentDirections {
    private data class ActionDisplayerFragmentToDisplayerFragment (
        private val solveIntent: SolveIntent
    ) : NavDirections {
        /**
         * Resource id identifying this self-transition when the action is navigated.
         */
        override val actionId: Int = R.id.action_displayerFragment_to_displayerFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both is stored
            // with putParcelable; the key matches the one DisplayerFragmentArgs.fromBundle reads.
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

    companion object {
        fun actionDisplayerFragmentToDisplayerFragment(solveIntent: SolveIntent) : NavDirections {
            return ActionDisplayerFragmentToDisplayerFragment(solveIntent)
        }
    }
}
