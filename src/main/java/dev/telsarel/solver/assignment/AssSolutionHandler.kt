/*
 * Solves an assignment problem on a square cost table and writes each step as HTML through the
 * shared comments generator. solve clears the generator's buffer, marks and applies row minima,
 * then column minima, and passes the result to Hungarian. Hungarian repeatedly covers zeros and
 * adds zeros until the line count reaches the table size, then picks one cell per row. The text
 * property reads that same buffer, so it holds only the latest solve's output, which the result
 * wraps.
 */
package dev.telsarel.solver.assignment

import dev.telsarel.solver.OrSolutionResult
import dev.telsarel.solver.transport.comments.HtmlUtils
import kotlinx.coroutines.yield

class AssSolutionHandler(private val assCommentsGenerator: AssCommentsGenerator) {
    val text: String get() = assCommentsGenerator.htmlData.toString()

    suspend fun solve(table: BadAssTable): OrSolutionResult.AssSolutionResult {
        // Clearing first keeps an earlier solve's HTML out of this solve's text.
        assCommentsGenerator.htmlData.clear()

        assCommentsGenerator.tableOut(table)

        assCommentsGenerator.initStep1()

        // Positions of each row's minimum, ties included, so row [3,1,1] at index r gives (r,1)
        // and (r,2); rows whose minimum is already 0 drop out through the filter below.
        val step1TableZeros =
            table.data.mapIndexed { rowIndex, row ->
                val minValue = row.minOrNull()
                val cols = row.withIndex().filter { it.value == minValue }
                    .map { it.index }
                cols.map { BadAssTable.Coordinate(rowIndex, it) }
            }.flatten()
                .filter { table.data[it.row][it.col] != 0 }

        assCommentsGenerator.tableOutRow(table, step1TableZeros)
        assCommentsGenerator.lineBreak()

        var step1Table = table.iterateMinRows()

        assCommentsGenerator.tableOut(step1Table)
        assCommentsGenerator.lineBreak()

        val step2TableZeros = mutableListOf<BadAssTable.Coordinate>()

        // Only columns whose minimum is not 0 are marked, and every cell equal to that minimum is
        // marked; a column that already has a zero contributes nothing.
        repeat(step1Table.dimension) {col ->
            val valuesForCol = (0 until step1Table.dimension) .map { step1Table.data[it][col] }
            val minValueForCol = valuesForCol.minOrNull()

            if (minValueForCol != 0) {
                repeat(step1Table.dimension) {row ->
                    val el = step1Table.data[row][col]
                    if (el == minValueForCol) {
                        step2TableZeros.add(BadAssTable.Coordinate(row, col))
                    }
                }
            }
        }

        assCommentsGenerator.initStep2()
        assCommentsGenerator.tableOutCol(step1Table, step2TableZeros)
        assCommentsGenerator.lineBreak()

        step1Table = step1Table.iterateMinCols()
        assCommentsGenerator.tableOut(step1Table)
        assCommentsGenerator.lineBreak()

        // From here step2Table holds the working values; step1Table is rebuilt from them only
        // after extra zeros are created.
        val step2Table = Hungarian(step1Table.data)

        var step3TableZeros = mutableListOf<BadAssTable.Coordinate>()
        var step3TableLines = mutableListOf<BadAssTable.Coordinate>()
        val step3TableZerosAdd = mutableListOf<BadAssTable.Coordinate>()

        // Step number for the headings: the first cover pass is step 3, and each later pass takes
        // the next number.
        var countStep = 3

        yield()

        // Cover zeros with lines and add zeros until the line count reaches the table size
        while (true) {
            // These lists are reused across passes, so each pass empties them before refilling
            // from the fresh lines matrix.
            step3TableZeros.clear()
            step3TableLines.clear()
            step3TableZerosAdd.clear()

            step2Table.coverZeros()

            // Cells with any non-zero lines entry are collected as covered, and cells whose entry
            // is 2 are also collected separately for highlighting.
            repeat(step1Table.dimension) { row ->
                repeat(step1Table.dimension) { col ->
                    if (step2Table.lines[row][col] != 0) step3TableZeros.add(
                        BadAssTable.Coordinate(
                            row,
                            col
                        )
                    )
                    if (step2Table.lines[row][col] == 2) step3TableLines.add(BadAssTable.Coordinate(row, col))
                }
            }

            assCommentsGenerator.initStep3(countStep++)
            val minUncov = step2Table.minimalUncovered()

            // Fewer lines than rows: uncovered cells equal to the minimal uncovered value are
            // marked, and the table is shown before and after createAdditionalZeros.
            if (step2Table.numLines < step1Table.data.size) {
                repeat(step1Table.dimension) { i ->
                    repeat(step1Table.dimension) { j ->
                        if (step2Table.lines[i][j] == 0 && step2Table.values[i][j] == minUncov) {
                            step3TableZerosAdd.add(BadAssTable.Coordinate(i, j))
                        }
                    }
                }

                assCommentsGenerator.tableOutLine(step1Table, step3TableZeros, step3TableLines, step3TableZerosAdd)
                assCommentsGenerator.addZeroes(step2Table.numLines, step1Table.data.size)
                step2Table.createAdditionalZeros()
                step1Table = BadAssTable(step2Table.values)
                assCommentsGenerator.tableOutLine(step1Table, step3TableZeros, step3TableLines, step3TableZerosAdd)
            } else {
                assCommentsGenerator.tableOutLine(step1Table, step3TableZeros, listOf(), listOf())
                assCommentsGenerator.lnEq()
            }

            // Once numLines reaches the dimension the loop ends; otherwise another cover pass runs
            // on the changed values.
            if (step2Table.numLines >= step1Table.data.size) break

            // A suspension point between passes, so a cancelled or shared coroutine is not blocked
            // by a long loop.
            yield()
        }

        step2Table.optimization()
        // rows[i] is the column chosen for row i, giving one coordinate per row.
        val step4Result = step2Table.rows.mapIndexed { i, el -> BadAssTable.Coordinate(i, el) }

        assCommentsGenerator.optAss(table, step1Table, step4Result)
        // The sum uses the original table's costs at the chosen cells, not the reduced values.
        assCommentsGenerator.sumRes(step4Result.map { table.data[it.row][it.col] })

        return OrSolutionResult.AssSolutionResult(
            HtmlUtils.wrapForHtml(text),
            step1Table,
            step4Result
        )
    }
}
