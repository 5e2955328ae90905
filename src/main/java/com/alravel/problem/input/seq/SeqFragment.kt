package com.alravel.presentation.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import com.alravel.R
import com.alravel.data.FullVersionState
import com.alravel.databinding.FragmentSeqBinding
import com.alravel.extensions.checkVarCountSeq
import com.alravel.extensions.getBackStackData
import com.alravel.extensions.getOrIntegerEditText
import com.alravel.extensions.px
import com.alravel.extensions.showFirstRunAlertDialog
import com.alravel.interactor.EventInteractor
import com.alravel.interactor.billing.BillingInteractor
import com.alravel.presentation.view.OrIntegerEditText
import com.alravel.presentation.viewmodel.SeqViewModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import dev.telsarel.solver.extentions.toFraction
import dev.telsarel.solver.sequencing.SeqTable
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.math3.fraction.Fraction

@AndroidEntryPoint
class SeqFragment : Hilt_SeqFragment(R.layout.fragment_seq), View.OnClickListener {

    @Inject
    lateinit var billingInteractor: BillingInteractor

    private lateinit var cCoefs: Array<Array<OrIntegerEditText>>
    internal val seqViewModel: SeqViewModel by viewModels()
    private val binding: FragmentSeqBinding by viewBinding(SeqFragmentBindingClosure2)
    private val args: SeqFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventInteractor.logEvent(requireActivity(), "start_seq")

        //clear button
        binding.clear.setOnClickListener { clearFields() }

        binding.ButtonSolveTrans.setOnClickListener(this)

        val tt = getBackStackData(this, "SEQ_ARGS") as SeqTable?
        if (tt == null) {
            var n = args.valX
            var m = args.valY
            val seqTable = args.seqTable
            if (seqTable != null) {
                n = seqTable.jobsNum
                m = seqTable.machinesNum
            }
            createInterface(n, m, seqTable)
        } else {
            createInterface(tt.jobsNum, tt.machinesNum, tt)
        }

        binding.buttColAdd.setOnClickListener {
            if (!checkVarCountSeq(
                    this,
                    cCoefs.size,
                    cCoefs[1].size + 1,
                    billingInteractor.fullVersionState.value == FullVersionState.FREE
                )
            ) return@setOnClickListener

            val temp = Array(cCoefs.size) { arrayOf<OrIntegerEditText>() }
            for (i in temp.indices) {
                temp[i] = Array(cCoefs[0].size + 1) { getOrIntegerEditText() }
            }
            for (i in 0 until cCoefs.size) {
                System.arraycopy(cCoefs[i], 0, temp[i], 0, cCoefs[0].size)
                val child =
                    binding.TableLayout228.getChildAt(i + 1) as TableRow
                child.addView(temp[i][cCoefs[0].size], cCoefs[0].size + 1)
            }

            val text = TextView(requireActivity())
            text.text = getString(R.string.jobn, cCoefs[0].size + 1)
            text.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            val child = binding.TableLayout228.getChildAt(0) as TableRow
            child.addView(
                text, cCoefs[0].size + 1
            )

            cCoefs = temp
            //NEXT focus
            temp[temp.size - 1][temp[0].size - 2].imeOptions =
                EditorInfo.IME_ACTION_NEXT
            cCoefs[cCoefs.size - 1][cCoefs[0].size - 1].imeOptions =
                EditorInfo.IME_ACTION_DONE
        }

        binding.buttRowAdd.setOnClickListener {
            if (!checkVarCountSeq(
                    this,
                    cCoefs.size + 1,
                    cCoefs[1].size,
                    billingInteractor.fullVersionState.value == FullVersionState.FREE
                )
            ) return@setOnClickListener

            val temp = Array(cCoefs.size + 1) { arrayOf<OrIntegerEditText>() }
            for (i in temp.indices) {
                temp[i] = Array(cCoefs[0].size) { getOrIntegerEditText() }
            }
            for (i in 0 until cCoefs.size) {
                System.arraycopy(cCoefs[i], 0, temp[i], 0, cCoefs[0].size)
            }

            val tableRow = TableRow(requireActivity())
            tableRow.setPadding(0, 2.px, 0, 2.px)
            val text = TextView(
                requireActivity()
            )
            text.text = getString(R.string.machinen, (cCoefs.size + 1).getLetter())
            text.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            tableRow.addView(text)
            for (j in 0 until cCoefs[0].size) {
                tableRow.addView(temp[cCoefs.size][j])
            }
            binding.TableLayout228.addView(tableRow)

            cCoefs = temp
            temp[temp.size - 2][temp[0].size - 1].imeOptions =
                EditorInfo.IME_ACTION_NEXT
            cCoefs[cCoefs.size - 1][cCoefs[0].size - 1].imeOptions =
                EditorInfo.IME_ACTION_DONE
        }

