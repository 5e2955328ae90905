/*
 * Runs the potentials check on a transportation plan copied from a TransportTable: cells with x at
 * least zero are in the plan, and cells holding Integer.MIN_VALUE are not. Integer.MIN_VALUE also
 * marks a potential not yet computed. setUAndV fills U and V, setD turns them into estimates for
 * cells outside the plan, and isOptimal and getMaxDIndex read those estimates, so each iteration
 * calls them in that order, with clear resetting the arrays.
 */
package com.zalvavik.transport.potentials;

public class ExtendedTransportTable extends TransportTable {
    //deltas for check optimality
    private final int[][] d;

    //potentials for the rows (U) and columns (V)
    private final int[] U;
    private final int[] V;

    public void clear() {
        clear(d);
        clear(U);
        clear(V);
    }

    public ExtendedTransportTable(TransportTable tt) {
        super(tt.getC(), tt.getX(), tt.getSolveEventListener());
        d = new int[c.length][c[0].length];
        U = new int[c.length];
        V = new int[c[0].length];
        clear();
    }

    private boolean isDUndefined() {
        for(int[] dRow: d) {
            for(int i = 0; i < d[0].length; i++) {
                if(dRow[i] != Integer.MIN_VALUE) {return false;}
            }
        }
        return true;
    }

    private boolean isUOrVAllDefined(char key) {
        if(key == 'U') {
            for (int uValue : U) {
                if (uValue == Integer.MIN_VALUE) return false;
            }
            return true;
        }
        else if(key == 'V') {
            for (int vValue : V) {
                if (vValue == Integer.MIN_VALUE) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Fixes U[0] = 0 and sweeps the plan cells solving U[i] + V[j] = c[i][j] for whichever side is
     * unset; for example, c = 7 with U = 0 gives V = 7. The loop runs until every U and V is set,
     * so the plan cells must link all rows and columns.
     */
    public void setUAndV(int iterNumber) {
        solveEventListener.countPotentialsHeader(iterNumber);
        U[0] = 0;
        while(!isUOrVAllDefined('U') || !isUOrVAllDefined('V')) {
            for(int i = 0; i < x.length; i++) {
                for(int j = 0; j < x[0].length; j++) {
                    if(x[i][j] >= 0 && U[i] > Integer.MIN_VALUE && V[j] == Integer.MIN_VALUE) {
                        V[j] = c[i][j] - U[i];
                        if(iterNumber == 1) solveEventListener.countPotential(i, j, c[i][j], U[i], false);
                    }
                    else if(x[i][j] >= 0 && V[j] > Integer.MIN_VALUE && U[i] == Integer.MIN_VALUE) {
                        U[i] = c[i][j] - V[j];
                        if(iterNumber == 1) solveEventListener.countPotential(i, j, c[i][j], V[j], true);
                    }
                }
            }
        }
        solveEventListener.beforeTable();
        solveEventListener.displayUVTableWithoutD(U, V, x ,c);
    }

    public void setD(int iterNumber) {
        solveEventListener.countDHeader(iterNumber);
        for(int i = 0; i < x.length; i++) {
            for(int j = 0; j < x[0].length; j++) {
                if(x[i][j] == Integer.MIN_VALUE) {
                    // Estimates are computed only for cells outside the plan; for example, U = 0,
                    // V = 7 and c = 5 give 2, and a positive estimate marks a cell that could
                    // still lower the cost.
                    d[i][j] = U[i] + V[j] - c[i][j];
                    if(iterNumber == 1) solveEventListener.countD(i, j, U[i], V[j], c[i][j]);
                }
            }
        }
        if(iterNumber == 1) solveEventListener.countDAdditionalDescription();
        solveEventListener.beforeTable();
        solveEventListener.displayUVTable(U, V, d, x, c);
    }

    public int[] getMaxDIndex() {
        int[] indexes = new int[2];
        // Starting at zero means only positive estimates are picked, the first in row-major order
        // on ties; with none, the result stays {0, 0}.
        int maxD = 0;
        for (int i = 0; i < d.length; i++) {
            for (int j = 0; j < d[0].length; j++) {
                if(d[i][j] > maxD) {
                    maxD = d[i][j];
                    indexes[0] = i;
                    indexes[1] = j;
                }
            }
        }
        solveEventListener.getMaxDIndexComment(indexes[0], indexes[1]);
        solveEventListener.displayUVTableMax(U, V, d, x, c, indexes[0], indexes[1]);
        return indexes;
    }

    public boolean isOptimal() {
        // A d that was never filled counts as not optimal; otherwise any positive estimate means
        // the plan is not optimal.
        if(!isDUndefined()) {
            for (int[] dRow : d) {
                for (int i = 0; i < d[0].length; i++) {
                    if (dRow[i] > 0) {
                        solveEventListener.iterationEnding(false);
                        return false;
                    }
                }
            }
        } else return false;
        solveEventListener.iterationEnding(true);
        return true;
    }
}
