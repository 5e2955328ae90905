/*
 * One-off history screen events: open a chosen problem model, or show an error.
 */
package com.alravel.presentation.viewmodel

import dev.telsarel.domain.problems.ProblemModel

sealed class HistoryMessage {
    data class ClickOnProblemModel(val problemModel: ProblemModel): HistoryMessage()
    object DisplayError: HistoryMessage()
}
