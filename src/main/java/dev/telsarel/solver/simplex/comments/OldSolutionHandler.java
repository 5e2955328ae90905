/*
 * Runs the simplex method on a linear program and its postoptimal analysis, reporting every step
 * to a SolveEventListener instead of building results itself. solve must run first: it may replace
 * the restrictions with an admissible form, and it stores the initial and final tables that
 * resourcesValue and the two steadiness-interval methods read, so calling those earlier hands them
 * null tables. After iterating until the table reports optimal, solve tells the listener about
 * degeneracy, the plot, infeasibility, unboundedness and alternative optima in a fixed order.
 */
package dev.telsarel.solver.simplex.comments;

import dev.telsarel.solver.simplex.math.ResourcesValue;
import dev.telsarel.solver.simplex.math.SimplexTable;
import dev.telsarel.solver.simplex.math.restr.ObjFunction;
import dev.telsarel.solver.simplex.math.restr.Restriction;
import dev.telsarel.solver.simplex.math.restr.SimplexProblem;
import dev.telsarel.solver.simplex.math.restr.SteadinessIntervalsForRestriction;
import dev.telsarel.solver.simplex.math.restr.SteadinessIntevalsForOF;
import dev.telsarel.solver.simplex.math.restr.Util;

import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

/**
 * Solves a linear program by the simplex method and runs its postoptimal analysis, telling each step to a listener
 */
public class OldSolutionHandler {
    private final ObjFunction of;
    private List<Restriction> canonRestrictionList;
    /**
     * finall is the last table and initial the first; both stay null until solve runs.
     */
    private SimplexTable finall;
    private SimplexTable initial;
    private List<Restriction> restrictionList;

    public OldSolutionHandler(ObjFunction objFunction,
                              List<Restriction> restrictionList,
                              List<Restriction> canonRestrictionList) {
        this.of = objFunction;
        this.restrictionList = restrictionList;
        this.canonRestrictionList = canonRestrictionList;
    }

    public ObjFunction getObjFunction() {
        return of;
    }

    public List<Restriction> getRestrictionList() {
        return restrictionList;
    }

    /**
     * @return the last simplex table of the solution
     */
    public SimplexTable getFinalTable() {
        return finall;
    }

    /**
     * Checks the kinds of alternative optimum in a fixed priority and reports only the first that
     * applies; for a segment it pivots the alternative column once more to reach the segment's
     * other end.
     */
    private static void altOptimumProcessing(SimplexTable finalSm, SolveEventListener sel) {
        int altCol;
        if (finalSm.isAltOptimumBean() != -1) {
            sel.isAltOptimumBean(finalSm.isMinProblem());
        } else if ((altCol = finalSm.isAltOptimumPiece()) != -1) {
            sel.isAltOptimumPiece();
            // the other end of the optimal segment is reached by bringing the variable into the basis
            sel.firstSegmentEnd(finalSm);
            // A result of -1 skips the extra iteration, so only the first end of the segment is
            // reported.
            int altRow = finalSm.getVedRow(altCol);
            if (altRow != -1) {
                sel.letsDoSegmentIteration();
                SimplexTable second = finalSm.getNewTable(altRow, altCol);
                sel.simplexIteration(finalSm, second, altCol, altRow);
                sel.secondSegmentEnd(second);
            }
        } else if (finalSm.isAltOptimumPoint() != -1) {
            sel.isAltOptimumPoint();
        } else if (finalSm.isAnyAltOptimum()) {
            sel.isAltOptimumUsual(finalSm.isMinProblem());
        }
    }

