/*
 * Shows the saved problems and reacts to the view model while the view is at least started.
 * One-shot messages from HistoryViewModel either navigate to the input screen for the problem's
 * kind or show an error toast, and state updates fill the list. Both flows are collected inside
 * repeatOnLifecycle, so collection stops when the view stops and starts again from scratch when it
 * restarts.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.alravel.R
import com.alravel.extensions.safeNavigate
import com.alravel.getValue
import com.alravel.presentation.adapter.ProblemsCursorAdapter
import com.alravel.presentation.viewmodel.HistoryMessage
import com.alravel.presentation.viewmodel.HistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import dev.telsarel.domain.problems.ProblemModel
import kotlinx.coroutines.launch

// The saved problems; a tap opens the problem's input screen filled with it
@AndroidEntryPoint(Fragment::class)
class HistoryFragment : Hilt_HistoryFragment(R.layout.fragment_history) {
    /**
     * Scoped to this fragment, so the same instance outlives the fragment's configuration changes.
     */
    private val viewModel by viewModels<HistoryViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.history)
        val empty = view.findViewById<View>(R.id.empty)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Messages are collected in a child coroutine because collect suspends until its
                // flow ends; collected inline, the state below would not be collected until then.
                launch {
                    viewModel.messages.collect {
                        // The inner when is an expression over the sealed ProblemModel, so each
                        // subtype needs its own navigation action here.
                        when (it) {
                            is HistoryMessage.ClickOnProblemModel -> findNavController().safeNavigate(
                                when (val problem = it.problemModel) {
                                    is ProblemModel.Simplex -> HistoryFragmentDirections.actionHistoryFragmentToLpFragment(problem)
                                    is ProblemModel.Transport -> HistoryFragmentDirections.actionHistoryFragmentToTpFragment(problem)
                                    is ProblemModel.Ass -> HistoryFragmentDirections.actionHistoryFragmentToAssFragment(problem)
                                    is ProblemModel.Seq -> HistoryFragmentDirections.actionHistoryFragmentToSeqFragment(problem)
                                }
                            )
                            // requireContext is valid here because collection only runs while the
                            // view is started.
                            HistoryMessage.DisplayError ->
                                Toast.makeText(requireContext(), R.string.history_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // A state whose history has no value yet leaves the screen as it is.
                viewModel.state.collect { state ->
                    val items = state.historyItems.getValue() ?: return@collect
                    // The empty view shows exactly when the loaded list has no rows, e.g. 0 saved
                    // problems.
                    empty.isVisible = items.isEmpty()
                    // The adapter is built once, from the first list that has a value; later
                    // states only toggle the empty view. A recreated view starts with no adapter
                    // and builds a new one.
                    if (list.adapter == null) {
                        // Row taps go back to the view model, which answers with
                        // ClickOnProblemModel above; the adapter also gets the configuration's
                        // first locale.
                        list.adapter = ProblemsCursorAdapter(
                            items,
                            { viewModel.clickProblem(it) },
                            resources.configuration.locales[0],
                        )
                    }
                }
            }
        }
    }
}
