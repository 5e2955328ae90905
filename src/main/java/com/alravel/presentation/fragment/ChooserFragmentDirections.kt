/*
 * Builds the navigation directions for four actions from the chooser screen, each optionally
 * carrying a ProblemModel. The companion factories return private action classes, and each class
 * pairs a fixed action id with an arguments Bundle built anew on every read. The model is stored
 * under a fixed key, as Parcelable or Serializable depending on which interface the ProblemModel
 * class implements. Equality and hashing depend only on the carried model, so two directions of
 * the same action with equal models compare equal.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.alravel.R

import dev.telsarel.domain.problems.ProblemModel

import java.io.Serializable

abstract class ChooserFragmentDirections {
  public companion object {
    /**
     * Omitting the argument gives null, and the bundle then still holds the key with a null value.
     */
    public fun actionChooserFragmentToLpFragment(problem: ProblemModel? = null): NavDirections =
        ActionChooserFragmentToLpFragment(problem)

    public
        /**
         * This parameter is stored under the key "transportTable", not "problem", so the
         * destination must read that name.
         */
        fun actionChooserFragmentToTpFragment(transportTable: ProblemModel? = null): NavDirections =
        ActionChooserFragmentToTpFragment(transportTable)

    public fun actionChooserFragmentToAssFragment(problem: ProblemModel? = null): NavDirections =
        ActionChooserFragmentToAssFragment(problem)

    public fun actionChooserFragmentToSeqFragment(problem: ProblemModel? = null): NavDirections =
        ActionChooserFragmentToSeqFragment(problem)
  }

  private class ActionChooserFragmentToLpFragment(
    private val problem: ProblemModel?,
  ) : NavDirections {
    /**
     * Resource id of the navigation-graph action this direction triggers.
     */
    override val actionId: Int = R.id.action_chooserFragment_to_lpFragment

    override val arguments: Bundle
      get() {
        // A fresh Bundle on each access, so changing a returned bundle does not affect later
        // reads.
        val result = Bundle()
        // The check looks at the declared ProblemModel class, not the runtime value; Parcelable
        // wins if both interfaces apply, and if neither applies the bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(ProblemModel::class.java)) {
          // Casting null gives null, so a missing model is written as an explicit null entry.
          result.putParcelable("problem", this.problem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProblemModel::class.java)) {
          result.putSerializable("problem", this.problem as Serializable?)
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionChooserFragmentToLpFragment) return false

      // Only the model is compared, because the action id is the same for every instance of this
      // class.
      if (this.problem != other.problem) return false

      return true
    }

    override fun hashCode(): Int {
      // A null model hashes to 0, matching equals for two null models.
      return problem?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "ActionChooserFragmentToLpFragment(problem=$problem)"
    }
  }

  private class ActionChooserFragmentToTpFragment(
    private val transportTable: ProblemModel?,
  ) : NavDirections {
    /**
     * Same shape as the Lp action, but it targets the tp destination and uses its own key.
     */
    override val actionId: Int = R.id.action_chooserFragment_to_tpFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProblemModel::class.java)) {
          // The key matches the factory parameter name "transportTable".
          result.putParcelable("transportTable", this.transportTable as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProblemModel::class.java)) {
          result.putSerializable("transportTable", this.transportTable as Serializable?)
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionChooserFragmentToTpFragment) return false

      if (this.transportTable != other.transportTable) return false

      return true
    }

    override fun hashCode(): Int {
      return transportTable?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "ActionChooserFragmentToTpFragment(transportTable=$transportTable)"
    }
  }

  /**
   * Mirrors the Lp action and differs only in action id and class name, so equals never matches
   * across action kinds.
   */
  private class ActionChooserFragmentToAssFragment(
    private val problem: ProblemModel?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_chooserFragment_to_assFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProblemModel::class.java)) {
          result.putParcelable("problem", this.problem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProblemModel::class.java)) {
          result.putSerializable("problem", this.problem as Serializable?)
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionChooserFragmentToAssFragment) return false

      if (this.problem != other.problem) return false

      return true
    }

    override fun hashCode(): Int {
      return problem?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "ActionChooserFragmentToAssFragment(problem=$problem)"
    }
  }

  /**
   * Mirrors the Lp action for the seq destination, again keyed by "problem".
   */
  private class ActionChooserFragmentToSeqFragment(
    private val problem: ProblemModel?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_chooserFragment_to_seqFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProblemModel::class.java)) {
          result.putParcelable("problem", this.problem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProblemModel::class.java)) {
          result.putSerializable("problem", this.problem as Serializable?)
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionChooserFragmentToSeqFragment) return false

      if (this.problem != other.problem) return false

      return true
    }

    override fun hashCode(): Int {
      return problem?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "ActionChooserFragmentToSeqFragment(problem=$problem)"
    }
  }
}
