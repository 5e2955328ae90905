package com.alravel.presentation.viewmodel

import com.alravel.data.HistoryRecyclerItem

// The rows of the history, newest first
typealias HistoryItems = List<HistoryRecyclerItem>
