/*
 * Runs the linear-programming input screen. It builds a grid of input cells sized to a problem
 * passed in or returned, wires the on-screen keyboard and buttons to that grid, and blocks
 * pro-only options according to the billing state. onViewCreated does all the setup. solveLp reads
 * the cells through stringLpProblem, has the view model parse and save the problem, and then
 * navigates to the display screen. The solve parameters for that step come from the checkboxes.
 * The isY flag must be set before createInterface runs, because it decides how the grid is built.
 */
package com.alravel.problem.input.simplex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.michaelbull.result.Ok
import com.alravel.R
import com.alravel.Success
import com.alravel.databinding.FragmentLpBinding
import com.alravel.extensions.checkVarCount
import com.alravel.extensions.displayFormatErrorAlert
import com.alravel.extensions.displayFreeAppAlert
import com.alravel.extensions.getBackStackData
import com.alravel.extensions.safeNavigate
import com.alravel.extensions.showFirstRunAlertDialog
import com.alravel.getValue
import com.alravel.presentation.viewmodel.BillingViewModel
import com.alravel.presentation.viewmodel.BillingViewState
import com.alravel.problem.DisplayerFragment
import com.alravel.problem.input.OrInputFragment
import com.alravel.problem.input.ProblemInputMessage
import dagger.hilt.android.AndroidEntryPoint
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.number.NumberToStringMapper
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.SolveIntent
import dev.telsarel.domain.problems.StringOrProblem
import dev.telsarel.domain.problems.simplex.Direction
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(OrInputFragment::class)
class LpFragment : Hilt_LpFragment() {

    /**
     * Set when the first variable name of a loaded problem starts with 'y'. It is passed to
     * createInterface, so it must be assigned before the grid is built.
     */
    private var isY = false

    val binding by viewBinding(FragmentLpBinding::bind)
    private val billingViewModel by activityViewModels<BillingViewModel>()
    /**
     * This view model is scoped to the activity, so isFrac and any saved problem outlive this
     * fragment's view.
     */
    val viewModel by activityViewModels<LpInputViewModel>()
    private val args by navArgs<LpFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // Hands the grid, keyboard and scroll root to inherited properties, so the shared input
        // behaviour works on this layout.
        simplexInput.setParentRoot(root)

        keyboard.inputTable = simplexInput
        this@LpFragment.inputTable = simplexInput
        this@LpFragment.keyboard = keyboard
        this@LpFragment.root = ScrollView01

        // Revert is only enabled when the clear actually discards something. Clearing an already
        // empty grid leaves the revert state as it was.
        keyboard.onClear = {
            if (simplexInput.isAtLeastOneNonEmpty()) keyboard.setRevertState(true)
            simplexInput.clear()
        }

        keyboard.onRevert = {
            simplexInput.revert()
            keyboard.setRevertState(false)
        }

        keyboard.onSolve = {
            solveLp()
        }

        Button02.setOnClickListener {
            solveLp()
        }

        // This is a problem handed back from the display screen through the back stack.
        val backStackProblem = getBackStackData<ProblemModel.Simplex>(DisplayerFragment.ARGS)

        // A 2×2 grid is used when neither the arguments nor the back stack carry a problem.
        var varCount = 2
        var restrCount = 2

        val argsProblem = args.problem as? ProblemModel.Simplex

        argsProblem?.let {
            varCount = it.objectiveFunction.vars.size
            restrCount = it.restrictions.size
            // Calling first() assumes the problem has at least one variable.
            isY = it.objectiveFunction.vars.first().startsWith('y')
        }

        // This block runs after the arguments block, so a back-stack problem overwrites the sizes
        // and isY taken from the arguments.
        backStackProblem?.let {
            varCount = it.objectiveFunction.vars.size
            restrCount = it.restrictions.size
            isY = it.objectiveFunction.vars.first().startsWith('y')
        }

        // A problem from the back stack takes precedence over the one passed in the arguments
        val problemToPopulate = backStackProblem ?: argsProblem

        frac.isChecked = viewModel.isFrac
        dec.isChecked = !viewModel.isFrac