    /**
     * True when any canonical restriction reports isR; solve then shows the extra canonical form
     * used by the two-round method.
     */
    private boolean isDvEthap() {
        for (Restriction restr : canonRestrictionList) {
            if (restr.isR()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the initial and final tables stored by solve, together with the objective function.
     */
    public void resourcesValue(SolveEventListener sel) {
        sel.startResourcesValue();
        ResourcesValue rv = new ResourcesValue(this.initial, this.finall, of);
        rv.getResValues();
        sel.resValueS1(rv);
    }

    /**
     * @return true when the problem has an optimum and no restriction was dropped as linearly dependent
     */
    public boolean solve(SolveEventListener sel) {
        // Starts true and turns false for good once any iteration reports that the restrictions
        // are not linearly independent.
        boolean isUnique = true;
        sel.initZlpFired(restrictionList, of);
        SimplexProblem sm = new SimplexProblem(of, restrictionList);
        // An inadmissible problem is rewritten and both restriction lists are replaced, so the
        // plot and the interval methods later work on the admissible form, not the constructor's
        // lists.
        if (sm.isInadmissible()) {
            SimplexProblem admSm = sm.toAdmissible();
            sel.inadmissibleProblem(admSm);
            restrictionList = admSm.getRestrictionList();
            canonRestrictionList = admSm.toCanonical().getRestrictionList();
        }
        sel.canonZlpFired(canonRestrictionList, of);
        if (isDvEthap()) {// if two-round method needed
            sel.canonWithR(canonRestrictionList, of);
        }
        // The simplex table is built from the canonical restrictions, not from the ones the user
        // entered.
        Object[][] input = Util.restrToSimplexProblem(of, canonRestrictionList);
        SimplexTable aftIt = new SimplexTable(input, of.isMinimum(), sel);
        sel.initSimplexTable(aftIt);
        SimplexTable before;
        this.initial = aftIt;
        // Each pass hands the table before and after the pivot to the listener; the loop ends only
        // when iterate yields a table for which endOptimal holds.
        while (!aftIt.endOptimal()) {
            before = aftIt;
            aftIt = aftIt.iterate();
            if (!aftIt.isLinearIndependent()) {
                isUnique = false;
            }
            sel.simplexIteration(before, aftIt);
        }
        // finall is set before the checks, so getFinalTable and the analysis see the last table
        // even when there is no optimum.
        finall = aftIt;
        // Unboundedness is tested first and infeasibility only for a bounded function, so the two
        // flags never both hold.
        boolean unrestr = aftIt.functionUnrestricted() || aftIt.isSASUnrestricted();
        boolean noSolutions = !unrestr && aftIt.isNoSolutionsOnR();
        List<BigFraction> sol = null;
        if (!unrestr && !noSolutions) {
            sol = aftIt.getSolution();
            if (aftIt.isDegenerate()) {
                sel.isDegenerate();
            }
        }
        // Only two-variable problems get a plot; sol stays null when the problem is unbounded or
        // infeasible.
        if (of.getVars().size() == 2) {
            sel.plot(of, restrictionList, sol, unrestr);
        }
        // Both early false returns come before alternative-optimum processing and the answer, so
        // those are reported only when an optimum exists.
        if (noSolutions) {
            sel.noSolutionsOnR();
            return false;
        }
        sel.simplexProblemSolved(finall);
        if (unrestr) {
            return false;
        }
        altOptimumProcessing(finall, sel);
        sel.solutionAnswer(finall, false);
        return isUnique;
    }

    public void steadIntervalsforOF(SolveEventListener sel) {
        sel.startIntervalsForOF();
        sel.signProblem(of.isMinimum());
        // Uses the restriction list as solve left it, which after an admissible rewrite is no
        // longer the one given to the constructor.
        SteadinessIntevalsForOF stOF = new SteadinessIntevalsForOF(new SimplexProblem(
                this.of, this.restrictionList), finall, sel);
        stOF.getAllRelativeIntervals();
    }

    public void steadIntervalsforRestrictions(SolveEventListener sel) {
        sel.startIntervalsForRestr();
        // The problem is rebuilt from the objective and current restrictions and compared against
        // the final table, so solve must already have run.
        SimplexProblem initSm = new SimplexProblem(this.of, this.restrictionList);
        SteadinessIntervalsForRestriction stRest = new SteadinessIntervalsForRestriction(
                initSm, finall, sel);
        stRest.getAllRelativeSteadinessIntervals(true);
    }
}
