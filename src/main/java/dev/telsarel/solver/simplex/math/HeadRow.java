package dev.telsarel.solver.simplex.math;

import java.util.Arrays;
import java.util.List;

/**
 * The column names of a simplex table (variables and BFS)
 */
public class HeadRow {
    private final String[] names;

    /**
     * @param row the head row of the input table, its first cell is the empty corner above the row heads
     */
    public HeadRow(Object[] row) {
        names = new String[row.length - 1];
        for (int i = 1; i < row.length; i++) {
            names[i - 1] = (String) row[i];
        }
    }

    public HeadRow(List<String> names) {
        this.names = names.toArray(new String[0]);
    }

    public String getName(int i) {
        return names[i];
    }

    public String[] getNames() {
        return names;
    }

    @Override
    public String toString() {
        return Arrays.toString(names);
    }
}
