/*
 * Finds the closed cycle through the entering cell of a transportation plan and shifts goods along
 * it. deleting strikes out, on a working copy, each row and column left with one cell until only
 * the cycle remains. buildDeltaCycle then signs those cells plus or minus one, with plus on the
 * entering cell, and setNewX moves the smallest minus amount around the cycle in a fresh copy of
 * the original plan. The calls must come in that order, since each reads the x or delta the
 * previous one left, and every step is reported to the listener.
 */
package com.zalvavik.transport.potentials;

import com.zalvavik.transport.comments.TransportSolveEventListener;

import java.util.ArrayList;

public class DeletingMethod {
    //x as given; setNewX rebuilds x from it
    private final int[][] finalX;
    private int[][] x;
    /**
     * Row and column of the entering cell; deleting never strikes that row or that column, and
     * buildDeltaCycle seeds the cycle there.
     */
    private final int[] indexes;
    //cycle signs in x
    private final int[][] delta;

    private final TransportSolveEventListener solveEventListener;

    public DeletingMethod(int[][] x, int[] indexes, TransportSolveEventListener solveEventListener) {
        this.finalX = x;
        this.x = Utils.arrayCopy(finalX);
        this.indexes = indexes;
        delta = new int[finalX.length][finalX[0].length];
        this.solveEventListener = solveEventListener;
    }

    public int[][] getX() {
        return x;
    }

