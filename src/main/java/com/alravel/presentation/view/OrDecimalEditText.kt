/*
 * Edit field for signed decimal numbers, with fixed styling, centred text and a Next action on the
 * keyboard.
 */
package com.alravel.presentation.view

import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.alravel.R
import com.alravel.utils.SignedDecimalKeyListener

class OrDecimalEditText(context: Context) : AppCompatEditText(context) {
    init {
        setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_bg))
        // The length limit is 12 characters. The same SignedDecimalKeyListener instance serves as
        // both an input filter and the key listener, so pasted text is filtered as well as typed
        // keys.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12), SignedDecimalKeyListener.getInstance())
        // Moves focus to the next field, letting the user step through table cells in order.
        imeOptions = EditorInfo.IME_ACTION_NEXT
        keyListener = SignedDecimalKeyListener.getInstance()
        gravity = Gravity.CENTER_HORIZONTAL
        textSize = 19f
        setTextColor(ContextCompat.getColor(context, R.color.text_color))
    }
}
