/*
 * Builds and edits an on-screen table for entering a linear programming problem, and turns its
 * contents into solver objects. TableLayout02 holds a label row at child 0, the objective row at
 * child 1 and one row per restriction from child 2. The fields objFuncCoef, objFuncVal,
 * restrCoefs, restrVals and restrRights hold those same views, so values can be read without
 * walking the layout. onViewCreated sizes the table from navigation arguments or back-stack data
 * and wires buttons that add or remove a column or row; each of these replaces the arrays and
 * edits the matching rows, so arrays and layout must change together. getOf and restrictionList
 * parse the fields into an ObjFunction and a Restriction list, which the dual button wraps in a
 * SimplexProblem for navigation, and billing checks gate some actions and the table size.
 */
package com.alravel.presentation.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alravel.R
import com.alravel.data.FullVersionState
import com.alravel.databinding.FragmentLpOldBinding as FragmentLpBinding
import com.alravel.extensions.checkVarCount
import com.alravel.extensions.displayFreeAppAlert
import com.alravel.extensions.getBackStackData
import com.alravel.extensions.getOrDecimalEditText
import com.alravel.extensions.getPx
import com.alravel.extensions.showFirstRunAlertDialog
import com.alravel.interactor.EventInteractor
import com.alravel.interactor.billing.BillingInteractor
import com.alravel.presentation.view.OrDecimalEditText
import com.alravel.presentation.viewmodel.LpViewModel
import com.skydoves.powerspinner.PowerSpinnerView
import com.skydoves.powerspinner.SpinnerAnimation
import com.skydoves.powerspinner.SpinnerGravity
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import dev.telsarel.solver.extentions.toFraction
import dev.telsarel.solver.extentions.toMathString
import dev.telsarel.solver.simplex.math.restr.ObjFunction
import dev.telsarel.solver.simplex.math.restr.Restriction
import dev.telsarel.solver.simplex.math.restr.SimplexProblem
import dev.telsarel.solver.simplex.math.restr.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.math3.fraction.BigFraction
import org.apache.commons.math3.fraction.Fraction
import java.util.Random
import javax.inject.Inject

/**
 * Hilt supplies billingInteractor through the generated base class before onViewCreated runs.
 */
@AndroidEntryPoint
class LpFragment : Hilt_LpFragment(R.layout.fragment_lp_old) {

    /**
     * Only its firstRunLp flag is read here, to trigger the sample data and the first-run dialog.
     */
    internal val lpViewModel: LpViewModel by viewModels()

    /**
     * Supplies the default table size (valX variables, valY restrictions) and an optional
     * SimplexProblem to load.
     */
    private val args: LpFragmentArgs by navArgs()

    /**
     * Its fullVersionState is read each time an action is gated: FREE blocks post-optimal analysis
     * and the dual conversion, and is passed to checkVarCount as the free flag.
     */
    @Inject
    lateinit var billingInteractor: BillingInteractor

    /**
     * TableLayout02 in this binding is the problem table whose child indexes the button handlers
     * address directly.
     */
    internal val binding: FragmentLpBinding by viewBinding(FragmentLpBinding::bind)

    /**
     * True when labels and variable names use y instead of x; it is set only from a loaded problem
     * and is read by every label and name builder.
     */
    private var isY = false

    /**
     * Objective coefficient fields, one per variable, in the same order as their cells in table
     * row 1.
     */
    private lateinit var objFuncCoef: Array<OrDecimalEditText>
    /**
     * Sign spinners, one per restriction; index 0 reads as <=, 1 as >= and any other index as =.
     */
    private lateinit var restrVals: Array<PowerSpinnerView>
    /**
     * Restriction coefficient fields indexed [restriction][variable]; restriction i sits in table
     * child i + 2.
     */
    private lateinit var restrCoefs: Array<Array<OrDecimalEditText>>
    /**
     * Objective direction spinner; populateInterface selects index 1 for a minimum problem.
     */
    private lateinit var objFuncVal: PowerSpinnerView
    /**
     * Right-hand side fields, one per restriction; only the last one carries IME_ACTION_DONE.
     */
    private lateinit var restrRights: Array<OrDecimalEditText>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs a start_lp event each time the view is created.
        EventInteractor.logEvent(requireActivity(), "start_lp")

