/*
 * Carries an objective function and its restriction list as the input of a dual solve, and
 * compares them by value.
 */
package com.alravel.data

import dev.telsarel.solver.simplex.math.restr.ObjFunction
import dev.telsarel.solver.simplex.math.restr.Restriction

class DualSolveParams(
    val of: ObjFunction,
    val restrictionList: List<Restriction>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DualSolveParams) return false

        if (of != other.of) return false
        if (restrictionList != other.restrictionList) return false

        return true
    }

    /**
     * Combines both fields' hashes with the 31 multiplier, consistent with equals; the list hash
     * depends on element order and on each Restriction's hashCode.
     */
    override fun hashCode(): Int {
        var result = of.hashCode()
        result = 31 * result + restrictionList.hashCode()
        return result
    }

    override fun toString(): String {
        return "DualSolveParams(of=$of, restrictionList=$restrictionList)"
    }


}
