/*
 * Inflates each generated view binding into a detached FrameLayout and checks that every root is a
 * ConstraintLayout. This includes the two nested controls bindings, which are reached through
 * their outer keyboard and table bindings. With attachToRoot false, the parent only supplies
 * layout params and nothing is added to it.
 */
package com.alravel.databinding

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.alravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun eachBindingBindsItsLayout() {
        // The set-up AppCompatActivity gives an inflater carrying the activity's theme, which the
        // layouts' AppCompat and Material widgets need in order to inflate.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = activity.layoutInflater
        val parent = FrameLayout(activity)
        // inflate() throws on a view the layout lacks or has of another class
        val keyboard = KeyboardLayoutBinding.inflate(inflater, parent, false)
        // keyboard and table are kept in their own values because the list below also checks their
        // controls bindings, which exist only inside them.
        val table = InputTableViewBinding.inflate(inflater, parent, false)
        val bindings = listOf(
            FragmentLpBinding.inflate(inflater, parent, false),
            FragmentTpBinding.inflate(inflater, parent, false),
            FragmentSeqBinding.inflate(inflater, parent, false),
            FragmentResultBinding.inflate(inflater, parent, false),
            keyboard,
            table,
            keyboard.controls,
            table.controls,
        )
        // Every entry must have a ConstraintLayout root, the top-level layouts and the included
        // controls alike.
        bindings.forEach { assertTrue(it.root is ConstraintLayout) }
        // The two table controls layouts are bound through <include android:id="@+id/controls">
        assertEquals(R.id.controls, keyboard.controls.root.id)
        // Both outer layouts must keep the include id, or the generated controls field would not
        // resolve to this view.
        assertEquals(R.id.controls, table.controls.root.id)
    }
}
