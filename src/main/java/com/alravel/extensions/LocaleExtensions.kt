/*
 * Makes a java.util.Locale whose language is the OrLocale's iso2String.
 */
package com.alravel.extensions

import com.alravel.data.OrLocale
import java.util.Locale

fun OrLocale.toNativeLocale(): Locale = Locale(iso2String)
