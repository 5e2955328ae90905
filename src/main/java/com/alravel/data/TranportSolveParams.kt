/*
 * Holds a transport table, the primary method number and the secondMethod flag as the input of a
 * transport solve, and compares them by value.
 */
package com.alravel.data

import dev.telsarel.solver.transport.potentials.TransportTable

class TranportSolveParams(
        val transportTable: TransportTable,
        val primaryMethod: Int,
        val secondMethod: Boolean
) {

    /**
     * Table comparison uses TransportTable's own equals, so two distinct tables are equal here
     * only if that equals treats them as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranportSolveParams) return false

        if (transportTable != other.transportTable) return false
        if (primaryMethod != other.primaryMethod) return false
        if (secondMethod != other.secondMethod) return false

        return true
    }

    /**
     * Adds primaryMethod directly as an Int; for example, a table hash of 7, method 2 and
     * secondMethod true give (31*7+2)*31+1 = 6790.
     */
    override fun hashCode(): Int {
        var result = transportTable.hashCode()
        result = 31 * result + primaryMethod
        result = 31 * result + if (secondMethod) 1 else 0
        return result
    }

    override fun toString(): String {
        return "TranportSolveParams(transportTable=$transportTable, primaryMethod=$primaryMethod, secondMethod=$secondMethod)"
    }


}
