/*
 * Sequences jobs on machines while appending an HTML narrative to the htmlData buffer of a shared
 * SeqCommentsGenerator. solve clears that buffer, picks a solver by machine count, then replays
 * the found sequence machine by machine. The three- and many-machine solvers collapse the table to
 * two machines when their dominance test holds and pass it to solve2d; otherwise they return no
 * sequence.
 */
package dev.telsarel.solver.sequencing

import dev.telsarel.solver.OrSolutionResult
import dev.telsarel.solver.extentions.getLetter
import dev.telsarel.solver.transport.comments.HtmlUtils
import kotlinx.coroutines.yield
import org.apache.commons.math3.fraction.Fraction
import java.util.Arrays

class SeqSolutionHandler(
    private val seqCommentsGenerator: SeqCommentsGenerator,
) {
    suspend fun solve(table: SeqTable): OrSolutionResult.SeqSolutionResult {
        seqCommentsGenerator.htmlData.clear()

        seqCommentsGenerator.probStart(table.machinesNum, table.jobsNum)

        val solution = when (table.machinesNum) {
            2 -> solve2d(table)
            3 -> solve3d(table)
            else -> solveNd(table)
        }

        val outTimes = HashMap<SeqTable.Machine, Array<Fraction>>()
        val idleTimes = HashMap<SeqTable.Machine, Any?>()
        var currentFractions: Array<Fraction>? = null
        // Machines go in table order, and each one receives the fractions returned for the
        // previous machine (null for the first); entries are stored only when a sequence was
        // found.
        table.machineList.forEach { machine ->
            yield()
            solution.solution?.let { sol ->
                val result = seqCommentsGenerator.displayEndTable(sol, table, machine.n, currentFractions)
                currentFractions = result.first
                outTimes[machine] = result.first
                idleTimes[machine] = result.second
            }
        }

        // The final value is the last entry computed for the last machine, or null when no
        // sequence was found.
        return currentFractions?.last()?.let {
            solution.solution?.let { sol ->
                seqCommentsGenerator.displayEndVals(
                    outTimes, idleTimes, sol
                )
            }
            OrSolutionResult.SeqSolutionResult(
                text, solution.solution, it
            )
        } ?: OrSolutionResult.SeqSolutionResult(text, solution.solution, null)
    }

    private fun solveNd(table: SeqTable): OrSolutionResult.SeqSolutionResult {
        seqCommentsGenerator.tableOut(table)
        seqCommentsGenerator.convProbl(table.jobsNum)

        // a1 and b1 are the smallest times on the first and last machines, and b2 is the largest
        // time on any middle machine.
        val  a1 = table.machineList.first().costs.minOrNull()
        val  b1 = table.machineList.last().costs.minOrNull()
        val  b2 = table.machineList.subList(1, table.machinesNum - 1).maxByOrNull {
            it.costs.maxOrNull()!!
        }?.costs?.maxOrNull()

        val solution = if (
            a1 != null && b1 != null && b2 != null
        ) {
            seqCommentsGenerator.conditionNotice2(a1, b1, b2)
            if (a1 >= b2 || b1 >= b2) {
                // Row 0 sums every machine but the last, and row 1 sums every machine but the
                // first; with three machines and job times (4,1,3), row 0 gets 5 and row 1 gets 4.
                val newTable = SeqTable(Array(2) {
                    if (it == 0) Array(table.jobsNum) { j ->
                        table.machineList.subList(0, table.machinesNum - 1).fold(Fraction.ZERO) { sum, machine ->
                            sum.add(machine.costs[j])
                        }
                    }
                    else Array(table.jobsNum) { j ->
                        table.machineList.subList(1, table.machinesNum).fold(Fraction.ZERO) { sum, machine ->
                            sum.add(machine.costs[j])
                        }
                    }
                })
                solve2d(newTable)
            } else null
        } else null

        return solution ?: OrSolutionResult.SeqSolutionResult(text, null, null)
    }

    /**
     * Repeatedly takes the smallest remaining time in either row. A minimum on the first machine
     * fills the next slot from the front, and one on the second fills the next slot from the back.
     * Entries are 1-based job numbers.
     */
    private fun solve2d(table: SeqTable): OrSolutionResult.SeqSolutionResult {
        seqCommentsGenerator.tableOut(table)

        // Row copies let the masking below leave table.data intact for the reported times.
        val localTable = table.data.map { it.copyOf() }.toTypedArray()

        var jobIndexFront = 0
        var jobIndexBack = table.jobsNum - 1
        var sequence = IntArray(table.jobsNum)
        Arrays.fill(sequence, 0)

        seqCommentsGenerator.startList()

        for (i in 0 until table.jobsNum) {
            // For rows [3,2] and [5,1], (1,1) is picked first, so job 2 goes last; once job 2 is
            // masked, (0,0) puts job 1 first, giving [1,2].
            val (minPosition, jobNumber) = findMinimumIndex(localTable)

            if (i == table.jobsNum - 1) {
                seqCommentsGenerator.jobToConsider((jobNumber + 1).toString())
                if (minPosition == 0) sequence[jobIndexFront++] = jobNumber + 1
                else sequence[jobIndexBack--] = jobNumber + 1
            } else run {
                if (minPosition == 0) {
                    seqCommentsGenerator.jobFirst(
                        (jobNumber + 1).toString(), table.data[minPosition][jobNumber], (minPosition + 1).getLetter().toString()
                    )
                    sequence[jobIndexFront++] = jobNumber + 1
                }
                else {
                    seqCommentsGenerator.jobLast(
                        (jobNumber + 1).toString(), table.data[minPosition][jobNumber], (minPosition + 1).getLetter().toString()
                    )
                    sequence[jobIndexBack--] = jobNumber + 1
                }
                // Mark the scheduled job with a large value so it is not picked again
                localTable[0][jobNumber] =
                    Fraction(100000000)
                localTable[1][jobNumber] =
                    Fraction(100000000)
            }
            seqCommentsGenerator.resultOut(sequence, table, jobNumber + 1)
        }

        seqCommentsGenerator.endList()

        return OrSolutionResult.SeqSolutionResult(text, sequence, null)
    }

    /**
     * Scans row by row with a strict comparison, so ties go to the earlier row, then to the lower
     * column. Only values below 100000000 can win, which skips masked cells, and if none qualifies
     * the pair is (-1,-1).
     */
    private fun findMinimumIndex(matrix: Array<Array<Fraction>>): Pair<Int, Int> {
        var minValue = Fraction(100000000)
        var minRow = -1
        var minColumn = -1

        for (i in matrix.indices) {
            for (j in matrix[i].indices) {
                if (matrix[i][j] < minValue) {
                    minValue = matrix[i][j]
                    minRow = i
                    minColumn = j
                }
            }
        }

        return Pair(minRow, minColumn)
    }

    private fun solve3d(table: SeqTable): OrSolutionResult.SeqSolutionResult {
        seqCommentsGenerator.tableOut(table)
        seqCommentsGenerator.convProbl(table.jobsNum)

        val a1 = table.machineList[0].costs.minOrNull()
        val b1 = table.machineList[1].costs.maxOrNull()
        val a2 = table.machineList[2].costs.minOrNull()

        val solution = if (a1 != null && b1 != null && a2 != null) {
            seqCommentsGenerator.conditionNotice(a1, b1, a2)
            // a1 and a2 are the outer machines' minimums and b1 is the middle machine's maximum;
            // job times (5,2,4) become (7,6) on the two combined machines.
            if (a1 >= b1 || b1 <= a2) {

                val newTable = SeqTable(Array(2) {
                    if (it == 0) Array(table.jobsNum) { j ->
                        table.data[0][j].add(table.data[1][j])
                    }
                    else Array(table.jobsNum) { j ->
                        table.data[1][j].add(table.data[2][j])
                    }
                })

                solve2d(newTable)
            } else null
        } else null

        return solution ?: OrSolutionResult.SeqSolutionResult(text, null, null)
    }

    /**
     * Recomputed on every read, so results built inside the solvers hold the buffer only as it
     * stood then.
     */
    val text: String
        get() {
            return HtmlUtils.wrapForHtml(seqCommentsGenerator.htmlData.toString())
        }
}