        binding.clear.setOnClickListener { view_ -> clearFields() }

        binding.Button02.setOnClickListener { view_ ->
            if (billingInteractor.fullVersionState.value == FullVersionState.FREE) {
                // Free users may run the solver, but not with post-optimal analysis checked; that
                // case shows the upgrade alert and stops.
                if (binding.PostoptCheckbox.isChecked) {
                    (requireActivity() as AppCompatActivity).displayFreeAppAlert(
                        R.string.free_not_text,
                        "LP_POSTOPT"
                    )
                    return@setOnClickListener
                }
            }
            // The block runs on the main dispatcher in the fragment's lifecycleScope, so it is
            // cancelled when the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.Main, block = LpFragmentOnViewCreatedClosure2x1(this@LpFragment))
        }

        // Data left on the back stack under LP_ARGS takes priority over the argument problem. The
        // size and isY follow whichever problem is applied last, starting from the plain valX/valY
        // counts.
        var problem: SimplexProblem? = getBackStackData("LP_ARGS")
        var varCount: Int = args.valX
        var restrCount = args.valY
        // Example: with valX = 2 and valY = 2, an argument problem with 4 variables and 3
        // restrictions gives a table of 4 columns and 3 restriction rows.
        args.simplexProblem?.apply {
            varCount = objFunction.vars.size
            restrCount = restrictionList.size
            isY = isY()
        }
        problem?.apply {
            varCount = objFunction.vars.size
            restrCount = restrictionList.size
            isY = isY()
        } ?: run { problem = args.simplexProblem }
        // checkVarCount decides from the restriction count, variable count and free flag whether
        // this size is allowed.
        val isConformsMaxLpLimits = checkVarCount(
            restrCount,
            varCount,
            billingInteractor.fullVersionState.value == FullVersionState.FREE
        )
        if (isConformsMaxLpLimits) {
            createInterface(varCount, restrCount)
            // Values are loaded only after createInterface has built arrays of matching size,
            // because populateInterface indexes them by the current counts.
            problem?.apply {
                populateInterface(this)
            }
        } else {
            // limits exceeded: fall back to the default table size
            createInterface(
                2,
                2
            )
        }

        //free version restrictions
        billingInteractor.fullVersionState.observe(viewLifecycleOwner) { fullVersionState ->
            val isFree = fullVersionState === FullVersionState.FREE
            // Runs on every change of the billing state, so the free markers update without
            // recreating the view.
            binding.ButtonToDual.setFree(isFree)
            binding.PostoptCheckbox.isFree = isFree
        }

        binding.ButtonToDual.setOnClickListener { view_ ->
            if (billingInteractor.fullVersionState.value == FullVersionState.FREE) {
                (requireActivity() as AppCompatActivity).displayFreeAppAlert(
                    R.string.free_not_text,
                    "TO_DUAL"
                )
                return@setOnClickListener
            }
            val of: ObjFunction
            val restrictionList: List<Restriction>
            // Parsing may throw on text that is not a number; the thrown message is shown in a
            // dialog and navigation is skipped.
            try {
                of = getOf()
                restrictionList = this.restrictionList
            } catch (t: Throwable) {
                AlertDialog.Builder(requireActivity()).create().apply {
                    setTitle(getString(R.string.num_form))
                    setMessage(t.message)
                    setIcon(R.mipmap.ic_launcher)
                    setButton(AlertDialog.BUTTON_POSITIVE, "OK") { dialog: DialogInterface?, which: Int -> }
                }.show()
                return@setOnClickListener
            }
            if (restrictionList == null) {
                AlertDialog.Builder(requireActivity()).create().apply {
                    setTitle(getString(R.string.enter_vals))
                    setMessage(getString(R.string.fill_boxes))
                    setIcon(R.mipmap.ic_launcher)
                    setButton(AlertDialog.BUTTON_POSITIVE, "OK") { dialog: DialogInterface?, which: Int -> }
                }.show()
                return@setOnClickListener
            } else {
                // The problem sent on is built from the freshly parsed fields, so edits made on
                // this screen are included.
                val directions = LpFragmentDirections.actionLpFragmentToDisplayerFragment(
                    SimplexProblem(
                        of,
                        restrictionList
                    ), null, null, null, false, false, 0, true
                )
                findNavController().navigate(directions)
            }
        }

