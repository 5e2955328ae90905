package com.alravel.extensions

import com.alravel.R
import dev.telsarel.domain.problems.ProblemModel

fun ProblemModel.toProblemResourse(): Int = when (this) {
    is ProblemModel.Simplex -> R.string.simp
    is ProblemModel.Transport -> R.string.trans
    is ProblemModel.Ass -> R.string.ass
    is ProblemModel.Seq -> R.string.seq
}
