/*
 * Holds one BadAssTable so it can be passed on as SolveMethodData.
 */
package com.alravel.mapper

import dev.telsarel.solver.assignment.BadAssTable

data class AssData(val badAssTable: BadAssTable) : SolveMethodData
