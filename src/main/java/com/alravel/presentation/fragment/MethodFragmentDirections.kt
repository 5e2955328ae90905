/*
 * Supplies the single navigation action from the method screen to the help screen, wrapping a
 * non-null help URL string. The companion factory returns it as NavDirections, and the navigation
 * controller reads actionId and a Bundle holding the URL under "helpUrl". Equality and hashCode
 * follow the URL string alone.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alravel.R

abstract class MethodFragmentDirections private constructor() {
    private class ActionMethodFragmentToHelpFragment(public val helpUrl: String) : NavDirections {
        public override val actionId: Int = R.id.action_methodFragment_to_helpFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // helpUrl is non-null by type, so the bundle always carries a value under this
                // key, and that key must match what the help screen reads.
                result.putString("helpUrl", this.helpUrl)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other !is ActionMethodFragmentToHelpFragment) {
                return false
            }
            if (this.helpUrl != other.helpUrl) {
                return false
            }
            return true
        }

        public override fun hashCode(): Int {
            var result = 0
            // No null branch is needed, because helpUrl cannot be null; the result reduces to
            // helpUrl.hashCode().
            result = 31 * result + this.helpUrl.hashCode()
            return result
        }

        public override fun toString(): String = "ActionMethodFragmentToHelpFragment(helpUrl=$helpUrl)"
    }

    public companion object {
        public fun actionMethodFragmentToHelpFragment(helpUrl: String): NavDirections =
                ActionMethodFragmentToHelpFragment(helpUrl)
    }
}
