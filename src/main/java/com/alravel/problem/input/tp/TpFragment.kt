/*
 * Collects a transportation problem (supply values a, demand values b and a cost matrix c) through
 * an editable table and a custom keyboard, then opens the displayer screen with the chosen solving
 * options. The table is first filled from data stored under DisplayerFragment.ARGS on the back
 * stack, otherwise from the navigation argument, otherwise as an empty 2×2 grid. Solving starts
 * from either the keyboard or the solve button. It reads every cell's text, stops if any cell is
 * empty, and asks TpInputViewModel to build the problem. On success it saves the problem and
 * navigates to the result. The billing state decides whether the second-method option may stay
 * checked.
 */
package com.alravel.problem.input.tp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.michaelbull.result.fold
import com.alravel.databinding.FragmentTpBinding
import com.alravel.extensions.checkVarCountTrans
import com.alravel.extensions.displayFormatErrorAlert
import com.alravel.extensions.displayFreeAppAlert
import com.alravel.extensions.getBackStackData
import com.alravel.extensions.safeNavigate
import com.alravel.extensions.showFirstRunAlertDialog
import com.alravel.getValue
import com.alravel.presentation.viewmodel.BillingViewModel
import com.alravel.problem.DisplayerFragment
import com.alravel.problem.input.OrInputFragment
import com.alravel.problem.input.ProblemInputMessage
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.SolveIntent
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.alravel.R

class TpFragment : OrInputFragment(), View.OnClickListener {

    private val binding by viewBinding(FragmentTpBinding::bind)
    /**
     * Activity-scoped, so the same instance is shared with other fragments of the activity and
     * outlives this fragment's view.
     */
    private val viewModel by activityViewModels<TpInputViewModel>()

    private val billingViewModel by activityViewModels<BillingViewModel>()
    private val args: TpFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is only inflated here. The binding delegate binds to it afterwards, so binding
        // must not be used before onViewCreated.
        return FragmentTpBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputTable.setParentRoot(binding.root)
        binding.keyboard.inputTable = binding.inputTable

        // These base-class fields are assigned before any keyboard handler is set, so the handlers
        // below can rely on them.
        inputTable = binding.inputTable
        keyboard = binding.keyboard
        root = binding.ScrollView1488

        keyboard.onClear = {
            if (binding.inputTable.isAtLeastOneNonEmpty()) binding.keyboard.setRevertState(true)
            binding.inputTable.clear()
        }
        keyboard.onRevert = {
            binding.inputTable.revert()
            binding.keyboard.setRevertState(false)
        }
        keyboard.onSolve = { solveTp() }

        // A non-pro user sees the option marked free and unchecked. A pro user starts with it
        // checked.
        binding.SecondMethod.isFree = billingViewModel.state.value.isPro.getValue() != true
        binding.SecondMethod.isChecked = billingViewModel.state.value.isPro.getValue() == true

        binding.ButtonSolveTrans.setOnClickListener(this)
        binding.inputTable.initSupDemand(getString(R.string.localizeSupply), getString(R.string.localizeDemand))

        // Back-stack data takes precedence over the navigation argument when both exist.
        val oldData = getBackStackData<ProblemModel.Transport>(DisplayerFragment.ARGS)

        if (oldData == null) {
            val transport = args.transportTable as? ProblemModel.Transport
            // Rows are the number of rows in c and columns are the width of its first row, so a
            // 3×4 cost matrix gives rows = 3, cols = 4. Values are shown truncated by toInt, so
            // 2.7 becomes "2".
            val (cols, rows) = transport?.let { it.c[0].size to it.c.size } ?: (2 to 2)
            binding.inputTable.createInterface(
                rows = rows,
                cols = cols,
                a = transport?.a?.map { it.toInt().toString() },
                b = transport?.b?.map { it.toInt().toString() },
                c = transport?.c?.map { it.map { w -> w.toInt().toString() } }
            )
        } else {
            binding.inputTable.createInterface(
                rows = oldData.c.size,
                cols = oldData.c[0].size,
                a = oldData.a.map { it.toInt().toString() },
                b = oldData.b.map { it.toInt().toString() },
                c = oldData.c.map { it.map { w -> w.toInt().toString() } }
            )
        }

