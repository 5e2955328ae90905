/*
 * Computes the resource values y = c_B·B^{-1} of a solved problem from its initial and final
 * simplex tables. getColumns pairs each initial-basis variable's column in the initial table with
 * the same variable's column in the final table; the final-table columns form B^{-1}. Sorting the
 * pairs by where the initial column holds its 1 puts them in row order. getResValues must run
 * before getFinalOrder or getInitOrder, because only it fills the two lists those methods read.
 */
package dev.telsarel.solver.simplex.math;

import dev.telsarel.solver.simplex.math.restr.ObjFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.fraction.BigFraction;
import org.apache.commons.math3.fraction.BigFractionField;
import org.apache.commons.math3.linear.Array2DRowFieldMatrix;

/**
 * This class computes resource values from the initial and final simplex tables.
 */
public class ResourcesValue {

    //initial Simplex-table
    private final SimplexTable initial;

    //final Simplex-table
    private final SimplexTable finall;

    //objective function
    private final ObjFunction objFunction;

    //inverse matrix columns in the order of the initial basis map
    private List<AuxColumn> matrixBmin;

    //inverse matrix columns in the order of the initial basis rows
    private List<AuxColumn> matrixBminSorted;

    public ResourcesValue(SimplexTable init, SimplexTable fin, ObjFunction objFunction) {
        this.initial = init;
        this.finall = fin;
        this.objFunction = objFunction;
    }

    /**
     * @return the columns of the final table under the variables of the initial basis, ordered by the rows
     * where the initial basis had its ones
     */
    private List<AuxColumn> getColumns() {
        // Both maps are keyed by the initial basis variables; HashMap iteration order is
        // unspecified, so the returned list is in arbitrary order until sorted.
        Map<String, List<BigFraction>> identityMatrixMap = new HashMap<>();
        Map<String, List<BigFraction>> actualValsMap = new HashMap<>();

        List<String> basisVals = initial.getBasisVars();
        for (String val : basisVals) {
            identityMatrixMap.put(val, new ArrayList<>());
            actualValsMap.put(val, new ArrayList<>());
        }
        fillColumns(initial, basisVals, identityMatrixMap);
        fillColumns(finall, basisVals, actualValsMap);

        List<AuxColumn> matrixBminus = new ArrayList<>();
        for (String key : identityMatrixMap.keySet()) {
            matrixBminus.add(new AuxColumn(identityMatrixMap.get(key), actualValsMap.get(key), key));
        }
        return matrixBminus;
    }

    private static void fillColumns(SimplexTable table, List<String> basisVals, Map<String, List<BigFraction>> columns) {
        // Only the last basisVals.size() rows are read, so the rows of interest must sit at the
        // end of the table. In each row every cell under a basis-variable column is appended to
        // that variable's list, so each list gets one entry per row read, top to bottom.
        for (int j = table.getRows().size() - basisVals.size(); j < table.getRows().size(); j++) {
            SimplexRow sr = table.getRows().get(j);
            for (int i = 0; i < sr.getValues().length; i++) {
                if (basisVals.contains(table.getHeadRow().getName(i))) {
                    columns.get(table.getHeadRow().getName(i)).add(sr.getValues()[i]);
                }
            }
        }
    }

    /**
     * List position becomes matrix column and entry j of actual becomes row j; the matrix is
     * square of size columns.size(), so a longer actual list makes setEntry throw and a shorter
     * one leaves zero entries.
     */
    private static Array2DRowFieldMatrix<BigFraction> toMatrix(List<AuxColumn> columns) {
        Array2DRowFieldMatrix<BigFraction> bM =
                new Array2DRowFieldMatrix<>(BigFractionField.getInstance(), columns.size(), columns.size());
        int i = 0;
        for (AuxColumn ac : columns) {
            for (int j = 0; j < ac.actual.size(); j++) {
                bM.setEntry(j, i, ac.actual.get(j));
            }
            i++;
        }
        return bM;
    }

    public Array2DRowFieldMatrix<BigFraction> getB_1() {
        List<AuxColumn> matrixBminus = getColumns();
        // Sorting puts the column whose initial 1 is in row 0 first, the one with its 1 in row 1
        // second, and so on.
        Collections.sort(matrixBminus);
        return toMatrix(matrixBminus);
    }

    public List<String> getBasisVars() {
        return finall.getBasisVars();
    }

    public List<BigFraction> getCVector() {
        List<BigFraction> cVector = new ArrayList<>();
        // Entries follow the final table's basis order; a basis variable missing from the
        // objective's variables gets cost 0.
        for (String val : finall.getBasisVars()) {
            int i = objFunction.getVars().indexOf(val);
            cVector.add(i == -1 ? BigFraction.ZERO : objFunction.getCoeficients().get(i));
        }
        return cVector;
    }

    public List<String> getFinalOrder() {
        List<String> res = new ArrayList<>();
        for (AuxColumn ac : matrixBminSorted) {
            res.add(ac.key);
        }
        return res;
    }

    public List<String> getInitOrder() {
        List<String> res = new ArrayList<>();
        for (AuxColumn ac : matrixBmin) {
            res.add(ac.key);
        }
        return res;
    }

    /**
     * @return the values of the resources y = c_B * B^-1; fills the initial and final orders
     */
    public BigFraction[] getResValues() {
        List<AuxColumn> matrixBminus = getColumns();
        // matrixBmin keeps the unsorted map order for getInitOrder; the copy is taken before
        // sorting because Collections.sort reorders the list in place.
        matrixBmin = new ArrayList<>(matrixBminus);
        Collections.sort(matrixBminus);
        matrixBminSorted = new ArrayList<>(matrixBminus);

        List<BigFraction> cVector = getCVector();
        Array2DRowFieldMatrix<BigFraction> cMatrix =
                new Array2DRowFieldMatrix<>(BigFractionField.getInstance(), 1, cVector.size());
        for (int i = 0; i < cVector.size(); i++) {
            cMatrix.setEntry(0, i, cVector.get(i));
        }

        // A 1×n row times the n×n B^{-1} yields one row, and row 0 holds y. Example: c_B [2, 3]
        // and B^{-1} rows [1, 0] and [1, 1] give y = [5, 3].
        return cMatrix.multiply(toMatrix(matrixBminus)).getData()[0];
    }

    private static class AuxColumn implements Comparable<AuxColumn> {

        private final List<BigFraction> ident;
        private final List<BigFraction> actual;
        private final String key;

        AuxColumn(List<BigFraction> ident, List<BigFraction> actual, String key) {
            this.ident = ident;
            this.actual = actual;
            this.key = key;
        }

        @Override
        public int compareTo(AuxColumn auxColumn) {
            // A column whose ident list holds no 1 gets index -1 and sorts before all others.
            return Integer.compare(ident.indexOf(BigFraction.ONE), auxColumn.ident.indexOf(BigFraction.ONE));
        }
    }
}
