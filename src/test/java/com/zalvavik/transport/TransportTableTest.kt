/*
 * Tests the older transport table in two ways. The first is Vogel's starting plan on a balanced 3
 * by 3 problem. The second covers each language generator's comments when an unbalanced problem is
 * balanced, given a least-cost start, and has its potentials computed.
 */
package com.zalvavik.transport

import com.zalvavik.transport.comments.eng.EngCommentGenerator
import com.zalvavik.transport.comments.rus.RusCommentGenerator
import com.zalvavik.transport.comments.ukr.UkrCommentGenerator
import com.zalvavik.transport.potentials.ExtendedTransportTable
import com.zalvavik.transport.potentials.TransportTable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TransportTableTest {
    /**
     * Cells of tt.x with no shipment hold Int.MIN_VALUE, which sets them apart from a basic cell
     * that ships 0.
     */
    private val e = Int.MIN_VALUE

    @Test
    fun vogelRecountsTheDifferencesOfTheLinesLeft() {
        val c = arrayOf(intArrayOf(4, 4, 5), intArrayOf(3, 9, 8), intArrayOf(6, 5, 1))
        // Supplies 10+30+5 and demands 5+10+30 both total 45, so the problem is already balanced.
        val tt = TransportTable(c, intArrayOf(10, 30, 5), intArrayOf(5, 10, 30), EngCommentGenerator())
        tt.fogel()
        // Five cells are filled, 3 + 3 - 1; the 0 in row 1 is what brings the count to five.
        assertArrayEquals(arrayOf(intArrayOf(e, 10, 0), intArrayOf(5, e, 25), intArrayOf(e, e, 5)), tt.x)
    }

    @Test
    fun commentsShowTheFormulasAndNumbersThatTheSolutionUses() {
        for ((gen, dummy) in listOf(
            EngCommentGenerator() to "dummy warehouse with value \$b = 5",
            RusCommentGenerator() to "фиктивного потребителя со значением \$b = 5",
            UkrCommentGenerator() to "фіктивного споживача зі значенням \$b = 5",
        )) {
            // as TransResultActivity drives them: balance, least cost, potentials
            var tt = TransportTable(arrayOf(intArrayOf(6, 8), intArrayOf(2, 7)), intArrayOf(5, 6), intArrayOf(1, 5), gen)
            // Supplies 5+6 = 11 exceed demands 1+5 = 6, so a dummy of 5 is needed. The generator
            // is told about the imbalance first, and adjustBalance returns a new table, which is
            // why tt is reassigned before minCost.
            gen.checkAndAdjustBalance(tt.balance)
            tt = tt.adjustBalance()
            tt.minCost()
            val ett = ExtendedTransportTable(tt)
            gen.potentialMethodHeader()
            ett.clear()
            // Potentials and deltas are computed from the least-cost plan; the checked line
            // derives V_1 from c_21 = 2 and U_2 = -1.
            ett.setUAndV(1)
            ett.setD(1)
            val html = gen.htmlData
            // Apart from the dummy sentence, every checked fragment is formula text shared by all
            // three languages.
            for (text in listOf(dummy, "\$ = 5 - 5 = 0<", "U_i + V_j = c_{ij}, ", "d_{ij} = U_i + V_j - c_{ij}, ",
                "V_1 = c_{21} - U_2 = 2 + 1 = 3\$")) {
                assertTrue("$text in $html", text in html)
            }
        }
    }
}
