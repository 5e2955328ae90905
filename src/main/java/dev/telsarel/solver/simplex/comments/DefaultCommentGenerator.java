/*
 * Base SolveEventListener that turns simplex events into HTML text and a plot script. Most events
 * forward to htmlUtils together with the shared htmlData buffer, so the text grows in the order
 * the events arrive. The events whose text depends on the kind of solution stay abstract, and
 * interface methods not written here also fall to subclasses. plot() picks a square range corNum
 * from the objective and the solution, turns every restriction into a segment across it, asks Util
 * for the fill area and stores the resulting draw(...) call in plot. clear() resets the buffer,
 * plot and counters, which otherwise carry over from one problem to the next.
 */
package dev.telsarel.solver.simplex.comments;

import dev.telsarel.solver.simplex.math.SimplexRow;
import dev.telsarel.solver.simplex.math.SimplexTable;
import dev.telsarel.solver.simplex.math.restr.ObjFunction;
import dev.telsarel.solver.simplex.math.restr.Restriction;
import dev.telsarel.solver.simplex.math.restr.SimplexProblem;
import dev.telsarel.solver.simplex.math.restr.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

public abstract class DefaultCommentGenerator implements SolveEventListener {
    /**
     * Not assigned in this class; a subclass must set it before any forwarding event, or the call
     * throws a NullPointerException.
     */
    protected BasicHtmlUtils htmlUtils;
    /**
     * Script from the last plot() call; empty before it and after clear().
     */
    protected String plot = "";
    /**
     * Half-width of the plotted square: restriction segments run from x = -corNum to x = corNum,
     * and the value is also passed to draw() and Util.
     */
    protected int corNum;
    /**
     * Every forwarding method appends here; getHtmlData() returns a snapshot string of it.
     */
    protected final StringBuilder htmlData = new StringBuilder();
    /**
     * Start at 1 and 0, the same values clear() restores.
     */
    protected int iterationCount = 1;
    protected int iterationCountAbs = 0;

    /**
     * Forgets the text and the plot of the previous problem
     */
    public void clear() {
        // Truncated in place because the buffer field is final and cannot be replaced.
        htmlData.setLength(0);
        plot = "";
        corNum = 0;
        iterationCount = 1;
        iterationCountAbs = 0;
    }

    public String getHtmlData() {
        return htmlData.toString();
    }

    public String getPlot() {
        return plot;
    }

    public int getCorNum() {
        return corNum;
    }

    @Override
    public void basisFormula(String varName, boolean isMin) {
        htmlUtils.basisFormula(varName, isMin, htmlData);
    }

    @Override
    public void basisInterval(String varName, List<BigFraction> negativeList, List<BigFraction> positiveList,
                              boolean isMin) {
        htmlUtils.basisInterval(varName, negativeList, positiveList, isMin, htmlData);
    }

    @Override
    public void fromRealtiveToAbsInterval(BigFraction min, BigFraction max, String varName, BigFraction b) {
        htmlUtils.fromRealtiveToAbsInterval(min, max, varName, b, htmlData);
    }

