package dev.telsarel.solver.transport

import dev.telsarel.solver.transport.comments.HtmlUtils
import dev.telsarel.solver.transport.comments.gen.TransCommentGeneratorImpl
import dev.telsarel.solver.transport.potentials.DeletingMethod
import dev.telsarel.solver.transport.potentials.ExtendedTransportTable
import dev.telsarel.solver.transport.potentials.TransportTable

class TransportSolutionHandler(val transCommentGeneratorImpl: TransCommentGeneratorImpl) {

    /**
     * Balances the table, builds the initial solution and, if potentials is set, improves it to the optimum.
     * Leaves the HTML page in transCommentGeneratorImpl.htmlData and returns the table of the last solution
     */
    fun solve(table: TransportTable, primaryMethod: PrimaryTransportMethod, potentials: Boolean): TransportTable {
        val generator = transCommentGeneratorImpl
        generator.htmlData.clear()
        var tt = table
        generator.stepHeader(0)
        val balanceValue = tt.balance
        generator.displayInitialTable(tt)
        generator.checkAndAdjustBalanceHeader()
        generator.checkAndAdjustBalance(balanceValue)
        if (balanceValue != 0) {
            tt = tt.adjustBalance()
            generator.displayInitialTable(tt)
        }

        generator.stepHeader(1)
        when (primaryMethod) {
            PrimaryTransportMethod.LEAST_COST -> tt.minCost()
            PrimaryTransportMethod.MIN_ROWS -> tt.minRows()
            PrimaryTransportMethod.MIN_COLUMNS -> tt.minColumns()
            PrimaryTransportMethod.NORTH_WEST -> tt.northWest()
            PrimaryTransportMethod.VOGEL -> tt.fogel()
        }
        tt.getZ(true)

        if (potentials) {
            generator.stepHeader(2)
            val ett = ExtendedTransportTable(tt)
            generator.potentialMethodHeader()
            var iterCnt = 1
            while (true) {
                generator.iterationHeader(iterCnt)
                ett.clear()
                ett.setUAndV(iterCnt)
                ett.setD(iterCnt)
                if (ett.isOptimal()) {
                    ett.getZ(false)
                    break
                }
                val del = DeletingMethod(ett.x, ett.getMaxDIndex(), generator)
                del.deleting()
                del.buildDeltaCycle()
                del.setNewX()
                ett.x = del.x
                ett.getZ(iterCnt == 1)
                iterCnt++
            }
            tt = ett
        }

        val page = HtmlUtils.wrapForHtml(generator.htmlData.toString())
        generator.htmlData.clear().append(page)
        return tt
    }
}
