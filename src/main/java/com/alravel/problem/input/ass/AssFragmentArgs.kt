/*
 * Rebuilds this screen's navigation arguments from a Bundle, yielding an optional problem that is
 * null when the entry is absent.
 */
package com.alravel.problem.input.ass

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dev.telsarel.domain.problems.ProblemModel
import java.io.Serializable

data class AssFragmentArgs(
    val problem: ProblemModel?
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssFragmentArgs {
            // Setting the class loader first lets the Bundle instantiate ProblemModel when it
            // unparcels the entry.
            bundle.classLoader = AssFragmentArgs::class.java.classLoader
            val __problem : ProblemModel?
            if (bundle.containsKey("problem")) {
                // The type check runs only when the key exists, so a ProblemModel that is neither
                // Parcelable nor Serializable fails reading with an exception.
                if (Parcelable::class.java.isAssignableFrom(ProblemModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProblemModel::class.java)) {
                    __problem = bundle.get("problem") as ProblemModel?
                } else {
                    throw UnsupportedOperationException(ProblemModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __problem = null
            }
            return AssFragmentArgs(__problem)
        }
    }
}
