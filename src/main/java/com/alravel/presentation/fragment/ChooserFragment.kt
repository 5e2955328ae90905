/*
 * Wires the four buttons of the start screen to navigation actions, each leading to the input
 * screen of its problem type.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.alravel.R
import com.alravel.extensions.safeNavigate
import dagger.hilt.android.AndroidEntryPoint

// The start screen: one button for each type of problem
@AndroidEntryPoint(Fragment::class)
class ChooserFragment : Hilt_ChooserFragment(R.layout.fragment_chooser) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs each button id with the directions it opens. Each directions object is made once
        // here and reused for every click while this view lives.
        mapOf(
            R.id.simp_meth to ChooserFragmentDirections.actionChooserFragmentToLpFragment(),
            R.id.trans_meth to ChooserFragmentDirections.actionChooserFragmentToTpFragment(),
            R.id.ass_meth to ChooserFragmentDirections.actionChooserFragmentToAssFragment(),
            R.id.seq_meth to ChooserFragmentDirections.actionChooserFragmentToSeqFragment(),
        ).forEach { (id, directions) ->
            view.findViewById<View>(id).setOnClickListener { findNavController().safeNavigate(directions) }
        }
    }
}
