/*
 * An input screen for a sequencing problem: a table of numbers with machines in rows and jobs in
 * columns, edited through a custom keyboard. When the view is created, keyboard callbacks are
 * wired to the table, and the table is filled from a problem taken from the back stack or the
 * navigation args, or created empty at 2 by 2. Solving first marks any empty cell with an error,
 * then copies the cell texts and launches a coroutine with them. A message from the
 * activity-scoped view model can fill the table randomly, but only when no problem argument was
 * passed.
 */
package com.alravel.problem.input.seq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alravel.R
import com.alravel.databinding.FragmentSeqBinding
import com.alravel.extensions.checkVarCountSeq
import com.alravel.extensions.getBackStackData
import com.alravel.extensions.showFirstRunAlertDialog
import com.alravel.getValue
import com.alravel.presentation.viewmodel.BillingViewModel
import com.alravel.problem.DisplayerFragment
import com.alravel.problem.input.OrInputFragment
import com.alravel.problem.input.ProblemInputMessage
import dagger.hilt.android.AndroidEntryPoint
import dev.telsarel.domain.number.NumberToStringMapper
import dev.telsarel.domain.problems.ProblemModel
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(OrInputFragment::class)
class SeqFragment : Hilt_SeqFragment(), View.OnClickListener {

    @Inject
    lateinit var numberToStringMapper: NumberToStringMapper

    internal val seqViewModel by activityViewModels<SeqInputViewModel>()
    private val binding: FragmentSeqBinding by viewBinding(FragmentSeqBinding::bind)
    /**
     * Read only for its pro flag, which the variable count check below receives.
     */
    private val billingViewModel by activityViewModels<BillingViewModel>()
    private val args: SeqFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSeqBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputTable.setParentRoot(binding.root)
        // The keyboard gets the table so its keys write into it.
        binding.keyboard.inputTable = binding.inputTable
        inputTable = binding.inputTable
        keyboard = binding.keyboard
        root = binding.ScrollView1488

        //clear button
        keyboard.onClear = {
            if (binding.inputTable.isAtLeastOneNonEmpty()) binding.keyboard.setRevertState(true)
            clearFields()
        }
        // Clear turns revert on only when something non-empty was cleared, so clearing an already
        // empty table offers no revert.
        keyboard.onRevert = {
            binding.inputTable.revert()
            binding.keyboard.setRevertState(false)
        }
        // Solving from the keyboard goes through the same empty field check as the button.
        keyboard.onSolve = { onClick(binding.ButtonSolveTrans) }

        binding.ButtonSolveTrans.setOnClickListener(this)

        binding.inputTable.jobNToStringConverter = { getString(R.string.jobn, it) }
        // Machine numbers are shown as letters, so machine 2 reads as B.
        binding.inputTable.machineNToStringConverter = { getString(R.string.machinen, it.getLetter().toString()) }

        // Back stack data wins over the navigation argument, and the safe cast turns an argument
        // of another problem type into null.
        val problem = getBackStackData<ProblemModel.Seq>(DisplayerFragment.ARGS) ?: args.problem as? ProblemModel.Seq
        if (problem == null) {
            binding.inputTable.createInterface(2, 2, null)
        } else {
            createInterface(problem)
        }

        // the table reports its size less one line: the job and machine headers take only one
        binding.inputTable.checkVarsCount = { m, n ->
            checkVarCountSeq(this, m + 1, n + 1, billingViewModel.state.value.isPro.getValue() != true)
        }

        seqViewModel.collectMessages {
            // A problem passed in as an argument is never overwritten by random values.
            if (it is ProblemInputMessage.ShouldFillRandom && args.problem == null) {
                fillRandom()

                requireActivity().showFirstRunAlertDialog(R.string.war, SeqFragmentOnViewCreatedClosure6x1(this))
            }
        }

        seqViewModel.checkShouldFillRandom()

        initGestureDetector()
    }

    internal fun clearFields() {
        binding.inputTable.clear()
    }

    private fun fillRandom() {
        val random = Random()
        for (row in binding.inputTable.cCoefs) {
            // Each cell gets an integer from 0 to 99.
            for (item in row) item.setText(random.nextInt(100).toString())
        }
    }

    /**
     * Rows of data become machines and the length of the first row gives the job count, so data
     * needs at least one row.
     */
    private fun createInterface(problem: ProblemModel.Seq) {
        binding.inputTable.createInterface(
            problem.data.size,
            problem.data[0].size,
            problem.data.map { machine -> machine.map(numberToStringMapper::prettySettingsNumber) }
        )
    }

    override fun onClick(v: View) {
        val emptyFields = binding.inputTable.getEmptyFields()
        if (emptyFields.isNotEmpty()) {
            // Every empty cell is marked at once, and nothing is solved until all are filled.
            emptyFields.forEach { it.error = getString(R.string.fill_boxes) }
            return
        }
        // machines in rows, jobs in columns
        val copy = binding.inputTable.cCoefs.map { row -> row.map { it.text.toString() } }
        // The texts are copied into plain strings before launching, so the coroutine works on a
        // snapshot rather than live views.
        lifecycleScope.launch(Dispatchers.Main, block = SeqFragmentOnClickClosure(copy, this))
    }

    /**
     * 1 gives A and 3 gives C, with no range check on the input.
     */
    fun Int.getLetter(): Char {
        return ('A' + this - 1)
    }

    companion object

}
