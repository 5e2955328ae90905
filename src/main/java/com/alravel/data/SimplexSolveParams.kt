/*
 * Pairs a solution handler with the postopt flag as the input of a simplex solve, and compares
 * them by value.
 */
package com.alravel.data

import dev.telsarel.solver.simplex.comments.OldSolutionHandler

class SimplexSolveParams(
        val solutionHandler: OldSolutionHandler,
        val postopt: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimplexSolveParams) return false

        if (solutionHandler != other.solutionHandler) return false
        if (postopt != other.postopt) return false

        return true
    }

    /**
     * Folds the flag in as 1 or 0 after the handler's hash, so equal params hash equally as long
     * as OldSolutionHandler's equals and hashCode agree.
     */
    override fun hashCode(): Int {
        var result = solutionHandler.hashCode()
        result = 31 * result + if (postopt) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SimplexSolveParams(solutionHandler=$solutionHandler, postopt=$postopt)"
    }


}