        // Checks the enlarged size first. The current column count is read from restrCoefs[1], so
        // this handler needs at least two restriction rows.
        binding.buttColAdd.setOnClickListener { view_ ->
            if (!checkVarCount(
                    restrCoefs.size, restrCoefs[1].size + 1,
                    billingInteractor.fullVersionState.value == FullVersionState.FREE
                )
            ) return@setOnClickListener
            // New arrays start with fresh fields, then arraycopy puts the existing fields back
            // over every slot but the last. Only the final column holds new views, and the views
            // already in the table are reused.
            val newTableCoeficients =
                Array(restrCoefs.size) { Array(restrCoefs[1].size + 1) { getOrDecimalEditText() } }
            val newCoeficients = Array(objFuncCoef.size + 1) { getOrDecimalEditText() }
            val cell = getTextView()
            // Header label for the new variable; with three variables it shows x with subscript 4.
            cell.text = Html.fromHtml(
                ((if (isY) "  y" else "  x") + "<sub><small> " + (objFuncCoef.size + 1) + "</small> </sub>")
            )
            cell.setPadding(0, 0, 0, getPx(4))
            val row = binding.TableLayout02.getChildAt(0) as TableRow
            // Inserted at the old column count, ahead of the two trailing header cells; with three
            // variables it goes in at index 3.
            row.addView(cell, restrCoefs[1].size)
            System.arraycopy(
                objFuncCoef,
                0,
                newCoeficients,
                0,
                objFuncCoef.size
            )
            for (i in restrCoefs.indices) {
                System.arraycopy(
                    restrCoefs[i],
                    0,
                    newTableCoeficients[i],
                    0,
                    restrCoefs[1].size
                )
                // Restriction i is table child i + 2 because child 0 is the header and child 1 the
                // objective row.
                val currentRow =
                    binding.TableLayout02.getChildAt(1 + i + 1) as TableRow
                // The new field goes just before the sign spinner, which shifts one index to the
                // right.
                currentRow.addView(newTableCoeficients[i][restrCoefs[1].size], restrCoefs[1].size)
            }
            val rowOptimFun =
                binding.TableLayout02.getChildAt(1) as TableRow
            // The new objective field likewise goes before the arrow label and direction spinner.
            rowOptimFun.addView(newCoeficients[objFuncCoef.size], restrCoefs[1].size)
            // The arrays are swapped only after the layout is updated, so both describe the same
            // columns; fixSubscript then rebuilds the caption.
            objFuncCoef = newCoeficients
            restrCoefs = newTableCoeficients
            fixSubscript()
        }

        binding.buttColDel.setOnClickListener { view_ ->
            if (!checkVarCount(
                    restrCoefs.size,
                    restrCoefs[1].size - 1,
                    billingInteractor.fullVersionState.value == FullVersionState.FREE
                )
            ) return@setOnClickListener
            // Only the first n - 1 existing fields per row are kept; the fresh fields created for
            // those slots are overwritten and never shown.
            val newTableCoeficients =
                Array(restrCoefs.size) { Array(restrCoefs[1].size - 1) { getOrDecimalEditText() } }
            val newCoeficients = Array(objFuncCoef.size - 1) { getOrDecimalEditText() }
            // objFuncCoef still has the old size here, so this lookup and the ones in the loop
            // address the last column.
            val cellForRemove = objFuncCoef[objFuncCoef.size - 1]
            var currentRow =
                binding.TableLayout02.getChildAt(1) as TableRow
            currentRow.removeView(cellForRemove)
            System.arraycopy(
                objFuncCoef,
                0,
                newCoeficients,
                0,
                objFuncCoef.size - 1
            )
            for (i in restrCoefs.indices) {
                System.arraycopy(
                    restrCoefs[i],
                    0,
                    newTableCoeficients[i],
                    0,
                    restrCoefs[1].size - 1
                )
                // The same last-column index is used for each restriction row, and the field is
                // removed from table child i + 2.
                val cellRestrLeft =
                    restrCoefs[i][objFuncCoef.size - 1]
                currentRow = binding.TableLayout02.getChildAt(1 + i + 1) as TableRow
                currentRow.removeView(cellRestrLeft)
            }
            val headerRow = binding.TableLayout02.getChildAt(0) as TableRow
            // The header cell at the last variable position is removed, while the two trailing
            // blank cells stay.
            val cellOptimFunVisual = headerRow.getChildAt(objFuncCoef.size - 1)
            currentRow =
                binding.TableLayout02.getChildAt(0) as TableRow
            currentRow.removeView(cellOptimFunVisual)
            objFuncCoef = newCoeficients
            restrCoefs = newTableCoeficients
            fixSubscript()
        }

