/*
 * Holds the intent being solved and its outcome. Both async fields start as Loading and dualSymm
 * starts as null, until a solve fills them.
 */
package com.alravel.presentation.viewmodel

import com.alravel.Async
import com.alravel.BaseViewState
import com.alravel.Loading
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.SolveIntent
import dev.telsarel.domain.problems.SolveResult

data class DisplayerViewState(
    val solveIntent: SolveIntent,
    val problemSolutionHtml: Async<String> = Loading,
    val dualSymm: ProblemModel.Simplex? = null,
    val solveResult: Async<SolveResult> = Loading,
) : BaseViewState