    @Override
    public void inadmissibleProblem(SimplexProblem sp) {
        // The notice comes first, then the problem's restrictions and objective, so the HTML reads
        // in that order.
        htmlUtils.inadmissibleProblem(htmlData);
        htmlUtils.simplexProblemHtml(sp.getRestrictionList(), sp.getObjFunction(), false, htmlData);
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
    public void noSolutionsOnR() {
        htmlUtils.noSolutionsOnR(htmlData);
    }

    @Override
    public void linearDependencyRestr(SimplexRow sr) {
        htmlUtils.linearDependencyRestr(sr, htmlData);
    }

    @Override
    public void nonBasisFormula(String varName, boolean isMin) {
        htmlUtils.nonBasisFormula(varName, isMin, htmlData);
    }

    @Override
    public void nonBasisInterval(String varName, BigFraction limit, boolean isMin) {
        htmlUtils.nonBasisInterval(varName, limit, isMin, htmlData);
    }

    @Override
    public void nonScarceAbsInterv(int resNumber, BigFraction secondLimit, SimplexProblem initSm, String signType) {
        // An introduction for restriction resNumber is appended before the interval itself;
        // scarceAbsInterv follows the same order.
        htmlUtils.beforeSolvingAbsoluteIntervals(resNumber, htmlData);
        htmlUtils.nonScarceAbsInterv(resNumber, secondLimit, initSm, signType, htmlData);
    }

    @Override
    public void nonScarceFormula(int restrNumber, String signType) {
        htmlUtils.nonScarceFormula(restrNumber, signType, htmlData);
    }

    @Override
    public void nonScarceInterval(int resNumber, BigFraction secondLimit, String signType) {
        htmlUtils.nonScarceInterval(resNumber, secondLimit, signType, htmlData);
    }

    @Override
    public void plot(ObjFunction of, List<Restriction> restrictionList,
                     List<BigFraction> solution, boolean unrestricted) {
        // Reads only the first two coefficients, so the plot assumes two variables; fewer would
        // throw IndexOutOfBoundsException.
        double ofX = of.getCoeficients().get(0).doubleValue();
        double ofY = of.getCoeficients().get(1).doubleValue();
        // Largest absolute objective coefficient, the length scale of the objective arrow.
        double maxDoubleVector = Math.max(Math.abs(ofX), Math.abs(ofY));
        if (solution != null) {
            // Larger signed coordinate of the optimum.
            double maxDoub = Math.max(solution.get(0).doubleValue(), solution.get(1).doubleValue());
            // Example: objective (10, 4) and optimum (2, 3) give 3 < 10 - 1, so both coefficients
            // are divided by |3 - 10| = 7, to about (1.43, 0.57).
            if (maxDoub < maxDoubleVector - 1) {
                // scale the objective vector down so it stays in proportion to the solution
                ofX = ofX / Math.abs(maxDoub - maxDoubleVector);
                ofY = ofY / Math.abs(maxDoub - maxDoubleVector);
            }
            // Takes the absolute value of the larger signed coefficient, not the largest absolute
            // one; in the example it is 1.43, maxDoub stays 3, and corNum becomes 3.
            maxDoubleVector = Math.abs(Math.max(ofX, ofY));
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
        // Rounded up to even, so 3 becomes 4.
        if (corNum % 2 != 0) {
            corNum++;
        }
        // Adds an eighth (at least 1), truncates, then doubles: 4 gives (int)(1 + 4) * 2 = 10, and
        // 16 gives (2 + 16) * 2 = 36.
        corNum = (int) ((corNum / 8.0 < 1 ? 1 : corNum / 8.0) + corNum) * 2;
        // Only corNum 0 ends at 2 here, so the smallest range is raised to 4.
        if (corNum == 2) {
            corNum = 4;
        }
        List<Line> lines = new ArrayList<>(5);
        for (Restriction restr : restrictionList) {
            double a = restr.getCoeficients().get(0).doubleValue();
            double b = restr.getCoeficients().get(1).doubleValue();
            double right = restr.getRight().doubleValue();
            // No y term: the restriction is the vertical line x = right / a, drawn across the full
            // y range.
            if (b == 0) {
                double val = right / a;
                lines.add(new Line(new Point(val, -corNum), new Point(val, corNum)));
            } else {
                // y of the line at both ends of the range; for x + 2y = 4 and corNum 10, ym = 7
                // and yp = -3.
                double ym = (right - a * (-corNum)) / b;
                double yp = (right - a * corNum) / b;
                lines.add(new Line(new Point(-corNum, ym), new Point(corNum, yp)));
            }
        }
        // Stays null without a solution, which is written as null in the script.
        Point opt = null;
        if (solution != null) {
            opt = new Point(solution.get(0).doubleValue(), solution.get(1).doubleValue());
        }
        List<List<Point>> pplist = new ArrayList<>(2);
        // With no solution, a bounded objective and exactly two restrictions, each restriction
        // gets its own fill area; otherwise one area is built from all restrictions and the
        // solution.
        if (!unrestricted && solution == null && restrictionList.size() == 2) {
            pplist.add(Util.getBoundaryForRestrList(restrictionList.get(0), corNum, null));
            pplist.add(Util.getBoundaryForRestrList(restrictionList.get(1), corNum, null));
        } else {
            pplist.add(Util.getBoundaryForRestrList(restrictionList, corNum, solution));
        }
        // Passes the possibly scaled objective, so the arrow matches the range chosen above.
        plot = plotScript(corNum, lines, pplist, ofX, ofY, of.isMinimum(), opt);
    }

    /**
     * @return the call of draw() of plot.js that draws the lines of the restrictions, the feasible area,
     * the objective vector and the optimum
     */
    private static String plotScript(int numCor, List<Line> plotLines, List<List<Point>> fillAreaPointsList,
                                     double ofX, double ofY, boolean isMin, Point optimal) {
        // Output shape: draw(corNum,[lines], new Point(arrow), [areas] or null, new Point(optimum)
        // or null);
        StringBuilder sb = new StringBuilder("draw(").append(numCor).append(",[");
        for (int i = 0; i < plotLines.size(); i++) {
            Line l = plotLines.get(i);
            // Each line is written as [[origin],[dest]] in the points' own string form, separated
            // by commas.
            sb.append("[[").append(l.getOrigin()).append("],[").append(l.getDest()).append("]]");
            if (i != plotLines.size() - 1)
                sb.append(',');
        }
        sb.append("],");
        // A short arrow is stretched so its larger coordinate becomes numCor / 15; numCor 30 and
        // objective (1, 0.5) give m = 2 and arrow (2, 1). A negative larger coordinate makes the
        // ratio negative and skips this.
        if (numCor / Math.max(ofX, ofY) > 15) {
            double m = numCor / 15.0 / Math.max(ofX, ofY);
            ofX = ofX * m;
            ofY = ofY * m;
        }
        // For a minimum the arrow is reversed, pointing where the objective decreases.
        sb.append(" new Point(").append(isMin ? -ofX : ofX).append(',').append(isMin ? -ofY : ofY).append("),");
        // Only the first area is checked: if it has no points, null is written in place of all
        // areas.
        if (!fillAreaPointsList.get(0).isEmpty()) {
            sb.append('[');
            for (int i = 0; i < fillAreaPointsList.size(); i++) {
                List<Point> fillAreaPoints = fillAreaPointsList.get(i);
                sb.append('[');
                for (int k = 0; k < fillAreaPoints.size(); k++) {
                    Point p = fillAreaPoints.get(k);
                    sb.append('[').append(p.getX()).append(',').append(p.getY()).append(']');
                    if (k != fillAreaPoints.size() - 1)
                        sb.append(',');
                }
                sb.append(']');
                if (i != fillAreaPointsList.size() - 1)
                    sb.append(',');
            }
            sb.append("],");
        } else
            sb.append("null,");
        if (optimal != null)
            sb.append(" new Point(").append(optimal.getX()).append(',').append(optimal.getY()).append(')');
        else
            sb.append("null");
        sb.append(");");
        return sb.toString();
    }

    @Override
    public void scarceAbsInterv(int resNumber, List<BigFraction> minList, List<BigFraction> maxList,
                                SimplexProblem initSm) {
        htmlUtils.beforeSolvingAbsoluteIntervals(resNumber, htmlData);
        htmlUtils.scarceAbsInterv(resNumber, minList, maxList, initSm, htmlData);
    }

    @Override
    public void scarceFormula(int restrNumber, String signType) {
        htmlUtils.scarceFormula(restrNumber, signType, htmlData);
    }

    @Override
    public void scarceInterval(int resNumber, List<BigFraction> minList, List<BigFraction> maxList) {
        htmlUtils.scarceInterval(resNumber, minList, maxList, htmlData);
    }

    @Override
    public void scarceOrNot(int resNumber, boolean isScarce, SimplexTable finalSm, SimplexProblem initSm) {
        htmlUtils.scarceOrNot(resNumber, isScarce, finalSm, initSm, htmlData);
    }

    /**
     * Abstract, like startIntervalsForOF, startIntervalsForRestr, startNewSolution and
     * startResourcesValue below: each subclass writes its own text for these events.
     */
    @Override
    public abstract void solutionAnswer(SimplexTable finalTable, boolean bab);

    @Override
    public abstract void startIntervalsForOF();

    @Override
    public abstract void startIntervalsForRestr();

    @Override
    public abstract void startNewSolution();

    @Override
    public abstract void startResourcesValue();
}