        // The limit applies whenever pro status is not known to be true, which includes a state
        // that has not loaded yet. If the counts fail the check, an empty 2×2 grid is built and
        // the loaded problem is not shown.
        if (checkVarCount(
                restrictionCount = restrCount,
                varCount = varCount,
                limit = billingViewModel.state.value.isPro.getValue() != true
            )
        ) {
            createInterface(varCount, restrCount)
            problemToPopulate?.let { populateInterface(it) }
        } else {
            createInterface(2, 2)
        }

        PostoptCheckbox.setOnClickListener {
            // A free user's tick is undone at once, and the alert is shown instead.
            if (billingViewModel.state.value.isPro.getValue() != true && PostoptCheckbox.isChecked) {
                PostoptCheckbox.isChecked = false
                (requireActivity() as AppCompatActivity).displayFreeAppAlert(
                    R.string.free_not_text,
                    "LP_POSTOPT"
                )
            }
        }

        // Only a Success value updates the free flags. Other states leave the grid and the
        // checkbox as they were.
        billingViewModel.collectState(BillingViewState::isPro) { isPro ->
            if (isPro is Success) {
                simplexInput.setIsFree(!isPro.value)
                PostoptCheckbox.isFree = !isPro.value
            }
        }

        simplexInput.setDualOnClickListener {
            if (billingViewModel.state.value.isPro.getValue() != true) {
                (requireActivity() as AppCompatActivity).displayFreeAppAlert(
                    R.string.free_not_text,
                    "TO_DUAL"
                )
                return@setDualOnClickListener
            }

            // Free users stop at the alert above. Pro users get the block launched on the main
            // dispatcher.
            lifecycleScope.launch(Dispatchers.Main, block = LpFragmentOnViewCreatedClosure9x1(this@LpFragment))
        }

        viewModel.collectMessages {
            when (it) {
                is ProblemInputMessage.ShouldFillRandom -> {
                    // Random filling is skipped only when the arguments carry a problem. A
                    // back-stack problem alone does not stop it.
                    if (args.problem == null) {
                        fillRandom()
                        requireActivity().showFirstRunAlertDialog(
                            R.string.war,
                            LpFragmentOnViewCreatedClosure10x1(this@LpFragment)
                        )
                    }
                }
            }
        }

        // The grid calls this with the restriction count first and the variable count second. It
        // applies the same billing limit used at startup.
        simplexInput.checkVarsCount = { b1, b2 ->
            checkVarCount(
                limit = billingViewModel.state.value.isPro.getValue() != true,
                restrictionCount = b1,
                varCount = b2
            )
        }

        // This must come after collectMessages is registered, so that a ShouldFillRandom message
        // it may produce has a collector.
        viewModel.checkShouldFillRandom()

        val isMaxFlow = simplexInput.isMaxFlow

        // Collects the max-flow state while the view is at least started
        val lifecycleOwner = viewLifecycleOwner
        // The collector is tied to the view lifecycle and runs only while it is at least STARTED.
        lifecycleOwner.lifecycleScope.launch(
            block = LpFragmentOnViewCreatedInlinedCollectLifecycleClosure(
                lifecycleOwner,
                Lifecycle.State.STARTED,
                isMaxFlow,
                this@LpFragment
            )
        )

        // Choosing branch-and-bound hides the post-optimal option. The subscripts are re-rendered
        // for the current variable count.
        babSolution.setOnCheckedChangeListener { _, isChecked ->
            TransitionManager.beginDelayedTransition(root, AutoTransition())

            PostoptCheckbox.isVisible = !isChecked

            simplexInput.setBabSolution(isChecked)
            simplexInput.renderSubscript(simplexInput.getVars().size)
        }

