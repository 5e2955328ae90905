/*
 * Computes resource values (dual prices) from two simplex tables. The initial table's columns for
 * its basis variables hold unit entries, and the same columns in the final table form the inverse
 * basis matrix. getB_1 and getResValues both gather those columns per variable, sort them by the
 * row that holds the unit entry, and lay out the final-table entries as matrix columns.
 * getResValues then multiplies the objective coefficients of the final basis by that matrix. It
 * also stores the unsorted and sorted column lists that getInitOrder and getFinalOrder read, so it
 * must run before them.
 */
package com.zalvavik.simplex.math;

import com.zalvavik.simplex.math.restr.ObjFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;

/**
 * This class computes resource values from the initial and final simplex tables.
 */
@SuppressWarnings("unchecked")
public class ResourcesValue {

    //initial Simplex-table
    private final SimplexTable initial;

    //final Simplex-table
    private final SimplexTable finall;

    //objective function
    private final ObjFunction objFunction;

    //inverse matrix
    private List<AuxColumn> matrixBmin;

    //inverse sorted matrix
    private List<AuxColumn> matrixBminSorted;

    public ResourcesValue(SimplexTable init, SimplexTable fin, ObjFunction objFunction) {
        this.initial = init;
        this.finall = fin;
        this.objFunction = objFunction;
    }

    /**
     * Builds the same inverse basis matrix as getResValues but records no keys or column orders.
     */
    public Array2DRowRealMatrix getB_1() {
        Map<String, List<Double>> identityMatrixMap = new HashMap<>();
        Map<String, List<Double>> actualValsMap = new HashMap<>();

        List<String> basisVals = initial.getBasisVars();
        for (String val : basisVals) {
            identityMatrixMap.put(val, new ArrayList<>());
            actualValsMap.put(val, new ArrayList<>());
        }
        // Only the last rows, one per basis variable, are read, so any rows above them are
        // skipped; each row appends its entry under every basis-variable column to that variable's
        // list, giving one column per variable in row order.
        for (int j = initial.getRows().size() - basisVals.size(); j < initial.getRows().size(); j++) {
            SimplexRow sr = initial.getRows().get(j);
            for (int i = 0; i < sr.getValues().length; i++) {
                if (basisVals.contains(initial.getHeadRow().getName(i))) {
                    List<Double> oldIdent = identityMatrixMap.get(initial.getHeadRow().getName(i));
                    oldIdent.add(sr.getValues()[i].doubleValue());
                }
            }
        }

        for (int j = finall.getRows().size() - basisVals.size(); j < finall.getRows().size(); j++) {
            SimplexRow sr = finall.getRows().get(j);
            for (int i = 0; i < sr.getValues().length; i++) {
                if (basisVals.contains(finall.getHeadRow().getName(i))) {
                    List<Double> old = actualValsMap.get(finall.getHeadRow().getName(i));
                    old.add(sr.getValues()[i].doubleValue());
                }
            }
        }
        List<AuxColumn> matrixBminus = new ArrayList<>();
        // Both maps hold the same keys, added in the same order, and the columns are paired by
        // array position, which relies on both value views iterating in the same key order.
        List<Double>[] identityArr = new ArrayList[identityMatrixMap.size()];
        identityMatrixMap.values().toArray(identityArr);

        List<Double>[] actualArr = new ArrayList[actualValsMap.size()];
        actualValsMap.values().toArray(actualArr);

        for (int i = 0; i < identityArr.length; i++) {
            matrixBminus.add(new AuxColumn(identityArr[i], actualArr[i]));
        }

        // Sorting by where 1.0 sits in the initial column puts the columns in unit-matrix order;
        // e.g. a column with its 1.0 in the second row goes second.
        Collections.sort(matrixBminus);
        Array2DRowRealMatrix bM = new Array2DRowRealMatrix(basisVals.size(), basisVals.size());
        int i = 0;
        for (AuxColumn ac : matrixBminus) {
            for (int j = 0; j < ac.actual.size(); j++) {
                // Column i of the matrix receives the final-table entries of the i-th sorted
                // column, one matrix row per table row read.
                bM.setEntry(j, i, ac.actual.get(j));
            }
            i++;
        }
        return bM;
    }

    public List<String> getBasisVars() {
        return finall.getBasisVars();
    }

    /**
     * One coefficient per final basis variable, in that order; a variable absent from the
     * objective function gets 0.0, and a name listed twice among the objective variables adds both
     * coefficients.
     */
    public List<Double> getCVector() {
        List<Double> cVector = new ArrayList<>();
        List<String> fBas = finall.getBasisVars();
        for (String val : fBas) {
            boolean added = false;
            for (int i = 0; i < objFunction.getVars().size(); i++) {
                if (objFunction.getVars().get(i).equals(val)) {
                    cVector.add(objFunction.getCoeficients().get(i));
                    added = true;
                }
            }
            if (!added) {
                cVector.add(0.0);
            }
        }
        return cVector;
    }

    /**
     * matrixBminSorted is set only by getResValues, so that call must come first.
     */
    public List<String> getFinalOrder() {
        List<String> res = new ArrayList<>();
        for (AuxColumn ac : matrixBminSorted) {
            res.add(ac.key);
        }
        return res;
    }

    /**
     * Keys in the unsorted order in which the map yielded them; this list is also set only by
     * getResValues.
     */
    public List<String> getInitOrder() {
        List<String> res = new ArrayList<>();
        for (AuxColumn ac : matrixBmin) {
            res.add(ac.key);
        }
        return res;
    }

