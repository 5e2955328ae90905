/*
 * Builds and edits a grid of table rows whose cells come from the subclass, and keeps the row and
 * column counts in step with the views. render lays out the whole table, while the butt* methods
 * grow or shrink it by one row, one column or both through resize. resize asks checkVarsCount
 * first and calls subRender after each accepted change. Subclasses decide where lines are
 * inserted, what each cell is and how rows are padded. Until setParentRoot is called, focusing a
 * cell reaches no keyboard.
 */
package com.alravel.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import com.alravel.R
import com.alravel.databinding.InputTableViewBinding
import com.skydoves.powerspinner.PowerSpinnerView

// A table of cells typed through the screen's OrKeyboard. Sizes given to checkVarsCount and subRender are
// the table's rows and columns less the two header/extra lines
abstract class AbstractInputTable(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding = InputTableViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Gets the new counts less two, and returning false cancels the resize; by default every size
     * is accepted.
     */
    var checkVarsCount: (Int, Int) -> Boolean = { _, _ -> true }
    /**
     * Kept in step with the views by render and resize, and passed to the abstract callbacks to
     * shape cells.
     */
    private var rowsNum = 0
    private var colsNum = 0
    private var parentRoot: View? = null

    /**
     * These are getters, so each use reads the current children, including rows added or removed
     * since.
     */
    private val rows get() = binding.TableLayout228.children.filterIsInstance<TableRow>()
    private val editTexts get() = rows.flatMap { it.children }.filterIsInstance<EditText>().toList()
    /**
     * Looked up on each access; it is null until setParentRoot is called, or if the root has no
     * keyboard view.
     */
    private val keyboard get() = parentRoot?.findViewById<OrKeyboard>(R.id.keyboard)

    abstract fun getLastColAddingIndex(colsNum: Int): Int
    abstract fun getLastRowAddingIndex(rowsNum: Int): Int
    abstract fun isCellStretchable(row: Int, column: Int): Boolean
    abstract fun isTwoButtonView(): Boolean
    abstract fun getTableItemByIndex(row: Int, column: Int, rowsNum: Int, colsNum: Int): View
    abstract fun getRowPaddingConfByIndex(row: Int): List<Int>
    abstract fun subRender(vars: Int)
    abstract fun getTextFor(row: Int, col: Int, rowNum: Int, colNum: Int): CharSequence
    abstract fun clear()
    open fun revert() {}

    fun getRowsNum() = rowsNum

    fun getColsNum() = colsNum

    // The fragment's root, where the table finds the keyboard that types into its cells
    fun setParentRoot(root: View) {
        parentRoot = root
    }

    /**
     * Counts are set before rows are built because getTableItemByIndex receives them for each
     * cell. colsNum is the widest row, so colsPerRow must be non-empty and hold an entry for every
     * row; e.g. rows 3 with [2, 4, 3] gives colsNum 4.
     */
    fun render(rows: Int, colsPerRow: List<Int>) {
        binding.TableLayout228.removeAllViews()
        rowsNum = rows
        colsNum = colsPerRow.max()
        for (row in 0 until rows) binding.TableLayout228.addView(createRow(row, colsPerRow[row]))
    }

    private fun createRow(row: Int, cols: Int) = TableRow(context).apply {
        // The padding list is read as left, top, right, bottom, so it needs at least four entries.
        getRowPaddingConfByIndex(row).let { setPadding(it[0], it[1], it[2], it[3]) }
        for (col in 0 until cols) addView(createCell(row, col))
    }

    private fun createCell(row: Int, col: Int): View {
        // Stretch is set on the whole table column and is not turned off when the cell is removed.
        if (isCellStretchable(row, col)) binding.TableLayout228.setColumnStretchable(col, true)
        return getTableItemByIndex(row, col, rowsNum, colsNum)
    }

    fun getTextView() = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 16f
        setTextColor(ContextCompat.getColor(context, R.color.text_color))
    }

    // The cell takes no system keyboard: while focused it gets the keys of the screen's OrKeyboard
    fun setUpForCustomKeyboard(editText: EditText): EditText = editText.apply {
        showSoftInputOnFocus = false
        setOnFocusChangeListener { _, hasFocus ->
            val keyboard = keyboard
            if (hasFocus && keyboard != null) {
                keyboard.inputConnection = onCreateInputConnection(EditorInfo())
                // The minus state follows whether the focused cell is empty.
                keyboard.setMinusState(text.isNullOrEmpty())
            }
        }
        // Only the focused cell updates the keyboard, so text set into other cells leaves its
        // state alone.
        doAfterTextChanged { if (hasFocus()) keyboard?.setMinusState(it.isNullOrEmpty()) }
    }

    /**
     * The casts fail with an exception if the view at that position is not a TableRow holding an
     * EditText.
     */
    fun getEditTextAt(row: Int, col: Int) = (binding.TableLayout228.getChildAt(row) as TableRow).getChildAt(col) as EditText

    fun getSpinnerAt(row: Int, col: Int) =
        (binding.TableLayout228.getChildAt(row) as TableRow).getChildAt(col) as PowerSpinnerView

    fun selectLastEt() {
        // The last EditText in row order gets focus, with the cursor after its text.
        editTexts.lastOrNull()?.apply { requestFocus(); setSelection(length()) }
    }

    fun dismissAllSpinnersExcept(spinner: PowerSpinnerView) {
        rows.flatMap { it.children }.filterIsInstance<PowerSpinnerView>().filter { it != spinner }.forEach { it.dismiss() }
    }

    fun isAtLeastOneNonEmpty() = editTexts.any { !it.text.isNullOrEmpty() }

    fun getEmptyFields() = editTexts.filter { it.text.isNullOrEmpty() }

    fun buttRowAdd() = resize(1, 0)

    fun buttRowDel() = resize(-1, 0)

    fun buttColAdd() = resize(0, 1)

    fun buttColDel() = resize(0, -1)

    fun buttTwoAdd() = resize(1, 1)

    fun buttTwoDel() = resize(-1, -1)

    // New rows go in at getLastRowAddingIndex, new columns after getLastColAddingIndex; deleting takes the line before/at them
    private fun resize(rowStep: Int, colStep: Int) {
        // Checked against the sizes after the step, less two: with 4 rows and 5 columns,
        // buttColAdd asks checkVarsCount(2, 4).
        if (!checkVarsCount(rowsNum + rowStep - 2, colsNum + colStep - 2)) return
        if (rowStep > 0) {
            // The postfix increment hands the old count to getLastRowAddingIndex, while the new
            // row's cells see the new rowsNum.
            val index = getLastRowAddingIndex(rowsNum++)
            binding.TableLayout228.addView(createRow(index, colsNum), index)
        } else if (rowStep < 0) {
            // Removes the row just above the insert position for the old count, then lowers
            // rowsNum.
            binding.TableLayout228.removeViewAt(getLastRowAddingIndex(rowsNum--) - 1)
        }
        // Rows change first, so a two-way step also adds or removes the cell in a row that was
        // just added.
        if (colStep > 0) {
            // colsNum rises before cells are made, so getTableItemByIndex sees the new width; e.g.
            // if getLastColAddingIndex(5) is 4, every row gets a new cell at index 5.
            val index = getLastColAddingIndex(colsNum++) + 1
            rows.forEachIndexed { row, tableRow -> tableRow.addView(createCell(row, index), index) }
        } else if (colStep < 0) {
            val index = getLastColAddingIndex(colsNum--)
            // The same column index is removed from every row.
            rows.forEach { it.removeViewAt(index) }
        }
        // Runs after every accepted change, row-only changes included, with the column count less
        // two.
        subRender(colsNum - 2)
    }
}
