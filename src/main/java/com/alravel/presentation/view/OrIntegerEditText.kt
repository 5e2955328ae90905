/*
 * Builds in code a text field for non-negative whole numbers, with the app's background, centred
 * text and text colour, and a Next action on the keyboard.
 */
package com.alravel.presentation.view

import android.content.Context
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.alravel.R

class OrIntegerEditText(context: Context) : AppCompatEditText(context) {
    init {
        setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_bg))
        // Allows nine characters, digits only, and this also applies to pasted text. The largest
        // possible entry, 999999999, fits in an Int.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9), DigitsKeyListener.getInstance("0123456789"))
        imeOptions = EditorInfo.IME_ACTION_NEXT
        keyListener = DigitsKeyListener.getInstance("0123456789")
        gravity = Gravity.CENTER_HORIZONTAL
        textSize = 19f
        setTextColor(ContextCompat.getColor(context, R.color.text_color))
    }
}
