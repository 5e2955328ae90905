/*
 * Returns the fragment's arguments Bundle. It throws IllegalStateException naming the fragment
 * when no arguments were set.
 */
package com.alravel.problem.input.simplex

import android.os.Bundle
import androidx.fragment.app.Fragment

class LpFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) :
    () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
