/*
 * Exercises SimplexInputTable together with the keyboard from the LP fragment's layout. The table
 * is wired to the root and to the keyboard, then cells are focused and filled by clicking keyboard
 * keys, and the values are read back through the table's getters. The table starts with 3
 * variables and 2 restrictions. Row 1 holds the objective and rows 2 onward the restrictions. The
 * right-hand side sits at column variables + 1: 4 here, and 5 once a fourth variable is added.
 */
package com.alravel.presentation.view

import androidx.appcompat.app.AppCompatActivity
import com.alravel.databinding.FragmentLpBinding
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimplexInputTableTest {
    private lateinit var binding: FragmentLpBinding
    private val table get() = binding.simplexInput

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        binding = FragmentLpBinding.inflate(activity.layoutInflater, null, false)
        activity.setContentView(binding.root)
        // Wired as LpFragment does
        table.setParentRoot(binding.root)
        binding.keyboard.inputTable = table
        // The arguments are 3 variables and 2 restrictions, as the read-back lists and the 2 to 4
        // count later show.
        table.createInterface(3, 2, false)
    }

    /**
     * Focuses a cell, then clicks one key per character. Digits map by value and '.' maps to dot,
     * while '-' and '/' both map to the dash key; -2 and 3/4 still read back as typed. Any other
     * character indexes past the digit list and throws.
     */
    private fun type(row: Int, col: Int, keys: String) = with(binding.keyboard.binding) {
        table.getEditTextAt(row, col).requestFocus()
        val digits = listOf(num0, num1, num2, num3, num4, num5, num6, num7, num8, num9)
        keys.forEach { key ->
            when (key) {
                '-', '/' -> dash
                '.' -> dot
                else -> digits[key - '0']
            }.performClick()
        }
    }

    @Test
    fun givesBackWhatWasTypedThroughTheKeyboard() {
        listOf("5", "-2", "3/4").forEachIndexed { col, keys -> type(1, col, keys) }
        listOf("1", "2", "2.5").forEachIndexed { col, keys -> type(2, col, keys) }
        listOf("4", "0", "-1").forEachIndexed { col, keys -> type(3, col, keys) }
        // Column 4 is each restriction's right-hand side.
        type(2, 4, "10")
        type(3, 4, "8")

        assertEquals(listOf("x1", "x2", "x3"), table.getVars())
        assertEquals(listOf("5", "-2", "3/4"), table.getCoefsOf())
        assertEquals(listOf(listOf("1", "2", "2.5"), listOf("4", "0", "-1")), table.getCoefs())
        assertEquals(listOf("10", "8"), table.getRights())
        // Signs and direction were never typed, so <= and max are what the table starts with. No
        // field is reported empty.
        assertEquals(listOf("<=", "<="), table.getSigns())
        assertEquals(true, table.isMax())
        assertEquals(emptyList<Any>(), table.getEmptyFields())
    }

    @Test
    fun keyboardAddsAVariableColumnOnlyWhenTheSizeCheckAllowsIt() {
        var checked = 0 to 0
        // The check receives restrictions first and variables second. It allows at most 4
        // variables and records what it was asked.
        table.checkVarsCount = { restrictions, vars -> checked = restrictions to vars; vars <= 4 }
        binding.keyboard.binding.controls.buttColAdd.performClick()
        // A single add asks about 2 restrictions and 4 variables.
        assertEquals(2 to 4, checked)
        type(3, 3, "7")
        // The new variable takes column 3, moving the right-hand side to column 5. Untyped cells
        // read back as empty strings.
        type(3, 5, "9")
        assertEquals(listOf("x1", "x2", "x3", "x4"), table.getVars())
        assertEquals(listOf("", "", "", "7"), table.getCoefs()[1])
        assertEquals(listOf("", "9"), table.getRights())

        binding.keyboard.binding.controls.buttColAdd.performClick()
        // A second add would make 5 variables; the check refuses it, and the table stays at 4.
        assertEquals(4, table.getVars().size)
    }
}
