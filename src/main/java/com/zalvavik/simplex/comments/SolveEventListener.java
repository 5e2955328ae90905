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

    public void simplexIteration(SimplexTable beforeIter, SimplexTable afterIter);

    public void inadmissibleProblem(SimplexProblem sp);

    public void isDegenerate();

    public void linearDependencyRestr(SimplexRow sr);

    public void solutionAnswer(SimplexTable st);

    public void startResourcesValue();

    public void resValueS1(ResourcesValue rv);

    public void printB_1(double[][] b_1);

    public void printResultVector(double[][] b_1, double[] x, double[] c_b, List<String> basisArrays, int ved);

    public void scarceOrNot(int res, boolean sign, SimplexTable st, SimplexProblem sp);

    public void scarceInterval(int res, List<BigFraction> rigthHandSide, List<BigFraction> sax0);

    public void scarceFormula(int res, String var);

    public void scarceAbsInterv(int res, List<BigFraction> bi, List<BigFraction> symplexright, SimplexProblem sp);

    public void nonScarceInterval(int res, BigFraction yi, String var);

    public void nonScarceFormula(int res, String var);

    public void nonScarceAbsInterv(int res, BigFraction bi, SimplexProblem sp, String var);

    public void startNewSolution();

    public void printNewVector(double[] bStar, int minBi);

    public void newSolution(int res, double answer, Interval delta);

    public void startIntervalsForOF();

    public void basisOrNot(String basVar, boolean flag);

    public void basisInterval(String y, List<BigFraction> cMin, List<BigFraction> cMax, boolean flag);

    public void basisFormula(String y, boolean flag);

    public void nonBasisInterval(String y, BigFraction bigFraction, boolean b);

    public void nonBasisFormula(String y, boolean expressOfNP);

    public void isAltOptimumUsual(boolean b);

    public void isAltOptimumBean(boolean b);

    public void isAltOptimumPiece();

    public void isAltOptimumPoint();

    public void startIntervalsForRestr();

    public void beforeSolvingRes(int i);

    public void zComputingForScarce(double[] cb, List<BigFraction> solution, BigFraction z);

    public void zComputingForNonScarce(int i, BigFraction z);

    public void fromRealtiveToAbsInterval(BigFraction temp, BigFraction temp2, String head, BigFraction cj);

    public void plot(ObjFunction obf, List<Restriction> resList, List<BigFraction> maximum, boolean max);
    
    public String getHtmlData();
    
    public String getPlot ();
}
