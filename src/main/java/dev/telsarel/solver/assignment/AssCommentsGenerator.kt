/*
 * Accumulates an HTML explanation of an assignment-problem solution in htmlData. Callers append
 * paragraphs of localized text and snapshots of the cost table in the order of the solving steps,
 * then read the buffer at the end. Every table goes through one private renderer that takes a
 * per-cell style lambda, so the steps differ only in which cells get coloured. The RTL flag is
 * read on each append and adds a dir attribute to paragraphs, headings and tables.
 */
package dev.telsarel.solver.assignment

import dev.telsarel.domain.StringProvider
import dev.telsarel.domain.common.RtlProvider
import dev.telsarel.domain.common.SolString

// Generates the HTML comments explaining the steps of the Hungarian method
class AssCommentsGenerator(private val rtlProvider: RtlProvider, private val stringProvider: StringProvider) {
    /**
     * No method here clears this buffer, so one instance describes one solution and a new text
     * needs a new instance.
     */
    val htmlData = StringBuilder()

    private val dir get() = if (rtlProvider.isRtl) " dir=\"rtl\"" else ""

    fun tableOut(table: BadAssTable) = tableOut(table) { "" }

    fun initStep1() = paragraph(SolString.ass1)

    fun initStep2() = paragraph(SolString.ass2)

    fun initStep3(step: Int) = paragraph(SolString.ass3, step)

    // The row minima to subtract are red
    fun tableOutRow(table: BadAssTable, minimal: List<BadAssTable.Coordinate>) =
        tableOut(table) { if (it in minimal) RED else "" }

    // The column minima to subtract are red
    fun tableOutCol(table: BadAssTable, minimal: List<BadAssTable.Coordinate>) =
        tableOut(table) { if (it in minimal) RED else "" }

    // Covered cells are shaded (darker under two lines), the minimal uncovered elements are red
    fun tableOutLine(
        table: BadAssTable,
        covered: List<BadAssTable.Coordinate>,
        crossed: List<BadAssTable.Coordinate>,
        minimal: List<BadAssTable.Coordinate>,
    ) = tableOut(table) {
        // When a cell is in several lists, the first matching branch wins: crossed shading beats
        // covered shading, and both beat red.
        when (it) {
            in crossed -> CROSSED
            in covered -> COVERED
            in minimal -> RED
            else -> ""
        }
    }

    fun lineBreak() {
        htmlData.append("<br/>")
    }

    fun addZeroes(numLines: Int, size: Int) = paragraph(SolString.ass4, numLines, size)

    fun lnEq() = paragraph(SolString.ass5)

    fun optAss(table: BadAssTable, endTable: BadAssTable, result: List<BadAssTable.Coordinate>) {
        // The heading gets the same dir attribute as the paragraphs so it aligns with them.
        htmlData.append("<h3$dir>").append(stringProvider.getString(SolString.opt_ass)).append("</h3>")
        paragraph(SolString.ass6)
        // The chosen cells are shaded on the reduced end table and then, at the same coordinates,
        // on the table passed as table.
        tableOut(endTable) { if (it in result) CHOSEN else "" }
        // Rows and columns are shown from 1, so Coordinate(0, 2) prints as 1 → 3.
        paragraph(SolString.ass7, result.joinToString { "${it.row + 1} → ${it.col + 1}" })
        tableOut(table) { if (it in result) CHOSEN else "" }
    }

    /**
     * For costs 4, 2 and 7 the arguments are the text "4 + 2 + 7" and the sum 13.
     */
    fun sumRes(costs: List<Int>) = paragraph(SolString.ass8, costs.joinToString(" + "), costs.sum())

    private fun paragraph(solString: SolString, vararg args: Any?) {
        htmlData.append("<p$dir>").append(stringProvider.getString(solString, *args)).append("</p>")
    }

    // Rows and columns are numbered from 1
    private fun tableOut(table: BadAssTable, style: (BadAssTable.Coordinate) -> String) {
        htmlData.append("<table border=\"1\" cellpadding=\"6\"$dir><tr><th></th>")
        // The header row has an empty corner cell and then the column numbers from 1; each data
        // row starts with its number in a th cell.
        repeat(table.dimension) { htmlData.append("<th>${it + 1}</th>") }
        htmlData.append("</tr>")
        table.data.forEachIndexed { r, row ->
            htmlData.append("<tr><th>${r + 1}</th>")
            row.forEachIndexed { c, v ->
                htmlData.append("<td align=\"center\"${style(BadAssTable.Coordinate(r, c))}>$v</td>")
            }
            htmlData.append("</tr>")
        }
        htmlData.append("</table>")
    }

    private companion object {
        /**
         * RED sets a CSS class rather than a colour, so its look depends on the page's style
         * rules; the other constants set bgcolor directly.
         */
        const val RED = " class=\"myclass\""
        const val COVERED = " bgcolor=\"#CCE5FF\""
        const val CROSSED = " bgcolor=\"#80B3FF\""
        const val CHOSEN = " bgcolor=\"#99CC66\""
    }
}