        binding.buttRowAdd.setOnClickListener { view_ ->
            if (!checkVarCount(
                    restrCoefs.size + 1,
                    restrCoefs[1].size,
                    billingInteractor.fullVersionState.value == FullVersionState.FREE
                )
            ) return@setOnClickListener
            // As with columns, only the extra slot at index n, the old restriction count, keeps
            // its fresh views; the loop copies the existing ones back into the other slots.
            val newTableCoeficients =
                Array(restrCoefs.size + 1) { Array(restrCoefs[1].size) { getOrDecimalEditText() } }
            val newTypesOfRestrictions =
                Array<PowerSpinnerView>(restrVals.size + 1) { getSpinner(true) }
            val newFreeMemb =
                Array(restrRights.size + 1) { getOrDecimalEditText() }
            for (i in restrCoefs.indices) {
                System.arraycopy(
                    restrCoefs[i],
                    0,
                    newTableCoeficients[i],
                    0,
                    restrCoefs[1].size
                )
                newTypesOfRestrictions[i] = restrVals[i]
                newFreeMemb[i] = restrRights[i]
            }
            // The new row follows the same order as in createInterface: coefficients, then sign
            // spinner, then right-hand side.
            val row = TableRow(requireActivity())
            row.setPadding(0, getPx(2), 0, getPx(2))
            for (j in 0 until restrCoefs[1].size) {
                row.addView(newTableCoeficients[restrCoefs.size][j])
            }
            // The new restriction's sign defaults to index 0, <=.
            newTypesOfRestrictions[restrCoefs.size].selectItemByIndex(0)
            row.addView(newTypesOfRestrictions[restrCoefs.size])
            row.addView(newFreeMemb[restrCoefs.size])
            // The previous last right-hand field now moves on with NEXT, and the new one ends
            // input with DONE.
            newFreeMemb[restrCoefs.size - 1].imeOptions = EditorInfo.IME_ACTION_NEXT
            newFreeMemb[restrCoefs.size].imeOptions = EditorInfo.IME_ACTION_DONE
            // Appended at the end of the table, so with n old restrictions it becomes child n + 2,
            // matching its array index n.
            binding.TableLayout02.addView(
                row, TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.MATCH_PARENT
                )
            )
            restrRights = newFreeMemb
            restrCoefs = newTableCoeficients
            restrVals = newTypesOfRestrictions
        }

        binding.buttRowDel.setOnClickListener { view_ ->
            if (!checkVarCount(
                    restrCoefs.size - 1,
                    restrCoefs[1].size,
                    billingInteractor.fullVersionState.value == FullVersionState.FREE
                )
            ) return@setOnClickListener
            val newTableCoeficients =
                Array(restrCoefs.size - 1) { Array(restrCoefs[1].size) { getOrDecimalEditText() } }
            val newTypesOfRestrictions =
                Array<PowerSpinnerView>(restrVals.size - 1) { getSpinner(true) }
            val newFreeMemb =
                Array(restrRights.size - 1) { getOrDecimalEditText() }
            // Copies every restriction except the last; the last one's views leave with the
            // removed row.
            for (i in 0 until restrCoefs.size - 1) {
                System.arraycopy(
                    restrCoefs[i],
                    0,
                    newTableCoeficients[i],
                    0,
                    restrCoefs[1].size
                )
                newTypesOfRestrictions[i] = restrVals[i]
                newFreeMemb[i] = restrRights[i]
            }
            // With n restrictions the last one is table child n + 1; for three restrictions that
            // is child 4.
            val currentRow =
                binding.TableLayout02.getChildAt(restrRights.size + 1)
            binding.TableLayout02.removeView(currentRow)
            restrRights = newFreeMemb
            restrCoefs = newTableCoeficients
            restrVals = newTypesOfRestrictions
            // The new last right-hand field takes over IME_ACTION_DONE.
            newFreeMemb[newFreeMemb.size - 1].imeOptions = EditorInfo.IME_ACTION_DONE
        }
        // On the first run, the table gets random sample values before the warning dialog appears.
        lpViewModel.firstRunLp.observe(viewLifecycleOwner) {
            if (it) {
                fillRandom()
                requireActivity().showFirstRunAlertDialog(
                    R.string.war,
                    LpFragmentOnViewCreatedClosure10x1(this@LpFragment),
                    LpFragmentOnViewCreatedClosure10x2(this@LpFragment)
                )
            }
        }
    }

    /**
     * Parses each objective field with toFraction in column order and names the variables x1..xn
     * or y1..yn to match isY. Direction index 0 gives false and any other index gives true; index
     * 1 is the one populateInterface selects for a minimum problem. Text that toFraction cannot
     * read makes this throw, and the dual handler reports it.
     */
    fun getOf(): ObjFunction {
        val coeficientsFromEditText: MutableList<BigFraction> = ArrayList()
        val variables: MutableList<String> = ArrayList()
        for (i in 0..objFuncCoef.size - 1) {
            coeficientsFromEditText.add(objFuncCoef[i].text.toString().toFraction())
            variables.add((if (isY) "y" else "x") + (i + 1))
        }
        val ofType = !(objFuncVal.selectedIndex == 0)
        return ObjFunction(coeficientsFromEditText, variables, ofType)
    }

    /**
     * Recomputed on every read. It builds variable names as getOf does, parses every coefficient
     * and right-hand field, maps each spinner index to a sign and passes the parallel arrays to
     * Util.getRestrictionsList with false as the last argument. Columns are counted from
     * restrCoefs[0], so at least one restriction row must exist; spinner indexes 0 and 2 give the
     * signs <= and =.
     */
    val restrictionList: List<Restriction>
        get() {
            val variables = ArrayList<String>()
            for (i in 1..objFuncCoef.size) {
                variables.add((if (isY) "y" else "x") + i)
            }
            val coeficientsFromEditText = restrCoefs
                .mapIndexed { i, _ ->
                    Array(restrCoefs[0].size) {
                        restrCoefs[i][it]
                            .text.toString().toFraction()
                    }
                }
                .toTypedArray()
            val signs = restrVals
                .map { editText ->
                    when (editText.selectedIndex) {
                        0 -> "<="
                        1 -> ">="
                        else -> "="
                    }
                }
                .toTypedArray()
            val freeNumbs = restrRights
                .map { editText -> editText.text.toString().toFraction() }
                .toTypedArray()
            return Util.getRestrictionsList(
                variables.toTypedArray(),
                coeficientsFromEditText,
                signs,
                freeNumbs,
                false
            ) as List<Restriction>
        }

    /**
     * Blanks every coefficient and right-hand field and moves focus to the first objective field.
     * Spinner selections and table size stay as they are.
     */
    internal fun clearFields() {
        for (edit in objFuncCoef) {
            edit.setText("")
        }
        for (edit in restrRights) {
            edit.setText("")
        }
        for (item in restrCoefs) {
            for (edit in item) {
                edit.setText("")
            }
        }
        objFuncCoef[0].requestFocus()
    }

    /**
     * A problem uses y when its first variable name starts with y; an objective with no variables
     * makes this throw.
     */
    fun SimplexProblem.isY() = objFunction.vars[0].startsWith("y")


    /**
     * Fills all fields with random sample values
     */
    private fun fillRandom() {
        val random = Random()
        for (coefficient in objFuncCoef) {
            coefficient.setText(randomFraction().toMathString())
        }
        // The objective direction is picked at random between index 0 and index 1.
        objFuncVal.selectItemByIndex((if (random.nextBoolean()) 0 else 1))

        for (i in restrRights.indices) {
            for (j in 0..objFuncCoef.size - 1) {
                restrCoefs[i][j].setText(randomFraction().toMathString())
            }
            restrRights[i].setText(randomFraction().toMathString())
            // Every sample restriction uses <=, while its coefficients and right-hand side are
            // random fractions.
            restrVals[i].selectItemByIndex(0)
        }
    }

    /**
     * Appends the header, objective and restriction rows to TableLayout02 and creates the arrays
     * that mirror them. It does not remove existing rows, so the child indexes used by the
     * handlers hold only when the table starts empty.
     */
    private fun createInterface(varCount: Int, restrCount: Int) {
        // One weight unit per variable plus two for the sign and right-hand columns; three
        // variables give 5.
        binding.TableLayout02.weightSum = (varCount + 2).toFloat()
        val textViewRow = TableRow(requireActivity())
        for (i in 1..varCount) {
            val cell = getTextView()
            cell.text = Html.fromHtml(
                ((if (isY) "  y" else "  x") + "<sub><small> " + i + "</small> </sub>")
            )
            cell.setPadding(0, 0, 0, getPx(4))
            textViewRow.addView(cell)
        }
        // Two blank header cells sit above the sign and right-hand columns.
        textViewRow.addView(getTextView())
        textViewRow.addView(getTextView())
        textViewRow.setPadding(0, 0, 0, getPx(4))
        binding.TableLayout02.addView(
            textViewRow, TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT
            )
        )

        // These placeholder fields are replaced one by one in the objective row loop below.
        objFuncCoef = Array(varCount) { getOrDecimalEditText() }

        restrCoefs =
            Array(restrCount) { Array(varCount) { getOrDecimalEditText() } }
        restrVals =
            Array(restrCount) { getSpinner(true) }
        restrRights = Array(restrCount) { getOrDecimalEditText() }

        //creating objective function row
        val row1 = TableRow(requireActivity())
        row1.setPadding(0, getPx(2), 0, getPx(2))
        for (i in 0 until varCount) {
            val coeficient = getOrDecimalEditText()
            row1.addView(coeficient)
            objFuncCoef[i] = coeficient
        }
        val visualLabel = getTextView()
        // Arrow label, stretched threefold horizontally, separating the coefficients from the
        // direction spinner.
        visualLabel.text = "\u2192"
        visualLabel.textScaleX = 3f
        row1.addView(visualLabel)
        objFuncVal = getSpinner(false)
        row1.addView(objFuncVal)
        objFuncVal.selectItemByIndex(0)
        binding.TableLayout02.addView(
            row1, TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT
            )
        )

        for (i in 0 until restrCount) {
            val tr = TableRow(requireActivity())
            tr.setPadding(0, getPx(2), 0, getPx(2))
            for (j in 0 until varCount) {
                tr.addView(restrCoefs[i][j])
            }
            tr.addView(restrVals[i])
            restrVals[i].selectItemByIndex(0)
            tr.addView(restrRights[i])
            // Only the last restriction's right-hand field ends input with DONE.
            if (i == restrCount - 1) restrRights[i].imeOptions = EditorInfo.IME_ACTION_DONE
            binding.TableLayout02.addView(tr)
        }
        // Focus chaining and the caption are set up once all fields exist.
        updateInputFieldsLogic()
        fixSubscript()
    }

    /**
     * Chains the keyboard NEXT action across the objective row, so each field moves focus to the
     * one after it. The listener set at the end of every iteration replaces the one on the last
     * objective field, so that field ends up sending focus to restrCoefs[0][0]. Restriction fields
     * get no listener here.
     */
    fun updateInputFieldsLogic() {
        // creating screen logic
        for (i in 0..objFuncCoef.size - 1) {
            if (i != objFuncCoef.size - 1) objFuncCoef[i].setOnEditorActionListener(
                OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        objFuncCoef[i + 1].requestFocus()
                        return@OnEditorActionListener true
                    }
                    false
                })
            else {
                objFuncCoef[i]
                    .setOnEditorActionListener(
                        OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                restrRights[i].requestFocus()
                                return@OnEditorActionListener true
                            }
                            false
                        })
            }
            objFuncCoef[objFuncCoef.size - 1].setOnEditorActionListener(
                OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        restrCoefs[0][0].requestFocus()
                        return@OnEditorActionListener true
                    }
                    false
                })
        }
    }

    /**
     * Copies a problem's values into the fields. It indexes by the current array sizes, so the
     * table must already match the problem's variable and restriction counts. A minimum objective
     * selects direction index 1, and the signs map <= to 0, >= to 1 and any other string to 2.
     */
    private fun populateInterface(problem: SimplexProblem) {
        for (i in 0..objFuncCoef.size - 1) {
            objFuncCoef[i].setText(problem.objFunction.coeficients[i].toMathString())
        }
        objFuncVal.selectItemByIndex(if (problem.objFunction.isMinimum) 1 else 0)
        for (i in restrRights.indices) {
            for (j in 0..objFuncCoef.size - 1) {
                restrCoefs[i][j]
                    .setText(problem.restrictionList[i].coeficients[j].toMathString())
            }
            restrRights[i].setText(problem.restrictionList[i].right.toMathString())
            if (problem.restrictionList[i].signType == "<=") {
                restrVals[i].selectItemByIndex(0) //<=
            } else if (problem.restrictionList[i].signType == ">=") {
                restrVals[i].selectItemByIndex(1) //>=
            } else restrVals[i].selectItemByIndex(2) //=
        }
        updateInputFieldsLogic()
        fixSubscript()
    }

    /**
     * Rebuilds the caption from the current objFuncCoef size; three variables give x1, x2, x3 ≥ 0
     * with subscripted indexes.
     */
    private fun fixSubscript() {
        val sBuilder = StringBuilder()
        for (i in 0..objFuncCoef.size - 1) {
            sBuilder.append((if (isY) "y" else "x") + "<sub><small>" + (i + 1) + "</small></sub>")
            if (i != objFuncCoef.size - 1) sBuilder.append(", ")
        }
        sBuilder.append(" \u2265 0")
        val tableSubscript = binding.tableSubscript
        tableSubscript.text = Html.fromHtml(sBuilder.toString())
    }

    /**
     * Creates a styled spinner: true loads the sign choices from R.array.restr, and false loads
     * the directions from R.array.type. Passing the fragment as lifecycle owner ties the popup to
     * the fragment's lifecycle.
     */
    private fun getSpinner(restType: Boolean): PowerSpinnerView {
        val spin = PowerSpinnerView.Builder(requireActivity())
            .setArrowAnimate(true)
            .setArrowAnimationDuration(200)
            .setArrowGravity(SpinnerGravity.END)
            .setArrowTint(ContextCompat.getColor(requireActivity(), R.color.drk_grey))
            .setSpinnerPopupAnimation(SpinnerAnimation.BOUNCE)
            .setShowDivider(true)
            .setLifecycleOwner(this)
            .build()
        if (restType) {
            spin.setItems(R.array.restr)
        } else spin.setItems(R.array.type)
        spin.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.spinner_background
        )
        // Start padding is 16 dp and vertical padding is 8 dp, both converted to pixels; at
        // density 2 they are 32 and 16 px. The end padding of 8 is raw pixels.
        val paddingStart = 2 * 8 * resources.displayMetrics.density
        val paddingVertical = (8 * resources.displayMetrics.density).toInt()
        spin.setPadding(paddingStart.toInt(), paddingVertical, 8, paddingVertical)
        spin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
        spin.gravity = Gravity.CENTER
        return spin
    }

    /**
     * Centred label with 19 dip text, used for the header cells and the arrow.
     */
    private fun getTextView(): TextView {
        val textView = TextView(requireActivity())
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
        textView.gravity = Gravity.CENTER
        return textView
    }

    /**
     * Draws numerator and denominator from 0 to 99 and redraws both until neither is 0, so each
     * ends between 1 and 99. Fraction reduces the result, so 6 and 4 give 3/2.
     */
    private fun randomFraction(): Fraction {
        var x = 0
        var y = 0
        val rnd = Random()
        while (x == 0 || y == 0) {
            x = rnd.nextInt(100)
            y = rnd.nextInt(100)
        }
        return Fraction(x, y)
    }

    companion object
}
