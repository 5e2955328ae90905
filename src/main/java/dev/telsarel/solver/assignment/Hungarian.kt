package dev.telsarel.solver.assignment

// Steps of the Hungarian method on a reduced square cost matrix
class Hungarian(matrix: Array<IntArray>) {
    val values = Array(matrix.size) { matrix[it].copyOf() }
    private val n = values.size

    // 0 uncovered, 1 covered by one line, 2 covered by a row line and a column line
    var lines = Array(n) { IntArray(n) }
        private set
    var numLines = 0
        private set

    // rows[i] is the column assigned to row i
    val rows = IntArray(n) { -1 }

    // Covers the zeros with the fewest lines (König): from the rows without an independent zero,
    // mark the columns of their zeros and the rows whose independent zero is in a marked column;
    // the lines go through the unmarked rows and the marked columns
    fun coverZeros() {
        val match = matchZeros()
        numLines = match.count { it >= 0 }
        val markedRows = BooleanArray(n) { it !in match }
        val markedCols = BooleanArray(n)
        var changed = true
        while (changed) {
            changed = false
            for (r in 0 until n) for (c in 0 until n) {
                if (markedRows[r] && !markedCols[c] && values[r][c] == 0) {
                    markedCols[c] = true
                    markedRows[match[c]] = true
                    changed = true
                }
            }
        }
        lines = Array(n) { r -> IntArray(n) { c -> (if (markedRows[r]) 0 else 1) + (if (markedCols[c]) 1 else 0) } }
    }

    fun minimalUncovered(): Int =
        (0 until n).flatMap { r -> (0 until n).filter { lines[r][it] == 0 }.map { values[r][it] } }.minOrNull() ?: 0

    // Subtracts the minimal uncovered element from the uncovered ones and adds it where two lines cross
    fun createAdditionalZeros() {
        val min = minimalUncovered()
        for (r in 0 until n) for (c in 0 until n) {
            if (lines[r][c] == 0) values[r][c] -= min
            else if (lines[r][c] == 2) values[r][c] += min
        }
    }

    // Picks one zero in every row and column
    fun optimization() {
        matchZeros().forEachIndexed { col, row -> if (row >= 0) rows[row] = col }
    }

    // Maximum set of independent zeros (augmenting paths); result[col] is the row or -1
    private fun matchZeros(): IntArray {
        val match = IntArray(n) { -1 }
        repeat(n) { augment(it, BooleanArray(n), match) }
        return match
    }

    private fun augment(r: Int, seen: BooleanArray, match: IntArray): Boolean {
        for (c in 0 until n) {
            if (values[r][c] == 0 && !seen[c]) {
                seen[c] = true
                if (match[c] < 0 || augment(match[c], seen, match)) {
                    match[c] = r
                    return true
                }
            }
        }
        return false
    }
}
