/*
 * Collects the HTML narrative of a simplex solution as listener events arrive, appending each
 * fragment to one shared StringBuilder, and builds a separate plot string for two-variable
 * problems. Most events pass straight through to either the static BasicHtmlUtils helpers or the
 * instance htmlUtils, and both write into htmlData, so the text grows in the order the events
 * come. Subclasses supply htmlUtils, the abstract section openers and the final answer.
 * getHtmlData and getPlot return whatever has built up so far.
 */
package com.zalvavik.simplex.comments;

import com.zalvavik.simplex.math.Interval;
import com.zalvavik.simplex.math.SimplexRow;
import com.zalvavik.simplex.math.SimplexTable;
import com.zalvavik.simplex.math.restr.ObjFunction;
import com.zalvavik.simplex.math.restr.Restriction;
import com.zalvavik.simplex.math.restr.SimplexProblem;
import com.zalvavik.simplex.math.restr.Util;
import dev.telsarel.solver.simplex.comments.Line;
import dev.telsarel.solver.simplex.comments.Point;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

public abstract class DefaultCommentGenerator implements SolveEventListener {
    /**
     * Never assigned in this class, so a subclass must set it before any event that calls through
     * it; otherwise that call throws NullPointerException.
     */
    protected BasicHtmlUtils htmlUtils;
    /**
     * Stays empty until plot runs, and each plot call replaces it rather than appending to it.
     */
    protected String plot = "";
    /**
     * The shared output buffer; ResultCommentGenerator in the same package also writes into it
     * directly.
     */
    protected final StringBuilder htmlData = new StringBuilder();
    protected int iterationCount = 1;

    @Override
    public void basisFormula(String varName, boolean isMin) {
        BasicHtmlUtils.basisFormula(varName, isMin, htmlData);
    }

    @Override
    public void basisInterval(String varName, List<BigFraction> negativeList, List<BigFraction> positiveList,
                              boolean isMin) {
        BasicHtmlUtils.basisInterval(varName, negativeList, positiveList, isMin, htmlData);
    }


    @Override
    public void fromRealtiveToAbsInterval(BigFraction min, BigFraction max, String varName, BigFraction b) {
        htmlUtils.fromRealtiveToAbsInterval(min, max, varName, b, htmlData);
    }

    @Override
    public String getHtmlData() {
        return htmlData.toString();
    }

    @Override
    public String getPlot() {
        return plot;
    }

    @Override
    public void inadmissibleProblem(SimplexProblem sp) {
        // Writes the notice first, then restates the problem as received, which SolutionHandler
        // passes in already converted to admissible form.
        htmlUtils.inadmissibleProblem(htmlData);
        BasicHtmlUtils.simplexProblemHtml(sp.getRestrictionList(), sp.getObjFunction(), false, htmlData);
    }

    @Override
    public void isAltOptimumBean(boolean isMin) {
        htmlUtils.isAltOptimumBean(htmlData, isMin);
    }

    @Override
    public void isAltOptimumPiece() {
        htmlUtils.isAltOptimumPiece(htmlData);
    }

    @Override
    public void isAltOptimumPoint() {
        htmlUtils.isAltOptimumPoint(htmlData);
    }

    @Override
    public void isAltOptimumUsual(boolean isMin) {
        htmlUtils.isAltOptimumUsual(htmlData, isMin);
    }

    @Override
    public void isDegenerate() {
        htmlUtils.isDegenerate(htmlData);
    }

    @Override
    public void linearDependencyRestr(SimplexRow sr) {
        htmlUtils.linearDependencyRestr(sr, htmlData);
    }

    @Override
    public void newSolution(int resNumber, double newValue, Interval interv) {
        htmlUtils.newSolution(resNumber, newValue, interv, htmlData);
    }

    @Override
    public void nonBasisFormula(String varName, boolean isMin) {
        BasicHtmlUtils.nonBasisFormula(varName, isMin, htmlData);
    }

