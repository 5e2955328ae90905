/*
 * Bundles a TransportTable with its primaryMethod and secondMethod settings as SolveMethodData.
 */
package com.alravel.mapper

import dev.telsarel.solver.transport.potentials.TransportTable

data class TransData(
    val transportTable: TransportTable,
    val primaryMethod: Int,
    val secondMethod: Boolean
) : SolveMethodData
