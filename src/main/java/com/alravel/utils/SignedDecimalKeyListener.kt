/*
 * Provides one shared listener, made lazily, that sets the signed decimal keyboard and rejects any
 * edit that breaks the number pattern.
 */
package com.alravel.utils

import android.text.InputType
import android.text.Spanned
import android.text.method.NumberKeyListener

// Keys and filter of the number cells: a signed integer, decimal (point or comma) or fraction such as -3/4
class SignedDecimalKeyListener private constructor() : NumberKeyListener() {
    override fun getInputType() =
        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL

    override fun getAcceptedChars() = ACCEPTED

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val filtered = super.filter(source, start, end, dest, dstart, dend)
        // Builds the text as it would be after the edit, from the parent's filtered output or, if
        // that is null, from the raw source.
        val result = StringBuilder(dest).replace(dstart, dend, (filtered ?: source.subSequence(start, end)).toString())
        // Returning "" drops the whole edit. Adding 5 to -3/4 gives -3/45, which passes; adding /
        // then gives -3/4/, which is dropped. An empty field matches, so clearing the text is
        // allowed.
        return if (NUMBER.matches(result)) filtered else ""
    }

    companion object {
        private val ACCEPTED = "0123456789-/.,".toCharArray()
        private val NUMBER = Regex("-?\\d*([.,]\\d*|/\\d*)?")
        private val INSTANCE by lazy { SignedDecimalKeyListener() }

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
