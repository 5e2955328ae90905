/*
 * Renders a stored problem as multi-line text. A linear program becomes an objective line ending
 * in "-> max" or "-> min", followed by one line per restriction. Transport, assignment and
 * sequencing data become tables whose cells are right-aligned to the widest cell.
 */
package dev.telsarel.data.mapper

import dev.telsarel.domain.problems.StringOrProblem

// The text a history row shows: the problem as it was typed, a linear program as its formulas, the others as tables
class ProblemsToStringMapper {
    fun map(problem: StringOrProblem): String = when (problem) {
        is StringOrProblem.StringLpProblem -> (
            listOf(sum(problem.ofCoefs, problem.vars) + " -> " + if (problem.isMax) "max" else "min") +
                problem.restrictionCoefs.indices.map {
                    "${sum(problem.restrictionCoefs[it], problem.vars)} ${problem.signs[it]} ${problem.rights[it]}"
                }
            ).joinToString("\n")
        is StringOrProblem.StringTpProblem -> {
            // The width covers costs, supplies and demands together, so the demand row lines up
            // with the cost columns. Each cost row i ends with " | " and supply a[i], and the
            // demands form the last row. maxOf throws on an empty collection.
            val width = (problem.c.flatten() + problem.a + problem.b).maxOf { it.length }
            (problem.c.mapIndexed { i, row -> row(row, width) + " | " + problem.a[i] } + row(problem.b, width))
                .joinToString("\n")
        }
        is StringOrProblem.StringAssProblem -> table(problem.data)
        is StringOrProblem.StringSeqProblem -> table(problem.data)
    }

    // 3x1 - 1/2x2 + x3
    private fun sum(coefs: List<String>, vars: List<String>) = coefs.indices.joinToString("") { i ->
        val isNegative = coefs[i].startsWith("-")
        // The first term gets a bare "-" with no spaces, and later terms get a spaced operator;
        // for example, ["-5","2","-1/2"] with x1..x3 gives "-5x1 + 2x1"… rather, "-5x1 + 2x2 -
        // 1/2x3".
        val sign = if (i == 0) (if (isNegative) "-" else "") else if (isNegative) " - " else " + "
        sign + coefs[i].removePrefix("-") + vars[i]
    }

    /**
     * Takes one width for the whole table, so all columns match; maxOf throws if rows holds no
     * cells.
     */
    private fun table(rows: List<List<String>>) = rows.flatten().maxOf { it.length }.let { width ->
        rows.joinToString("\n") { row(it, width) }
    }

    /**
     * padStart pads on the left; at width 3, "7" becomes "  7" and "-12" stays as it is.
     */
    private fun row(cells: List<String>, width: Int) = cells.joinToString(" ") { it.padStart(width) }
}
