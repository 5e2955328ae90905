/*
 * Builds the navigation action that leads from this screen to the displayer screen and carries a
 * SolveIntent. Callers get it from the companion factory as NavDirections, and navigation reads
 * actionId and arguments from it.
 */
package com.alravel.problem.input.ass

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alravel.R
import dev.telsarel.domain.problems.SolveIntent
import java.io.Serializable

class AssFragmentDirections private constructor() {
    private data class ActionAssFragmentToDisplayerFragment(
        private val solveIntent: SolveIntent
    ) : NavDirections {
        override val actionId: Int = R.id.action_assFragment_to_displayerFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SolveIntent::class.java)) {
                result.putParcelable("solveIntent", this.solveIntent as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SolveIntent::class.java)) {
                result.putSerializable("solveIntent", this.solveIntent as Serializable)
            } else {
                // The failure surfaces when arguments are read, not when the action is created.
                throw UnsupportedOperationException(SolveIntent::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionAssFragmentToDisplayerFragment(solveIntent: SolveIntent): NavDirections =
            ActionAssFragmentToDisplayerFragment(solveIntent)
    }
}
