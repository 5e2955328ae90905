/*
 * A row for the history list: database id and type, prepared label, display and date texts, plus
 * optional parsed problem objects of four solver kinds, each defaulting to null.
 */
package com.alravel.db

import dev.telsarel.solver.assignment.BadAssTable
import dev.telsarel.solver.sequencing.SeqTable
import dev.telsarel.solver.simplex.math.restr.SimplexProblem
import dev.telsarel.solver.transport.SerializableTransportTable

data class HistoryRecyclerItem(
    val id: Int,
    val type: String,
    val typeText: String,
    val displayText: String,
    val formattedDate: String,
    val sp: SimplexProblem? = null,
    val tt: SerializableTransportTable? = null,
    val ass: BadAssTable? = null,
    val seq: SeqTable? = null,
)
