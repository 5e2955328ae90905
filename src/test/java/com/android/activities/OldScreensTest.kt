/*
 * Starts the LP and transport activities with VALX and VALY extras and drives their add and delete
 * buttons directly. It checks the table sizes, a typed cell surviving recreation, and how long the
 * addAn button stays enabled.
 */
package com.android.activities

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TableRow
import androidx.test.core.app.ApplicationProvider
import com.alravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

// The oldest version's LP and transport tables, started with the sizes that their callers put in the intent
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {
    /**
     * setup() takes the activity through create, start and resume with the intent already holding
     * VALX and VALY, so the table is built from them.
     */
    private fun <T : Activity> start(cls: Class<T>, x: Int, y: Int) = Robolectric.buildActivity(cls,
        Intent(ApplicationProvider.getApplicationContext(), cls).putExtra("VALX", x).putExtra("VALY", y)).setup()

    /**
     * Clicks the buttons in the order given; each id must name a Button in the current activity.
     */
    private fun click(c: ActivityController<*>, vararg ids: Int) =
        ids.forEach { (c.get().findViewById(it) as Button).performClick() }

    /**
     * Looks the view up through c.get() every time, so after recreate() it finds the view in the
     * new activity instance.
     */
    private fun table(c: ActivityController<*>, id: Int) = c.get().findViewById(id) as TableLayout

    private fun row(c: ActivityController<*>, id: Int, i: Int) = table(c, id).getChildAt(i) as TableRow

    @Test
    fun tablesKeepTheirChangedSizeAndValuesAcrossRotation() {
        val lp = start(LpActivity::class.java, 3, 3)
        // Deleting a column and then adding a row changes both dimensions, so the check after
        // recreation covers both.
        click(lp, R.id.buttColDel, R.id.buttRowAdd)
        (row(lp, R.id.TableLayout02, 5).getChildAt(3) as EditText).setText("7")
        // recreate() destroys the activity and builds a new one from its saved state, so the sizes
        // and the typed "7" must come back from there.
        lp.recreate()
        assertEquals(6, table(lp, R.id.TableLayout02).childCount)
        assertEquals(4, row(lp, R.id.TableLayout02, 1).childCount)
        assertEquals("7", (row(lp, R.id.TableLayout02, 5).getChildAt(3) as EditText).text.toString())

        val tp = start(TpActivity::class.java, 3, 3)
        click(tp, R.id.buttColDel, R.id.buttRowAdd)
        (row(tp, R.id.TableLayout228, 4).getChildAt(3) as EditText).setText("9")
        tp.recreate()
        assertEquals(6, table(tp, R.id.TableLayout228).childCount)
        // In the transport table the cell count is checked on row 0, not row 1 as in the LP table.
        assertEquals(4, row(tp, R.id.TableLayout228, 0).childCount)
        assertEquals("9", (row(tp, R.id.TableLayout228, 4).getChildAt(3) as EditText).text.toString())
    }

    @Test
    fun lpWithOneRestrictionTakesAColumnAndARow() {
        // Only one restriction comes in the intent; adding a column and a row must still work from
        // there.
        val lp = start(LpActivity::class.java, 2, 1)
        click(lp, R.id.buttColAdd, R.id.buttRowAdd)
        assertEquals(4, table(lp, R.id.TableLayout02).childCount)
    }

    @Test
    fun newSolutionTakesAsManyRowsAsThereAreRestrictions() {
        val lp = start(LpActivity::class.java, 2, 3)
        (lp.get().findViewById(R.id.NewsolCheckbox) as CheckBox).isChecked = true
        // addAn is read as a field of the activity, not looked up by id.
        val add = lp.get().addAn
        add.performClick()
        assertTrue(add.isEnabled)
        add.performClick()
        // The second click disables the button, so no further row can be added.
        assertFalse(add.isEnabled)
    }
}
