package com.zalvavik.simplex.math.restr;

import com.zalvavik.simplex.comments.SolveEventListener;
import com.zalvavik.simplex.math.Interval;
import com.zalvavik.simplex.math.ResourcesValue;
import com.zalvavik.simplex.math.SimplexTable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;

/**
 * Used for getting new solution and new value in Z-function from final simplex-table after changing resource (restriction right)
 */
public class NewSolution {

    private final SolveEventListener solveEventListener;
    private final SteadinessIntervalsForRestriction tables;
    private final List<Interval> intervals;

    /**
     * The interval list follows the order of the restrictions, so index restrIndex - 1 selects the
     * steadiness interval of restriction restrIndex.
     */
    public NewSolution(SimplexProblem initialSM, SimplexTable finalSM) {
        this.solveEventListener = finalSM.getSolveEventListener();
        tables = new SteadinessIntervalsForRestriction(initialSM, finalSM, solveEventListener);
        this.intervals = new ArrayList<>();
        for (String str : tables.getAllAbsoluteSteadinessIntervals(false)) {
            intervals.add(Interval.toInterval(str, true));
        }
    }

    /**
     * Gets new solution when the value of RHS for given restriction has changed
     *
     * @param restrIndex restriction number starting 1
     * @param newValue   new right-hand side of restriction
     * @return new solution, array of doubles
     */
    public double[] getNewSolution(double newValue, int restrIndex) {
        double[] newSol;

        // A restrIndex below 1 or above the number of restrictions makes this get throw
        // IndexOutOfBoundsException.
        final Interval interv = intervals.get(restrIndex - 1);//in order to start from zero
        solveEventListener.newSolution(restrIndex, newValue, interv);

        // The final basis is reused only while the new right-hand side stays inside the steadiness
        // interval. Outside it the method returns null instead of a vector.
        if (this.isExists(newValue, restrIndex)) {
            // Column of right-hand sides with one row per restriction, where only the chosen row
            // takes newValue. For example, rights (4, 6, 8) with restrIndex 2 and newValue 9 give
            // (4, 9, 8).
            Array2DRowRealMatrix newVector = new Array2DRowRealMatrix(this.tables.getRestrictionSystem().getRestrictionList().size(), 1);
            int i = 0;
            for (Restriction restr : this.tables.getRestrictionSystem().getRestrictionList()) {
                if (i == restrIndex - 1) {
                    newVector.setEntry(i, 0, newValue);
                } else {
                    newVector.setEntry(i, 0, restr.getRight());
                }
                i++;
            }
            ResourcesValue rv = new ResourcesValue(tables.getRestrictionSystem().toSimplexTableInCannForm(), tables.getFinalSimplexTable(), tables.getRestrictionSystem().getObjFunction());
            Array2DRowRealMatrix currentB_1 = rv.getB_1();
            solveEventListener.printB_1(currentB_1.getData());
            solveEventListener.printNewVector(toVector(newVector.getData()), restrIndex);
            // B^-1 times the new right-hand sides gives an n×1 matrix. toVector flattens it into
            // the basic variable values, in the basis order of the final table.
            double[][] solWithSuperfluousZeros = currentB_1.multiply(newVector).getData();
            newSol = toVector(solWithSuperfluousZeros);
            solveEventListener.printResultVector(currentB_1.getData(), toVector(newVector.getData()), newSol, tables.getFinalSimplexTable().getBasisVars(), restrIndex);
        } else {
            System.out.println("sdfggsdggfdgdgfer");
            newSol = null;
        }
        return newSol;
    }

    /**
     * Gets new value of Z-function for new solution
     *
     * @param restrIndex restriction number starting 1
     * @return new value of Z function
     */
    public BigFraction getZforNewSolution(double[] newSol, int restrIndex) {
        // When the slack of the restriction stays basic, the resource is not scarce and Z keeps
        // its final value. In that branch newSol is never read, so null is accepted.
        if (this.isScarce(restrIndex)) {
            BigFraction sum = BigFraction.ZERO;
            final List<String> basisVarNamesInFinalSM = this.tables.getFinalSimplexTable().getBasisVars();
            final List<String> varNamesInOF = this.tables.getRestrictionSystem().getObjFunction().getVars();
            int koefNumberInOF;
            List<BigFraction> newSolCoefsOF = new ArrayList<>();
            // Z is the sum of c_j * x_j over the basic variables of the final table. When a name
            // appears more than once in the objective, the last match wins.
            for (int i = 0; i < basisVarNamesInFinalSM.size(); i++) {
                koefNumberInOF = 0;
                for (int j = 0; j < varNamesInOF.size(); j++) {
                    if (varNamesInOF.get(j).equals(basisVarNamesInFinalSM.get(i))) {
                        koefNumberInOF = j;
                    }
                }
                newSolCoefsOF.add(new BigFraction(this.tables.getRestrictionSystem().getObjFunction().getCoeficients().get(koefNumberInOF)));
                // The null check runs after the coefficient lookup, so with an empty basis the
                // method returns ZERO even for a null newSol.
                if (newSol == null) return null;
                // BigFraction(double) keeps the exact binary value of the double. For example, 0.1
                // becomes a fraction with a power-of-two denominator, not 1/10.
                sum = sum.add(new BigFraction(newSol[i]).multiply(new BigFraction(this.tables.getRestrictionSystem().getObjFunction().getCoeficients().get(koefNumberInOF))));
            }
            solveEventListener.zComputingForScarce(newSol, newSolCoefsOF, sum);
            return sum;
        } else {
            solveEventListener.zComputingForNonScarce(restrIndex, this.tables.getFinalSimplexTable().getZValue());
            return this.tables.getFinalSimplexTable().getZValue();
        }
    }

    /**
     * Checks whether the slack variable of the restriction with given index is non-basis variable in final SM.
     *
     * @param restrIndex restriction number starting with 1
     * @return true if the slack variable of the restriction is not in the basis
     */
    private boolean isScarce(int restrIndex) {
        // Both cases are checked because toCanonical names the slack of a "<=" row "s" and the
        // surplus of a ">=" row "S".
        return !(this.tables.getFinalSimplexTable().getBasisVars().contains("s" + restrIndex)) && !(this.tables.getFinalSimplexTable().getBasisVars().contains("S" + restrIndex));
    }

    /**
     * Checks whether new solution exists for new value of certain restriction.
     *
     * @param newValue   new right-hand side of restriction
     * @param restrIndex restriction number starting with 1
     */
    private boolean isExists(double newValue, int restrIndex) {
        // Both bounds are inclusive, and the comparison uses exact fractions, so a value lying
        // exactly on a bound counts as inside.
        return new BigFraction(newValue).compareTo(this.intervals.get(restrIndex - 1).getMinimum()) >= 0
                && new BigFraction(newValue).compareTo(this.intervals.get(restrIndex - 1).getMaximum()) <= 0;
    }

    /**
     * Gets one-dimensional array of doubles from two-dimensional array with only one column
     */
    private static double[] toVector(double[][] matr) {
        // Only column 0 of each row is read, so a row of length 0 throws.
        double[] vect = new double[matr.length];
        for (int i = 0; i < matr.length; i++) {
            vect[i] = matr[i][0];
        }
        return vect;
    }

}
