package dev.telsarel.solver

import dev.telsarel.solver.assignment.BadAssTable

/**
 * @param endTable end table
 */
data class AssSolutionResult(
    val text: String, private val endTable: BadAssTable, private val coordOpt: List<BadAssTable.Coordinate>
)
