/*
 * Pairs the solution's HTML text with the final transport table.
 */
package dev.telsarel.solver

import dev.telsarel.solver.transport.potentials.TransportTable

data class TransportSolutionResult(
    val text: String, private val transportTable: TransportTable
)
