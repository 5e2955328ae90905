/*
 * Callbacks through which a simplex run reports its steps to a listener: the problem in initial
 * and canonical form, each table and iteration, special cases such as degeneracy or an
 * inadmissible problem, scarce and non-scarce restriction intervals, objective coefficient
 * intervals, alternative optima and a two-variable plot. DefaultCommentGenerator implements it by
 * appending HTML to one buffer.
 */
package dev.telsarel.solver.simplex.comments;

import dev.telsarel.solver.simplex.math.ResourcesValue;
import dev.telsarel.solver.simplex.math.SimplexRow;
import dev.telsarel.solver.simplex.math.SimplexTable;
import dev.telsarel.solver.simplex.math.restr.ObjFunction;
import dev.telsarel.solver.simplex.math.restr.Restriction;
import dev.telsarel.solver.simplex.math.restr.SimplexProblem;

import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

/**
 * Should be used for commenting of ALL special events in simplex method.
 * (such as some math calculations)
 */
public interface SolveEventListener {

    void initSimplexTable(SimplexTable init);

    void signProblem(boolean isMin);

    void initZlpFired(List<Restriction> initRestrictionList, ObjFunction of);

    void canonZlpFired(List<Restriction> canonRestrictionList, ObjFunction of);

    void canonWithR(List<Restriction> canonRestrictionList, ObjFunction of);

    void simplexProblemSolved(SimplexTable st);

    /**
     * Reports an iteration as the tables before and after it.
     */
    void simplexIteration(SimplexTable beforeIter, SimplexTable afterIter);

    /**
     * Same event, also giving leadingCol and leadingRow of the step.
     */
    void simplexIteration(SimplexTable beforeIter, SimplexTable afterIter, int leadingCol, int leadingRow);

    void functionUnrestricted();

    void noSolutionsOnR();

    void inadmissibleProblem(SimplexProblem sp);

    void isDegenerate();

    void linearDependencyRestr(SimplexRow sr);

    void solutionAnswer(SimplexTable st, boolean bab);

    void firstSegmentEnd(SimplexTable st);

    void letsDoSegmentIteration();

    void secondSegmentEnd(SimplexTable st);

    void startResourcesValue();

    void resValueS1(ResourcesValue rv);

    /**
     * Receives both initSm, the problem as given, and finalSm, the last table, so an
     * implementation can refer to each.
     */
    void scarceOrNot(int resNumber, boolean isScarce, SimplexTable finalSm, SimplexProblem initSm);

    void scarceInterval(int resNumber, List<BigFraction> minList, List<BigFraction> maxList);

    void scarceFormula(int restrNumber, String signType);

    /**
     * Unlike scarceInterval, this one also needs initSm.
     */
    void scarceAbsInterv(int resNumber, List<BigFraction> minList, List<BigFraction> maxList, SimplexProblem initSm);

    void nonScarceInterval(int resNumber, BigFraction secondLimit, String signType);

    void nonScarceFormula(int restrNumber, String signType);

    void nonScarceAbsInterv(int resNumber, BigFraction secondLimit, SimplexProblem initSm, String signType);

    void startNewSolution();

    void startIntervalsForOF();

    void basisOrNot(String varName, boolean isBasic);

    void basisInterval(String varName, List<BigFraction> negativeList, List<BigFraction> positiveList, boolean isMin);

    void basisFormula(String varName, boolean isMin);

    void nonBasisInterval(String varName, BigFraction limit, boolean isMin);

    void nonBasisFormula(String varName, boolean isMin);

    void isAltOptimumUsual(boolean isMin);

    void isAltOptimumBean(boolean isMin);

    void isAltOptimumPiece();

    void isAltOptimumPoint();

    void startIntervalsForRestr();

    void beforeSolvingRes(int i);

    void fromRealtiveToAbsInterval(BigFraction min, BigFraction max, String varName, BigFraction b);

    /**
     * solution may be null; DefaultCommentGenerator then draws no optimum point and, with two
     * restrictions and a bounded objective, splits the fill area.
     */
    void plot(ObjFunction of, List<Restriction> restrictionList, List<BigFraction> solution, boolean unrestricted);
}
