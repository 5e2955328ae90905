/*
 * Returns the wrapped fragment itself wherever a function producing a Fragment is expected.
 */
package com.alravel.presentation.fragment

import androidx.fragment.app.Fragment

class SeqFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : (() -> Fragment) {
    override fun invoke(): Fragment {
        return fragment
    }
}
