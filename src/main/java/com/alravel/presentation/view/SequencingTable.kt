/*
 * A RectangleTable with a header row of job labels and a header column of machine labels, decimal
 * cells and a filled last cell. createInterface renders one extra row and column for the headers
 * and can prefill values. cCoefs reads the edit texts back, and getState, clear and revert use it
 * to snapshot and restore the grid.
 */
package com.alravel.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class SequencingTable(context: Context, attrs: AttributeSet?) : RectangleTable(context, attrs) {
    /**
     * Both must be set before rendering, since getTextFor calls them. The machine result is cast
     * to String, so any other type throws ClassCastException.
     */
    lateinit var machineNToStringConverter: (Int) -> Any
    lateinit var jobNToStringConverter: (Int) -> Any

    override fun getTextFor(row: Int, col: Int, rowNum: Int, colNum: Int): CharSequence {
        var out = ""
        if (row == 0) {
            if (col != 0) {
                // Job labels get two leading spaces.
                out = "  " + jobNToStringConverter(col)
            }
        } else {
            if (row != 0) {
                out = machineNToStringConverter(row) as String
            }
        }
        return out
    }

    private data class SequencingTableState(
        val cCoefs: List<List<String>>,
    ) : RectangleTable.RectangleTableState

    override fun isTwoButtonView() = false

    /**
     * Example: rows 3 and cols 2 render 4 rows of 3 cells. A given cCoefsStr must hold at least
     * rows lists of cols strings, or indexing throws.
     */
    fun createInterface(rows: Int, cols: Int, cCoefsStr: List<List<String>>?) {
        isDecimal = true
        isThereLastCell = true
        render(rows + 1, Array(rows + 1) { cols + 1 }.toList())
        cCoefsStr?.let { list ->
            for (i in 0 until rows) {
                for (j in 0 until cols) {
                    cCoefs[i][j].setText(list[i][j])
                }
            }
        }
    }

    override fun getLastRowAddingIndex(rowsNum: Int) = rowsNum

    override fun getLastColAddingIndex(colsNum: Int) = colsNum - 1

    override fun getState(): RectangleTable.RectangleTableState {
        val list = cCoefs.map { list -> list.map { it.text.toString() } }
        return SequencingTableState(list)
    }

    override fun revert() {
        // With no earlier clear, lastState is null and nothing happens; a stored state needs at
        // least one row because cCoefs[0] is read.
        val state = (lastState as SequencingTableState?)
        state?.let {
            createInterface(it.cCoefs.size, it.cCoefs[0].size, it.cCoefs)
            selectLastEt()
        }
    }

    /**
     * Rebuilt on each access from the current grid, skipping header row and column.
     */
    val cCoefs: List<List<EditText>>
        get() = (1 until getRowsNum()).map { row ->
            (1 until getColsNum()).map { col ->
                getEditTextAt(row, col)
            }
        }

    /**
     * Uses this class's createInterface so the decimal and last-cell flags are set again on the
     * rebuilt 2x2 grid.
     */
    override fun clear() {
        lastState = getState()
        binding.TableLayout228.removeAllViews()
        createInterface(2, 2, null)
    }
}