        initGestureDetector()
    }

    /**
     * Returns the inflated root. The viewBinding delegate later binds to this same view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentLpBinding.inflate(inflater, container, false).root

    private fun populateInterface(problemModel: ProblemModel.Simplex) = with(binding) {
        simplexInput.populateInterface(
            restrictionCoefs = problemModel.restrictions.map {
                // Every number is formatted through the injected mapper before it is written into
                // a cell.
                it.coefficients.map(numberToStringMapper::prettySettingsNumber)
            },
            rights = problemModel.restrictions.map {
                numberToStringMapper.prettySettingsNumber(it.right)
            },
            signs = problemModel.restrictions.map { it.signType.repr },
            isMax = problemModel.objectiveFunction.direction == Direction.MAX,
            ofCoefs = problemModel.objectiveFunction.coefs.map(numberToStringMapper::prettySettingsNumber),
            vars = problemModel.objectiveFunction.vars,
        )
    }

    /**
     * Writes into a fixed set of cells. Row 1, columns 0–1, gets the objective coefficients. Rows
     * 2–3, columns 0–1, get the restriction coefficients, and column 3 gets their right-hand
     * sides. Column 2 is left untouched. This assumes a grid of at least two variables and two
     * restrictions.
     */
    private fun fillRandom(): Unit = with(binding) {
        viewLifecycleOwner.lifecycleScope.launch {
            for (j in 0..1) {
                simplexInput.getEditTextAt(1, j).setText(viewModel.randomNumberString)
            }

            for (i in 0..1) {
                for (j in 0..1) {
                    simplexInput.getEditTextAt(2 + i, j).setText(viewModel.randomNumberString)
                }

                simplexInput.getEditTextAt(2 + i, 3).setText(viewModel.randomNumberString)
            }
        }
    }

    private fun createInterface(varCount: Int, restrictionCount: Int) = with(binding) {
        simplexInput.createInterface(
            vars = varCount,
            restr = restrictionCount,
            isY = isY
        )
    }

    /**
     * Each read builds a fresh snapshot from whatever the cells hold at that moment.
     */
    val stringLpProblem: StringOrProblem.StringLpProblem
        get() = with(binding) {
            StringOrProblem.StringLpProblem(
                restrictionCoefs = simplexInput.getCoefs(),
                rights = simplexInput.getRights().toList(),
                signs = simplexInput.getSigns().toList(),
                isMax = simplexInput.isMax(),
                ofCoefs = simplexInput.getCoefsOf(),
                vars = simplexInput.getVars(),
            )
        }

    /**
     * Free users with post-optimal analysis ticked get an alert and no solve. Otherwise the checks
     * run in order: empty cells are marked and stop the solve, then a parse failure shows the
     * format alert. Only a parsed problem is saved and passed on.
     */
    fun solveLp(): Unit = with(binding) {
        if (billingViewModel.state.value.isPro.getValue() != true && PostoptCheckbox.isChecked) {
            (requireActivity() as AppCompatActivity).displayFreeAppAlert(
                R.string.free_not_text,
                "LP_POSTOPT"
            )
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                val emptyFields = simplexInput.getEmptyFields()

                if (emptyFields.isNotEmpty()) {
                    emptyFields.forEach { it.error = getString(R.string.fill_boxes) }
                    return@launch
                }

                val problemToConvert = stringLpProblem

                val created = viewModel.createLpProblem(
                    problemToConvert.restrictionCoefs,
                    problemToConvert.rights,
                    problemToConvert.signs,
                    problemToConvert.isMax,
                    problemToConvert.ofCoefs,
                    problemToConvert.vars
                )

                if (created !is Ok) {
                    requireActivity().displayFormatErrorAlert()
                    return@launch
                }

                val result = created.value

                viewModel.saveProblem(result)
                // The number format choice is stored in the view model. The next onViewCreated
                // restores the radio buttons from it.
                viewModel.isFrac = frac.isChecked

                val directions = LpFragmentDirections.actionLpFragmentToDisplayerFragment(
                    SolveIntent(
                        problemModel = result,
                        solveParams = if (babSolution.isChecked) {
                            SolveParams.LpSolveParams.IntegerBAB
                        } else {
                            SolveParams.LpSolveParams.Normal(
                                isPostopt = PostoptCheckbox.isChecked,
                            )
                        }
                    )
                )

                findNavController().safeNavigate(directions)
            }
        }
    }

    /**
     * Closes any open spinner popups so they do not stay on screen while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()

        binding.simplexInput.dismissAllSpinners()
    }

    /**
     * Injected by Hilt and used only by populateInterface, which runs from onViewCreated.
     */
    @Inject
    lateinit var numberToStringMapper: NumberToStringMapper
}
