/*
 * Table view for entering an assignment cost matrix: a header row labelled B1..Bn, a header column
 * labelled A1..Am, and an m×n grid of edit fields. createInterface renders the grid and optionally
 * fills it with text. getState snapshots the text as strings, clear saves that snapshot into
 * lastState before resetting to 2×2, and revert rebuilds the grid from the snapshot.
 */
package com.alravel.presentation.view

import android.content.Context
import android.util.AttributeSet

class AssigmentTable(context: Context, attrs: AttributeSet?) : RectangleTable(context, attrs) {
    /**
     * Row 0, col 2 gives "  B2  "; row 3 at any col gives "  A3"; row 0, col 0 is the empty
     * corner.
     */
    override fun getTextFor(row: Int, col: Int, rowNum: Int, colNum: Int): CharSequence =
        if (row == 0 && col != 0) "  B$col  " else if (row != 0) "  A$row" else ""

    override fun getLastRowAddingIndex(rowsNum: Int) = rowsNum

    override fun getLastColAddingIndex(colsNum: Int) = colsNum - 1

    override fun isTwoButtonView() = true

    /**
     * rows and cols count data cells only, so render receives one extra line and one extra cell
     * per line for the headers; for example, 2,2 gives 3 lines of 3 cells. A non-null cCoefsStr
     * must hold at least rows lists of cols strings.
     */
    fun createInterface(rows: Int, cols: Int, cCoefsStr: List<List<String>>?) {
        isDecimal = false
        isThereLastCell = true
        render(
            rows + 1,
            List(rows + 1) { cols + 1 }
        )
        if (cCoefsStr != null) {
            for (i in 0 until rows) for (j in 0 until cols) {
                getCCoefs()[i][j].setText(cCoefsStr[i][j])
            }
        }
    }

    /**
     * Starts at index 1 on both axes to skip the header row and column, yielding a rows×cols grid
     * of edit fields.
     */
    fun getCCoefs() =
        (1 until getRowsNum()).map { row -> (1 until getColsNum()).map { col -> getEditTextAt(row, col) } }

    override fun getState(): RectangleTableState {
        val coefs = getCCoefs()
        return AssTableState(coefs.map { it.map { editText -> editText.text.toString() } })
    }

    override fun revert() {
        // A null lastState means nothing has been cleared yet, so revert does nothing. cCoefs[0]
        // requires the snapshot to contain at least one row.
        val state: AssTableState? = lastState as AssTableState?
        state?.run {
            createInterface(cCoefs.size, cCoefs[0].size, cCoefs)
            selectLastEt()
        }
    }

    override fun clear() {
        // The snapshot must be taken before the views are removed, or revert would have nothing to
        // restore.
        lastState = getState()
        binding.TableLayout228.removeAllViews()
        createInterface(2, 2, null)
    }

    /**
     * Holds plain strings rather than views, so it survives removeAllViews and the rebuild.
     */
    private data class AssTableState(val cCoefs: List<List<String>>) : RectangleTableState

}
