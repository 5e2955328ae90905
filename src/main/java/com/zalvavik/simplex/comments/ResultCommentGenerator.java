/*
 * Wraps a DefaultCommentGenerator to produce a short, results-only report. Events about the
 * problem statement, intervals, new solutions, resource values, the plot and the final answer are
 * forwarded or written into the wrapped generator's buffer. Step-by-step events such as
 * iterations, canonical forms, matrix printouts, degeneracy and alternative-optimum notices are
 * ignored. It holds no output of its own, so getHtmlData and getPlot return the wrapped
 * generator's text and plot.
 */
package com.zalvavik.simplex.comments;

import com.zalvavik.simplex.math.Interval;
import com.zalvavik.simplex.math.ResourcesValue;
import com.zalvavik.simplex.math.SimplexRow;
import com.zalvavik.simplex.math.SimplexTable;
import com.zalvavik.simplex.math.restr.ObjFunction;
import com.zalvavik.simplex.math.restr.Restriction;
import com.zalvavik.simplex.math.restr.SimplexProblem;

import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

public class ResultCommentGenerator implements SolveEventListener{

    /**
     * All output lands here; its htmlData field is reached directly because both classes share a
     * package.
     */
    private final  DefaultCommentGenerator activeComGenerator;

    public ResultCommentGenerator(DefaultCommentGenerator activeComGenerator) {
        this.activeComGenerator = activeComGenerator;
    }

    /**
     * Dropped from this report, although basisInterval and nonBasisFormula are still forwarded.
     */
    @Override
    public void basisFormula(String varName, boolean isMin) {
    }

    @Override
    public void basisInterval(String varName, List<BigFraction> negativeList, List<BigFraction> positiveList, boolean isMin) {
        activeComGenerator.basisInterval(varName, negativeList, positiveList, isMin);
    }

    @Override
    public void basisOrNot(String varName, boolean isBasis) {
    }

    @Override
    public void beforeSolvingRes(int resNumber) {
    }

    /**
     * Canonical forms, with or without artificial variables, are left out of the report.
     */
    @Override
    public void canonWithR(List<Restriction> canonRestrictionList, ObjFunction of) {
    }

    @Override
    public void canonZlpFired(List<Restriction> canonRestrictionList, ObjFunction of) {
    }

    @Override
    public void fromRealtiveToAbsInterval(BigFraction min, BigFraction max, String varName, BigFraction b) {
        activeComGenerator.fromRealtiveToAbsInterval(min, max, varName, b);
    }

    @Override
    public String getHtmlData() {
        return activeComGenerator.getHtmlData();
    }

    @Override
    public String getPlot() {
        return activeComGenerator.getPlot();
    }

    /**
     * Ignored, so the report shows the problem only as initZlpFired wrote it, without the
     * admissible restatement.
     */
    @Override
    public void inadmissibleProblem(SimplexProblem sp) {
    }

    @Override
    public void initSimplexTable(SimplexTable init) {

    }

    @Override
    public void initZlpFired(List<Restriction> initRestrictionList, ObjFunction of) {
        // Writes the problem as first given, then the literal marker CANVASPLACE only for
        // two-variable problems. SolutionHandler.solve calls plot under the same condition, so the
        // marker appears only in runs that also call plot.
        BasicHtmlUtils.simplexProblemHtml(initRestrictionList, of, false, activeComGenerator.htmlData);
        if (of.getVars().size() == 2) {
            activeComGenerator.htmlData.append("CANVASPLACE");
        }
    }

    /**
     * Alternative-optimum and degeneracy notices are left out of the result report, though
     * SolutionHandler still raises them.
     */
    @Override
    public void isAltOptimumBean(boolean isMin) {
    }

    @Override
    public void isAltOptimumPiece() {
    }

    @Override
    public void isAltOptimumPoint() {
    }

    @Override
    public void isAltOptimumUsual(boolean isMin) {
    }

    @Override
    public void isDegenerate() {
    }

    @Override
    public void linearDependencyRestr(SimplexRow sr) {
    }

    /**
     * Forwarded along with the scarce and non-scarce interval and z events, so sensitivity and
     * new-solution results appear in full.
     */
    @Override
    public void newSolution(int resNumber, double newValue, Interval interv) {
        activeComGenerator.newSolution(resNumber, newValue, interv);
    }