    public double[] getResValues() {
        Map<String, List<Double>> identityMatrixMap = new HashMap<>();
        Map<String, List<Double>> actualValsMap = new HashMap<>();

        List<String> basisVals = initial.getBasisVars();
        for (String val : basisVals) {
            identityMatrixMap.put(val, new ArrayList<Double>());
            actualValsMap.put(val, new ArrayList<Double>());
        }
        for (int j = initial.getRows().size() - basisVals.size(); j < initial.getRows().size(); j++) {
            SimplexRow sr = initial.getRows().get(j);
            for (int i = 0; i < sr.getValues().length; i++) {
                if (basisVals.contains(initial.getHeadRow().getName(i))) {
                    List<Double> oldIdent = identityMatrixMap.get((initial.getHeadRow().getName(i)));
                    oldIdent.add(sr.getValues()[i].doubleValue());
                }
            }
        }

        for (int j = finall.getRows().size() - basisVals.size(); j < finall.getRows().size(); j++) {
            SimplexRow sr = finall.getRows().get(j);
            for (int i = 0; i < sr.getValues().length; i++) {
                if (basisVals.contains(finall.getHeadRow().getName(i))) {
                    List<Double> old = actualValsMap.get((finall.getHeadRow().getName(i)));
                    old.add(sr.getValues()[i].doubleValue());
                }
            }
        }
        List<AuxColumn> matrixBminus = new ArrayList<>();
        List<Double>[] identityArr = new ArrayList[identityMatrixMap.size()];
        identityMatrixMap.values().toArray(identityArr);
        // keySet iterates in the same order as values, so keys[i] names the column built from
        // identityArr[i].
        String[] keys = new String[identityMatrixMap.keySet().size()];
        identityMatrixMap.keySet().toArray(keys);

        List<Double>[] actualArr = new ArrayList[actualValsMap.size()];
        actualValsMap.values().toArray(actualArr);

        for (int i = 0; i < identityArr.length; i++) {
            matrixBminus.add(new AuxColumn(identityArr[i], actualArr[i], keys[i]));
        }
        // Shallow copies taken before and after sorting keep both orders once the method returns;
        // the column objects themselves are shared.
        matrixBmin = (ArrayList<AuxColumn>) ((ArrayList<AuxColumn>) matrixBminus).clone();
        Collections.sort(matrixBminus);
        matrixBminSorted = (ArrayList<AuxColumn>) ((ArrayList<AuxColumn>) matrixBminus).clone();

        List<Double> cVector = new ArrayList<>();
        for (String val : finall.getBasisVars()) {
            boolean added = false;
            for (int i = 0; i < objFunction.getVars().size(); i++) {
                if (objFunction.getVars().get(i).equals(val)) {
                    cVector.add(objFunction.getCoeficients().get(i));
                    added = true;
                }
            }
            if (!added) {
                cVector.add(0.0);
            }
        }
        Array2DRowRealMatrix bM = new Array2DRowRealMatrix(basisVals.size(), basisVals.size());
        int i = 0;
        for (AuxColumn ac : matrixBminus) {
            for (int j = 0; j < ac.actual.size(); j++) {
                bM.setEntry(j, i, ac.actual.get(j));
            }
            i++;
        }
        Array2DRowRealMatrix cMatrix = new Array2DRowRealMatrix(1, cVector.size());
        for (i = 0; i < cVector.size(); i++) {
            cMatrix.setEntry(0, i, cVector.get(i));
        }

        // A 1 by n row of coefficients times the n by n matrix gives one value per column; e.g.
        // coefficients [2, 0] with matrix rows [1/2, 0] and [1, 1] give [1, 0].
        return cMatrix.multiply(bM).getData()[0];
    }

    /**
     * One basis variable's column: its entries in the initial table, its entries in the final
     * table, and its name when given.
     */
    private class AuxColumn implements Comparable<AuxColumn> {

        private final List<Double> ident;
        private final List<Double> actual;
        private String key;

        AuxColumn(List<Double> ident, List<Double> actual, String key) {
            this.ident = ident;
            this.actual = actual;
            this.key = key;
        }

        AuxColumn(List<Double> ident, List<Double> actual) {
            this.ident = ident;
            this.actual = actual;
        }

        @Override
        public int compareTo(AuxColumn auxColumn) {
            // Orders by the index of the first 1.0 in the initial entries; a column with no 1.0
            // has index -1 and sorts first.
            return ident.indexOf(1.0) < auxColumn.ident.indexOf(1.0) ? -1 : ident.indexOf(1.0) > auxColumn.ident.indexOf(1.0) ? 1 : 0;
        }

        @Override
        public boolean equals(Object o) {
            boolean same = true;
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                same = false;
            } else {
                AuxColumn auxColumn = (AuxColumn) o;
                if (actual.equals(auxColumn.actual)) {
                    if (ident.equals(auxColumn.ident)) {
                        if (key.equals(auxColumn.key)) {
                            same = true;
                        } else {
                            same = false;
                        }
                    } else {
                        same = false;
                    }
                } else {
                    same = false;
                }
            }
            return same;
        }

        @Override
        public int hashCode() {
            int result = actual.hashCode();
            result = 31 * result + ident.hashCode();
            result = 31 * result + key.hashCode();
            return result;
        }
    }
}
