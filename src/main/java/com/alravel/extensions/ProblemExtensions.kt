/*
 * Maps each StringOrProblem kind to a string resource; with no else branch, a new kind fails to
 * compile until added.
 */
package com.alravel.extensions

import com.alravel.R
import dev.telsarel.domain.problems.StringOrProblem

fun StringOrProblem.toProblemResourse(): Int = when (this) {
    is StringOrProblem.StringLpProblem -> R.string.simp
    is StringOrProblem.StringTpProblem -> R.string.trans
    is StringOrProblem.StringAssProblem -> R.string.ass
    is StringOrProblem.StringSeqProblem -> R.string.seq
}
