package dev.telsarel.solver.sequencing

import dev.telsarel.domain.StringProvider
import dev.telsarel.domain.common.SolString
import dev.telsarel.domain.number.NumberToStringMapper
import dev.telsarel.solver.extentions.getLetter
import dev.telsarel.solver.extentions.maxFrac
import org.apache.commons.math3.fraction.Fraction

// Generates the HTML comments explaining Johnson's rule and the schedule of the jobs
class SeqCommentsGenerator(
    private val stringProvider: StringProvider,
    private val numberToStringMapper: NumberToStringMapper,
) {
    /**
     * Never cleared in this class, so reusing one instance appends after the earlier problem's
     * text.
     */
    val htmlData = StringBuilder()

    fun probStart(machinesNum: Int, jobsNum: Int) = paragraph(SolString.seq1, machinesNum, jobsNum)

    // Machines in rows, jobs in columns
    fun tableOut(table: SeqTable) {
        htmlData.append("<table border=\"1\" cellpadding=\"6\"><tr><th>${getString(SolString.jobs)}</th>")
        // Job columns are numbered from 1, matching the job numbers used in sequences.
        repeat(table.jobsNum) { htmlData.append("<th>${it + 1}</th>") }
        htmlData.append("</tr>")
        table.machineList.forEach { machine ->
            htmlData.append("<tr><th>${machineName(machine.n)}</th>")
            machine.costs.forEach { htmlData.append("<td align=\"center\">${num(it)}</td>") }
            htmlData.append("</tr>")
        }
        htmlData.append("</table>")
    }

    fun convProbl(jobsNum: Int) = paragraph(SolString.seq3, jobsNum)

    // Three machines: min A >= max B or min C >= max B
    fun conditionNotice(minA: Fraction, maxB: Fraction, minC: Fraction) = paragraph(
        if (minA >= maxB || minC >= maxB) SolString.seq3_con1 else SolString.seq3_con2, num(minA), num(maxB), num(minC)
    )

    // N machines: the smallest time on the first or on the last machine is not less than any time between them
    fun conditionNotice2(minFirst: Fraction, minLast: Fraction, maxMiddle: Fraction) = paragraph(
        if (minFirst >= maxMiddle || minLast >= maxMiddle) SolString.seq9_con1 else SolString.seq9_con2,
        num(minFirst), num(minLast), num(maxMiddle)
    )

    fun startList() {
        paragraph(SolString.seq4)
        htmlData.append("<ol>")
    }

    fun jobFirst(job: String, time: Fraction, machine: String) {
        // The <li> opened here, in jobLast and in jobToConsider is closed by resultOut.
        htmlData.append("<li>").append(getString(SolString.jobFirst, job, num(time), machine))
    }

    fun jobLast(job: String, time: Fraction, machine: String) {
        htmlData.append("<li>").append(getString(SolString.jobLast, job, num(time), machine))
    }

    fun jobToConsider(job: String) {
        htmlData.append("<li>").append(getString(SolString.jobConsider, job))
    }

    // The sequence so far, free places as _ and the job just placed in bold
    fun resultOut(sequence: IntArray, table: SeqTable, job: Int) {
        // A 0 marks a free place, since jobs are numbered from 1. Example: sequence [2, 0, 1] with
        // job 1 gives "2 – _ – <b>1</b>".
        val order = sequence.joinToString(" – ") { if (it == 0) "_" else if (it == job) "<b>$it</b>" else "$it" }
        htmlData.append("<br/>").append(getString(SolString.seq5, order)).append("</li>")
    }

    fun endList() {
        htmlData.append("</ol>")
        paragraph(SolString.seq6)
    }

    // Out and idle times on machine machineN of the jobs in the order sol; prev holds the out times on the machine before
    fun displayEndTable(
        sol: IntArray, table: SeqTable, machineN: Int, prev: Array<Fraction>?
    ): Pair<Array<Fraction>, Array<Fraction>> {
        // A job starts when this machine is free and the job has left the machine before. Example:
        // sol [1, 2], prev [3, 7], times 2 and 4: job 1 idles 3 and leaves at 5, then job 2 idles
        // 2 and leaves at 11.
        val out = Array(sol.size) { Fraction.ZERO }
        val idle = Array(sol.size) { Fraction.ZERO }
        sol.forEachIndexed { p, job ->
            val free = if (p == 0) Fraction.ZERO else out[p - 1]
            // prev is null for the first machine, so a job there waits only for the machine;
            // otherwise prev needs an entry for every position in sol.
            val start = maxFrac(free, prev?.get(p) ?: Fraction.ZERO)
            idle[p] = start.subtract(free)
            // Job numbers are 1-based, hence job - 1 as the index.
            out[p] = start.add(table.data[machineN][job - 1])
        }
        return out to idle
    }

    // Schedule table (in, out and idle times per machine), total idle times and the total elapsed time
    fun displayEndVals(outTimes: Map<SeqTable.Machine, Array<Fraction>>, idleTimes: Map<SeqTable.Machine, Any?>, sol: IntArray) {
        // Sorted by n so the columns follow machine order, whatever the map order is.
        val machines = outTimes.keys.sortedBy { it.n }
        // The total elapsed time is when the last job leaves the last machine; outTimes must not
        // be empty.
        val total = outTimes.getValue(machines.last()).last()
        paragraph(SolString.seq2)
        htmlData.append("<table border=\"1\" cellpadding=\"4\"><tr><th rowspan=\"2\">${getString(SolString.job)}</th>")
        machines.forEach { htmlData.append("<th colspan=\"3\">${machineName(it.n)}</th>") }
        htmlData.append("</tr><tr>")
        repeat(machines.size) {
            htmlData.append("<th>${getString(SolString.seq_intime)}</th><th>${getString(SolString.seq_outtime)}</th>")
                .append("<th>${getString(SolString.seq_idletime)}</th>")
        }
        htmlData.append("</tr>")
        sol.forEachIndexed { p, job ->
            htmlData.append("<tr><th>$job</th>")
            machines.forEach {
                val out = outTimes.getValue(it)[p]
                // Each idleTimes value must be an array of Fraction as long as sol, or the casts
                // throw.
                val idle = (idleTimes[it] as Array<*>)[p] as Fraction
                // The in time is the out time minus the job's time on that machine.
                htmlData.append("<td>${num(out.subtract(it.costs[job - 1]))}</td><td>${num(out)}</td><td>${num(idle)}</td>")
            }
            htmlData.append("</tr>")
        }
        htmlData.append("<tr><th>${getString(SolString.seq7)}</th>")
        machines.forEach { m ->
            htmlData.append("<td colspan=\"2\"></td><td>${num(m.costs.fold(total) { t, c -> t.subtract(c) })}</td>")
        }
        htmlData.append("</tr></table>")
        paragraph(SolString.seq8, num(total))
    }

    /**
     * n is 0-based; the letter is taken from n + 1.
     */
    private fun machineName(n: Int) = getString(SolString.machinen, (n + 1).getLetter())

    private fun num(x: Fraction) = numberToStringMapper.prettySettingsNumber(x)

    private fun getString(solString: SolString, vararg args: Any?) = stringProvider.getString(solString, *args)

    private fun paragraph(solString: SolString, vararg args: Any?) {
        htmlData.append("<p>").append(getString(solString, *args)).append("</p>")
    }
}
