/*
 * Declares the callbacks that a solver invokes to report each stage of its work, such as headers,
 * step descriptions and table displays, leaving each implementation to decide how they are
 * presented. Every member is void except the four localize methods, which return a String.
 * Arguments are plain ints, booleans, int tables, and lists of index strings or DelColRow.
 */
package dev.telsarel.solver.transport.comments;

import com.zalvavik.transport.potentials.DelColRow;

import java.util.List;

public interface TransportSolveEventListener {

    void beforeTable();

    void checkAndAdjustBalance(int num);

    void checkAndAdjustBalanceHeader();

    /**
     * Two of the three counts are declared final, a modifier that does not bind implementations,
     * which may omit it.
     */
    void checkOnDegeneration(int markedWithOutZeros, final int m_n_1, final int markedElements);

    void countDAdditionalDescription();

    void countDHeader(int iterNumber);

    void countPotentialsHeader(int iterationCount);

    void countZComment(int totalCost, int n, int m, boolean shortForm);
    
    void cycleBuildDescription(int x, int y);
    
    void cycleBuildHeader();
    
    void deletingBeforeTable();

    /**
     * indexes arrives as strings, unlike the int index parameters elsewhere.
     */
    void deletingIterationDescription(boolean isDeletingOnRows, boolean isFirst, List<String> indexes);
    
    void deletingIterationHeader(int iterationNumber);
    
    void deletingIterationNaming(boolean deletingOnRows);
    
    void deletingLargeTable();

    void deletingMethodEnding();

    void deletingMethodHeader();

    void displayEndTable(int[][] output, boolean onDegenerationCheck);
    
    void displayEndTableBeforeDeleting(int[][] table, int[] indexesInBasis);
    
    void displayTableDelIterationRows(int[][] table, List<DelColRow> delColRows, int[] indexesInBasis);
    
    void displayTableDeleting(int[][] table, int[][] delta, int xInBas, int yInBas);

    void endMethodDBR();

    void getMaxDIndexComment(int i, int j);

    void iterationEmbranchment(int i, int j, int rowValue, int cellValue);

    void iterationEnding(boolean isOptimal);

    void iterationHeader(int iteration);

    void iterationLastDescription(int index, boolean isRow, boolean isZeroPresent);

    String localizeDemand();

    String localizeDiff();

    String localizeSupply();

    String localizeTable();

    void methodHeader(int methodIndex);

    void newXDescription(int delta, int iIndexInBasis, int jIndexInBasis);
    
    void newXHeader();

    void newXOutOfBasis(int i, int j);

    void oneUnmanufacturedElementComment(int i, int j, int res);
    
    void recountFogelDiffs(boolean inRows, boolean inCells, int iterCnt);
    
    void stepHeader(int step);
    
}
