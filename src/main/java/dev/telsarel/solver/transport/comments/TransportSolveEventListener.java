package dev.telsarel.solver.transport.comments;

import com.zalvavik.transport.potentials.DelColRow;

import java.util.List;

public interface TransportSolveEventListener {

    void beforeTable();

    void checkAndAdjustBalance(int num);

    void checkAndAdjustBalanceHeader();

    void checkOnDegeneration(int basisVariablesNumber, final int neededBasisVariablesAmount, final int rows);

    void countDAdditionalDescription();

    void countDHeader(int methodNumber);

    void countPotentialsHeader(int iterationCount);

    void countZComment(int i, int j, int minBasisValue, boolean isRow);
    
    void cycleBuildDescription(int x, int y);
    
    void cycleBuildHeader();
    
    void deletingBeforeTable();

    void deletingIterationDescription(boolean isRow, boolean adjustDemand, List<String> indexes);
    
    void deletingIterationHeader(int iterationNumber);
    
    void deletingIterationNaming(boolean adjustDemand);
    
    void deletingLargeTable();

    void deletingMethodEnding();

    void deletingMethodHeader();

    void displayEndTable(int[][] output, boolean onDegenerationCheck);
    
    void displayEndTableBeforeDeleting(int[][] output, int[] methodNames);
    
    void displayTableDelIterationRows(int[][] adjustedSupply, List<DelColRow> resultActions, int[] methodNames);
    
    void displayTableDeleting(int[][] tempC, int[][] auxAdjustedSupply, int iterationCount, int addedValue);

    void endMethodDBR();

    void getMaxDIndexComment(int iterationCount, int index);

    void iterationEmbranchment(int theMinCNumber, int row, int theMinElementValue, int index);

    void iterationEnding(boolean benchmarkingIteration);

    void iterationHeader(int iteration);

    void iterationLastDescription(int tempIterationNumber, boolean isOptimizedSolution, boolean benchmarkingIteration);

    String localizeDemand();

    String localizeDiff();

    String localizeSupply();

    String localizeTable();

    void methodHeader(int benchmarkNumber);

    void newXDescription(int index, int minBasisValue, int resultMinValue);
    
    void newXHeader();

    void newXOutOfBasis(int theMinCNumber, int row);

    void oneUnmanufacturedElementComment(int n, int i, int first);
    
    void recountFogelDiffs(boolean isRow, boolean minRow, int emptyRowColumnIndex);
    
    void stepHeader(int step);
    
}
