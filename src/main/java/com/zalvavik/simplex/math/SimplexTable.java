/*
 * Holds one simplex tableau and produces the next one. The first array of the input names the
 * columns. The first row after it is the check row, whose signs decide optimality. A check row
 * headed "r" marks the phase with R columns, and the rows listed after the "z" row are the basis.
 * iterate() either shrinks the table or pivots on the column from getBadIndex() and the row from
 * getVedRow(), and each step yields a new table whose optimal flag is computed once, at
 * construction. The remaining public queries read a table for its solution, z value,
 * unboundedness, degeneracy and alternative optima.
 */
package com.zalvavik.simplex.math;

import com.zalvavik.simplex.comments.SolveEventListener;
import dev.telsarel.solver.simplex.math.HeadRow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.math3.exception.MathArithmeticException;
import org.apache.commons.math3.fraction.BigFraction;

/**
 * iterate() never alters this table's rows; each step returns either this table or a newly built
 * SimplexTable.
 */
public class SimplexTable {

    /**
     * Static counter shared by every instance, incremented on each optimal() call.
     */
    static int debugS = 0;
    /**
     * Row 0 is the check row; the constructors read it by position, so the list must hold at least
     * one row.
     */
    private final List<SimplexRow> rows;
    private final HeadRow headRow;

    private final boolean minProblem;
    private final SimplexRow toCheckR;
    /**
     * Cached at construction from the check row and never refreshed afterwards.
     */
    private final boolean optimal;

    private final SolveEventListener solveEventListener;
    /**
     * False only for tables built by the LinearDependency shrink; every other constructor path
     * sets true.
     */
    private final boolean isLinearIndependent;

    /**
     * input[0] is the header of column names and each later array is one row, so input needs at
     * least two arrays.
     */
    public SimplexTable(String[][] input, boolean minProblem, SolveEventListener solveEventListener) {
        rows = new ArrayList<>(input.length);

        headRow = new HeadRow(input[0]);

        for (int i = 1; i < input.length; i++) {
            rows.add(new SimplexRow(input[i]));
        }

        toCheckR = rows.get(0);
        this.minProblem = minProblem;
        // optimal() reads headRow, toCheckR and minProblem, so all three must be assigned before
        // this call.
        this.optimal = optimal();
        this.solveEventListener = solveEventListener;
        isLinearIndependent = true;
    }

    /**
     * Used only by shrink("LinearDependency") to carry the false independence flag.
     */
    private SimplexTable(List<SimplexRow> rows, HeadRow headRow, boolean minProblem, boolean isLinearIndependent, SolveEventListener solveEventListener) {
        this.rows = rows;
        this.headRow = headRow;
        this.minProblem = minProblem;

        toCheckR = rows.get(0);
        optimal = optimal();
        this.solveEventListener = solveEventListener;
        this.isLinearIndependent = isLinearIndependent;
    }

    /**
     * Used by the pivot and by the r and zz shrinks; the new table computes its optimal flag from
     * its own first row.
     */
    private SimplexTable(List<SimplexRow> rows, HeadRow headRow, boolean minProblem, SolveEventListener solveEventListener) {
        this.rows = rows;
        this.headRow = headRow;
        this.minProblem = minProblem;

        toCheckR = rows.get(0);
        optimal = optimal();
        this.solveEventListener = solveEventListener;
        isLinearIndependent = true;
    }

    /**
     * True when every value outside columns whose name contains R is zero. For example, a row with
     * 0 under x1 and x2 and 1 under R1 gives true; iterate() treats such a row as a dependent
     * constraint.
     */
    private boolean checkDisableR(SimplexRow sr) {
        for (int i = 0; i < headRow.getNames().length; i++) {
            if (!headRow.getName(i).contains("R") &&
                    sr.getValues()[i].compareTo(BigFraction.ZERO) != 0) {
                return false;
            }
        }
        return true;
    }