    @Override
    public void nonBasisInterval(String varName, BigFraction limit, boolean isMin) {
        BasicHtmlUtils.nonBasisInterval(varName, limit, isMin, htmlData);
    }

    @Override
    public void nonScarceAbsInterv(int resNumber, BigFraction secondLimit, SimplexProblem initSm, String signType) {
        // Opens the absolute-interval block with a header for this restriction before the static
        // helper writes the body; scarceAbsInterv keeps the same order.
        htmlUtils.beforeSolvingAbsoluteIntervals(resNumber, htmlData);
        BasicHtmlUtils.nonScarceAbsInterv(resNumber, secondLimit, initSm, signType, htmlData);
    }

    @Override
    public void nonScarceFormula(int restrNumber, String signType) {
        htmlUtils.nonScarceFormula(restrNumber, signType, htmlData);
    }

    @Override
    public void nonScarceInterval(int resNumber, BigFraction secondLimit, String signType) {
        BasicHtmlUtils.nonScarceInterval(resNumber, secondLimit, signType, htmlData);
    }

    @Override
    public void plot(ObjFunction of, List<Restriction> restrictionList,
                     List<BigFraction> solution, boolean unrestricted) {
        int corNum;
        // Largest absolute objective coefficient, using only the first two because the plot has
        // two axes.
        double maxDoubleVector = Math.max(Math.abs(of.getCoeficients().get(0)), Math.abs(of.getCoeficients().get(1)));
        if (solution != null) {
            double maxDoub = Math.max(solution.get(0).doubleValue(), solution.get(1).doubleValue());
            // Scales the objective down when its largest coefficient exceeds the larger solution
            // coordinate by more than one. For example, with coefficients (10, 2) and solution (1,
            // 3), maxDoub 3 < 9, so both coefficients are divided by |3 - 10| = 7, giving about
            // (1.43, 0.29).
            if (maxDoub < maxDoubleVector - 1) {
                // scale the objective vector down so it stays in proportion to the solution
                List<Double> cof = new ArrayList<>(5);
                for (Double d : of.getCoeficients()) {
                    cof.add(d / Math.abs(maxDoub - maxDoubleVector));
                }
                of = new ObjFunction(cof, of.getVars(), of.isMinimum());
            }
            // Recomputed because of may have just been replaced by the scaled copy, so the
            // half-width then covers both the solution and the objective vector.
            maxDoubleVector = Math.max(Math.abs(of.getCoeficients().get(0)), Math.abs(of.getCoeficients().get(1)));
            maxDoub = Math.max(maxDoub, maxDoubleVector);
            if (maxDoub <= 1.5) {
                corNum = 0;
            } else {
                corNum = (int) Math.round(maxDoub);
            }
        } else if (maxDoubleVector <= 1.5) {
            corNum = 0;
        } else {
            corNum = (int) Math.round(maxDoubleVector);
        }
        // Makes corNum even, then widens it: adds corNum/8 (at least 1) and doubles the sum. For
        // example, 5 becomes 6, then (int)(1 + 6) * 2 = 14; 16 gives (2 + 16) * 2 = 36.
        if (corNum % 2 != 0) {
            corNum++;
        }
        corNum = (int) ((corNum / 8.0 < 1 ? 1 : corNum / 8.0) + corNum) * 2;
        // Only a starting corNum of 0 reaches 2 here, since (int)(1 + 0) * 2 = 2; raising it to 4
        // makes 4 the smallest half-width.
        if (corNum == 2) {
            corNum = 4;
        }
        List<Line> lines = new ArrayList<>(5);
        for (Restriction restr : restrictionList) {
            // A zero second coefficient means the restriction is the vertical line x1 = b / a1,
            // drawn from y = -corNum to corNum. Otherwise x2 is solved at x1 = -corNum and at x1 =
            // corNum, giving a segment across the full width.
            if (restr.getCoeficients().get(1) == 0) {
                double val = restr.getRight() / restr.getCoeficients().get(0);
                lines.add(new Line(new Point(val, -corNum), new Point(val, corNum)));
            } else {
                double ym = (restr.getRight() - restr.getCoeficients().get(0) * (-corNum))
                        / restr.getCoeficients().get(1);
                double yp = (restr.getRight() - restr.getCoeficients().get(0) * corNum)
                        / restr.getCoeficients().get(1);
                lines.add(new Line(new Point(-corNum, ym), new Point(corNum, yp)));
            }
        }
        // Stays null when there is no solution, so the plot then marks no optimum.
        Point opt = null;
        if (solution != null) {
            opt = new Point(solution.get(0).doubleValue(), solution.get(1).doubleValue());
        }
        // With no solution, no unbounded flag and exactly two restrictions, each restriction gets
        // its own region; every other case draws one region bounded by the whole list.
        if (!unrestricted && solution == null && restrictionList.size() == 2) {
            List<Point> shape1 = Util.getBoundaryForRestrList(restrictionList.get(0), corNum, solution);
            List<Point> shape2 = Util.getBoundaryForRestrList(restrictionList.get(1), corNum, solution);

            List<List<Point>> pplist = new ArrayList<>(2);
            pplist.add(shape1);
            pplist.add(shape2);
            plot = BasicHtmlUtils.plot(corNum, lines, pplist, of, opt);
        } else {
            List<Point> list = Util.getBoundaryForRestrList(restrictionList, corNum, solution);
            List<List<Point>> pplist = new ArrayList<>(1);
            pplist.add(list);
            plot = BasicHtmlUtils.plot(corNum, lines, pplist, of, opt);
        }
    }