    private boolean isAllXWithDelta() {
        for(int i = 0; i < x.length; i++) {
            for(int j = 0; j < x[0].length; j++) {
                if(Utils.isDefined(x[i][j]) && delta[i][j] == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isXWithDelta(int i, int j) {
        return Utils.isDefined(x[i][j]) && delta[i][j] != 0;
    }

    public void deleting() {
        solveEventListener.deletingMethodHeader();
        int iterCnt = 1;
        boolean isFirst = true;
        var endingFlag = false;
        solveEventListener.displayEndTableBeforeDeleting(x, indexes);
        // Plans with more than ten rows get this single notice in place of the per-pass
        // descriptions and tables shown below.
        if(finalX.length > 10) solveEventListener.deletingLargeTable();
        while(!endingFlag) {
            // Assume this pass is the last; any strike-out in either sweep resets the flag, so the
            // loop stops after the first pass that removes nothing.
            endingFlag = true;
            //rows iteration
            boolean isDelOnRowsOrCells = false;
            var delColRows = new ArrayList<DelColRow>();
            // Rows, then columns, struck in this sweep, passed to the listener; this local shadows
            // the field, which is reached as this.indexes.
            var indexes = new ArrayList<Integer>();
            for(int i = 0; i < x.length; i++) {
                int countXElements = 0;
                int[] elementIndex = new int[2];
                for(int j = 0; j < x[0].length; j++) {
                    if(Utils.isDefined(x[i][j])) {
                        countXElements++;
                        elementIndex[0] = i;
                        elementIndex[1] = j;
                    }
                }
                // A row left with one cell cannot lie on a cycle, so it is struck unless it is the
                // entering row; its old value is kept in delColRows for display.
                if(countXElements == 1 && this.indexes[0] != i) {
                    delColRows.add(new DelColRow(i, true, elementIndex[0], elementIndex[1], x[elementIndex[0]][elementIndex[1]]));
                    indexes.add(i);
                    x[elementIndex[0]][elementIndex[1]] = Integer.MAX_VALUE;
                    isDelOnRowsOrCells = true;
                    endingFlag = false;
                }
            }
            if(finalX.length <= 10) {
                solveEventListener.deletingIterationHeader(iterCnt);
                solveEventListener.deletingIterationNaming(true);
                solveEventListener.deletingIterationDescription(true, isFirst, indexes);
                if(isDelOnRowsOrCells) {
                    solveEventListener.deletingBeforeTable();
                    solveEventListener.displayTableDelIterationRows(x, delColRows, this.indexes);
                }
            }
            // The flag and the name list are reset for the column sweep, but delColRows is kept,
            // so the column table also shows this pass's row strike-outs.
            isDelOnRowsOrCells = false;
            indexes.clear();
            isFirst = false;
            //cells iteration
            for (int j = 0; j < x[0].length; j++) {
                int countXElements = 0;
                int[] elementIndex = new int[2];
                for (int i = 0; i < x.length; i++) {
                    if (Utils.isDefined(x[i][j])) {
                        countXElements++;
                        elementIndex[0] = i;
                        elementIndex[1] = j;
                    }
                }
                if (countXElements == 1 && this.indexes[1] != j) {
                    delColRows.add(new DelColRow(j, false, elementIndex[0], elementIndex[1], x[elementIndex[0]][elementIndex[1]]));
                    indexes.add(j);
                    x[elementIndex[0]][elementIndex[1]] = Integer.MAX_VALUE;
                    isDelOnRowsOrCells = true;
                    endingFlag = false;
                }
            }
            if(finalX.length <= 10) {
                solveEventListener.deletingIterationNaming(false);
                solveEventListener.deletingIterationDescription(false, isFirst, indexes);
                if(isDelOnRowsOrCells) {
                    solveEventListener.deletingBeforeTable();
                    solveEventListener.displayTableDelIterationRows(x, delColRows, this.indexes);
                }
            }
            indexes.clear();
            iterCnt++;
        }
        solveEventListener.deletingMethodEnding();
    }

    /**
     * Gives every unsigned cell of row i, then of column j, the negation of the sign last given
     * along that line, starting from delta[i][j]; a cell in row i takes the row branch even if it
     * is also in column j.
     */
    private void putDeltaInIJ(int i, int j) {
        int deltaForI = delta[i][j];
        int deltaForJ = delta[i][j];
        for(int p = 0; p < x.length; p++) {
            for(int q = 0; q < x[0].length; q++) {
                if(Utils.isDefined(x[p][q]) && !isXWithDelta(p, q)) {
                    if(p == i) {
                        delta[p][q] = -deltaForI;
                        deltaForI = -deltaForI;
                    }
                    else if(q == j) {
                        delta[p][q] = -deltaForJ;
                        deltaForJ = -deltaForJ;
                    }
                }
            }
        }
    }

    /**
     * Seeds +1 on the entering cell, then rescans signed cells, spreading signs along their rows
     * and columns until every remaining cell is signed. For example, with entering cell (0,0),
     * (0,2) and (1,0) get -1 and (1,2) gets +1.
     */
    public void buildDeltaCycle() {
        solveEventListener.cycleBuildHeader();
        solveEventListener.cycleBuildDescription(indexes[0], indexes[1]);
        delta[indexes[0]][indexes[1]] = 1;
        putDeltaInIJ(indexes[0], indexes[1]);
        while(!isAllXWithDelta()) {
            for(int i = 0; i < x.length; i++) {
                for(int j = 0; j < x[0].length; j++) {
                    if(delta[i][j] != 0) {
                        putDeltaInIJ(i, j);
                    }
                }
            }
        }
        solveEventListener.displayTableDeleting(x, delta, indexes[0], indexes[1]);
    }

    /**
     * Picks the leaving cell: the smallest amount among minus-signed cells, the first in row-major
     * order on ties, so minus cells holding 5 and 3 give the 3; with no minus cell the result
     * stays {0, 0}.
     */
    private int[] getOutOfBasisIndex() {
        var minX = Integer.MAX_VALUE;
        var indexes = new int[2];
        for(int i = 0; i < x.length; i++) {
            for(int j = 0; j < x[0].length; j++) {
                if(delta[i][j] < 0 && x[i][j] < minX) {
                    minX = x[i][j];
                    indexes[0] = i;
                    indexes[1] = j;
                }
            }
        }
        return indexes;
    }

    /**
     * Moves d around the cycle in a fresh copy of finalX, so the strike-outs vanish. With d = 3,
     * the entering cell goes from 0 to 3 through its +1 sign, a -1 cell with 5 becomes 2, and the
     * leaving cell drops to 0 before it is marked Integer.MIN_VALUE, the value
     * ExtendedTransportTable reads as outside the plan.
     */
    public void setNewX() {
        solveEventListener.newXHeader();
        var outIndex = getOutOfBasisIndex();
        solveEventListener.newXOutOfBasis(outIndex[0], outIndex[1]);
        int d = x[outIndex[0]][outIndex[1]];
        x = Utils.arrayCopy(finalX);
        solveEventListener.newXDescription(d, indexes[0], indexes[1]);
        x[indexes[0]][indexes[1]] = 0;
        for(int i = 0; i < x.length; i++) {
            for(int j = 0; j < x[0].length; j++) {
                if(delta[i][j] > 0) {
                    x[i][j] += d;
                }
                else if(delta[i][j] < 0) {
                    x[i][j] -= d;
                }
            }
        }
        x[outIndex[0]][outIndex[1]] = Integer.MIN_VALUE;
        solveEventListener.displayEndTable(x, false);
    }
}
