/*
 * Reads the sequencing screen's optional problem argument from a navigation bundle, giving null
 * when the key is absent.
 */
package com.alravel.problem.input.seq

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dev.telsarel.domain.problems.ProblemModel
import java.io.Serializable

public data class SeqFragmentArgs(
  public val problem: ProblemModel? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SeqFragmentArgs {
      // Sets the bundle's class loader so the stored problem's class can be found when it is
      // unpacked.
      bundle.classLoader = SeqFragmentArgs::class.java.classLoader
      val __problem : ProblemModel?
      if (bundle.containsKey("problem")) {
        // Checks the type before reading. If ProblemModel were neither Parcelable nor
        // Serializable, a present key would throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ProblemModel::class.java) ||
            Serializable::class.java.isAssignableFrom(ProblemModel::class.java)) {
          __problem = bundle.get("problem") as ProblemModel?
        } else {
          throw UnsupportedOperationException(ProblemModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __problem = null
      }
      return SeqFragmentArgs(__problem)
    }
  }
}
