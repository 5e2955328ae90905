package com.alravel.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.alravel.extensions.setProText

// An option of the PRO version: its label carries the PRO marker while the app is free
class ProCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {
    var isFree = false
        set(value) {
            field = value
            setProText(value)
        }
}
