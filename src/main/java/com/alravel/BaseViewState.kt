/*
 * Screen state types get saveState, which by default returns an empty Bundle.
 */
package com.alravel

import android.os.Bundle

interface BaseViewState {
    fun saveState() = Bundle()
}
