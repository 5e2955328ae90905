package com.alravel.presentation.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import com.alravel.R
import com.alravel.databinding.FragmentAssBinding
import com.alravel.extensions.checkVarCountAss
import com.alravel.extensions.getBackStackData
import com.alravel.extensions.getOrIntegerEditText
import com.alravel.extensions.getPx
import com.alravel.extensions.showFirstRunAlertDialog
import com.alravel.interactor.EventInteractor
import com.alravel.presentation.view.OrIntegerEditText
import com.alravel.presentation.viewmodel.AssViewModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import dev.telsarel.solver.assignment.BadAssTable
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AssFragment : BaseFragment(R.layout.fragment_ass), View.OnClickListener {

    internal val assViewModel by createViewModelLazy(
        AssViewModel::class,
        AssFragmentSpecialInlinedViewModelsDefaultClosure2(AssFragmentSpecialInlinedViewModelsDefaultClosure(this)),
        factoryProducer = null
    )
    private val binding: FragmentAssBinding by viewBinding(AssFragmentBindingClosure2)
    internal lateinit var cCoefs: Array<Array<OrIntegerEditText>>
    private val args by NavArgsLazy(AssFragmentArgs::class, AssFragmentSpecialInlinedNavArgsClosure(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventInteractor.logEvent(requireActivity(), "start_ass")
        binding.apply {
            ButtonSolveTrans.setOnClickListener(this@AssFragment)
            clear.setOnClickListener { clearFields() }

            with(getBackStackData<BadAssTable?>("ASS_ARGS")) {
                when (this) {
                    null -> {
                        var dx = args.valX
                        var dy = args.valY
                        val assTable = args.badAssTable
                        if (assTable != null) {
                            dx = assTable.dimension
                            dy = assTable.dimension
                        }
                        createInterface(dx, dy, assTable)
                    }
                    else -> createInterface(dimension, dimension, this)
                }
            }

            // Grows the table by one row and one column, keeping the existing fields
            buttColAdd.setOnClickListener {
                if (checkVarCountAss(cCoefs.size + 1, cCoefs[1].size + 1)) {
                    val texts = Array(cCoefs.size + 1) { Array(cCoefs[0].size + 1) { getOrIntegerEditText() } }

                    for (i in 0 until cCoefs.size) {
                        System.arraycopy(cCoefs[i], 0, texts[i], 0, cCoefs[0].size)
                        (TableLayout228.getChildAt(i + 1) as TableRow).addView(texts[i][cCoefs[0].size], cCoefs[0].size + 1)
                    }
                    val header = TextView(requireActivity()).apply {
                        text = "  B${cCoefs[0].size + 1}  "; gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    }
                    (TableLayout228.getChildAt(0) as TableRow).addView(header, cCoefs[0].size + 1)
                    TableLayout228.addView(TableRow(requireActivity()).apply {
                        setPadding(0, getPx(2), 0, getPx(2))
                        addView(TextView(requireActivity()).apply {
                            text = "A${cCoefs.size + 1}"; gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                        })
                        for (i in 0 until cCoefs[0].size + 1)
                            addView(texts[cCoefs.size][i])
                    })
                    cCoefs = texts
                    if (cCoefs.size - 2 >= 0 && cCoefs[0].size - 2 >= 0)
                        cCoefs[cCoefs.size - 2][cCoefs[0].size - 2].imeOptions = EditorInfo.IME_ACTION_NEXT
                    cCoefs[cCoefs.size - 1][cCoefs[0].size - 1].imeOptions = EditorInfo.IME_ACTION_DONE
                }
            }

            // Shrinks the table by its last row and last column
            buttColDel.setOnClickListener {
                if (checkVarCountAss(cCoefs.size - 1, cCoefs[1].size - 1)) {
                    val texts = Array(cCoefs.size - 1) { Array(cCoefs[0].size - 1) { getOrIntegerEditText() } }

                    for (i in 1 until cCoefs.size)
                        System.arraycopy(cCoefs[i - 1], 0, texts[i - 1], 0, cCoefs[0].size - 1)

                    for (i in 0 until cCoefs.size) {
                        val row = TableLayout228.getChildAt(i + 1) as TableRow
                        val childAt = row.getChildAt(cCoefs[0].size)
                        (TableLayout228.getChildAt(i + 1) as TableRow).removeView(childAt)
                    }

                    val row = TableLayout228.getChildAt(0) as TableRow
                    val childAt = row.getChildAt(cCoefs[0].size)
                    (TableLayout228.getChildAt(0) as TableRow).removeView(childAt)
                    TableLayout228.removeViewAt(cCoefs.size)
                    cCoefs = texts
                    cCoefs[cCoefs.size - 1][cCoefs[0].size - 1].imeOptions = EditorInfo.IME_ACTION_DONE
                }
            }

            assViewModel.apply {
                firstRunAss.observe(viewLifecycleOwner) {
                    if (it) {
                        fillRandom()
                        requireActivity().showFirstRunAlertDialog(
                            R.string.war,
                            AssFragmentOnViewCreatedClosure4x1(this@AssFragment),
                            AssFragmentOnViewCreatedClosure4x2(this@AssFragment)
                        )
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fillRandom() {
        Random().apply {
            for (row in cCoefs)
                for (editText in row)
                    editText.setText(nextInt(100).toString())
        }
    }

    internal fun clearFields() {
        cCoefs.forEach { it.forEach { editText -> editText.setText("") } }
        cCoefs[0][0].requestFocus()
    }

    private fun createInterface(dx: Int, dy: Int, tt: BadAssTable?) {
        cCoefs = Array(dy) { Array(dx) { getOrIntegerEditText() } }

        binding.TableLayout228.addView(TableRow(requireActivity()).apply {
            setPadding(0, getPx(2), 0, getPx(2))
            addView(TextView(requireActivity()))
            for (i in 1..dx)
                addView(TextView(requireActivity()).apply {
                    text = "  B$i  "; gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                })
        })

        for (j in 0 until dy)
            binding.TableLayout228.addView(TableRow(requireActivity()).apply {
                setPadding(0, getPx(2), 0, getPx(2))
                addView(TextView(requireActivity()).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM; text = "A${j + 1}"
                })
                for (i in 0 until dx) {
                    addView(cCoefs[j][i])
                    tt?.let { cCoefs[j][i].setText(it.data[j][i].toString()) }
                }
            })
    }

    override fun onClick(v: View) {
        try {
            val costs = Array(cCoefs.size) { IntArray(cCoefs.size) }
            for (i in 0 until cCoefs.size)
                for (j in 0 until cCoefs.size)
                    costs[i][j] = Integer.parseInt(cCoefs[i][j].text.toString())
            lifecycleScope.launch(Dispatchers.Main, block = AssFragmentOnClickClosure(costs, this))
        } catch (ex: NumberFormatException) {
            val dialog: AlertDialog = AlertDialog.Builder(requireActivity()).create()
            dialog.setTitle(getString(R.string.enter_vals))
            dialog.setMessage(getString(R.string.fill_boxes))
            dialog.setIcon(R.mipmap.ic_launcher)
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { _, _ -> }
            dialog.show()
        }
    }

    companion object
}
