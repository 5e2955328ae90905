/*
 * Holds one SeqTable so it can be passed on as SolveMethodData.
 */
package com.alravel.mapper

import dev.telsarel.solver.sequencing.SeqTable

data class SeqData(val seqTable: SeqTable) : SolveMethodData
