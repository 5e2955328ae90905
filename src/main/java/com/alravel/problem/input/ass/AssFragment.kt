/*
 * Runs an input screen for a square matrix of costs. It hands the binding's table, keyboard and
 * scroll container to the base input fragment. It fills the table from back-stack data, from the
 * navigation argument or as a blank 2 by 2 grid. Keyboard callbacks for clear, revert and solve
 * lead back to the table and to this fragment's click handler. A view-model message can ask for a
 * random fill, which happens only when no problem argument was passed.
 */
package com.alravel.problem.input.ass

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alravel.R
import com.alravel.databinding.FragmentAssBinding
import com.alravel.extensions.checkVarCountAss
import com.alravel.extensions.getBackStackData
import com.alravel.extensions.showFirstRunAlertDialog
import com.alravel.problem.DisplayerFragment
import com.alravel.problem.input.OrInputFragment
import com.alravel.problem.input.ProblemInputMessage
import dev.telsarel.domain.problems.ProblemModel
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssFragment : OrInputFragment(), View.OnClickListener {

    internal val assViewModel by activityViewModels<AssInputViewModel>()
    /**
     * Binds to the view that onCreateView inflates, so the binding is usable only from
     * onViewCreated on.
     */
    private val binding: FragmentAssBinding by viewBinding(FragmentAssBinding::bind)
    private val args by navArgs<AssFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAssBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            inputTable.setParentRoot(root)
            keyboard.inputTable = inputTable
            this@AssFragment.inputTable = inputTable
            this@AssFragment.keyboard = keyboard
            this@AssFragment.root = ScrollView1488

            ButtonSolveTrans.setOnClickListener(this@AssFragment)
            // Revert is offered only when clearing throws away at least one filled field.
            keyboard.onClear = {
                if (inputTable.isAtLeastOneNonEmpty()) keyboard.setRevertState(true)
                clearFields()
            }
            // Revert is switched off once used, so each clear can be undone just once.
            keyboard.onRevert = {
                inputTable.revert()
                keyboard.setRevertState(false)
            }
            keyboard.onSolve = { onClick(ButtonSolveTrans) }

            // Data from the back stack takes priority over the argument, and an argument of
            // another model type becomes null through the safe cast.
            with(getBackStackData<ProblemModel.Ass>(DisplayerFragment.ARGS) ?: args.problem as? ProblemModel.Ass) {
                when (this) {
                    // With a model, the grid is data.size by data.size, so a 3-row matrix gives a
                    // 3 by 3 table of its values as text.
                    null -> inputTable.createInterface(2, 2, null)
                    else -> inputTable.createInterface(data.size, data.size, data.map { row -> row.map { it.toString() } })
                }
            }

            // Grows or shrinks the table by one row and one column at once; it reports its size less one line
            inputTable.checkVarsCount = { m, n -> checkVarCountAss(m + 1, n + 1) }

            assViewModel.apply {
                collectMessages {
                    // A screen opened with a given problem is never overwritten with random
                    // values.
                    if (it is ProblemInputMessage.ShouldFillRandom && args.problem == null) {
                        fillRandom()
                        requireActivity().showFirstRunAlertDialog(
                            R.string.war,
                            AssFragmentOnViewCreatedClosure4x1(this@AssFragment)
                        )
                    }
                }
                checkShouldFillRandom()
            }
        }

        initGestureDetector()
    }

    @SuppressLint("SetTextI18n")
    private fun fillRandom() {
        Random().apply {
            for (row in binding.inputTable.getCCoefs())
                for (editText in row)
                    // nextInt(100) gives each cell a whole number from 0 to 99.
                    editText.setText(nextInt(100).toString())
        }
    }

    internal fun clearFields() {
        binding.inputTable.clear()
    }

    override fun onClick(v: View) {
        val emptyFields = binding.inputTable.getEmptyFields()
        // Each empty cell gets an error message and solving stops, so no coroutine is launched.
        if (emptyFields.isNotEmpty()) {
            emptyFields.forEach { it.error = getString(R.string.fill_boxes) }
            return
        }
        // Costs are passed on row by row as raw text, with no parsing done here.
        val costs = binding.inputTable.getCCoefs().map { row -> row.map { it.text.toString() } }
        lifecycleScope.launch(Dispatchers.Main, block = AssFragmentOnClickClosure(costs, this))
    }

    companion object
}