    @Override
    public void nonBasisFormula(String varName, boolean isMin) {
        activeComGenerator.nonBasisFormula(varName, isMin);
    }

    @Override
    public void nonBasisInterval(String varName, BigFraction limit, boolean isMin) {
        activeComGenerator.nonBasisInterval(varName, limit, isMin);
    }

    @Override
    public void nonScarceAbsInterv(int resNumber, BigFraction secondLimit, SimplexProblem initSm, String signType) {
        activeComGenerator.nonScarceAbsInterv(resNumber, secondLimit, initSm, signType);
    }

    @Override
    public void nonScarceFormula(int restrNumber, String signType) {
        activeComGenerator.nonScarceFormula(restrNumber, signType);
    }

    @Override
    public void nonScarceInterval(int resNumber, BigFraction secondLimit, String signType) {
        activeComGenerator.nonScarceInterval(resNumber, secondLimit, signType);
    }

    @Override
    public void plot(ObjFunction of, List<Restriction> restrictionList, List<BigFraction> solution, boolean unrestricted) {
        activeComGenerator.plot(of, restrictionList, solution, unrestricted);
    }

    /**
     * Matrix and vector printouts belong to the detailed steps and are skipped.
     */
    @Override
    public void printB_1(double[][] Matr) {
    }

    @Override
    public void printNewVector(double[] vect, int restrNumber) {
    }

    @Override
    public void printResultVector(double[][] B_1, double[] b, double[] solved, List<String> listVarNames, int resNumber) {
    }

    /**
     * Uses the static final-result format directly instead of forwarding, since
     * DefaultCommentGenerator does not define resValueS1 and leaves it to its subclasses.
     */
    @Override
    public void resValueS1(ResourcesValue rv) {
        BasicHtmlUtils.getResValHtmlFinalRes(rv, activeComGenerator.htmlData);
    }

    @Override
    public void scarceAbsInterv(int resNumber, List<BigFraction> minList, List<BigFraction> maxList, SimplexProblem initSm) {
        activeComGenerator.scarceAbsInterv(resNumber, minList, maxList, initSm);
    }

    @Override
    public void scarceFormula(int restrNumber, String signType) {
        activeComGenerator.scarceFormula(restrNumber, signType);
    }

    @Override
    public void scarceInterval(int resNumber, List<BigFraction> minList, List<BigFraction> maxList) {
        activeComGenerator.scarceInterval(resNumber, minList, maxList);
    }

    @Override
    public void scarceOrNot(int resNumber, boolean isScarce, SimplexTable finalSm, SimplexProblem initSm) {
        activeComGenerator.scarceOrNot(resNumber, isScarce, finalSm, initSm);
    }

    /**
     * Ignored, so the objective-interval section opens with startIntervalsForOF alone.
     */
    @Override
    public void signProblem(boolean isMin) {
    }

    /**
     * Per-iteration tables are omitted, as are the initial table and the solved-table event.
     */
    @Override
    public void simplexIteration(SimplexTable beforeIteration, SimplexTable afterIteration) {
    }

    @Override
    public void simplexProblemSolved(SimplexTable finalTable) {

    }

    /**
     * Forwarded to the wrapped generator's own implementation, which writes the final answer into
     * the shared buffer.
     */
    @Override
    public void solutionAnswer(SimplexTable finalTable) {
        activeComGenerator.solutionAnswer(finalTable);
    }

    /**
     * Section openers are forwarded, so each analysis included in the report still begins with the
     * wrapped generator's header.
     */
    @Override
    public void startIntervalsForOF() {
        activeComGenerator.startIntervalsForOF();
    }

    @Override
    public void startIntervalsForRestr() {
        activeComGenerator.startIntervalsForRestr();

    }

    @Override
    public void startNewSolution() {
        activeComGenerator.startNewSolution();
    }

    @Override
    public void startResourcesValue() {
        activeComGenerator.startResourcesValue();
    }

    @Override
    public void zComputingForNonScarce(int resNumber, BigFraction zValue) {
        activeComGenerator.zComputingForNonScarce(resNumber, zValue);
    }

    @Override
    public void zComputingForScarce(double[] newSolVector, List<BigFraction> coefsOF, BigFraction newZ) {
        activeComGenerator.zComputingForScarce(newSolVector, coefsOF, newZ);
    }

}
