package dev.telsarel.solver.transport.potentials

import com.zalvavik.transport.potentials.DelColRow
import dev.telsarel.solver.transport.comments.gen.TransCommentGeneratorImpl
import dev.telsarel.solver.transport.potentials.TransportTable.Companion.DELETED
import dev.telsarel.solver.transport.potentials.TransportTable.Companion.EMPTY
import dev.telsarel.solver.transport.potentials.TransportTable.Companion.copy

/**
 * Finds the cycle of the cell entering the basis (indexes) by deleting the rows and columns
 * with a single (non-compensable) element, and shifts the solution along it
 */
class DeletingMethod(
    // x as given; setNewX rebuilds x from it
    private val finalX: Array<IntArray>,
    private val indexes: IntArray,
    private val solveEventListener: TransCommentGeneratorImpl?,
) {
    var x: Array<IntArray> = copy(finalX)
        private set

    // Cycle signs in x
    private val delta = Array(finalX.size) { IntArray(finalX[0].size) }

    private fun isDefined(value: Int) = value != EMPTY && value != DELETED

    private fun isAllXWithDelta() =
        x.indices.all { i -> x[0].indices.all { j -> !isDefined(x[i][j]) || delta[i][j] != 0 } }

    fun deleting() {
        solveEventListener?.deletingMethodHeader()
        var iterCnt = 1
        var isFirst = true
        var endingFlag = false
        solveEventListener?.displayEndTableBeforeDeleting(x, indexes)
        val isLarge = finalX.size > 10
        if (isLarge) solveEventListener?.deletingLargeTable()
        while (!endingFlag) {
            endingFlag = true
            val delColRows = ArrayList<DelColRow>()
            // Rows, then columns
            for (isRow in listOf(true, false)) {
                val deleted = deleteSingles(isRow, delColRows)
                if (deleted.isNotEmpty()) endingFlag = false
                if (!isLarge) {
                    if (isRow) solveEventListener?.deletingIterationHeader(iterCnt)
                    solveEventListener?.deletingIterationNaming(isRow)
                    solveEventListener?.deletingIterationDescription(isRow, isFirst, deleted)
                    if (deleted.isNotEmpty()) {
                        solveEventListener?.deletingBeforeTable()
                        solveEventListener?.displayTableDelIterationRows(x, delColRows, indexes)
                    }
                }
                isFirst = false
            }
            iterCnt++
        }
        solveEventListener?.deletingMethodEnding()
    }

    // Deletes the rows (columns) with one element, except the one of the entering cell; returns their numbers
    private fun deleteSingles(isRow: Boolean, delColRows: MutableList<DelColRow>): List<String> {
        val deleted = ArrayList<String>()
        val lines = if (isRow) x.indices else x[0].indices
        for (k in lines) {
            val cells = if (isRow) x[0].indices.map { k to it } else x.indices.map { it to k }
            val defined = cells.filter { (i, j) -> isDefined(x[i][j]) }
            if (defined.size == 1 && indexes[if (isRow) 0 else 1] != k) {
                val (i, j) = defined[0]
                delColRows.add(DelColRow(k, isRow, i, j, x[i][j]))
                deleted.add((k + 1).toString())
                x[i][j] = DELETED
            }
        }
        return deleted
    }

    // The other cell of the cycle in row i and the one in column j get the opposite sign
    private fun putDeltaInIJ(i: Int, j: Int) {
        for (p in x.indices) for (q in x[0].indices) {
            if (isDefined(x[p][q]) && delta[p][q] == 0 && (p == i || q == j)) delta[p][q] = -delta[i][j]
        }
    }

    fun buildDeltaCycle() {
        solveEventListener?.cycleBuildHeader()
        solveEventListener?.cycleBuildDescription(indexes[0], indexes[1])
        delta[indexes[0]][indexes[1]] = 1
        putDeltaInIJ(indexes[0], indexes[1])
        while (!isAllXWithDelta()) {
            for (i in x.indices) for (j in x[0].indices) if (delta[i][j] != 0) putDeltaInIJ(i, j)
        }
        solveEventListener?.displayTableDeleting(x, delta, indexes[0], indexes[1])
    }

    // The "-" cell with the least value leaves the basis
    private fun getOutOfBasisIndex(): IntArray {
        var minX = DELETED
        val outIndexes = IntArray(2)
        for (i in x.indices) for (j in x[0].indices) {
            if (delta[i][j] < 0 && x[i][j] < minX) {
                minX = x[i][j]
                outIndexes[0] = i
                outIndexes[1] = j
            }
        }
        return outIndexes
    }

    fun setNewX() {
        solveEventListener?.newXHeader()
        val (outI, outJ) = getOutOfBasisIndex()
        solveEventListener?.newXOutOfBasis(outI, outJ)
        val d = x[outI][outJ]
        x = copy(finalX)
        solveEventListener?.newXDescription(d, indexes[0], indexes[1])
        x[indexes[0]][indexes[1]] = 0
        for (i in x.indices) for (j in x[0].indices) x[i][j] += delta[i][j] * d
        x[outI][outJ] = EMPTY
        solveEventListener?.displayEndTable(x, false)
    }
}
