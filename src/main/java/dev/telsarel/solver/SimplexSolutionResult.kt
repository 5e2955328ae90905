package dev.telsarel.solver

import dev.telsarel.solver.simplex.math.SimplexTable

/**
 * Only text is readable outside; the private table and flags still count in equals and hashCode.
 */
data class SimplexSolutionResult(
    val text: String,
    private val finalSimplexTable: SimplexTable,
    /**
     * Есть ненулевая неотрицательная базисная переменная
     */
    private val isUnrestricted: Boolean,
    /**
     * Найден вещественный опорный план и F = 0
     */
    private val isDegenerate: Boolean,
    /**
     * Не существует решения на множестве R
     */
    private val isNoSolutionOnR: Boolean
)
