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

    void simplexIteration(SimplexTable beforeIter, SimplexTable afterIter);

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

    void scarceOrNot(int res, boolean sign, SimplexTable st, SimplexProblem sp);

    void scarceInterval(int res, List<BigFraction> rigthHandSide, List<BigFraction> sax0);

    void scarceFormula(int res, String var);

    void scarceAbsInterv(int res, List<BigFraction> bi, List<BigFraction> symplexright, SimplexProblem sp);

    void nonScarceInterval(int res, BigFraction yi, String var);

    void nonScarceFormula(int res, String var);

    void nonScarceAbsInterv(int res, BigFraction bi, SimplexProblem sp, String var);

    void startNewSolution();

    void startIntervalsForOF();

    void basisOrNot(String basVar, boolean flag);

    void basisInterval(String y, List<BigFraction> cMin, List<BigFraction> cMax, boolean flag);

    void basisFormula(String y, boolean flag);

    void nonBasisInterval(String y, BigFraction bigFraction, boolean b);

    void nonBasisFormula(String y, boolean expressOfNP);

    void isAltOptimumUsual(boolean b);

    void isAltOptimumBean(boolean b);

    void isAltOptimumPiece();

    void isAltOptimumPoint();

    void startIntervalsForRestr();

    void beforeSolvingRes(int i);

    void fromRealtiveToAbsInterval(BigFraction temp, BigFraction temp2, String head, BigFraction cj);

    void plot(ObjFunction obf, List<Restriction> resList, List<BigFraction> maximum, boolean max);
}
