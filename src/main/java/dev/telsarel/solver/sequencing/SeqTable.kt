/*
 * Holds a matrix of fractional times with one row per machine and one column per job, and exposes
 * each row as a Machine built once when the table is created.
 */
package dev.telsarel.solver.sequencing

import java.io.Serializable
import org.apache.commons.math3.fraction.Fraction

class SeqTable(
    val data: Array<Array<Fraction>>
) : Serializable {

    /**
     * Equality and hashing compare the index and the array contents, which lets machines serve as
     * HashMap keys.
     */
    class Machine(val n: Int, val costs: Array<Fraction>) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Machine

            if (n != other.n) return false
            if (!costs.contentEquals(other.costs)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = n
            result = 31 * result + costs.contentHashCode()
            return result
        }

        override fun toString(): String = "Machine(n=$n, costs=${costs.contentToString()})"
    }

    private fun getMachine(i: Int) = Machine(
        i, (0 until jobsNum).map { data[i][it] }.toTypedArray()
    )

    val machinesNum
        get() = data.size
    /**
     * Read from the first row; getMachine indexes every row up to this length.
     */
    val jobsNum
        get() = data[0].size
    val machineList = (0 until machinesNum).map { getMachine(it) }
}
