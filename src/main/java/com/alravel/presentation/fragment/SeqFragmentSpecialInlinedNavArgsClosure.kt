/*
 * Supplies a fragment's arguments Bundle on each call and throws IllegalStateException naming the
 * fragment when it has none.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class SeqFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : (() -> Bundle) {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
