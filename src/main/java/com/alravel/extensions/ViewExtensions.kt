package com.alravel.extensions

import android.content.res.Resources
import android.view.View
import android.widget.TextView

private const val PRO_MARK = " (PRO)"

fun Int.getPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.getPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

// Adds the PRO marker to the label while the feature is locked, removes it otherwise
fun TextView.setProText(isPro: Boolean) {
    val label = text.toString().removeSuffix(PRO_MARK)
    text = if (isPro) label + PRO_MARK else label
}
