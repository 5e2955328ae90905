/*
 * Builds and reads an editable linear-programming input grid. Row 0 holds variable labels. Row 1
 * holds the objective coefficients, then an arrow, then a max/min spinner. Each further row holds
 * one constraint's coefficients, a sign spinner and a right-hand side. createInterface lays the
 * grid out through the inherited render and subRender, the get* readers pull cell values back out
 * by fixed row and column offsets, and populateInterface writes values in using the same offsets.
 * clear snapshots the readings into lastState before rebuilding a default grid, so that revert can
 * restore the previous size and contents.
 */
package com.alravel.presentation.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TableRow

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.alravel.R
import com.alravel.extensions.getPx
import com.alravel.extensions.setProText
import com.skydoves.powerspinner.PowerSpinnerView
import com.skydoves.powerspinner.SpinnerAnimation
import com.skydoves.powerspinner.SpinnerGravity

import kotlinx.coroutines.flow.MutableStateFlow

class SimplexInputTable(
    context: Context,
    attrs: AttributeSet?,
) : AbstractInputTable(context, attrs) {
    /**
     * Only read when renderSubscript runs, so setBabSolution must be called before createInterface
     * for the integrality note to appear.
     */
    private var isBabSolution: Boolean = false
    /**
     * Chooses y or x names in getVars and the header labels, and is reused by clear and revert so
     * rebuilt grids keep the same naming.
     */
    private var isY: Boolean = false
    /**
     * Stays null until the first clear, and revert does nothing while it is null.
     */
    private var lastState: SimplexInputTableState? = null

    /**
     * Starts true to match the objective spinner's default index 0, which isMax treats as
     * maximise.
     */
    val isMaxFlow = MutableStateFlow(true)

    /**
     * For a constraint row of vars + 2 cells this equals vars - 1, the last coefficient column;
     * for example, 5 cells gives 2.
     */
    override fun getLastColAddingIndex(colsNum: Int): Int {
        return colsNum - 3
    }


    override fun getLastRowAddingIndex(rowsNum: Int): Int {
        return rowsNum
    }

    override fun isCellStretchable(row: Int, column: Int): Boolean {
        return true
    }

    override fun isTwoButtonView(): Boolean {
        return false
    }

    fun setBabSolution(isBabSolution: Boolean) {
        this.isBabSolution = isBabSolution
    }

    /**
     * Reads every live cell, so it must run while the grid's views still exist.
     */
    private fun getState(): SimplexInputTableState {
        val coefsOf = getCoefsOf()
        val vars = getVars()
        val coefs = getCoefs()
        val signs = getSigns()
        val rights = getRights()
        val isMax = isMax()

        return SimplexInputTableState(coefsOf, vars, coefs, signs, rights, isMax)
    }

    /**
     * Row 0 gets one label per variable, and the other rows get two extra cells; for example, vars
     * 3 and restr 2 give 4 rows with [3, 5, 5, 5] cells.
     */
    fun createInterface(vars: Int, restr: Int, isY: Boolean) {
        this.isY = isY
        val rows = 2 + restr
        val colsPerRow = List(rows) { i ->
            if (i == 0) {
                vars
            } else {
                2 + vars
            }
        }
        render(
            rows, colsPerRow
        )
        subRender(vars)

        // Attached after render because the objective spinner only exists once the rows are built;
        // index 0 means maximise, the same rule isMax uses.
        getSpinnerAt(1, getColsNum() - 1).setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
            isMaxFlow.value = newIndex == 0

        }

    }

    private fun getSpinner(restType: Boolean): PowerSpinnerView {
        val paddingHorizontal = 8
        val paddingVertical = 8
        val textColor = ContextCompat.getColor(context, R.color.text_color)

        val spinner: PowerSpinnerView = PowerSpinnerView.Builder(context)

            .setArrowAnimate(true)
            .setArrowAnimationDuration(70L)
            .setArrowGravity(SpinnerGravity.END)
            .setArrowTint(textColor)
            .setSpinnerPopupAnimation(SpinnerAnimation.DROPDOWN)
            .setShowDivider(true)

            .build()

        if (restType) {
            spinner.setItems(R.array.restr)
        } else {
            spinner.setItems(R.array.type)
        }

        spinner.background = ContextCompat.getDrawable(context, R.drawable.spinner_background)
        // Apply padding
        spinner.setPadding(
            paddingHorizontal.getPx(), paddingVertical.getPx(), paddingHorizontal.getPx(), paddingVertical.getPx()
        )

        spinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        spinner.gravity = Gravity.CENTER
        spinner.setTextColor(textColor)

        // Every spinner starts on its first item, so a fresh grid reads as a maximise objective
        // with "<=" constraints through isMax and getSigns.
        spinner.selectItemByIndex(0)

        // Closes any other open dropdown first, so at most one popup from this table is open after
        // a click.
        spinner.setOnClickListener {
            dismissAllSpinnersExcept(spinner)
            spinner.showOrDismiss()

            spinner.background =
                ContextCompat.getDrawable(context, R.drawable.spinner_background)
        }
        return spinner
    }

    override fun getTableItemByIndex(
        row: Int, column: Int, rowsNum: Int, colsNum: Int
    ): View {
        return when (row) {
            0 -> {
                return getTextView().apply {
                    text = getTextFor(row, column, rowsNum, colsNum)
                    setPadding(0, 0, 0, 4.getPx())
                    setTextColor(ContextCompat.getColor(context, R.color.gray_text))
                }
            }


            1 -> {
                // The objective row ends with an arrow at colsNum - 2 and the type spinner at
                // colsNum - 1, the cell that isMax and the createInterface listener look up.
                if (column == colsNum - 2) {
                    return ImageView(context).apply {
                        setImageResource(R.drawable.long_right)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                }
                if (column == colsNum - 1) {
                    getSpinner(false)
                } else {
                    setUpForCustomKeyboard(OrDecimalEditText(context))
                }
            }

            else -> {
                // Constraint rows put the sign spinner at colsNum - 2 and the right-hand side at
                // colsNum - 1, the positions that getSigns and getRights read.
                if (column == colsNum - 2) {
                    getSpinner(true)
                } else {
                    setUpForCustomKeyboard(OrDecimalEditText(context))
                }
            }
        }
    }

    override fun getRowPaddingConfByIndex(
        row: Int,

        ): List<Int> {
        return when (row) {
            0 -> {
                listOf(0, 0, 0, 6.getPx())
            }

            else -> {
                listOf(0, 3.getPx(), 0, 3.getPx())
            }
        }
    }

    override fun subRender(vars: Int) {
        binding.simpTableSubscript.visibility = View.VISIBLE
        binding.ButtonToDual2.visibility = View.VISIBLE
        renderSubscript(vars)
    }

    /**
     * With vars 2 this produces "x1, x2 ≥ 0", and branch-and-bound mode appends "x1, x2 ∈ ℤ".
     */
    fun renderSubscript(vars: Int) {
        val xs = StringBuilder()
        for (i in 0 until vars) {
            xs.append("<b>x<sub><small>${i + 1}</small></sub></b>")
            if (i != vars - 1) xs.append(", ")
        }
        // Captured before " ≥ 0" is appended, so the integrality part repeats only the variable
        // names.
        val variables = xs.toString()
        xs.append(" ≥ 0")
        // Branch and bound requires integer variables
        if (this.isBabSolution) {
            xs.append("&nbsp $variables ∈ ℤ")
        }
        binding.simpTableSubscript.text = Html.fromHtml(xs.toString())

    }


    fun dismissAllSpinners() {
        binding.TableLayout228.children.forEach {
            if (it is TableRow) {
                it.children.forEach { view ->
                    if (view is PowerSpinnerView) {
                        view.dismiss()
                    }
                }
            }
        }

    }

    private data class SimplexInputTableState(
        val coefsOf: List<String>,
        val vars: List<String>,
        val coefs: List<List<String>>,
        val signs: List<String>,
        val rights: List<String>,
        val isMax: Boolean
    )

    fun getCoefsOf(): List<String> {
        val res: MutableList<String> = mutableListOf()
        /**
         * Skips the last two cells of row 1 (arrow and type spinner), leaving one entry per
         * variable.
         */
        for (col in 0 until getColsNum() - 2) {
            res.add(getEditTextAt(1, col).text.toString())
        }
        return res
    }

    fun getVars(): List<String> {
        val res: MutableList<String> = mutableListOf()
        for (col in 0 until getColsNum() - 2) {
            // Names are generated from the column index rather than read from the grid.
            val name = if (isY) "y${col + 1}" else "x${col + 1}"
            res.add(name)
        }
        return res
    }

    fun getCoefs(): List<List<String>> {
        // Constraint rows begin at table row 2, hence the row + 2 offset and the getRowsNum() - 2
        // row count.
        val matrix = Array(getRowsNum() - 2) { Array(getColsNum() - 2) { "" } }
        for (row in 0 until getRowsNum() - 2) {
            for (col in 0 until getColsNum() - 2) {
                matrix[row][col] = getEditTextAt(row + 2, col).text.toString()
            }
        }
        return (0 until matrix.size).map { matrix[it].toList() }.toList()
    }


    fun getSigns(): List<String> {
        val matrix = Array(getRowsNum() - 2, { "" })
        for (row in 0 until getRowsNum() - 2) {
            val index = getSpinnerAt(row + 2, getColsNum() - 2).selectedIndex
            // Must stay in step with the reverse mapping in populateInterface; any index other
            // than 0 or 1 becomes "=".
            val sign = when (index) {
                0 -> "<="
                1 -> ">="
                else -> "="
            }
            matrix[row] = sign
        }
        return (0 until matrix.size).map { matrix[it] }.toList()
    }

    fun getRights(): List<String> {
        val matrix = Array(getRowsNum() - 2, { "" })
        for (row in 0 until getRowsNum() - 2) {
            matrix[row] = getEditTextAt(row + 2, getColsNum() - 1).text.toString()
        }
        return (0 until matrix.size).map { matrix[it] }.toList()
    }

    fun isMax(): Boolean {
        return getSpinnerAt(1, (getColsNum() - 1)).selectedIndex == 0
    }

    fun populateInterface(
        restrictionCoefs: List<List<String>>,
        rights: List<String>,
        signs: List<String>,
        isMax: Boolean,
        ofCoefs: List<String>,
        vars: List<String>

    ) {
        // ofCoefs and each restrictionCoefs row need at least vars.size entries, and rights and
        // signs need at least restrictionCoefs.size, or indexing throws. The grid must already
        // have matching dimensions, which revert ensures by calling createInterface first.
        for (i in 0 until vars.size) {
            getEditTextAt(1, i).setText(ofCoefs[i])
        }

        // vars.size + 1 is the type spinner column; isMax true selects index 0, matching isMax().
        getSpinnerAt(
            1, vars.size + 1
        ).selectItemByIndex(
            if (isMax) 0 else
                1
        )

        for (i in 0 until restrictionCoefs.size) {
            for (j in 0 until vars.size) {
                getEditTextAt(i + 2, j).setText(restrictionCoefs[i][j])
            }
            getEditTextAt(i + 2, vars.size + 1).setText(rights[i])
            val selected = signs[i]
            // Any unrecognised sign falls to index 2, which getSigns reads back as "=".
            when (selected) {
                "<=" -> getSpinnerAt(i + 2, vars.size).selectItemByIndex(0)
                ">=" -> getSpinnerAt(i + 2, vars.size).selectItemByIndex(1)
                else -> getSpinnerAt(i + 2, vars.size).selectItemByIndex(2)
            }
        }
    }


    /**
     * State is captured before removeAllViews because getState reads the live cells; the grid is
     * then rebuilt at the default size of 2 variables and 2 constraints.
     */
    override fun clear() {
        dismissAllSpinners()
        lastState = getState()
        binding.TableLayout228.removeAllViews()
        createInterface(2, 2, isY)
    }

    override fun getTextFor(row: Int, col: Int, rowNum: Int, colNum: Int): CharSequence {
        return if (row == 0) {
            val name = if (isY) "  y" else " x"
            Html.fromHtml(
                "${name}<sub><small> ${col + 1}</small> </sub>"
            )

        } else ""
    }

    /**
     * lastState is kept after use, so revert can be repeated; the grid size comes from the saved
     * variable and right-hand side counts.
     */
    override fun revert() {
        val last = lastState
        if (null != last) {
            createInterface(last.vars.size, last.rights.size, isY)
            populateInterface(
                last.coefs, last.rights, last.signs, last.isMax, last.coefsOf, last.vars
            )
            selectLastEt()
        }
    }

    /**
     * Both branches pass the flag unchanged to setProText on the dual button.
     */
    fun setIsFree(isFree: Boolean) {
        if (isFree) {
            binding.ButtonToDual2.setProText(true)

        } else {
            binding.ButtonToDual2.setProText(false)

        }
    }

    fun setDualOnClickListener(listener: View.OnClickListener) {
        binding.ButtonToDual2.setOnClickListener(listener)
    }
}
