/*
 * Declares the callbacks a simplex solver fires at each stage of its work: stating the problem,
 * converting it to canonical form, building tables, running iterations and giving the answer.
 * Further callbacks cover postoptimal analysis: resource values, ranges for right-side values and
 * objective coefficients, new solutions, and alternative optima. Each callback receives the data
 * for its step, such as tables, restriction lists, index numbers or lists of fractions, so an
 * implementation can render that step. Two getters return the rendered output and the plot as
 * strings.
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

/**
 * Should be used for commenting of ALL special events in simplex method.
 * (such as some math calculations)
 */
public interface SolveEventListener {

    public void initSimplexTable(SimplexTable init);

    public void signProblem(boolean isMin);

    public void initZlpFired(List<Restriction> initRestrictionList, ObjFunction of);

    public void canonZlpFired(List<Restriction> canonRestrictionList, ObjFunction of);

    public void canonWithR(List<Restriction> canonRestrictionList, ObjFunction of);

    public void simplexProblemSolved(SimplexTable st);

    /**
     * Both tables are passed so an implementation can compare them, for example their check-row
     * heads, to detect the switch between the two phases.
     */
    public void simplexIteration(SimplexTable beforeIter, SimplexTable afterIter);

    public void inadmissibleProblem(SimplexProblem sp);

    public void isDegenerate();

    public void linearDependencyRestr(SimplexRow sr);

    /**
     * Called with the final table so its solution vector and objective value can be reported.
     */
    public void solutionAnswer(SimplexTable st);

    public void startResourcesValue();

    public void resValueS1(ResourcesValue rv);

    public void printB_1(double[][] b_1);

    /**
     * The inverse basis matrix, the right-side vector and the solved vector are passed together
     * with variable names and a resource index, so one resource's result vector can be shown with
     * its derivation.
     */
    public void printResultVector(double[][] b_1, double[] b, double[] solved, List<String> listVarNames, int resNumber);

    /**
     * The resource is identified by its index, and isScarce chooses between the scarce and
     * non-scarce explanation.
     */
    public void scarceOrNot(int res, boolean isScarce, SimplexTable st, SimplexProblem sp);

    public void scarceInterval(int res, List<BigFraction> minList, List<BigFraction> maxList);

    public void scarceFormula(int res, String signType);

    public void scarceAbsInterv(int res, List<BigFraction> minList, List<BigFraction> maxList, SimplexProblem sp);

    public void nonScarceInterval(int res, BigFraction secondLimit, String signType);

    public void nonScarceFormula(int res, String signType);

    public void nonScarceAbsInterv(int res, BigFraction secondLimit, SimplexProblem sp, String signType);

    public void startNewSolution();

    public void printNewVector(double[] bStar, int restrNumber);

    public void newSolution(int res, double newValue, Interval interv);

    public void startIntervalsForOF();

    public void basisOrNot(String basVar, boolean flag);

    /**
     * The negative and positive lists hold the candidate bounds for the basic variable y; isMin
     * tells which side each bound limits.
     */
    public void basisInterval(String y, List<BigFraction> negativeList, List<BigFraction> positiveList, boolean isMin);

    public void basisFormula(String y, boolean flag);

    public void nonBasisInterval(String y, BigFraction limit, boolean isMin);

    public void nonBasisFormula(String y, boolean isMin);

    public void isAltOptimumUsual(boolean isMin);

    public void isAltOptimumBean(boolean isMin);

    public void isAltOptimumPiece();

    public void isAltOptimumPoint();

    public void startIntervalsForRestr();

    public void beforeSolvingRes(int i);

    public void zComputingForScarce(double[] newSolVector, List<BigFraction> coefsOF, BigFraction newZ);

    public void zComputingForNonScarce(int i, BigFraction z);

    public void fromRealtiveToAbsInterval(BigFraction min, BigFraction max, String head, BigFraction cj);

    /**
     * The unrestricted flag lets a plot show an objective that is unbounded on the feasible
     * region.
     */
    public void plot(ObjFunction obf, List<Restriction> resList, List<BigFraction> solution, boolean unrestricted);
    
    /**
     * Returns the accumulated HTML of every event rendered so far.
     */
    public String getHtmlData();
    
    public String getPlot ();
}