    // Содержит ли столбец положительный элемент вне проверочной строки и строк z
    private boolean colContSuit(int colId) {
        for (SimplexRow r : rows) {
            // Only rows other than the check row and not headed with z count; a
            // MathArithmeticException from a row is swallowed and that row is skipped.
            try {
                if (r.getValues()[colId].compareTo(BigFraction.ZERO) == 1) {
                    if (!r.equals(toCheckR)) {
                        if (!r.getHead().startsWith("z")) {
                            return true;
                        }
                    }
                }
            } catch (MathArithmeticException m) {
            }
        }
        return false;
    }

    // определение того, что таблица оптимальна полностью
    public boolean endOptimal() {
        // Unbounded or solution-less tables count as finished, so iterate() returns them unchanged
        // instead of pivoting.
        if (functionUnrestricted() || isNoSolutionsOnR()) {
            return true;
        }
        for (SimplexRow r : rows) {
            if (r.equals(toCheckR)) {
                continue;
            }
            // A zz row outside the check position means the table still needs the zz shrink.
            if (r.getHead().equals("zz")) {
                return false;
            }
        }
        if (optimal) {
            // An optimal r check row still needs the r shrink, so it does not end the solve.
            if (!toCheckR.getHead().equals("r")) {
                return true;
            }
        }
        return false;
    }

    //Найти значение свободного члена в строке с заданным именем
    private BigFraction findRowSolutionOnName(String name) {
        SimplexRow sr = findRowOnName(name);

        // Variables with no row of their own, that is non-basic ones, read as zero.
        return sr != null ? sr.getLast() : BigFraction.ZERO;
    }

    // Является ли функция неограниченной
    public boolean functionUnrestricted() {
        // Uses the column pick without the colContSuit filter, because that filter would hide
        // exactly the column that has no positive entry.
        int badId = getBadIndexWithoutCheck();
        if (badId == -1 || toCheckR.getHead().equals("r")) {
            return false;
        }
        // Unlike isSASUnrestricted, rows headed z or zz are scanned too; only the check row is
        // skipped.
        for (SimplexRow r : rows) {
            BigFraction f = r.getValues()[badId];
            if (f.compareTo(BigFraction.ZERO) == 1 && !r.equals(toCheckR)) {
                return false;
            }
        }
        return true;
    }

    //Найти "плохой" столбец
    public int getBadIndex() {
        // Chooses the entering column. Among check-row entries with the wrong sign (positive for a
        // min problem, negative for max, positive in the r phase), it takes the one of largest
        // absolute value. Columns whose name starts with R or B, and columns failing colContSuit,
        // are skipped. Ties keep the leftmost column because the comparison is strict. Example: a
        // min problem with check row 3, -1, 5 under x1, x2, x3 picks index 2. Returns -1 when
        // nothing qualifies.
        int i = 0;
        int minIndex = -1;
        // Хотелось бы узнать в корректном ли интвервале мы тут работаем...
        BigFraction minVal = new BigFraction(Integer.MIN_VALUE);

        // Every absolute value exceeds the starting minVal, so the first qualifying entry always
        // wins its comparison.
        for (BigFraction f : toCheckR.getValues()) {
            if (!toCheckR.getHead().equals("r")) {
                if (minProblem && f.compareTo(BigFraction.ZERO) == 1 ||
                        !minProblem && f.compareTo(BigFraction.ZERO) == -1) {
                    if (minVal.compareTo(f.abs()) == -1 && !headRow.getName(i).startsWith("R") && !headRow.getName(i).startsWith("B") && colContSuit(i)) {
                        minVal = f.abs();
                        minIndex = i;
                    }
                }
            } else {
                if (f.compareTo(BigFraction.ZERO) == 1) {
                    if (minVal.compareTo(f.abs()) == -1 && !headRow.getName(i).startsWith("R") && !headRow.getName(i).startsWith("B") && colContSuit(i)) {
                        minVal = f.abs();
                        minIndex = i;
                    }
                }
            }
            i++;
        }
        return minIndex;
    }

