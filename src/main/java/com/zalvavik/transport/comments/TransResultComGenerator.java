/*
 * Solver events arrive here through the listener interface, and most of them are dropped: every
 * table, iteration, potential, cycle and deletion handler has an empty body. Only method headers,
 * the objective value and the localized labels pass through, to one wrapped comments generator.
 * getHtmlData returns that generator's HTML, so the output holds just what the forwarded calls and
 * the wrapped generator itself have written. Both full-header calls are routed to the short
 * variants, which keeps the output brief.
 */
package com.zalvavik.transport.comments;

import com.zalvavik.transport.potentials.DelColRow;
import com.zalvavik.transport.potentials.TransportTable;

import java.io.Serializable;
import java.util.List;

/**
 * Listener which forwards only header, localization and result calls
 * to the wrapped {@link DefTransCommentsGenerator} and ignores all other events.
 * It returns data from {@link #activeComGenerator}.
 * Used to send only result of the calculation to user.
 */
public class TransResultComGenerator implements TransportSolveEventListener, Serializable {
	/**
	 * Holds all the output state. This class keeps no buffer of its own and writes only through
	 * this reference. If the object is serialized, the referenced generator is serialized with it,
	 * so it must be Serializable as well.
	 */
	private final DefTransCommentsGenerator activeComGenerator;

	/**
	 * No null check is made here. A null argument only fails later, with a NullPointerException on
	 * the first forwarded call.
	 */
	public TransResultComGenerator(DefTransCommentsGenerator activeComGenerator) {
		this.activeComGenerator = activeComGenerator;
	}

	/**
	 * An empty body drops the event. The same applies to every other handler below that has no
	 * statements.
	 */
	@Override
	public void displayInitialTable(TransportTable table) {

	}

	@Override
	public void displayTableShowMin(int[][] table, int[] supply,
			int[] demand, int[] i, int[] j) {

	}

	@Override
	public void displaySolvingTable(int[][] table, int[][] costs, int[] supply,
			int[] demand, int[] markedX, int[] markedY,
			boolean isZeroSelection) {

	}

	@Override
	public void displayEndTable(int[][] table, boolean isZeroSelection) {

	}

	@Override
	public void displayEndTableBeforeDeleting(int[][] table, int[] indexesInBasis) {

	}

	@Override
	public void displayTableDelIterationRows(int[][] table,
			List<DelColRow> delColRows, int[] indexesInBasis) {

	}

	/**
	 * Returns the wrapped generator's HTML, so any text that generator got from other sources
	 * appears as well.
	 */
	@Override
	public String getHtmlData() {
		return activeComGenerator.getHtmlData();
	}

	@Override
	public void potentialMethodHeaderShort() {
		// Forwarded as is, so the short potential-method header text comes entirely from the
		// wrapped generator.
		activeComGenerator.potentialMethodHeaderShort();
	}

	@Override
	public void methodHeaderShort(int index) {
		activeComGenerator.methodHeaderShort(index);
	}

	@Override
	public void displayTableDeleting(int[][] table, int[][] delta, int xInBas,
			int yInBas) {

	}

	@Override
	public void checkAndAdjustBalanceHeader() {

	}

	@Override
	public void checkAndAdjustBalance(int res) {

	}

	@Override
	public void methodHeader(int index) {
		// Calls the short header, not the full one, so a solver asking for the detailed method
		// header still gets only the brief form.
		activeComGenerator.methodHeaderShort(index);
	}

	@Override
	public void iterationHeader(int numIter) {

	}

	@Override
	public void iterationDescription(int ... index) {

	}

	@Override
	public void iterationLastDescription(int index, boolean isRow,
			boolean isZeroPresent) {

	}

	@Override
	public void recountFogelDiffs(boolean inRows, boolean inCells,
			int iterCnt) {

	}

	@Override
	public void iterationEmbranchment(int indI, int indJ, int supply,
			int demand) {

	}

	@Override
	public void endMethodDBR() {

	}

	@Override
	public void countZComment(int z, int n, int m, boolean shortForm) {
		// Writes straight into the wrapped generator's htmlData builder instead of calling its
		// countZComment, so n, m and shortForm have no effect. For example, z = 150 appends "<p>z
		// = 150</p>".
		activeComGenerator.htmlData.append("<p>z = ").append(z).append("</p>");
	}

	@Override
	public void displayCountFogelTable(int[][] table, int[] diffFogelInRows,
			int[] diffFogelInCells, int[] supply, int[] demand, int resIOpt,
			int resJOpt) {

	}

	@Override
	public void potentialMethodHeader() {
		// Routed to the short header for the same reason as methodHeader: the full explanation is
		// left out of a results-only page.
		activeComGenerator.potentialMethodHeaderShort();
	}

	@Override
	public void countPotentialsHeader(int iterNum) {

	}

	@Override
	public void countPotential(int i, int j, int cost, int potential, boolean isUCount) {

	}

	@Override
	public void countDHeader(int iterNum) {

	}

	@Override
	public void countD(int i, int j, int uPot, int vPot, int cost) {

	}

	@Override
	public void countDAdditionalDescription() {

	}

	@Override
	public void iterationEnding(boolean isMaxD0) {

	}

	@Override
	public String localizeSupply() {
		// The label texts come from the wrapped generator, so they match the language of the
		// headers it writes.
		return activeComGenerator.localizeSupply();
	}

	@Override
	public String localizeDemand() {
		return activeComGenerator.localizeDemand();
	}

	@Override
	public String localizeDiff() {
		return activeComGenerator.localizeDiff();
	}

	@Override
	public String localizeTable() {
		return activeComGenerator.localizeTable();
	}

	@Override
	public void beforeTable() {

	}

	@Override
	public void displayUVTable(int[] uPots, int[] vPots, int[][] deltas,
			int[][] inds, int[][] cost) {

	}

	@Override
	public void displayUVTableWithoutD(int[] uPots, int[] vPots,
			int[][] inds, int[][] c) {

	}

	@Override
	public void displayUVTableMax(int[] uPotentials, int[] vPotentials,
			int[][] deltas, int[][] inds, int[][] costs, int indI0, int indJ0) {

	}

	@Override
	public void oneUnmanufacturedElementComment(int i, int j, int value) {

	}

	@Override
	public void getMaxDIndexComment(int i, int j) {

	}

	@Override
	public void deletingMethodHeader() {

	}

	@Override
	public void deletingIterationHeader(int iterCnt) {

	}

	@Override
	public void deletingIterationNaming(boolean onRows) {

	}

	@Override
	public void deletingIterationDescription(boolean onRows, boolean isFirst,
			List<Integer> indexes) {

	}

	@Override
	public void deletingBeforeTable() {

	}

	@Override
	public void deletingMethodEnding() {

	}

	@Override
	public void cycleBuildHeader() {

	}

	@Override
	public void cycleBuildDescription(int xCurrI, int xCurrJ) {

	}

	@Override
	public void newXHeader() {

	}

	@Override
	public void newXOutOfBasis(int xIOutBas, int xJOutBas) {

	}

	@Override
	public void newXDescription(int zeroXValue, int newXi, int newXj) {

	}

	@Override
	public void stepHeader(int counter) {

	}

	@Override
	public void checkOnDegeneration(int xMarked, int rowsColumnsLenReduced,
			int xMarkedSum) {

	}

	/**
	 * Also ignored, so large deletion tables never reach the HTML returned by getHtmlData.
	 */
	@Override
	public void deletingLargeTable() {

	}
}
