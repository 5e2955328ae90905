/*
 * Builds the NavDirections for the four actions that leave the history screen, each carrying one
 * nullable ProblemModel. Callers get instances only through the companion functions, which return
 * the private classes typed as NavDirections. The navigation controller then reads actionId and
 * arguments. Every read of arguments builds a fresh Bundle, and a runtime check on the
 * ProblemModel class picks putParcelable or putSerializable. Equality and hashCode depend only on
 * the carried model, so two directions holding equal models compare equal.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alravel.R
import dev.telsarel.domain.problems.ProblemModel
import java.io.Serializable

/**
 * Abstract with a private constructor, so it can never be instantiated and serves only as the
 * holder for its companion factories.
 */
abstract class HistoryFragmentDirections private constructor() {
    private class ActionHistoryFragmentToLpFragment(public val problem: ProblemModel?) : NavDirections {
        public override val actionId: Int = R.id.action_historyFragment_to_lpFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the ProblemModel class, not the instance, so the same branch
                // is taken on every call. If ProblemModel is neither Parcelable nor Serializable,
                // the bundle comes back empty and the argument is silently dropped. A null problem
                // is still written, as a null value under the key.
                if (Parcelable::class.java.isAssignableFrom(ProblemModel::class.java)) {
                    // The key "problem" has to match the argument name the destination screen
                    // reads; renaming one side alone loses the value.
                    result.putParcelable("problem", this.problem as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ProblemModel::class.java)) {
                    result.putSerializable("problem", this.problem as Serializable?)
                }
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other !is ActionHistoryFragmentToLpFragment) {
                return false
            }
            if (this.problem != other.problem) {
                return false
            }
            return true
        }

        public override fun hashCode(): Int {
            var result = 0
            // A null problem hashes to 0; otherwise 31 * 0 + problem.hashCode() leaves just
            // problem.hashCode(), which keeps it consistent with equals.
            result = 31 * result + (this.problem?.hashCode() ?: 0)
            return result
        }

        public override fun toString(): String = "ActionHistoryFragmentToLpFragment(problem=$problem)"
    }

    /**
     * Same shape as the Lp action, but the argument is named transportTable and stored under a
     * different key.
     */
    private class ActionHistoryFragmentToTpFragment(public val transportTable: ProblemModel?) : NavDirections {
        public override val actionId: Int = R.id.action_historyFragment_to_tpFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProblemModel::class.java)) {
                    // The key here is "transportTable", not "problem" as in the other three
                    // actions, so the destination must read this key.
                    result.putParcelable("transportTable", this.transportTable as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ProblemModel::class.java)) {
                    result.putSerializable("transportTable", this.transportTable as Serializable?)
                }
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other !is ActionHistoryFragmentToTpFragment) {
                return false
            }
            if (this.transportTable != other.transportTable) {
                return false
            }
            return true
        }

        public override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (this.transportTable?.hashCode() ?: 0)
            return result
        }

        public override fun toString(): String = "ActionHistoryFragmentToTpFragment(transportTable=$transportTable)"
    }

    /**
     * Identical in behaviour to the Lp action apart from its actionId.
     */
    private class ActionHistoryFragmentToAssFragment(public val problem: ProblemModel?) : NavDirections {
        public override val actionId: Int = R.id.action_historyFragment_to_assFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProblemModel::class.java)) {
                    result.putParcelable("problem", this.problem as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ProblemModel::class.java)) {
                    result.putSerializable("problem", this.problem as Serializable?)
                }
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other !is ActionHistoryFragmentToAssFragment) {
                return false
            }
            if (this.problem != other.problem) {
                return false
            }
            return true
        }

        public override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (this.problem?.hashCode() ?: 0)
            return result
        }

        public override fun toString(): String = "ActionHistoryFragmentToAssFragment(problem=$problem)"
    }

    /**
     * Identical in behaviour to the Lp action apart from its actionId.
     */
    private class ActionHistoryFragmentToSeqFragment(public val problem: ProblemModel?) : NavDirections {
        public override val actionId: Int = R.id.action_historyFragment_to_seqFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProblemModel::class.java)) {
                    result.putParcelable("problem", this.problem as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ProblemModel::class.java)) {
                    result.putSerializable("problem", this.problem as Serializable?)
                }
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other !is ActionHistoryFragmentToSeqFragment) {
                return false
            }
            if (this.problem != other.problem) {
                return false
            }
            return true
        }

        public override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (this.problem?.hashCode() ?: 0)
            return result
        }

        public override fun toString(): String = "ActionHistoryFragmentToSeqFragment(problem=$problem)"
    }

    /**
     * These factories are the only way to create the private action classes, so callers depend
     * solely on the NavDirections interface.
     */
    public companion object {
        public fun actionHistoryFragmentToLpFragment(problem: ProblemModel?): NavDirections =
                ActionHistoryFragmentToLpFragment(problem)

        public fun actionHistoryFragmentToTpFragment(transportTable: ProblemModel?): NavDirections =
                ActionHistoryFragmentToTpFragment(transportTable)

        public fun actionHistoryFragmentToAssFragment(problem: ProblemModel?): NavDirections =
                ActionHistoryFragmentToAssFragment(problem)

        public fun actionHistoryFragmentToSeqFragment(problem: ProblemModel?): NavDirections =
                ActionHistoryFragmentToSeqFragment(problem)
    }
}
