/*
 * Collects a Boolean flow while the owner's lifecycle is at least minState. It shows or hides the
 * branch-and-bound checkbox to match each value, animating the change with an AutoTransition on
 * the root view.
 */
package com.alravel.problem.input.simplex

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LpFragmentOnViewCreatedInlinedCollectLifecycleClosure(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: LpFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // whenStateAtLeast pauses the block while the lifecycle is below minState and resumes it
        // once the lifecycle is back at or above that state.
        owner.lifecycle.whenStateAtLeast(minState) {
            // Shows the branch-and-bound option only while it is available
            flow.collect { value ->
                TransitionManager.beginDelayedTransition(
                    fragment.binding.root,
                    AutoTransition()
                )

                // On false, the box is unchecked before it is hidden, so a gone option never stays
                // selected. True only shows it and leaves its checked state alone.
                if (!value)
                    fragment.binding.babSolution.isChecked = false

                fragment.binding.babSolution.visibility = if (value) View.VISIBLE else View.GONE
            }
        }
    }
}
