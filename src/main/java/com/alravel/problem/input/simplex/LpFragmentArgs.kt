/*
 * Rebuilds the LP screen's navigation arguments from a Bundle. It reads the optional "problem"
 * entry when the key is present and leaves it null otherwise.
 */
package com.alravel.problem.input.simplex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dev.telsarel.domain.problems.ProblemModel
import java.io.Serializable

public data class LpFragmentArgs(
    public val problem: ProblemModel?
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LpFragmentArgs {
            // The bundle's class loader is set first so that a parcelled or serialized
            // ProblemModel can be read back with this module's classes.
            bundle.classLoader = LpFragmentArgs::class.java.classLoader
            val __problem : ProblemModel?
            if (bundle.containsKey("problem")) {
                // Reading is allowed only when ProblemModel is Parcelable or Serializable; any
                // other type throws UnsupportedOperationException, even if a value is stored.
                if (Parcelable::class.java.isAssignableFrom(ProblemModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProblemModel::class.java)) {
                    __problem = bundle.get("problem") as ProblemModel?
                } else {
                    throw UnsupportedOperationException(ProblemModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is not an error and yields args with a null problem.
                __problem = null
            }
            return LpFragmentArgs(__problem)
        }
    }
}