        // The order of this array must match the primaryMethod indices in solveTp: least = 0,
        // minRow = 1, minCol = 2, north = 3, vogel = 4.
        val methods = resources.getStringArray(R.array.methods)
        with(binding) {
            least.text = methods[0]
            minRow.text = methods[1]
            minCol.text = methods[2]
            north.text = methods[3]
            vogel.text = methods[4]
        }

        viewModel.collectMessages { message ->
            if (message is ProblemInputMessage.ShouldFillRandom && args.transportTable == null) {
                fillRandom()
                requireActivity().showFirstRunAlertDialog(R.string.war) {
                    binding.inputTable.clear()
                }
            }
        }

        // Size changes to m by n are checked against a limit that depends on whether the user is
        // on the free tier.
        binding.inputTable.checkVarsCount = { m, n ->
            checkVarCountTrans(
                this,
                m,
                n,
                billingViewModel.state.value.isPro.getValue() != true
            )
        }

        binding.SecondMethod.setOnClickListener {
            // A free user who checks the box has it unchecked at once and is shown the purchase
            // alert instead.
            if (billingViewModel.state.value.isPro.getValue() != true && binding.SecondMethod.isChecked) {
                binding.SecondMethod.isChecked = false

                (requireActivity() as AppCompatActivity).displayFreeAppAlert(
                    messageResource = R.string.free_not_text,
                    productID = "TP_POTENTIALS"
                )
            }
        }

        // Runs after the message collector is registered, so a ShouldFillRandom reply has a
        // handler.
        viewModel.checkShouldFillRandom()

        initGestureDetector()
    }

    private fun fillRandom() {
        val r = Random()
        // Each supply, demand and cost cell gets an independent random integer from 0 to 99.
        binding.inputTable.getACoefs().forEach { it.setText(r.nextInt(100).toString()) }
        binding.inputTable.getBCoefs().forEach { it.setText(r.nextInt(100).toString()) }
        binding.inputTable.getCCoefs().forEach { list -> list.forEach { it.setText(r.nextInt(100).toString()) } }
    }

    override fun onClick(v: View) {
        solveTp()
    }

    private fun solveTp() {
        // This repeats the billing gate, so neither solve entry point can submit the paid option
        // for a free user.
        if (billingViewModel.state.value.isPro.getValue() != true && binding.SecondMethod.isChecked) {
            (requireActivity() as AppCompatActivity).displayFreeAppAlert(
                messageResource = R.string.free_not_text,
                productID = "TP_POTENTIALS"
            )
            return
        }

        val aNodes = binding.inputTable.getACoefs()
        val bNodes = binding.inputTable.getBCoefs()
        val cNodes = binding.inputTable.getCCoefs()

        val a = Array(aNodes.size) { "" }
        val b = Array(bNodes.size) { "" }
        // The cost grid is sized supply count × demand count, so cNodes[i][j] is the cost from
        // supply i to demand j.
        val c = Array(aNodes.size) { Array(bNodes.size) { "" } }

        // Cell text is copied into plain arrays before the coroutine starts.
        for (i in aNodes.indices) a[i] = aNodes[i].text.toString()
        for (i in bNodes.indices) b[i] = bNodes[i].text.toString()
        for (i in aNodes.indices)
            for (j in bNodes.indices) c[i][j] = cNodes[i][j].text.toString()

        lifecycleScope.launch(Dispatchers.Main) {
            val emptyFields = binding.inputTable.getEmptyFields()
            // Every empty field is flagged, not just the first, before solving is aborted.
            emptyFields.forEach {
                it.error = getString(R.string.fill_boxes)
            }
            if (emptyFields.isNotEmpty()) return@launch

            val params = SolveParams.TpSolveParams(
                primaryMethod = when {
                    binding.minRow.isChecked -> 1
                    binding.minCol.isChecked -> 2
                    binding.north.isChecked -> 3
                    binding.vogel.isChecked -> 4
                    else -> 0
                },
                secondMethod = binding.SecondMethod.isChecked
            )

            // Parsing and validation happen in the view model. Success saves the problem before
            // navigating, and any failure only shows the format-error alert.
            viewModel.createTpProblem(
                c.map { it.asList() },
                a.asList(),
                b.asList()
            ).fold(
                success = {
                    viewModel.saveProblem(it)
                    findNavController().safeNavigate(
                        TpFragmentDirections.actionTpFragmentToDisplayerFragment(
                            SolveIntent(
                                it,
                                params
                            )
                        )
                    )
                },
                failure = {
                    requireActivity().displayFormatErrorAlert()
                }
            )

        }

    }

}
