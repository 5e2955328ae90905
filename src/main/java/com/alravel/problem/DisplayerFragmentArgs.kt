/*
 * Rebuilds the displayer screen's navigation arguments from a Bundle and throws unless it holds a
 * non-null solveIntent.
 */
package com.alravel.problem

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import dev.telsarel.domain.problems.SolveIntent

import java.io.Serializable

data class DisplayerFragmentArgs(
    val solveIntent: SolveIntent
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DisplayerFragmentArgs {
            // Sets the bundle's class loader to this class's own, so the stored SolveIntent can be
            // resolved when it is read back.
            bundle.classLoader = DisplayerFragmentArgs::class.java.classLoader
            val __solveIntent : SolveIntent?
            if (bundle.containsKey("solveIntent")) {
                // Reading is allowed only when SolveIntent is Parcelable or Serializable; this
                // checks types, not the value, so it gives the same outcome on every call.
                if (Parcelable::class.java.isAssignableFrom(SolveIntent::class.java) ||
                        Serializable::class.java.isAssignableFrom(SolveIntent::class.java)) {
                    __solveIntent = bundle.get("solveIntent") as SolveIntent?
                } else {
                    throw UnsupportedOperationException(SolveIntent::class.java.name + " must implement " +
                            "Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just as a missing key is
                // below.
                if (__solveIntent == null) {
                    throw IllegalArgumentException("Argument \"solveIntent\" is marked as non-null but " +
                            "was passed a null value.")
                }
            } else {
                // The argument has no default, so its absence throws instead of producing args.
                throw IllegalArgumentException("Required argument \"solveIntent\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return DisplayerFragmentArgs(__solveIntent)
        }
    }
}