        binding.buttRowDel.setOnClickListener {
            if (!checkVarCountSeq(
                    this,
                    cCoefs.size - 1,
                    cCoefs[1].size,
                    billingInteractor.fullVersionState.value == FullVersionState.FREE
                )
            ) return@setOnClickListener

            val temp = Array(cCoefs.size - 1) { arrayOf<OrIntegerEditText>() }
            for (i in temp.indices) {
                temp[i] = Array(cCoefs[0].size) { getOrIntegerEditText() }
            }
            for (i in 0 until cCoefs.size - 1) {
                System.arraycopy(cCoefs[i], 0, temp[i], 0, cCoefs[0].size)
            }

            binding.TableLayout228.removeViewAt(cCoefs.size)

            cCoefs = temp
            temp[temp.size - 2][temp[0].size - 1].imeOptions =
                EditorInfo.IME_ACTION_NEXT
            cCoefs[cCoefs.size - 1][cCoefs[0].size - 1].imeOptions =
                EditorInfo.IME_ACTION_DONE
        }

        binding.buttColDel.setOnClickListener {
            if (!checkVarCountSeq(
                    this,
                    cCoefs.size,
                    cCoefs[1].size - 1,
                    billingInteractor.fullVersionState.value == FullVersionState.FREE
                )
            ) return@setOnClickListener

            val temp = Array(cCoefs.size) { arrayOf<OrIntegerEditText>() }
            for (i in temp.indices) {
                temp[i] = Array(cCoefs[0].size - 1) { getOrIntegerEditText() }
            }
            for (i in 0 until cCoefs.size) {
                if (cCoefs[0].size - 1 >= 0) {
                    System.arraycopy(cCoefs[i], 0, temp[i], 0, cCoefs[0].size - 1)
                }
            }

            // remove the last cell of every machine row, then of the header row
            for (i in 1..cCoefs.size) {
                val child = (binding.TableLayout228.getChildAt(i) as TableRow).getChildAt(cCoefs[0].size)
                (binding.TableLayout228.getChildAt(i) as TableRow).removeView(child)
            }
            val header = (binding.TableLayout228.getChildAt(0) as TableRow).getChildAt(cCoefs[0].size)
            (binding.TableLayout228.getChildAt(0) as TableRow).removeView(header)

            cCoefs = temp
            temp[temp.size - 1][temp[0].size - 1].imeOptions =
                EditorInfo.IME_ACTION_DONE
        }

        seqViewModel.firstRunSeq.observe(viewLifecycleOwner) {
            if (it) {
                fillRandom()

                showFirstRunAlertDialog(
                    requireActivity(),
                    R.string.war,
                    SeqFragmentOnViewCreatedClosure6x1(this),
                    SeqFragmentOnViewCreatedClosure6x2(this)
                )
            }
        }
    }

    internal fun clearFields() {
        for (row in cCoefs) {
            for (item in row) item.setText("")
        }
        cCoefs[0][0].requestFocus()
    }

    private fun fillRandom() {
        val random = Random()
        for (row in cCoefs) {
            for (item in row) item.setText(random.nextInt(100).toString())
        }
    }

    private fun createInterface(valX: Int, valY: Int, tt: SeqTable?) {
        //interface Part
        cCoefs = Array(valY) { arrayOf() }
        for (i in 0 until valY) {
            cCoefs[i] = Array(valX) { getOrIntegerEditText() }
        }

        //create first row
        val tableFirst = TableRow(requireContext())
        tableFirst.setPadding(0, 2.px, 0, 2.px)
        tableFirst.addView(TextView(requireContext()))
        for (j in 0 until valX) {
            val zv = TextView(requireContext())
            zv.text = "${getString(R.string.jobn, j + 1)}  "
            zv.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            tableFirst.addView(zv)
        }
        binding.TableLayout228.addView(tableFirst)

        //create rows
        for (i in 0 until valY) {
            val tableRow = TableRow(requireContext())
            tableRow.setPadding(0, 2.px, 0, 2.px)
            val textView = TextView(requireContext())
            textView.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            textView.text = getString(R.string.machinen, (i + 1).getLetter())
            tableRow.addView(textView)
            for (j in 0 until valX) {
                tableRow.addView(cCoefs[i][j])
                if (tt != null) cCoefs[i][j].setText(tt.data[i][j].toString())
            }
            binding.TableLayout228.addView(tableRow)
        }
    }

    override fun onClick(v: View) {
        try {
            val copy = Array(cCoefs.size) { arrayOf<Fraction>() }
            for (i in copy.indices) {
                copy[i] = Array(cCoefs[0].size) { Fraction.ZERO }
            }
            for (i in 0 until cCoefs.size) { // заполняем двумерный массив коэффициентами
                for (j in 0 until cCoefs[0].size) {
                    copy[i][j] = cCoefs[i][j].text.toString().toFraction()
                }
            }
            val context = this
            lifecycleScope.launch(Dispatchers.Main, block = SeqFragmentOnClickClosure(copy, context))
        } catch (e: NumberFormatException) {
            //show warning
            val alert = AlertDialog.Builder(requireContext()).create()
            alert.setTitle(getString(R.string.enter_vals))
            alert.setMessage(getString(R.string.fill_boxes))
            alert.setIcon(R.mipmap.ic_launcher)
            alert.setButton(
                AlertDialog.BUTTON_POSITIVE, "OK"
            ) { dialogInterface, i -> }
            alert.show()
        }
    }

    fun Int.getLetter(): Char {
        return ('A' + this - 1)
    }

    companion object

}
