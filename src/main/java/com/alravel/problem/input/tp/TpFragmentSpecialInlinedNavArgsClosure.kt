/*
 * Hands back the fragment's arguments Bundle, throwing IllegalStateException when the fragment was
 * given no arguments.
 */
package com.alravel.problem.input.tp

import android.os.Bundle

import androidx.fragment.app.Fragment

class TpFragmentSpecialInlinedNavArgsClosure(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke() = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
