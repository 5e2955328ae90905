/*
 * Holds a language screen's state: the starting locale and default-locale flag, plus their edited
 * values.
 */
package com.alravel.presentation.viewmodel

import com.alravel.BaseViewState
import com.alravel.data.OrLocale

data class LangViewState(
        val initialLocale: OrLocale,
        val isDefLocaleInitial: Boolean,
        val isDefLocale: Boolean = isDefLocaleInitial,
        val currentLocale: OrLocale = initialLocale,
) : BaseViewState {
    /**
     * Computed at construction, so each copy() with edited values recomputes it.
     */
    val localesChanged: Boolean = initialLocale != currentLocale || isDefLocaleInitial != isDefLocale
}
