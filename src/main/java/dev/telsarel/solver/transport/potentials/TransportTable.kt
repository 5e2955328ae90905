package dev.telsarel.solver.transport.potentials

import dev.telsarel.solver.transport.comments.gen.TransCommentGeneratorImpl
import java.io.Serializable

/**
 * Transport table: costs c, supplies a, demands b and the solution x.
 * In x EMPTY marks a blank cell; in the working cost matrices DELETED marks a deleted cell
 */
open class TransportTable(
    val c: Array<IntArray>,
    val a: IntArray,
    val b: IntArray,
    @Transient val commentGenerator: TransCommentGeneratorImpl?,
) : Serializable {
    var x: Array<IntArray> = emptyPlan()

    // 0 - balanced, > 0 - the supplies exceed the demands, < 0 - the demands exceed the supplies
    val balance: Int get() = a.sum() - b.sum()

    fun getZ(isFirstIteration: Boolean): Int {
        var z = 0
        for (i in c.indices) for (j in c[0].indices) if (x[i][j] != EMPTY) z += c[i][j] * x[i][j]
        commentGenerator?.countZComment(z, c.size, c[0].size, !isFirstIteration)
        return z
    }

    // A dummy warehouse (column) or factory (row) with zero costs takes the difference
    fun adjustBalance(): TransportTable {
        val diff = balance
        return if (diff > 0) TransportTable(Array(c.size) { c[it] + 0 }, a, b + diff, commentGenerator)
        else TransportTable(c + IntArray(b.size), a + -diff, b, commentGenerator)
    }

    fun northWest() {
        val gen = commentGenerator
        gen?.methodHeader(NORTH_WEST)
        var iterCnt = 1
        val table = emptyPlan()
        val supply = a.clone()
        val demand = b.clone()
        val cost = copy(c)
        for (i in supply.indices) for (j in demand.indices) {
            if (cost[i][j] == DELETED) continue
            val nonDeletedIndexes = findNonDeletedIndexes(cost)
            gen?.iterationHeader(iterCnt)
            if (nonDeletedIndexes.size != 1) {
                gen?.iterationDescription(NORTH_WEST, iterCnt)
                gen?.iterationEmbranchment(i, j, supply[i], demand[j])
            } else {
                gen?.oneUnmanufacturedElementComment(i, j, supply[i])
            }
            allocate(table, cost, supply, demand, i, j)
            iterCnt++
            gen?.displaySolvingTable(table, cost, supply, demand, intArrayOf(i), intArrayOf(j), true)
        }
        endMethod(table)
    }

    fun minCost() = minElement(LEAST_COST)

    fun minRows() = minElement(MIN_ROWS)

    fun minColumns() = minElement(MIN_COLUMNS)

    // The least cost over the whole matrix, in the first undeleted row or in the first undeleted column
    private fun minElement(method: Int) {
        val gen = commentGenerator
        gen?.methodHeader(method)
        var iterCnt = 1
        val table = emptyPlan()
        val supply = a.clone()
        val demand = b.clone()
        val cost = copy(c)
        var done = false
        while (!done) {
            val nonDeletedIndexes = findNonDeletedIndexes(cost)
            val line = when (method) {
                MIN_ROWS -> intArrayOf(nonDeletedIndexes.first()[0], 0)
                MIN_COLUMNS -> intArrayOf(nonDeletedIndexes.minOf { it[1] }, 1)
                else -> null
            }
            val (ii, jj) = if (line == null) cheapest(cost) else cheapest(cost, listOf(line))
            val indexes = isLastIteration(nonDeletedIndexes)
            gen?.iterationHeader(iterCnt)
            if (nonDeletedIndexes.size == 1) {
                gen?.oneUnmanufacturedElementComment(ii, jj, supply[ii])
            } else if (indexes == null) {
                gen?.iterationDescription(method, line?.get(0) ?: iterCnt)
                gen?.displayTableShowMin(cost, supply, demand, intArrayOf(ii), intArrayOf(jj))
                gen?.iterationEmbranchment(ii, jj, supply[ii], demand[jj])
            } else {
                gen?.displayTableShowMin(cost, supply, demand, rowsOf(nonDeletedIndexes), colsOf(nonDeletedIndexes))
            }
            if (indexes != null) makeLastIteration(table, cost, supply, demand, indexes, nonDeletedIndexes)
            else allocate(table, cost, supply, demand, ii, jj)
            iterCnt++
            done = findNonDeletedIndexes(cost).isEmpty()
            if (indexes == null) {
                gen?.displaySolvingTable(table, cost, supply, demand, intArrayOf(ii), intArrayOf(jj), true)
            } else {
                gen?.beforeTable()
                gen?.displaySolvingTable(
                    table, cost, supply, demand, rowsOf(nonDeletedIndexes), colsOf(nonDeletedIndexes), true
                )
            }
        }
        endMethod(table)
    }

    fun fogel() {
        val gen = commentGenerator
        gen?.methodHeader(VOGEL)
        var iterCnt = 1
        var ii = 0
        var jj = 0
        val table = emptyPlan()
        val supply = a.clone()
        val demand = b.clone()
        val cost = copy(c)
        var done = false
        var recountRows = true
        var recountCols = true
        var diffsInRows = IntArray(supply.size)
        var diffsInCols = IntArray(demand.size)
        while (!done) {
            gen?.iterationHeader(iterCnt)
            val nonDeletedIndexes = findNonDeletedIndexes(cost)
            var indexes: IntArray? = IntArray(2)
            if (nonDeletedIndexes.size == 1) {
                ii = nonDeletedIndexes[0][0]
                jj = nonDeletedIndexes[0][1]
                gen?.oneUnmanufacturedElementComment(ii, jj, supply[ii])
                gen?.beforeTable()
                gen?.displaySolvingTable(table, cost, supply, demand, intArrayOf(ii), intArrayOf(jj), true)
            } else {
                indexes = isLastIteration(nonDeletedIndexes)
                if (indexes == null) {
                    gen?.recountFogelDiffs(recountRows, recountCols, iterCnt)
                    if (recountRows && !isOneCostInAll(cost, true)) diffsInRows = getFogelDiffs(cost, supply.size, true)
                    if (recountCols && !isOneCostInAll(cost, false)) diffsInCols = getFogelDiffs(cost, demand.size, false)
                    val maxFogelValue = maxOf(diffsInRows.max(), diffsInCols.max())
                    gen?.iterationDescription(VOGEL, maxFogelValue)
                    val lines = diffsInRows.indices.filter { diffsInRows[it] == maxFogelValue }.map { intArrayOf(it, 0) } +
                        diffsInCols.indices.filter { diffsInCols[it] == maxFogelValue }.map { intArrayOf(it, 1) }
                    val chosen = cheapest(cost, lines)
                    ii = chosen[0]
                    jj = chosen[1]
                    gen?.displayCountFogelTable(cost, diffsInRows, diffsInCols, supply, demand, ii, jj)
                    gen?.iterationEmbranchment(ii, jj, supply[ii], demand[jj])
                } else {
                    makeLastIteration(table, cost, supply, demand, indexes, nonDeletedIndexes)
                    done = true
                }
            }
            if (!done) {
                val columnDeleted = allocate(table, cost, supply, demand, ii, jj)
                if (columnDeleted) diffsInCols[jj] = EMPTY else diffsInRows[ii] = EMPTY
                // Deleting a column changes the penalties of the rows only, and vice versa
                recountRows = columnDeleted
                recountCols = !columnDeleted
                iterCnt++
                done = findNonDeletedIndexes(cost).isEmpty()
            }
            if (indexes == null) {
                gen?.displaySolvingTable(table, cost, supply, demand, intArrayOf(ii), intArrayOf(jj), true)
            } else {
                gen?.beforeTable()
                gen?.displaySolvingTable(
                    table, cost, supply, demand, rowsOf(nonDeletedIndexes), colsOf(nonDeletedIndexes), true
                )
            }
        }
        endMethod(table)
    }

    private fun emptyPlan() = Array(c.size) { IntArray(c[0].size) { EMPTY } }

    // x_ij takes min(supply, demand); the column is deleted if the supply covers the demand, else the row
    private fun allocate(
        table: Array<IntArray>, cost: Array<IntArray>, supply: IntArray, demand: IntArray, i: Int, j: Int,
    ): Boolean {
        val columnDeleted = supply[i] >= demand[j]
        table[i][j] = minOf(supply[i], demand[j])
        supply[i] -= table[i][j]
        demand[j] -= table[i][j]
        if (columnDeleted) cost.forEach { it[j] = DELETED } else cost[i].fill(DELETED)
        return columnDeleted
    }

    /**
     * Fills the only row (indexes[0] == 0) or column (indexes[0] == 1) with undeleted cells,
     * indexes[1] being its index
     */
    private fun makeLastIteration(
        x: Array<IntArray>, cost: Array<IntArray>, supply: IntArray, demand: IntArray, indexes: IntArray,
        nonDeletedIndexes: List<IntArray>,
    ) {
        val isRow = indexes[0] == 0
        for ((i, j) in nonDeletedIndexes) {
            x[i][j] = if (isRow) demand[j] else supply[i]
            supply[i] -= x[i][j]
            demand[j] -= x[i][j]
            cost[i][j] = DELETED
        }
        commentGenerator?.iterationLastDescription(indexes[1], isRow, nonDeletedIndexes.any { (i, j) -> x[i][j] == 0 })
    }

    private fun endMethod(table: Array<IntArray>) {
        x = table
        commentGenerator?.endMethodDBR()
        checkOnDegeneration()
    }

    /**
     * Compares the number of filled cells with m + n - 1. A solution with fewer filled cells
     * gets zeros in the cheapest free cells that form no cycle with the filled ones
     */
    private fun checkOnDegeneration() {
        val markedElements = x.sumOf { row -> row.count { it != EMPTY } }
        val cnt = x.sumOf { row -> row.count { it != EMPTY && it != 0 } }
        val mN1 = a.size + b.size - 1
        commentGenerator?.checkOnDegeneration(cnt, mN1, markedElements)
        if (markedElements < mN1) putZeros(markedElements, mN1)
    }

    private fun putZeros(markedElements: Int, mN1: Int) {
        commentGenerator?.putZeroHeader(markedElements, mN1)
        // Rows are the nodes 0 until m, columns m until m + n; the filled cells link them into trees
        val parent = IntArray(a.size + b.size) { it }
        fun root(k: Int): Int = if (parent[k] == k) k else root(parent[k])
        for (i in x.indices) for (j in x[0].indices) if (x[i][j] != EMPTY) parent[root(i)] = root(a.size + j)
        val freeCells = x.indices.flatMap { i -> x[0].indices.map { j -> i to j } }
            .filter { (i, j) -> x[i][j] == EMPTY }.sortedBy { (i, j) -> c[i][j] }
        for ((i, j) in freeCells) {
            if (root(i) == root(a.size + j)) continue
            parent[root(i)] = root(a.size + j)
            x[i][j] = 0
            commentGenerator?.putZeroDescription(i, j)
        }
        commentGenerator?.putZeroDescription2(mN1, x)
    }

    companion object {
        const val EMPTY = Int.MIN_VALUE
        const val DELETED = Int.MAX_VALUE

        // Method numbers of the comment generator
        private const val NORTH_WEST = 1
        private const val LEAST_COST = 2
        private const val VOGEL = 3
        private const val MIN_ROWS = 4
        private const val MIN_COLUMNS = 5

        internal fun copy(mas: Array<IntArray>) = Array(mas.size) { mas[it].clone() }

        private fun rowsOf(indexes: List<IntArray>) = IntArray(indexes.size) { indexes[it][0] }

        private fun colsOf(indexes: List<IntArray>) = IntArray(indexes.size) { indexes[it][1] }

        // Coordinates of the least cost cell
        private fun cheapest(cost: Array<IntArray>): IntArray {
            val indexes = IntArray(2)
            for (i in cost.indices) for (j in cost[0].indices) {
                if (cost[i][j] < cost[indexes[0]][indexes[1]]) {
                    indexes[0] = i
                    indexes[1] = j
                }
            }
            return indexes
        }

        /**
         * Coordinates of the least cost cell among the given lines,
         * each being (index, 0) for a row or (index, 1) for a column
         */
        private fun cheapest(cost: Array<IntArray>, indexesList: List<IntArray>): IntArray {
            val retMas = IntArray(2)
            var min = DELETED
            for ((index, isCol) in indexesList) {
                val cells = if (isCol == 0) cost[0].indices.map { index to it } else cost.indices.map { it to index }
                for ((i, j) in cells) {
                    if (cost[i][j] < min) {
                        min = cost[i][j]
                        retMas[0] = i
                        retMas[1] = j
                    }
                }
            }
            return retMas
        }

        // Difference between the two least costs of a row or a column
        private fun getMinDifference(cost: Array<IntArray>, number: Int, inRow: Boolean): Int {
            val line = if (inRow) cost[number].toList() else cost.map { it[number] }
            val sorted = line.sorted()
            val firstMin = sorted[0]
            val secondMin = sorted.getOrElse(1) { DELETED }
            return if (firstMin != DELETED || secondMin != DELETED) secondMin - firstMin else EMPTY
        }

        private fun getFogelDiffs(cost: Array<IntArray>, size: Int, inRows: Boolean) =
            IntArray(size) { getMinDifference(cost, it, inRows) }

        // true if at most one column (row) has undeleted cells, so that no row (column) has two costs left
        private fun isOneCostInAll(cost: Array<IntArray>, rows: Boolean): Boolean {
            val lines = if (rows) cost[0].indices.map { j -> cost.map { it[j] } } else cost.map { it.toList() }
            return lines.count { line -> line.any { it != DELETED } } <= 1
        }

        // Coordinates of all the undeleted cells, row by row
        private fun findNonDeletedIndexes(cost: Array<IntArray>): List<IntArray> =
            cost.indices.flatMap { i -> cost[0].indices.filter { cost[i][it] != DELETED }.map { intArrayOf(i, it) } }

        /**
         * If all the undeleted cells lie in one row, returns (0, row); in one column, (1, column); else null
         */
        private fun isLastIteration(indexes: List<IntArray>): IntArray? = when {
            indexes.size <= 1 -> null
            indexes.all { it[0] == indexes[0][0] } -> intArrayOf(0, indexes[0][0])
            indexes.all { it[1] == indexes[0][1] } -> intArrayOf(1, indexes[0][1])
            else -> null
        }
    }
}
