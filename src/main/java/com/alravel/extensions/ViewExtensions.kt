package com.alravel.extensions

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alravel.presentation.view.OrDecimalEditText
import com.alravel.presentation.view.OrIntegerEditText

private const val PRO_MARK = " (PRO)"

fun Int.getPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.getPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

fun Fragment.getPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

// A cell of the older screens' tables, which they build in code
fun Fragment.getOrDecimalEditText() = OrDecimalEditText(requireActivity())

fun getOrIntegerEditText(fragment: Fragment) = OrIntegerEditText(fragment.requireActivity())

// Adds the PRO marker to the label while the feature is locked, removes it otherwise
fun TextView.setProText(isPro: Boolean) {
    val label = text.toString().removeSuffix(PRO_MARK)
    text = if (isPro) label + PRO_MARK else label
}
