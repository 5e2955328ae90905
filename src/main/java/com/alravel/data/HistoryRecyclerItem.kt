package com.alravel.data

import dev.telsarel.domain.problems.StringOrProblem

// A row of the history: triggerTime is when the problem was saved, in seconds
data class HistoryRecyclerItem(
    val id: Int,
    val triggerTime: Long,
    val displayText: String,
    val orProblem: StringOrProblem,
)
