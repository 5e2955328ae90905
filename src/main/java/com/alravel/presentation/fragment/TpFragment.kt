/*
 * Builds an input grid for a transportation problem and reads it back as integers for solving. The
 * grid has a cost cell for each row and column pair, a supply cell at the end of each row, and a
 * demand cell under each column. When the view is created, the size and optional starting values
 * come from a TransportTable on the back stack or, failing that, from the navigation arguments,
 * and createInterface builds the table and the three cell arrays. Four buttons add or remove a row
 * or column, replacing the arrays and the matching table views together so their positions stay
 * aligned. The solve button parses every cell into int arrays and launches a coroutine with them,
 * and an alert is shown if any cell does not parse.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import com.alravel.R
import com.alravel.data.FullVersionState
import com.alravel.databinding.FragmentTpOldBinding as FragmentTpBinding
import com.alravel.extensions.checkVarCountTrans
import com.alravel.extensions.displayFreeAppAlert
import com.alravel.extensions.getBackStackData
import com.alravel.extensions.getOrIntegerEditText
import com.alravel.extensions.getPx
import com.alravel.extensions.showFirstRunAlertDialog
import com.alravel.interactor.EventInteractor
import com.alravel.interactor.billing.BillingInteractor
import com.alravel.presentation.view.OrIntegerEditText
import com.alravel.presentation.viewmodel.TpViewModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import dev.telsarel.solver.transport.potentials.TransportTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Random
import javax.inject.Inject

@AndroidEntryPoint
class TpFragment : Hilt_TpFragment(R.layout.fragment_tp_old), View.OnClickListener {

    /**
     * Only fullVersionState.value is read, each time it is needed, and never observed. A state
     * change therefore reaches the switch flags only when the view is next created, but reaches
     * the resize checks and onClick on their next use.
     */
    @Inject
    lateinit var billingInteractor: BillingInteractor

    /**
     * Supply cells, one per source row; aCoefs[i] is the last child of table row i + 1.
     */
    private lateinit var aCoefs: Array<OrIntegerEditText>
    /**
     * Demand cells, one per destination column; bCoefs[j] is child j + 1 of the last table row.
     */
    private lateinit var bCoefs: Array<OrIntegerEditText>
    /**
     * Cost cells indexed [row][column]. cCoefs[i][j] is child j + 1 of table row i + 1, because
     * child 0 of every row is its label.
     */
    private lateinit var cCoefs: Array<Array<OrIntegerEditText>>

    internal val binding: FragmentTpBinding by viewBinding(TpFragmentBindingClosure2)

    internal val tpViewModel: TpViewModel by createViewModelLazy(
        TpViewModel::class,
        TpFragmentSpecialInlinedViewModelsDefaultClosure2(TpFragmentSpecialInlinedViewModelsDefaultClosure(this))
    )

    private val args: TpFragmentArgs by NavArgsLazy(
        TpFragmentArgs::class,
        TpFragmentSpecialInlinedNavArgsClosure(this)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventInteractor.logEvent(requireActivity(), "start_tp")

        // Сделать доступным/недоступным переключатель решения транспортной задачи в зависимости от того, получил ли пользователь полную версию приложения.
        binding.SecondMethod.isFree = billingInteractor.fullVersionState.value == FullVersionState.FREE
        // A free user gets the switch marked free and starts unchecked, while a PRO user starts
        // checked. If a free user turns it on anyway, onClick refuses to solve.
        binding.SecondMethod.setChecked(billingInteractor.fullVersionState.value == FullVersionState.PRO)

        binding.clear.setOnClickListener {
            clearFields()
        }
        binding.ButtonSolveTrans.setOnClickListener(this)

        // Получить данные для инициализации TP окна -- объект класса TransportTable: из back stack, а если там ничего нет, то из аргументов навигации
        val transportTable = getBackStackData<TransportTable?>("TP_ARGS")
        // Data saved on the back stack under "TP_ARGS" takes precedence over the navigation
        // arguments.
        if (transportTable == null) {
            var valX: Int = args.valX
            var valY: Int = args.valY

            val transportTableArg = args.transportTable

            if (transportTableArg != null) {
                // The table's own shape overrides the valX and valY arguments; for example, a c of
                // 3 rows by 4 columns gives valX = 4 and valY = 3.
                valX = transportTableArg.c[0].size
                valY = transportTableArg.c.size
            }
            createInterface(valX, valY, transportTableArg)
        } else {
            createInterface(transportTable.c[0].size, transportTable.c.size, transportTable)
        }

        binding.buttColAdd.setOnClickListener {
            // The check receives the proposed size (same rows, one more column) and the
            // free-version flag; a false result leaves the grid untouched.
            if (!checkVarCountTrans(
                    this,
                    cCoefs.size,
                    cCoefs[1].size + 1,
                    billingInteractor.fullVersionState.value == FullVersionState.FREE
                )
            ) {
                return@setOnClickListener
            }
            // Every cell except the last in each row is overwritten by the copy below, so only the
            // new column and the new demand cell are fresh views.
            val newcCoefs = Array(cCoefs.size) {
                Array(cCoefs[0].size + 1) {
                    getOrIntegerEditText(this)
                }
            }
            val newbCoefs = Array(bCoefs.size + 1) {
                getOrIntegerEditText(this)
            }
            for (i in 0..cCoefs.size - 1) {
                // With n old columns, a data row holds its label at 0, costs at 1..n and supply at
                // n + 1, so inserting at n + 1 places the new cost just before the supply cell.
                System.arraycopy(cCoefs[i], 0, newcCoefs[i], 0, cCoefs[0].size)
                (binding.TableLayout228.getChildAt(i + 1) as TableRow).addView(
                    newcCoefs[i][cCoefs[0].size],
                    cCoefs[0].size + 1
                )
            }
            // The new demand cell goes into the last table row (index rows + 1) at n + 1, after
            // the old last demand cell. Its "B" label goes into the header at the same index,
            // ahead of the supply caption.
            System.arraycopy(bCoefs, 0, newbCoefs, 0, bCoefs.size)

            val textView = TextView(requireActivity()).apply {
                text = "  B${cCoefs[0].size + 1}  "
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }

            (binding.TableLayout228.getChildAt(cCoefs.size + 1) as TableRow).addView(
                newbCoefs[cCoefs[0].size],
                cCoefs[0].size + 1
            )

            (binding.TableLayout228.getChildAt(0) as TableRow).addView(
                textView,
                cCoefs[0].size + 1
            )

            cCoefs = newcCoefs
            bCoefs = newbCoefs

            // The keyboard action moves to the new last demand cell, and the previous last one is
            // switched to NEXT so input can continue into it.
            bCoefs[bCoefs.size - 1].imeOptions = EditorInfo.IME_ACTION_DONE
            bCoefs[bCoefs.size - 2].imeOptions = EditorInfo.IME_ACTION_NEXT
        }

        binding.buttColDel.setOnClickListener {
            // The check receives the proposed size with one column fewer.
            if (!checkVarCountTrans(
                    this,
                    cCoefs.size,
                    cCoefs[1].size - 1,
                    billingInteractor.fullVersionState.value == FullVersionState.FREE
                )
            ) {
                return@setOnClickListener
            }
            // All n - 1 kept cells are copied over the freshly created ones, so the new arrays
            // hold only existing views.
            val newcCoefs = Array(cCoefs.size) {
                Array(cCoefs[0].size - 1) {
                    getOrIntegerEditText(this)
                }
            }
            val newbCoefs = Array(bCoefs.size - 1) {
                getOrIntegerEditText(this)
            }
            for (i in 0..cCoefs.size - 1) {
                // Child index n is the last cost cell of each data row, since costs occupy 1..n.
                System.arraycopy(cCoefs[i], 0, newcCoefs[i], 0, cCoefs[0].size - 1)
                val tmp = (binding.TableLayout228.getChildAt(i + 1) as TableRow).getChildAt(
                    cCoefs[0].size
                )
                (binding.TableLayout228.getChildAt(i + 1) as TableRow).removeView(tmp)
            }
            System.arraycopy(bCoefs, 0, newbCoefs, 0, bCoefs.size - 1)

            (binding.TableLayout228.getChildAt(0) as TableRow).removeView(
                (binding.TableLayout228.getChildAt(0) as TableRow).getChildAt(
                    cCoefs[0].size
                )
            )
            (binding.TableLayout228.getChildAt(cCoefs.size + 1) as TableRow).removeView(
                (binding.TableLayout228.getChildAt(cCoefs.size + 1) as TableRow).getChildAt(
                    cCoefs[0].size
                )
            )
            cCoefs = newcCoefs
            bCoefs = newbCoefs

            // The new last demand cell becomes the keyboard DONE target.
            bCoefs[bCoefs.size - 1].imeOptions = EditorInfo.IME_ACTION_DONE
        }

        binding.buttRowDel.setOnClickListener {
            // The check receives the proposed size with one row fewer.
            if (!checkVarCountTrans(
                    this,
                    cCoefs.size - 1,
                    cCoefs[1].size,
                    billingInteractor.fullVersionState.value == FullVersionState.FREE
                )
            ) {
                return@setOnClickListener
            }
            val newcCoefs = Array(cCoefs.size - 1) {
                Array(cCoefs[0].size) {
                    getOrIntegerEditText(this)
                }
            }
            val newaCoefs = Array(aCoefs.size - 1) {
                getOrIntegerEditText(this)
            }

            // The first m - 1 cost rows are copied by reference, and the last row's cells are
            // dropped.
            if (cCoefs.size > 1)
                for (i in 0 until cCoefs.size - 1) {
                    System.arraycopy(cCoefs[i], 0, newcCoefs[i], 0, cCoefs[0].size)
                }

            System.arraycopy(aCoefs, 0, newaCoefs, 0, aCoefs.size - 1)

            // Data rows sit at table indices 1..m, so index aCoefs.size (m) is the last data row,
            // and removing it removes its label, costs and supply cell together.
            binding.TableLayout228.removeView(binding.TableLayout228.getChildAt(aCoefs.size))
            cCoefs = newcCoefs
            aCoefs = newaCoefs
        }

        binding.buttRowAdd.setOnClickListener {
            // The check receives the proposed size with one more row.
            if (!checkVarCountTrans(
                    this,
                    cCoefs.size + 1,
                    cCoefs[1].size,
                    billingInteractor.fullVersionState.value == FullVersionState.FREE
                )
            ) {
                return@setOnClickListener
            }
            val newcCoefs = Array(cCoefs.size + 1) {
                Array(cCoefs[0].size) {
                    getOrIntegerEditText(this)
                }
            }
            val newaCoefs = Array(aCoefs.size + 1) {
                getOrIntegerEditText(this)
            }
            for (i in 0..cCoefs.size - 1) {
                System.arraycopy(cCoefs[i], 0, newcCoefs[i], 0, cCoefs[0].size)
            }
            System.arraycopy(aCoefs, 0, newaCoefs, 0, aCoefs.size)

            // A new row is built in the same order as createInterface: label, then one cost cell
            // per column, then the supply cell.
            val tableRow = TableRow(requireActivity()).apply {
                setPadding(0, 0, 0, 4.getPx())
            }
            tableRow.addView(TextView(requireActivity()).apply {
                text = "A${cCoefs.size + 1}"
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            })
            for (i in 0 until cCoefs[0].size) {
                tableRow.addView(newcCoefs[cCoefs.size][i])
            }
            tableRow.addView(newaCoefs[aCoefs.size])

            // Index m + 1 places the row after the last data row and before the demand row, so the
            // demand row stays the last child.
            binding.TableLayout228.addView(tableRow, aCoefs.size + 1)
            cCoefs = newcCoefs
            aCoefs = newaCoefs
        }

        // Fills the method spinner from a string array resource, with separate layouts for the
        // closed view and the drop-down.
        val adapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.methods,
            R.layout.spinner_view
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.primaryMethodSpinner.adapter = adapter

        // On a first run, the cells are filled with random values before the first-run dialog is
        // shown. A false value does nothing.
        tpViewModel.firstRunTp.observe(viewLifecycleOwner) { firstRunTp ->
            if (!firstRunTp)
                return@observe
            fillRandom()
            requireActivity().showFirstRunAlertDialog(
                R.string.war,
                TpFragmentOnViewCreatedClosure6x1(this),
                TpFragmentOnViewCreatedClosure6x2(this)
            )
        }
    }

    /**
     * Each cell gets a value from 0 to 99, because nextInt(100) excludes 100.
     */
    private fun fillRandom() {
        val rnd = Random()
        for (i in aCoefs.indices) {
            aCoefs[i].setText(rnd.nextInt(100).toString())
        }
        for (i in bCoefs.indices) {
            bCoefs[i].setText(rnd.nextInt(100).toString())
        }
        for (i in cCoefs.indices) {
            for (iJ in cCoefs[i].indices) {
                cCoefs[i][iJ].setText(rnd.nextInt(100).toString())
            }
        }
    }

    /**
     * Blanks every cell. Solving afterwards fails parsing until the cells are filled again.
     */
    internal fun clearFields() {
        for (aCoef in aCoefs) {
            aCoef.setText("")
        }
        for (bCoef in bCoefs) {
            bCoef.setText("")
        }
        for (cCoef in cCoefs) {
            for (cCoefJ in cCoef) {
                cCoefJ.setText("")
            }
        }
        // Focus returns to the top-left cost cell.
        cCoefs[0][0].requestFocus()
    }

    /**
     * Table children end up as header row (index 0), valY data rows (1..valY) and the demand row
     * (valY + 1). The add and remove handlers rely on these positions. tt, when present, must have
     * valY rows of valX costs, valY supplies and valX demands.
     */
    private fun createInterface(valX: Int, valY: Int, tt: TransportTable?) {
        aCoefs = Array(valY) {
            getOrIntegerEditText(this)
        }
        bCoefs = Array(valX) {
            getOrIntegerEditText(this)
        }
        cCoefs = Array(valY) {
            Array(valX) {
                getOrIntegerEditText(this)
            }
        }

        // The header starts with an empty TextView so that the B labels line up above the cost
        // columns. It ends with a caption above the supply column.
        val tableRowForB = TableRow(requireContext()).apply {
            setPadding(0, 0, 0, 4.getPx())
        }
        tableRowForB.addView(TextView(requireContext()))
        for (i in 0 until valX) {
            val bTextView = TextView(requireContext()).apply {
                text = "  B${i + 1}  "
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
            tableRowForB.addView(bTextView)
        }
        val supply = TextView(requireContext()).apply {
            text = getString(R.string.num)
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }
        tableRowForB.addView(supply)

        binding.TableLayout228.addView(tableRowForB)

        for (i in 0 until valY) {
            val tableRow = TableRow(requireContext()).apply {
                setPadding(0, 0, 0, 4.getPx())
            }
            tableRow.addView(TextView(requireContext()).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                text = "A${i + 1}"
            })
            for (j in 0 until valX) {
                tableRow.addView(cCoefs[i][j])
                // Values from tt are written as text only after each cell is added to its row.
                tt?.let {
                    cCoefs[i][j].setText(tt.c[i][j].toString())
                }
            }
            tableRow.addView(aCoefs[i])
            binding.TableLayout228.addView(tableRow)
            tt?.let {
                aCoefs[i].setText(tt.a[i].toString())
            }
        }

        val tableRowForNeeds = TableRow(requireContext()).apply {
            setPadding(0, 0, 0, 4.getPx())
        }
        tableRowForNeeds.addView(TextView(requireContext()).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            text = getString(R.string.num)
        })
        for (i in 0 until valX) {
            tableRowForNeeds.addView(bCoefs[i])
            tt?.let {
                bCoefs[i].setText(tt.b[i].toString())
            }
        }
        // Only the last demand cell is set to DONE, marking where keyboard input ends.
        bCoefs[bCoefs.size - 1].imeOptions = EditorInfo.IME_ACTION_DONE
        binding.TableLayout228.addView(tableRowForNeeds)
    }

    /**
     * Shared click handler, registered only on the solve button.
     */
    override fun onClick(v: View) {
        try {
            // Solving with the second method is blocked for free users, with an alert tagged
            // "TP_POTENTIALS".
            if (billingInteractor.fullVersionState.value == FullVersionState.FREE && binding.SecondMethod.isChecked) {
                (requireActivity() as AppCompatActivity).displayFreeAppAlert(
                    R.string.free_not_text,
                    "TP_POTENTIALS"
                )
                return
            }

            val a = IntArray(aCoefs.size)
            val b = IntArray(bCoefs.size)
            var c = Array(aCoefs.size) {
                IntArray(bCoefs.size)
            }



            for (i in aCoefs.indices) {
                // toInt throws NumberFormatException for blank or non-integer text such as "" or
                // "2.5", and the catch below handles it. No array is passed on unless every cell
                // parses.
                a[i] = aCoefs[i].text.toString().toInt()
            }

            for (i in bCoefs.indices) {
                b[i] = bCoefs[i].text.toString().toInt()
            }

            for (i in aCoefs.indices) {
                for (iJ in bCoefs.indices) {
                    c[i][iJ] = cCoefs[i][iJ].text.toString().toInt()
                }
            }

            // The parsed costs, supplies and demands go to the coroutine block on the main
            // dispatcher, scoped to the fragment's lifecycle.
            lifecycleScope.launch(Dispatchers.Main, block = TpFragmentOnClickClosure(c, a, b, this))
        } catch (e: NumberFormatException) {
            // The alert asks the user to fill in all boxes. Its OK button does nothing extra, so
            // the dialog just closes.
            val dlgAlert = AlertDialog.Builder(requireContext()).create()
            dlgAlert.setTitle(getString(R.string.enter_vals))
            dlgAlert.setMessage(getString(R.string.fill_boxes))
            dlgAlert.setIcon(R.mipmap.ic_launcher)
            dlgAlert.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { _, _ ->
                //dismiss the dialog
            }
            dlgAlert.show()
        }
    }

    companion object
}
