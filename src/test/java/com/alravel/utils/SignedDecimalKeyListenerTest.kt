/*
 * Types strings into an OrDecimalEditText piece by piece and checks which characters its input
 * filtering keeps: a leading minus, digits, and one decimal point or fraction slash.
 */
package com.alravel.utils

import androidx.appcompat.app.AppCompatActivity
import com.alravel.presentation.view.OrDecimalEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignedDecimalKeyListenerTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Each part is appended separately, so every append is filtered against the text already
     * present.
     */
    private fun entered(vararg parts: String) =
        OrDecimalEditText(activity).apply { parts.forEach { append(it) } }.text.toString()

    @Test
    fun acceptsSignedDecimalsAndFractionsOnly() {
        assertEquals("-3/4", entered("-", "3", "/", "4"))
        assertEquals("2.5", entered("2.5"))
        // Letters after a digit are dropped without clearing what came before them.
        assertEquals("2", entered("2", "a", "x"))
        assertEquals("", entered("abc"))
        // a sign only in front, one separator
        assertEquals("3/4", entered("3", "-", "/4", "."))
    }
}
