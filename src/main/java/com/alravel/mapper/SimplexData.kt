/*
 * Bundles a SimplexProblem with its isDual and performPostopt flags as SolveMethodData.
 */
package com.alravel.mapper

import dev.telsarel.solver.simplex.math.restr.SimplexProblem

data class SimplexData(
    val simplexProblem: SimplexProblem,
    val isDual: Boolean,
    val performPostopt: Boolean
) : SolveMethodData
