/*
 * Rebuilds this screen's navigation arguments from a Bundle: the optional transportTable entry
 * becomes a ProblemModel, or null when the key is missing.
 */
package com.alravel.problem.input.tp

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import dev.telsarel.domain.problems.ProblemModel

import java.io.Serializable

data class TpFragmentArgs(
        val transportTable: ProblemModel?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TpFragmentArgs {
            // Uses this class's loader so the Bundle can unpack the stored ProblemModel.
            bundle.classLoader = TpFragmentArgs::class.java.classLoader
            val __transportTable : ProblemModel?
            if (bundle.containsKey("transportTable")) {
                // The test is on the declared ProblemModel class, not the stored value; if neither
                // interface applies, a present key throws.
                if (Parcelable::class.java.isAssignableFrom(ProblemModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProblemModel::class.java)) {
                    __transportTable = bundle.get("transportTable") as ProblemModel?
                } else {
                    throw UnsupportedOperationException(ProblemModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __transportTable = null
            }
            return TpFragmentArgs(__transportTable)
        }
    }
}