    /**
     * Same pick as getBadIndex but without colContSuit, so it can return a column with no positive
     * entry in any constraint row; both unboundedness checks rely on that.
     */
    public int getBadIndexWithoutCheck() {
        int i = 0;
        int minIndex = -1;
        BigFraction minVal = new BigFraction(Integer.MIN_VALUE);

        for (BigFraction f : toCheckR.getValues()) {
            if (!toCheckR.getHead().equals("r")) {
                if (minProblem && f.compareTo(BigFraction.ZERO) == 1 ||
                        !minProblem && f.compareTo(BigFraction.ZERO) == -1) {
                    if (minVal.compareTo(f.abs()) == -1 && !headRow.getName(i).startsWith("R") && !headRow.getName(i).startsWith("B")) {
                        minVal = f.abs();
                        minIndex = i;
                    }
                }
            } else {
                if (f.compareTo(BigFraction.ZERO) == 1) {
                    if (minVal.compareTo(f.abs()) == -1 && !headRow.getName(i).startsWith("R") && !headRow.getName(i).startsWith("B")) {
                        minVal = f.abs();
                        minIndex = i;
                    }
                }
            }
            i++;
        }
        return minIndex;
    }

    public List<String> getBasisVars() {
        List<String> res = new ArrayList<>();
        // Becomes true only after the z row, so only rows listed after it are collected; with no z
        // row the list is empty.
        boolean basFlag = false;
        for (SimplexRow sr : rows) {
            if (basFlag) {
                res.add(sr.getHead());
            }
            if (sr.getHead().equals("z")) {
                basFlag = true;
            }
        }
        return res;
    }

    public HeadRow getHeadRow() {
        return headRow;
    }

    public List<SimplexRow> getRows() {
        return rows;
    }

    //Получить значения аргументов
    public List<BigFraction> getSolution() {
        int count;
        String st;

        // The variable prefix follows the first header name: y when it starts with y, x otherwise.
        if (isY()) {
            st = "y";
        } else {
            st = "x";
        }

        int maxCountVars = 0;
        // Counts header names with the prefix, then looks up st1, st2 and so on up to that count,
        // so names must run from 1 without gaps. Example: headers x1, x2, x3 with only an x2 row
        // of free term 4 yield 0, 4, 0.
        for (String v : headRow.getNames()) {
            if (v.startsWith(st)) {
                maxCountVars++;
            }
        }
        count = maxCountVars;
        List<BigFraction> res = new ArrayList<>();
        int i = 1;
        while (count != 0) {
            BigFraction curr = findRowSolutionOnName(st + i);

            res.add(curr);

            i++;
            count--;
        }

        return res;
    }

    public SimplexRow getToCheckR() {
        return toCheckR;
    }

    //Получить ведущий ряд, если оптимум - то вернёт -1
    public int getVedRow() {
        // Ratio test for the leaving row. It divides the free term by the entry in the bad column,
        // using only positive entries outside the check row and rows headed with z. The smallest
        // ratio wins and ties keep the first row. Example: entries 2 and 4 with free terms 6 and 4
        // give ratios 3 and 1, so the second row is chosen.
        int bad;
        int result = -1;

        BigFraction currRel;
        bad = getBadIndex();

        if (bad == -1) {
            return -1;
        }

        int rowId = 0;
        //is't correct with int ?
        BigFraction minimal = new BigFraction(Integer.MAX_VALUE);

        for (SimplexRow currentRow : rows) {
            // Dividing by a zero entry throws MathArithmeticException, and the catch skips that
            // row.
            try {
                currRel = currentRow.getLast().divide(currentRow.getValues()[bad]);
                if (currentRow.getValues()[bad].compareTo(BigFraction.ZERO) == 1 && currRel.compareTo(minimal) == -1) {
                    if (!currentRow.equals(toCheckR)) {
                        if (!currentRow.getHead().startsWith("z")) {
                            result = rowId;
                            minimal = currRel;
                        }
                    }
                }
            } catch (MathArithmeticException m) {
            }
            // rowId counts every row, including skipped ones, so the result indexes rows directly.
            rowId++;
        }

        return result;
    }

    //Найти значение Z из значение свободных членов
    public BigFraction getZValue() {
        // Zero when no row is headed z.
        return findRowSolutionOnName("z");
    }

