/*
 * Pairs an objective with its list of constraints and offers transformations, each returning a new
 * problem that shares the same objective object. toAdmissible makes every right-hand side
 * non-negative. toCanonical turns every row into an equality, numbering the added variables across
 * rows. toDualSymm builds the symmetric dual, and toSimplexTableInCannForm lays the rows out as a
 * SimplexTable.
 */
package com.zalvavik.simplex.math.restr;

import com.zalvavik.simplex.comments.rus.RusCommentGenerator;
import com.zalvavik.simplex.math.SimplexTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimplexProblem implements Serializable {

    private final ObjFunction objFunction;
    private final List<Restriction> restrictionList;

    public SimplexProblem(ObjFunction objFunction, List<Restriction> restrictionList) {
        this.objFunction = objFunction;
        this.restrictionList = restrictionList;
    }

    public ObjFunction getObjFunction() {
        return this.objFunction;
    }

    public List<Restriction> getRestrictionList() {
        return this.restrictionList;
    }

    /**
     * True when any right-hand side is negative; an empty list gives false.
     */
    public boolean isInadmissible() {
        boolean result = false;
        for (final Restriction restr : this.restrictionList) {
            if (restr.getRight() < 0) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Checks whether the objective uses y-named variables, so toDualSymm can name the dual's
     * variables with the other letter.
     */
    private boolean isY() {
        boolean result = false;
        for (final String s : this.objFunction.getVars()) {
            if (s.startsWith("y")) {
                result = true;
                break;
            }
        }
        return result;
    }

    public SimplexProblem toAdmissible() {
        final List<Restriction> newRestrList = new ArrayList<Restriction>();
        for (final Restriction restr : this.restrictionList) {
            if (restr.getRight() < 0) {
                // The negated row is built as a plain, non-canonical restriction; rows that are
                // already non-negative are reused as the same objects.
                newRestrList.add(restr.negate());
            } else {
                newRestrList.add(restr);
            }
        }
        return new SimplexProblem(this.objFunction, newRestrList);
    }

    public SimplexProblem toCanonical() {
        Restriction newRestr;
        final List<Restriction> newRestrictionList = new ArrayList<Restriction>();
        // The counters start at 1 and carry from each canonical row to the next so no name
        // repeats. Rows "<=", ">=", "=" get s1; S2 and R1; then R2.
        int usedR = 1, usedSm = 1, usedSv = 1;
        for (final Restriction restr : this.restrictionList) {
            // Each row is rebuilt with the current counters, so whatever counters it held before
            // are ignored.
            newRestr = new Restriction(restr.getCoeficients(), restr.getVars(), restr.getSignType(), restr.getRight(),
                    usedR, usedSm, usedSv).toCanonical();
            newRestrictionList.add(newRestr);
            usedR = newRestr.getUsedR();
            usedSm = newRestr.getUsedSm();
            usedSv = newRestr.getUsedSv();
        }
        return new SimplexProblem(this.objFunction, newRestrictionList);

    }

    public SimplexProblem toDualSymm() {

        boolean solveFlag = true;
        for (final Restriction restr : this.restrictionList) {
            if (restr.getSignType().equals("=")) {
                solveFlag = false;
            }
        }
        if (!solveFlag) {
            // The symmetric dual is only formed for inequality rows; any "=" row is rejected.
            throw new IllegalArgumentException();
        } else {
            final boolean minimymIndicator;
            // A maximising primal gives a minimising dual, and a minimising primal gives a
            // maximising one.
            if (!this.objFunction.isMinimum()) {
                minimymIndicator = true;
            } else {
                minimymIndicator = false;
            }

            final boolean isY = this.isY();

            final List<Double> KoefOF = new ArrayList<Double>();
            // Each dual objective coefficient is the right-hand side of the matching primal row.
            for (final Restriction restr : this.restrictionList) {
                KoefOF.add(restr.getRight());
            }

            final List<String> vars = new ArrayList<String>();

            for (int i = 1; i <= this.restrictionList.size(); i++) {
                if (isY) {
                    vars.add("x" + i);
                } else {
                    vars.add("y" + i);
                }
            }

            final ObjFunction OF = new ObjFunction(KoefOF, vars, minimymIndicator);

            final String signtype;
            // A minimising dual gets ">=" rows and a maximising dual gets "<=" rows, keeping the
            // pair symmetric.
            if (minimymIndicator) {
                signtype = ">=";
            } else {
                signtype = "<=";
            }
            final List<Restriction> listRestr = new ArrayList<Restriction>();
            List<Double> coefficients = new ArrayList<Double>();

            // Dual row i is column i of the primal coefficients, and its right-hand side is the
            // i-th objective coefficient. Every primal row therefore needs at least as many
            // coefficients as the objective. All dual rows share the one vars list.
            for (int i = 0; i < this.objFunction.getCoeficients().size(); i++) {
                for (final Restriction restr : this.restrictionList) {
                    coefficients.add(restr.getCoeficients().get(i));
                }
                listRestr.add(new Restriction(coefficients, vars, signtype, this.objFunction.getCoeficients().get(i), 1,
                        1, 1));
                // A fresh list for each row is needed because Restriction keeps the list it is
                // given rather than a copy.
                coefficients = new ArrayList<Double>();
            }
            return new SimplexProblem(OF, listRestr);
        }
    }

    public SimplexTable toSimplexTableInCannForm() {
        // Column names come from the first restriction only, so at least one row is required. A
        // variable missing from that first row gets no column.
        final String[] vars = new String[this.restrictionList.get(0).getVars().size()];
        final String[] signs = new String[this.restrictionList.size()];
        final Double[] rights = new Double[this.restrictionList.size()];
        final String[] varNames = this.restrictionList.get(0).getVars().toArray(vars);
        final Double[][] coefs = new Double[this.restrictionList.size()][varNames.length];
        int i = 0;

        for (final Restriction restr : this.restrictionList) {
            signs[i] = restr.getSignType();
            rights[i] = restr.getRight();
            for (int j = 0; j < varNames.length; j++) {
                // getCoef fills 0 where a row lacks one of the column variables, giving a full
                // rectangular matrix.
                coefs[i][j] = restr.getCoef(varNames[j]);
            }
            i++;
        }
        final SimplexProblem sm = new SimplexProblem(this.objFunction, Util.getRestrictionsList(varNames, coefs, signs, rights, true));
        return new SimplexTable(Util.restrToSimplexProblem(sm.objFunction, sm.restrictionList), sm.objFunction.isMinimum(), new RusCommentGenerator());
    }
}
