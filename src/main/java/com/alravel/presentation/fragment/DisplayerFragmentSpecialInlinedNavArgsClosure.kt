/*
 * Supplies the fragment's argument bundle each time it is invoked, throwing IllegalStateException
 * when the fragment has no arguments.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class DisplayerFragmentSpecialInlinedNavArgsClosure constructor(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke() = fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments"
        )
}
