/*
 * Abstract base for grid input tables on AbstractInputTable. render receives a row count and
 * per-row column counts, then asks getTableItemByIndex for each cell. Row 0 and column 0 become
 * gray header labels with text from the subclass's getTextFor. Other cells become decimal or
 * integer edit texts hooked to the custom keyboard. clear stores getState in lastState before
 * rebuilding, so a subclass's revert can restore it.
 */
package com.alravel.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alravel.R
import com.alravel.extensions.getPx
import kotlin.properties.Delegates

@Suppress("UNCHECKED_CAST")
abstract class RectangleTable(context: Context, attrs: AttributeSet?) : AbstractInputTable(context, attrs) {

    /**
     * Both are read in getTableItemByIndex and throw if read before createInterface or a subclass
     * sets them.
     */
    var isDecimal by Delegates.notNull<Boolean>()
    var isThereLastCell by Delegates.notNull<Boolean>()

    protected var lastState: RectangleTableState? = null

    protected abstract fun getState(): RectangleTableState

    override fun subRender(index: Int) {}

    protected fun createInterface(rows: Int, cols: Int, decimal: Boolean, lastCell: Boolean) {
        isDecimal = decimal
        isThereLastCell = lastCell
        // Adds two to each dimension: 2 rows by 2 columns renders 4 rows of 4 cells.
        render(rows + 2, Array(rows + 2) { cols + 2 }.toList())
    }

    override fun getTableItemByIndex(row: Int, col: Int, rowCount: Int, colCount: Int): View {
        return when {
            // Checked first, so with no last cell the bottom-right cell, (3,3) in a 4x4 grid, is a
            // blank label.
            !isThereLastCell && row == rowCount - 1 && col == colCount - 1 -> {
                getTextView()
            }
            // Row 0 is checked before column 0, so the corner cell (0,0) gets the top-header
            // style.
            row == 0 -> {
                getTextView().apply {
                    text = getTextFor(row, col, rowCount, colCount)
                    setTextColor(ContextCompat.getColor(this@RectangleTable.context, R.color.gray_text))
                }
            }
            col == 0 -> {
                getTextView().apply {
                    gravity = Gravity.RIGHT
                    text = getTextFor(row, col, rowCount, colCount)
                    setPadding(0, 0, getPx(8), 0)
                    setTextColor(ContextCompat.getColor(context, R.color.gray_text))
                }
            }
            else -> {
                if (isDecimal) {
                    setUpForCustomKeyboard(OrDecimalEditText(context))
                } else {
                    setUpForCustomKeyboard(OrIntegerEditText(context))
                }
            }
        }
    }

    /**
     * Of the four padding values, only the fourth is nonzero, at getPx(4).
     */
    override fun getRowPaddingConfByIndex(index: Int) = Array(4) { 0 }.apply {
        this[3] = getPx(4)
    }.toList()

    override fun clear() {
        // State is captured before the views are removed; afterwards getState would read the fresh
        // 2x2 grid.
        lastState = getState()
        binding.TableLayout228.removeAllViews()
        createInterface(2, 2, isDecimal, isThereLastCell)
    }

    protected interface RectangleTableState

    /**
     * The label column is not stretched.
     */
    override fun isCellStretchable(row: Int, col: Int): Boolean {
        return col != 0
    }
}
