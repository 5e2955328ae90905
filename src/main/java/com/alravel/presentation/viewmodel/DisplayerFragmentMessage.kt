package com.alravel.presentation.viewmodel

import dev.telsarel.domain.problems.ProblemModel

sealed class DisplayerFragmentMessage {
    object ShouldScroll : DisplayerFragmentMessage()

    // A node of the branch and bound tree, opened as a problem of its own
    data class NodeClick(val problemModel: ProblemModel.Simplex) : DisplayerFragmentMessage()
}