    // Есть бесконечно много решений
    public int isAltOptimumBean() {
        // Returns the first candidate column in which no row, check and z rows included, has a
        // positive entry. Returns -1 when there is none, including for a non-optimal table, whose
        // candidate list is empty.
        for (int varId : variablesWithAltOptimum()) {
            boolean flag = true;
            for (SimplexRow row : rows) {
                if (row.getValues()[varId].compareTo(BigFraction.ZERO) > 0) {
                    flag = false;
                }
            }
            if (flag) {
                return varId;
            }
        }
        return -1;
    }

    //Есть бесконечно много решений (оптимум на гранях)
    public int isAltOptimumPiece() {
        for (int varId : variablesWithAltOptimum()) {
            boolean flagToNextStep = true;
            for (SimplexRow row : rows) {
                // First condition: every free term must be non-negative.
                if (row.getLast().compareTo(BigFraction.ZERO) < 0) {
                    flagToNextStep = false;
                }
            }
            if (flagToNextStep) {
                flagToNextStep = false;
                // Second condition: at least one row must have a positive entry in the candidate
                // column.
                for (SimplexRow row : rows) {
                    if (row.getValues()[varId].compareTo(BigFraction.ZERO) > 0) {
                        flagToNextStep = true;
                    }
                }
            }
            if (flagToNextStep) {
                // Returns the candidate unless every row has both a positive entry and a zero free
                // term; the first row failing that test returns at once.
                for (SimplexRow row : rows) {
                    if (row.getValues()[varId].compareTo(BigFraction.ZERO) > 0 && row.getLast().compareTo(BigFraction.ZERO) == 0) {
                        continue;
                    }
                    return varId;
                }
            }
        }
        return -1;
    }

    //Есть бесконечно много решений (оптимум на угловых точках)
    public int isAltOptimumPoint() {
        for (int varId : variablesWithAltOptimum()) {
            for (SimplexRow row : rows) {
                // The first candidate with a row holding a positive entry and a zero free term,
                // such as entry 1/2 with free term 0, is returned.
                if (row.getValues()[varId].compareTo(BigFraction.ZERO) > 0 && row.getLast().compareTo(BigFraction.ZERO) == 0) {
                    return varId;
                }
            }
        }
        return -1;
    }

    //Есть бесконечно много решений
    public boolean isAnyAltOptimum() {
        return !variablesWithAltOptimum().isEmpty();
    }

    // Является ли таблица вырожденной
    // Возвращает true, если таблица вырожденная
    // false - таблица невырожденная
    public boolean isDegenerate() {
        // Only rows headed by x, y, s, S or R are tested, so the check row and z rows never make
        // the table degenerate.
        for (SimplexRow sr : rows) {
            if (sr.getHead().startsWith("x") || sr.getHead().startsWith("y") || sr.getHead().startsWith("s") ||
                    sr.getHead().startsWith("S") || sr.getHead().startsWith("R")) {
                // Compares through doubleValue, so a free term counts as zero here only if its
                // double conversion is exactly 0.
                if (sr.getLast().doubleValue() == 0) {
                    return true;
                }
            }
        }
        return false;
    }


    public boolean isLinearIndependent() {
        return isLinearIndependent;
    }

    public boolean isMinProblem() {
        return minProblem;
    }

    // Существует ли в второй фазе симплексного метода оптимальный план с искусственным переменным в базисе
    public boolean isNoSolutionsOnR() {
        boolean optimumRFlag = false;
        // The r check row must already be optimal; then any r row with a non-zero free term means
        // no plan exists.
        if (toCheckR.getHead().equals("r") && optimal) {
            optimumRFlag = true;
        }
        for (SimplexRow sr : rows) {
            if (sr.getHead().equals("r")) {
                if (!(sr.getLast().compareTo(BigFraction.ZERO) == 0)) {
                    if (optimumRFlag) {
                        return true;
                    }
                }
            }
        }
        // Otherwise the result falls back to the unboundedness test.
        return isSASUnrestricted();
    }

