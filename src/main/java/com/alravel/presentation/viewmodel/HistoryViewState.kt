/*
 * History screen state, whose items start as Loading when the state is created.
 */
package com.alravel.presentation.viewmodel

import com.alravel.Async
import com.alravel.BaseViewState
import com.alravel.Loading

data class HistoryViewState(
    val historyItems: Async<HistoryItems> = Loading
): BaseViewState
