package dev.telsarel.solver.assignment

// Square cost matrix of an assignment problem: data[row][col]
class BadAssTable(val data: Array<IntArray>) {
    val dimension: Int get() = data.size

    // Subtracts each row's minimum from the row
    fun iterateMinRows() = BadAssTable(Array(dimension) { r ->
        val min = data[r].minOrNull() ?: 0
        IntArray(dimension) { data[r][it] - min }
    })

    // Subtracts each column's minimum from the column
    fun iterateMinCols(): BadAssTable {
        val mins = IntArray(dimension) { c -> data.minOfOrNull { it[c] } ?: 0 }
        return BadAssTable(Array(dimension) { r -> IntArray(dimension) { data[r][it] - mins[it] } })
    }

    data class Coordinate(val row: Int, val col: Int)
}