    //Является ли функция цели неограниченной на множестве планов ЗЛП
    public boolean isSASUnrestricted() {
        // Same guards as functionUnrestricted: there must be a wrong-sign column, and the phase
        // must not be r.
        int badId = getBadIndexWithoutCheck();
        if (badId == -1 || toCheckR.getHead().equals("r")) {
            return false;
        }
        // Only rows not headed z, zz or r can return false, by having a positive entry in the bad
        // column; if none does, the objective is unbounded.
        for (SimplexRow r : rows) {
            if (r.getHead().equals("z") || r.getHead().equals("zz") || r.getHead().equals("r")) {
                if (r.getHead().equals("z") && r.getHead().equals("zz")) {
                    if (r.getValues()[badId].compareTo(BigFraction.ZERO) == -1) {
                        return false;
                    }
                }
            } else {
                BigFraction f = r.getValues()[badId];
                if (f.compareTo(BigFraction.ZERO) == 1) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isY() {
        // Reads only the first header name.
        return headRow.getName(0).startsWith("y");
    }

    //Главная функция отсюда производим все расчёты
    public SimplexTable iterate() {
        // The order matters: the zz shrink is tried first, then the r-phase shrinks, and a pivot
        // happens only after both.
        for (SimplexRow r : rows) {
            if (optimal) {
                if (!r.equals(toCheckR) && r.getHead().equals("zz")) {
                    if (!toCheckR.getHead().equals("r")) {
                        // Drops the first row and every column whose name starts with R.
                        return shrink("zz");
                    }
                }
            }
        }
        if (optimal) {
            if (toCheckR.getHead().equals("r")) {
                for (SimplexRow sr : rows) {
                    // A row headed with R whose non-R entries are all zero is reported to the
                    // listener, and then every row headed with R is removed.
                    if (sr.getHead().contains("R")) {
                        if (checkDisableR(sr)) {
                            solveEventListener.linearDependencyRestr(sr);
                            return shrink("LinearDependency");
                        }
                    }
                }
                // Otherwise the r check row is dropped, and the next row becomes the check row.
                return shrink("r");
            }
        }
        // A pivot is attempted only when endOptimal() is false; both indexes come from the same
        // getBadIndex() choice.
        return endOptimal() ? this : getNewTable(getVedRow(), getBadIndex());
    }

    // Получить новую таблицу по заданным ведущей строке и столбцу
    private SimplexTable getNewTable(int lead_row_id, int lead_cel_id) {
        SimplexRow[] newRows;

        // Pivot step: the leading row is divided by the pivot element and renamed after the
        // entering column, so row 4, 2, 6 with pivot 2 becomes 2, 1, 3. Every other row is rebuilt
        // by SimplexRow.getNewRow from the new leading row and its own entry in the pivot column.
        // The header is reused unchanged.
        int size = rows.get(lead_row_id).getValues().length;
        BigFraction[] newVedF;

        BigFraction vedEl = rows.get(lead_row_id).getValues()[lead_cel_id];

        newVedF = new BigFraction[size];

        for (int i = 0; i < size; i++) {
            BigFraction currA = rows.get(lead_row_id).getValues()[i];
            newVedF[i] = currA.divide(vedEl);
        }

        SimplexRow newVedR = new SimplexRow(headRow.getName(lead_cel_id), newVedF);

        newRows = new SimplexRow[rows.size()];
        // The new leading row keeps its position, so the indexes of other rows do not shift.
        newRows[lead_row_id] = newVedR;

        for (int i = 0; i < rows.size(); i++) {
            SimplexRow currentR = rows.get(i);
            // Rows are matched to the leading row with equals rather than by index.
            if (!currentR.equals(rows.get(lead_row_id))) {
                newRows[i] = currentR.getNewRow(newVedR, currentR.getValues()[lead_cel_id]);
            }
        }

        return new SimplexTable(Arrays.asList(newRows), headRow, minProblem, solveEventListener);
    }

    public final boolean optimal() {
        // Being final, this method cannot be overridden, so the call from the constructors always
        // runs this body. The loop breaks at the first wrong-sign entry outside R and B columns,
        // which leaves i short of the length; reaching the end means optimal.
        boolean result = false;
        debugS++;

        int i = 0;

        for (BigFraction f : toCheckR.getValues()) {
            // Values whose truncation to five decimals is zero count as zero. For example,
            // 1/200000 = 0.000005 truncates to 0.00000 and is treated as zero, while 1/50000 =
            // 0.00002 is not.
            if (f.bigDecimalValue(5, BigDecimal.ROUND_DOWN).doubleValue() == 0.0) {
                f = BigFraction.ZERO;
            }
            if (!toCheckR.getHead().equals("r")) {
                if (!headRow.getName(i).startsWith("R") && !headRow.getName(i).startsWith("B")) {
                    if (minProblem && f.compareTo(BigFraction.ZERO) == 1 ||
                            !minProblem && f.compareTo(BigFraction.ZERO) == -1) {
                        break;
                    }
                }
            } else {
                if (!headRow.getName(i).startsWith("R") && !headRow.getName(i).startsWith("B")) {
                    if (f.compareTo(BigFraction.ZERO) == 1) {
                        break;
                    }
                }
            }
            i++;
        }
        if (i == toCheckR.getValues().length) {
            result = true;
        }
        return result;
    }

    //Упрощение таблицы в процессе вычислений
    private SimplexTable shrink(String way) {
        // There are three modes. r drops the first row. LinearDependency drops rows headed with R
        // and marks the result dependent. Any other value drops the first row and all columns
        // whose name starts with R.
        List<SimplexRow> newRows = new ArrayList<>();
        SimplexTable table;

        if (way.equals("r")) {
            for (int i = 1; i < rows.size(); i++) {
                newRows.add(rows.get(i));
            }

            table = new SimplexTable(newRows, headRow, minProblem, solveEventListener);
        } else if (way.equals("LinearDependency")) {
            for (SimplexRow sr : rows) {
                if (!sr.getHead().startsWith("R")) {
                    newRows.add(sr);
                }
            }
            table = new SimplexTable(newRows, headRow, minProblem, false, solveEventListener);
        } else {
            // The column count comes from the first row, so the header must be at least that long.
            int xSize = rows.get(0).getValues().length;

            List<String> newHead = new ArrayList<>();

            for (int j = 0; j < xSize; j++) {
                if (!headRow.getName(j).startsWith("R")) {
                    newHead.add(headRow.getName(j));
                }
            }

            // The loop starts at 1, so the current check row is removed along with the R columns.
            for (int i = 1; i < rows.size(); i++) {
                List<BigFraction> newRow = new ArrayList<>();
                for (int j = 0; j < xSize; j++) {
                    if (!headRow.getName(j).startsWith("R")) {
                        newRow.add(rows.get(i).getValues()[j]);
                    }
                }

                newRows.add(new SimplexRow(rows.get(i).getHead(), newRow));
            }

            table = new SimplexTable(newRows, new HeadRow(newHead), minProblem, solveEventListener);
        }
        return table;
    }

    private List<Integer> variablesWithAltOptimum() {
        // Candidates are non-basic columns, except the last header entry and names starting with
        // R, whose z-row value is zero. A row headed z is expected; if several exist, the last one
        // is used.
        List<String> basisVars = getBasisVars();
        List<Integer> indexesWithAltOptimum = new ArrayList<>();
        SimplexRow zRow = null;
        for (SimplexRow row : rows) {
            if (row.getHead().equals("z")) {
                zRow = row;
            }
        }
        for (int i = 0; i < headRow.getNames().length - 1; i++) {
            if (!basisVars.contains(headRow.getName(i)) && zRow.getValues()[i].compareTo(BigFraction.ZERO) == 0 &&
                    !headRow.getName(i).startsWith("R")) {
                indexesWithAltOptimum.add(i);
            }
        }
        // A non-optimal table never reports candidates.
        if (!optimal()) {
            indexesWithAltOptimum.clear();
        }
        return indexesWithAltOptimum;
    }

    public SimplexRow findRowOnName(String name) {
        for (SimplexRow row : rows) {
            if (row.getHead().equals(name)) {
                return row;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        // The header comes first, then one line per row in list order.
        StringBuilder sb = new StringBuilder(headRow.toString());
        sb.append('\n');

        for (SimplexRow row : rows) {
            sb.append(row.toString()).append('\n');
        }
        return sb.toString();
    }

    public SolveEventListener getSolveEventListener() {
        return solveEventListener;
    }
}