    @Override
    public void printB_1(double[][] Matr) {
        htmlUtils.printB_1(Matr, htmlData);
    }


    @Override
    public void printNewVector(double[] vect, int restrNumber) {
        htmlUtils.printNewVector(vect, restrNumber, htmlData);
    }

    @Override
    public void printResultVector(double[][] B_1, double[] b, double[] solved, List<String> listVarNames, int resNumber) {
        htmlUtils.printResultVector(B_1, b, solved, listVarNames, resNumber, htmlData);
    }

    @Override
    public void scarceAbsInterv(int resNumber, List<BigFraction> minList, List<BigFraction> maxList,
                                SimplexProblem initSm) {
        htmlUtils.beforeSolvingAbsoluteIntervals(resNumber, htmlData);
        BasicHtmlUtils.scarceAbsInterv(resNumber, minList, maxList, initSm, htmlData);
    }

    @Override
    public void scarceFormula(int restrNumber, String signType) {
        htmlUtils.scarceFormula(restrNumber, signType, htmlData);
    }


    @Override
    public void scarceInterval(int resNumber, List<BigFraction> minList, List<BigFraction> maxList) {
        BasicHtmlUtils.scarceInterval(resNumber, minList, maxList, htmlData);
    }

    @Override
    public void scarceOrNot(int resNumber, boolean isScarce, SimplexTable finalSm, SimplexProblem initSm) {
        htmlUtils.scarceOrNot(resNumber, isScarce, finalSm, initSm, htmlData);
    }

    @Override
    public void zComputingForNonScarce(int resNumber, BigFraction zValue) {
        htmlUtils.zComputingForNonScarce(resNumber, zValue, htmlData);
    }

    @Override
    public void zComputingForScarce(double[] newSolVector, List<BigFraction> coefsOF, BigFraction newZ) {
        htmlUtils.zComputingForScarce(newSolVector, coefsOF, newZ, htmlData);
    }

    /**
     * Subclasses write the final answer and the headers that open each analysis section;
     * SolutionHandler calls these openers before running the matching analysis.
     */
    @Override
    public abstract void solutionAnswer(SimplexTable finalTable);

    @Override
    public abstract void startIntervalsForOF();


    @Override
    public abstract void startIntervalsForRestr();

    @Override
    public abstract void startNewSolution();

    @Override
    public abstract void startResourcesValue();

}
