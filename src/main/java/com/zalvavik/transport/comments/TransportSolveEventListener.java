package com.zalvavik.transport.comments;

import com.zalvavik.transport.potentials.DelColRow;
import com.zalvavik.transport.potentials.TransportTable;

import java.util.List;

/**
 * An interface which uses observer pattern to process data while solving process.
 */
public interface TransportSolveEventListener {
	/**
	 * Displays the initial table.
	 * @param table an initial Transport table
	 */
	void displayInitialTable(TransportTable table);

	/**
	 * Displays minimal element on the table of the current solving iteration.
	 * @param costs matrix of cost coefficients
	 * @param supply array of supplies
	 * @param demand array of demands
	 * @param markedX first coordinates of the current basis allocations
	 * @param markedY second coordinates of the current basis allocations
	 */
	void displayTableShowMin(int[][] costs, int[] supply, int[] demand, int[] markedX, int[] markedY);

	/**
	 * Displays the current solving table.
	 * @param x result matrix of allocations
	 * @param costs matrix of transportation costs
	 * @param supply array of supplies
	 * @param demand array of demands
	 * @param markedX first coordinates of the current basis allocations
	 * @param markedY second coordinates of the current basis allocations
	 * @param isZeroSelection flag which is {@code true}
	 * if in the current iteration an allocation got zero value, {@code false} otherwise
	 */
	void displaySolvingTable(int[][] x, int[][] costs, int[] supply, int[] demand, int[] markedX, int[] markedY, boolean isZeroSelection);

	/**
	 * Displays the result matrix X of transportation costs when the calculation is completed
	 * @param x result matrix of allocations
	 * @param isZeroSelection boolean value which is {@code true}
	 * if one or more allocations in the final solution has zero value,
	 * {@code false} otherwise.
	 */
	void displayEndTable(int[][] x, boolean isZeroSelection);

	/**
	 * An implementation may leave any of these event methods empty, as TransResultComGenerator
	 * does for every table display.
	 */
	void displayEndTableBeforeDeleting(int[][] table, int[] indexesInBasis);	
	void displayTableDelIterationRows(int[][] table, List<DelColRow> helpTable, int[] indexesInBasis);
	/**
	 * Returns the collected HTML text. With TransResultComGenerator this is the wrapped
	 * generator's buffer.
	 */
	String getHtmlData();
	/**
	 * TransResultComGenerator also uses the short headers for the full header calls, so they
	 * should read sensibly on their own in result-only output.
	 */
	void potentialMethodHeaderShort();
	void methodHeaderShort(int index);
	void displayTableDeleting(int[][] table, int[][] delta, int xInBas,
			                              int yInBas);
	void checkAndAdjustBalanceHeader();
	void checkAndAdjustBalance(int res);
	/**
	 * An implementation may write the short header here, as TransResultComGenerator does, so
	 * callers cannot rely on the full form appearing.
	 */
	void methodHeader(int index);
	void iterationHeader(int numIter);

	/**
	 * This takes varargs, so callers may pass any number of indexes, including none, and
	 * implementations must handle an empty array.
	 */
	void iterationDescription(int... index);

	void iterationLastDescription(int index, boolean isRow, boolean isZeroPresent);
	void recountFogelDiffs(boolean inRows, boolean inCells, int iterCnt);
	void iterationEmbranchment(int indI, int indJ, int supply, int demand);
	void endMethodDBR();
	/**
	 * An implementation may print only z and ignore n, m and shortForm.
	 */
	void countZComment(int z, int n, int m, boolean shortForm);
	/**
	 * Displays table for Fogel methods with costs, supplies and demands,
	 * as well as differences in rows and columns.
	 * @param table Potentials table, which will be printed.
	 * @param diffFogelInRows Fogel differences in rows in the current iteration.
	 * @param diffFogelInCells Fogel differences in columns in the current iteration.
	 * @param supply supply array
	 * @param demand demand array
	 * @param optI index i of element to allocate, which is chosen by Fogel method
	 * @param optJ index j of element to allocate, which is chosen by Fogel method
	 */
	void displayCountFogelTable(int[][] table, int[] diffFogelInRows, int[] diffFogelInCells, int[] supply, int[] demand,
			int optI, int optJ);

	/**
	 * Write header for "potential methods" in html data.
	 */
	void potentialMethodHeader();

	void countPotentialsHeader(int iterNum);
	/**
	 * Prints information about the calculation of potential for a certain row or column.
	 * @param isUCount flag which is {@code true}
	 * if potential is counted for a certain row, {@code false} otherwise
	 */
	void countPotential(int i, int j,
												int firstNumber, int secondNumber, boolean isUCount);

	void countDHeader(int iterNum);
	void countD(int i, int j, int u, int v, int c);
	void countDAdditionalDescription();
	void iterationEnding(boolean isMaxD0);
	/**
	 * The localize methods return text rather than write output. Along with getHtmlData, they are
	 * the only members with a return value, so an implementation that ignores events must still
	 * answer them.
	 */
	String localizeSupply();
	String localizeDemand();
	String localizeDiff();
	String localizeTable();
	void beforeTable();

	/**
	 * Displays values of potentials u and v.
	 * This matrix is used to compute deltas.
	 * @param uPotentials set of u potentials
	 * @param vPotentials set of v potentials
	 * @param costs matrix of transportation costs
	 * @param inds result matrix of allocations
	 */
	void displayUVTable(int[] uPotentials, int[] vPotentials, int[][] deltas, int[][] inds, int[][] costs);

	void displayUVTableWithoutD(int[] uPotentials, int[] vPotentials, int[][] inds, int[][] costs);
	void displayUVTableMax(int[] uPotentials, int[] vPotentials, int[][] deltas, int[][] inds, int[][] costs, int indI0,
			int indJ0);
	void oneUnmanufacturedElementComment(int i, int j, int value);
	void getMaxDIndexComment(int x, int y);
	void deletingMethodHeader();
	void deletingIterationHeader(int iterCnt);
	void deletingIterationNaming(boolean onRows);
	void deletingIterationDescription(boolean onRows, boolean isFirst,
			List<Integer> indexes);
	void deletingBeforeTable();
	void deletingMethodEnding();
	void cycleBuildHeader();
	void cycleBuildDescription(int xCurrI, int xCurrJ);
	void newXHeader();
	void newXOutOfBasis(int xIOutBas, int xJOutBas);
	void newXDescription(int zeroXValue, int newXi, int newXj);
	void stepHeader(int counter);
	void checkOnDegeneration(int xMarked, int rowsColumnsLenReduced, int xMarkedSum);
	void deletingLargeTable();
}
