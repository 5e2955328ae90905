/*
 * Editable grid whose header row and column show labels, whose last column holds the A values,
 * whose last row holds the B values and whose inner cells form the C matrix. getState copies every
 * field into an immutable snapshot, and revert rebuilds the grid from the last snapshot.
 * initSupDemand must run before any label is requested, because both label fields are notNull
 * delegates.
 */
package com.alravel.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import kotlin.properties.Delegates

class TpTable(context: Context, attrs: AttributeSet?) : RectangleTable(context, attrs) {

    private var supplyStr: String by Delegates.notNull()
    private var demandStr: String by Delegates.notNull()

    fun initSupDemand(supplyStr: String, demandStr: String) {
        this.supplyStr = supplyStr
        this.demandStr = demandStr
    }

    /**
     * Row 0 shows "B1", "B2" and so on, with supplyStr in its last column; other rows show "A1",
     * "A2" and so on, with demandStr on the last row, and the corner cell stays empty.
     */
    override fun getTextFor(row: Int, col: Int, rowNum: Int, colNum: Int): CharSequence {
        var s = ""
        if (row == 0) {
            if (col != 0) {
                if (col != colNum - 1) {
                    s = "  B$col  "
                } else s = supplyStr
            }
        } else if (row != 0) {
            s = if (row != rowNum - 1) {
                "  A$row  "
            } else demandStr
        }
        return s
    }

    /**
     * Rows 1 to rowsNum-2 are taken, so neither the header row nor the B row is included.
     */
    fun getACoefs() = (1 until getRowsNum() - 1).map {
        getEditTextAt(it, getColsNum() - 1)
    }

    fun getBCoefs() = (1 until getColsNum() - 1).map {
        getEditTextAt(getRowsNum() - 1, it)
    }

    /**
     * With 4 rows and 5 columns the C matrix is 2 by 3.
     */
    fun getCCoefs() = (1 until getRowsNum() - 1).map { i ->
        (1 until getColsNum() - 1).map { j ->
            getEditTextAt(i, j)
        }
    }

    override fun getLastColAddingIndex(colsNum: Int) = colsNum - 2

    override fun getLastRowAddingIndex(rowsNum: Int) = rowsNum - 1

    override fun isTwoButtonView() = false

    /**
     * rows and cols count the A and B entries, and fields are filled only when all three lists are
     * given, with the caret placed after each text.
     */
    fun createInterface(rows: Int, cols: Int, a: List<String>?, b: List<String>?, c: List<List<String>>?) {
        createInterface(rows, cols, decimal = false, lastCell = false)
        if ((a != null) && (b != null) && (c != null)) {
            repeat(rows) { i ->
                repeat(cols) { j -> getCCoefs()[i][j].apply { setText(c[i][j]); setSelection(c[i][j].length) } }
                getACoefs()[i].apply { setText(a[i]); setSelection(a[i].length) }
            }
            repeat(cols) { i -> getBCoefs()[i].apply { setText(b[i]); setSelection(b[i].length) } }
        }
    }

    override fun getState(): RectangleTableState {
        val aCoefs = getACoefs().map { it.text.toString() }
        val bCoefs = getBCoefs().map { it.text.toString() }
        val cCoefs = getCCoefs().map { it.map { editText -> editText.text.toString() } }
        return TpInputTableState(aCoefs, bCoefs, cCoefs)
    }

    override fun revert() {
        // Without a saved state nothing changes.
        val lastState = lastState as TpInputTableState? ?: return
        createInterface(
            lastState.aCoefs.size, lastState.bCoefs.size, lastState.aCoefs, lastState.bCoefs, lastState.cCoefs
        )
        selectLastEt()
    }

    private class TpInputTableState(val aCoefs: List<String>, val bCoefs: List<String>, val cCoefs: List<List<String>>) :
        RectangleTable.RectangleTableState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TpInputTableState) return false
            return (aCoefs == other.aCoefs) && (bCoefs == other.bCoefs) && (cCoefs == other.cCoefs)
        }

        /**
         * Combines the hashes of the same three lists that equals compares, so equal states hash
         * alike.
         */
        override fun hashCode(): Int {
            return (aCoefs.hashCode() * 31 + bCoefs.hashCode()) * 31 + cCoefs.hashCode()
        }

        override fun toString(): String {
            return "TpInputTableState(aCoefs=$aCoefs, bCoefs=$bCoefs, cCoefs=$cCoefs)"
        }
    }
}
