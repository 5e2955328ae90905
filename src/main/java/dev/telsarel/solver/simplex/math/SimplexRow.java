/*
 * Holds one row of a simplex table: a head label and its cells, where getLast gives the last cell
 * that callers read as the row's value. getNewRow performs the elimination step of a pivot and
 * returns a new row, leaving this one unchanged.
 */
package dev.telsarel.solver.simplex.math;

import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

public class SimplexRow {

    private final String head;
    private final BigFraction[] values;

    /**
     * @param row a row of the input table: its head, then its BigFraction cells
     */
    public SimplexRow(Object[] row) {
        // The casts throw ClassCastException unless row[0] is a String and every later cell is a
        // BigFraction.
        head = (String) row[0];
        values = new BigFraction[row.length - 1];
        for (int i = 1; i < row.length; i++) {
            values[i - 1] = (BigFraction) row[i];
        }
    }

    /**
     * The array is stored as passed, so later changes through the caller's reference show up in
     * this row.
     */
    public SimplexRow(String head, BigFraction[] values) {
        this.head = head;
        this.values = values;
    }

    public SimplexRow(String head, List<BigFraction> lst) {
        this.head = head;
        values = new BigFraction[lst.size()];
        lst.toArray(values);
    }

    public String getHead() {
        return head;
    }

    public BigFraction getLast() {
        return values[values.length - 1];
    }

    public SimplexRow getNewRow(SimplexRow ved, BigFraction el) {
        BigFraction[] newVal = new BigFraction[values.length];
        for (int i = 0; i < values.length; i++) {
            // Each cell becomes values[i] - el·ved[i], and ved must be at least as long. Example:
            // row [4, 2], ved [1, 1], el 2 give [2, 0] under the same head.
            newVal[i] = values[i].subtract(el.multiply(ved.values[i]));
        }
        return new SimplexRow(head, newVal);
    }

    public BigFraction[] getValues() {
        return values;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(head);
        sb.append(' ');
        for (BigFraction f : values) {
            sb.append(f).append(' ');
        }
        return sb.toString();
    }
}
