/*
 * Collects the text of every visible TextView in MainActivity's window, prints it, and checks that
 * the simplex choice string R.string.simp is among the texts. The main looper is idled first, so
 * work posted during launch has already filled in the views.
 */
package com.alravel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.alravel.presentation.activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

// Starts the app as its launcher does and prints what is on the screen: the README's start command runs it
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Walks the view tree depth first. A view that is not VISIBLE hides its whole subtree, and
     * null or blank texts are dropped, so the printed list holds only readable labels.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun appStartsOnTheChoiceOfProblemType() {
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            ShadowLooper.idleMainLooper()
            val screen = texts(activity.window.decorView)
            println("On the screen:\n" + screen.joinToString("\n") { "  $it" })
            assertTrue(screen.contains(activity.getString(R.string.simp)))
        }
    }
}
