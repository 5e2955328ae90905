package com.zalvavik.transport.potentials;

import com.zalvavik.transport.comments.TransportSolveEventListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Empty plan cells hold Integer.MIN_VALUE and crossed-out cost cells hold Integer.MAX_VALUE. A
 * planned amount of 0 is a real filled cell and is kept apart from an empty one.
 */
public class TransportTable implements Serializable {
    /**
     * Целевая функция
     */
    private int z = Integer.MIN_VALUE;
    /**
     * Матрица стоимостей
     */
    protected final int[][] c;
    /**
     * Массив поставок
     */
    private int[] a;
    /**
     * Массив потребностей
     */
    private int[] b;
    /**
     * Массив конечного решения
     */
    protected int[][] x;
    /**
     * Обработчик событий хода решения
     */
    protected TransportSolveEventListener solveEventListener;

    /**
     * Needs at least one cost row, since costMatrix[0] is read. A size mismatch only prints to
     * stderr and the table is still built. The arrays are stored as given, not copied.
     */
    public TransportTable(int[][] costMatrix, int[] supplies, int[] demands, TransportSolveEventListener solveEventListener) {
        if (supplies.length != costMatrix.length || demands.length != costMatrix[0].length) {
            System.err.println("Incorrect transport table!");
        }
        this.c = costMatrix;
        this.a = supplies;
        this.b = demands;
        // The plan starts with every cell empty (Integer.MIN_VALUE), so a later 0 means an
        // allocated cell.
        this.x = new int[costMatrix.length][costMatrix[0].length];
        this.solveEventListener = solveEventListener;
        clear(x);
    }

    /**
     * Конструктор по матрице стоимостей и готовому плану перевозок
     *
     * @param costMatrix         Матрица стоимостей
     * @param x                  План перевозок
     * @param solveEventListener Обработчик событий хода решения
     */
    public TransportTable(int[][] costMatrix, int[][] x, TransportSolveEventListener solveEventListener) {
        // Supplies and demands stay null here. getBalance, adjustBalance, the three plan builders
        // and isDegenerate all read them, so they need the other constructor.
        this.c = costMatrix;
        this.x = x;
        this.solveEventListener = solveEventListener;
    }


    public int[][] getC() {
        return c;
    }

    public TransportSolveEventListener getSolveEventListener() {
        return solveEventListener;
    }

    public int[][] getX() {
        return x;
    }

    public int[] getA() {
        return a;
    }

    public int[] getB() {
        return b;
    }


    public void setX(int[][] x) {
        this.x = x;
    }

    /**
     * Очистка массива
     *
     * @param mas Заполняемый массив
     */
    protected static void clear(int[] mas) {
        Arrays.fill(mas, Integer.MIN_VALUE);
    }

    /**
     * Очистка двумерного массива
     *
     * @param mas Заполняемый массив
     */
    protected static void clear(int[][] mas) {
        for (int[] is : mas) {
            Arrays.fill(is, Integer.MIN_VALUE);
        }
    }

    /**
     * Расчет целевой функции
     *
     * @param isFirstIteration Если это первая итерация
     * @return Полученное значение
     */
    public int getZ(boolean isFirstIteration) {
        // Only filled cells count. Example: c = {{2,5}}, x = {{10, MIN_VALUE}} gives z = 20.
        z = 0;
        for (int i = 0; i < c.length; i++) {
            for (int j = 0; j < c[0].length; j++) {
                if (x[i][j] != Integer.MIN_VALUE) {
                    z += c[i][j] * x[i][j];
                }
            }
        }
        // The listener gets the inverse flag, true for every pass after the first.
        solveEventListener.countZComment(z, c.length, c[0].length, !isFirstIteration);
        return z;
    }

    /**
     * Метод для поиска сбалансированности транспортной таблицы
     *
     * @return 0 - сбалансирована,
     * i>0 - сумма потребностей меньше поставок,
     * i<0 - сумма поставок меньше потребностей
     */
    public int getBalance() {
        // Example: supplies {30,20} and demands {40} give 50 - 40 = 10.
        return Utils.arraySum(a) - Utils.arraySum(b);
    }

    /**
     * Создание новой задачи с учетом несбалансированности исходной
     *
     * @return Сбалансированная транспортная задача
     */
    public TransportTable adjustBalance() {
        TransportTable table;
        // Returns a new table and leaves this one unchanged. Gives null when the table is already
        // balanced.
        int diff = getBalance();
        if (diff > 0) {//добавить фиктивного потребителя
            int[][] newC = new int[c.length][c[0].length + 1];
            for (int i = 0; i < c.length; i++) {
                // Arrays.copyOf pads each row with 0, so the added consumer column costs nothing
                // to ship to.
                newC[i] = Arrays.copyOf(c[i], newC[i].length);
            }
            int[] newB = new int[b.length + 1];
            newB = Arrays.copyOf(b, newB.length);
            // With supplies {30,20} and demands {40}, a consumer needing 10 is added and the sums
            // become equal.
            newB[b.length] = diff;
            table = new TransportTable(newC, a, newB, solveEventListener);
        } else if (diff < 0) {//добавить фиктивного поставщика
            // The added last row stays all zeros from allocation, giving the added supplier zero
            // costs.
            int[][] newC = new int[c.length + 1][c[0].length];
            for (int i = 0; i < c.length; i++) {
                newC[i] = Arrays.copyOf(c[i], newC[i].length);
            }
            int[] newA = new int[a.length + 1];
            newA = Arrays.copyOf(a, newA.length);
            // diff is negative here, so it is negated to make a positive supply.
            newA[a.length] = -diff;
            table = new TransportTable(newC, newA, b, solveEventListener);
        } else {
            System.err.println("Table already balanced!");
            return null;
        }
        return table;
    }

    /**
     * Поиск ячейки с минимальной стоимостью
     *
     * @param cost Стоимость перевозки
     * @return Координаты элемента (номер строки, номер столбца, стоимость)
     */
    private static int[] cheapest(int[][] cost) {
        //ii,jj,cmin
        int[] indexes = new int[3];
        // Starts from cell (0,0). With strict '>' the first minimum in row-major order wins ties.
        // If nothing is lower, (0,0) is returned even when it is crossed out.
        indexes[2] = cost[0][0];
        for (int i = 0; i < cost.length; i++) {
            for (int j = 0; j < cost[0].length; j++) {
                if (indexes[2] > cost[i][j]) {
                    indexes[2] = cost[i][j];
                    indexes[0] = i;
                    indexes[1] = j;
                }
            }
        }
        return indexes;
    }

    /**
     * Разница между двумя минимальными элементами
     *
     * @param cost     Матрица стоимостей
     * @param number   Номер строки/столбца
     * @param inRow true - строка, false - столбец
     * @return Разница между двумя минимальными элементами
     */
    private static int getMinDifference(int[][] cost, int number, boolean inRow) {
        // Both minima start at Integer.MAX_VALUE, so crossed-out cells (MAX_VALUE) are never
        // picked.
        int firstMin = Integer.MAX_VALUE;
        int secondMin = Integer.MAX_VALUE;
        int firstMinIndex = 0;
        if (inRow) {//для строк
            for (int j = 0; j < cost[0].length; j++) {
                if (cost[number][j] < firstMin) {
                    firstMin = cost[number][j];
                    firstMinIndex = j;
                }
            }
            for (int j = 0; j < cost[0].length; j++) {
                // A value equal to the minimum at another index counts as the second minimum, so a
                // line like {3,3,5} gives a difference of 0, not 2.
                if (cost[number][j] < secondMin && (cost[number][j] > firstMin || (cost[number][j] == firstMin && j != firstMinIndex)))
                    secondMin = cost[number][j];
            }
        } else {//для столбцов
            for (int i = 0; i < cost.length; i++) {
                if (cost[i][number] < firstMin) {
                    firstMin = cost[i][number];
                    firstMinIndex = i;
                }
            }
            for (int i = 0; i < cost.length; i++) {
                if (cost[i][number] < secondMin && (cost[i][number] > firstMin || (cost[i][number] == firstMin && i != firstMinIndex)))
                    secondMin = cost[i][number];
            }
        }
        // Both stay MAX_VALUE only when the whole line is crossed out. That line then gets
        // MIN_VALUE, so it can never be the largest difference. Example: row {4,2,7} gives 4 - 2 =
        // 2.
        if (firstMin != Integer.MAX_VALUE || secondMin != Integer.MAX_VALUE) {
            return secondMin - firstMin;
        } else {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Заполнение массива Фогелевскими индексами для строк или столбцов
     *
     * @param cost   Матрица стоимостей
     * @param mas    Массив поставок/потребностей, заполняемый фогелевскими разницами
     * @param inRows true - для строк, false - для столбцов
     * @return Заполненный массив фогелевскими разницами
     */
    private static int[] getFogelDiffs(int[][] cost, int[] mas, boolean inRows) {
        int[] diffs = new int[mas.length];
        for (int i = 0; i < mas.length; i++) {
            // An entry equal to Integer.MAX_VALUE gets MIN_VALUE instead of a computed difference.
            if (mas[i] != Integer.MAX_VALUE) {
                diffs[i] = getMinDifference(cost, i, inRows);
            } else
                diffs[i] = Integer.MIN_VALUE;
        }
        return diffs;
    }

    /**
     * Returns Integer.MIN_VALUE when both arrays are empty.
     */
    private int getMaxFogelValue(int[] aFDiffs, int[] bFDiffs) {
        int maxFogelDiff = Integer.MIN_VALUE;
        for (int aFDiff : aFDiffs) {
            if (aFDiff > maxFogelDiff) {
                maxFogelDiff = aFDiff;
            }
        }
        for (int bFDiff : bFDiffs) {
            if (bFDiff > maxFogelDiff) {
                maxFogelDiff = bFDiff;
            }
        }
        return maxFogelDiff;
    }

    /**
     * Поиск максимального элемента в разницах между двумя дифференцированными элементами
     *
     * @param aFDiffs Фогелевские разницы в поставках
     * @param bFDiffs Фогелевские разницы в потребностях
     * @return Все фогелевские разницы с максимальным значением
     */
    private static List<int[]> getMaxIndexForFogel(int[] aFDiffs, int[] bFDiffs, int maxFogelDiff) {
        // The passed maximum is only raised here, never lowered. Every row and column equal to it
        // is returned as {index, 0} for a row or {index, 1} for a column, in that order.
        List<int[]> maxFogelIndexes = new ArrayList<>();
        int i, j;
        for (int aFDiff : aFDiffs) {
            if (aFDiff > maxFogelDiff) {
                maxFogelDiff = aFDiff;
            }
        }
        for (int bFDiff : bFDiffs) {
            if (bFDiff > maxFogelDiff) {
                maxFogelDiff = bFDiff;
            }
        }
        for (i = 0; i < aFDiffs.length; i++) {
            if (aFDiffs[i] == maxFogelDiff)
                maxFogelIndexes.add(new int[]{i, 0});
        }
        for (j = 0; j < bFDiffs.length; j++) {
            if (bFDiffs[j] == maxFogelDiff)
                maxFogelIndexes.add(new int[]{j, 1});
        }
        return maxFogelIndexes;
    }

    /**
     * Построение опорного плана методом минимальной стоимости
     */
    public void minCost() {
        solveEventListener.methodHeader(2);
        int iterCnt = 1;
        // The builders work on copies of supplies, demands and costs. Crossing out writes
        // MAX_VALUE into the cost copy, so c, a and b stay intact.
        int[][] table = new int[c.length][c[0].length];
        int[] supply = a.clone();
        int[] demand = b.clone();
        int[][] cost = Utils.arrayCopy(c);
        boolean done = false;
        clear(table);
        while (!done) {
            int ii, jj;
            // The cheapest cell is taken before anything is crossed out this pass. It is only used
            // when the remaining cells span more than one line.
            int[] mas = cheapest(cost);
            ii = mas[0];
            jj = mas[1];
            List<int[]> nonDeletedIndexes = findNonDeletedIndexes(cost);
            // Non-null only when at least two uncrossed cells remain and all of them share one row
            // or one column.
            int[] indexes = isLastIteration(nonDeletedIndexes);
            solveEventListener.iterationHeader(iterCnt);
            if (nonDeletedIndexes.size() == 1) {//если остался последний неудалённый элемент
                final int[] inds = nonDeletedIndexes.get(0);
                solveEventListener.oneUnmanufacturedElementComment(inds[0], inds[1], supply[inds[0]]);
            } else if (indexes == null) {//если не последняя итерация
                solveEventListener.iterationDescription(2, iterCnt);
                solveEventListener.displayTableShowMin(cost, supply, demand, new int[]{ii}, new int[]{jj});
                solveEventListener.iterationEmbranchment(ii, jj, supply[ii], demand[jj]);
            } else {//если последняя итерация
                solveEventListener.displayTableShowMin(cost, supply, demand, Utils.getMasForArrayIndex(nonDeletedIndexes, 0), Utils.getMasForArrayIndex(nonDeletedIndexes, 1));
            }
            if (indexes != null) {//если незачеркнутые элементы остались в одной строке или столбце -> заполняем её целиком
                makeLastIteration(table, cost, supply, demand, indexes, nonDeletedIndexes);
            } else if (supply[ii] >= demand[jj]) {//xij = bj
                table[ii][jj] = demand[jj];
                supply[ii] -= demand[jj];
                demand[jj] = 0;
                for (int i = 0; i < supply.length; i++) {//выр. столбец из ТЗ
                    cost[i][jj] = Integer.MAX_VALUE;
                }
            } else {//xij = ai
                table[ii][jj] = supply[ii];
                demand[jj] -= supply[ii];
                supply[ii] = 0;
                for (int i = 0; i < demand.length; i++) {
                    cost[ii][i] = Integer.MAX_VALUE;
                }
            }
            iterCnt++;
            // The loop ends once every cost cell is MAX_VALUE, meaning each row or column was
            // closed by some allocation.
            done = checkAllCostDeleted(cost);
            if (indexes == null) {
                solveEventListener.displaySolvingTable(table, cost, supply, demand, new int[]{ii}, new int[]{jj}, true);
            } else {
                solveEventListener.beforeTable();
                solveEventListener.displaySolvingTable(table, cost, supply, demand, Utils.getMasForArrayIndex(nonDeletedIndexes, 0), Utils.getMasForArrayIndex(nonDeletedIndexes, 1), true);
            }
        }
        x = table;
        solveEventListener.endMethodDBR();
        isDegenerate();
    }

    /**
     * Проверка на удаление всех значений стоимости в матрице
     *
     * @param cost Матрица стоимостей
     * @return true - все значения сняты, false - остались не снятые элементы
     */
    private static boolean checkAllCostDeleted(int[][] cost) {
        for (int[] aCost : cost) {
            for (int j = 0; j < cost[0].length; j++) {
                if (aCost[j] != Integer.MAX_VALUE) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Поиск индексов минимального элемента среди заданных строк и столбцов
     * @param cost Матрица стоимостей
     * @param indexesList Список массивов из 2х элементов (первый - индекс строки/столбца; второй - 0 - строка, 1 - столбец)
     * @return Индексы минимального элемента
     */
    private static int[] cheapest(int[][] cost, List<int[]> indexesList) {
        int[] retMas = new int[2];
        int min = Integer.MAX_VALUE;
        for (final int[] index : indexesList) {
            if (index[1] == 0) {//если строка
                for (int j = 0; j < cost[index[0]].length; j++) {
                    // Strict '<' keeps the first cheapest cell found across all tied lines, in
                    // list order.
                    if (cost[index[0]][j] < min) {
                        min = cost[index[0]][j];
                        retMas[0] = index[0];
                        retMas[1] = j;
                    }
                }
            } else {//если столбец
                for (int i = 0; i < cost.length; i++) {
                    if (cost[i][index[0]] < min) {
                        min = cost[i][index[0]];
                        retMas[0] = i;
                        retMas[1] = index[0];
                    }
                }
            }
        }
        return retMas;
    }

    /**
     * Проверка первой строки или первого столбца на наличие ровно одного незачеркнутого элемента
     * @param cost Матрица стоимостей
     * @param rows true - если строки. false - если столбцы
     * @return true - если найден ровно один элемент, иначе false (в том числе если строка или столбец вычеркнуты)
     */
    private static boolean isOneCostInAll(int[][] cost, boolean rows) {
        // Looks only at the first row (rows = true) or the first column. It reports true only when
        // exactly one cell there is uncrossed.
        int count = 0;
        if (rows) {//если строки
            for (int j = 0; j < cost[0].length; j++) {
                if (cost[0][j] != Integer.MAX_VALUE)
                    count++;
                if (count > 1) {
                    return false;
                }
            }
        } else {//если столбцы
            for (final int[] aCost : cost) {
                if (aCost[0] != Integer.MAX_VALUE)
                    count++;
                if (count > 1) {
                    return false;
                }
            }
        }
        return count == 1;
    }

    /**
     * Построение ОПР методом Фогеля
     */
    public void fogel() {
        solveEventListener.methodHeader(3);
        int iterCnt = 1;
        int ii = 0, jj = 0;
        int[][] table = new int[c.length][c[0].length];
        int[] supply = a.clone();
        int[] demand = b.clone();
        int[][] cost = Utils.arrayCopy(c);
        boolean done = false;
        // After a column is closed, only row differences change, and the reverse for a row. So
        // only the affected side is recounted and the closed line is set to MIN_VALUE.
        boolean recountFRowsFlag = true;
        boolean recountFCellsFlag = true;
        clear(table);
        int[] diffFogelInRows = new int[supply.length];
        int[] diffFogelInCells = new int[demand.length];
        while (!done) {
            solveEventListener.iterationHeader(iterCnt);
            List<int[]> nonDeletedIndexes = findNonDeletedIndexes(cost);
            // Non-null by default, so a pass that handles a single remaining cell is shown through
            // the branch that highlights the remaining cells.
            int[] indexes = new int[2];
            if (nonDeletedIndexes.size() == 1) {//если остался последний неудалённый элемент
                ii = nonDeletedIndexes.get(0)[0];
                jj = nonDeletedIndexes.get(0)[1];
                solveEventListener.oneUnmanufacturedElementComment(ii, jj, supply[ii]);
                solveEventListener.beforeTable();
                solveEventListener.displaySolvingTable(table, cost, supply, demand, new int[]{ii}, new int[]{jj}, true);
            } else {
                indexes = isLastIteration(nonDeletedIndexes);
                if (indexes == null) {
                    solveEventListener.recountFogelDiffs(recountFRowsFlag, recountFCellsFlag, iterCnt);
                    // When the first row or column has exactly one uncrossed cell, the previous
                    // differences are reused for that side.
                    if (recountFRowsFlag && !isOneCostInAll(cost, true)) {
                        diffFogelInRows = getFogelDiffs(cost, supply, true);
                    }
                    if (recountFCellsFlag && !isOneCostInAll(cost, false)) {
                        diffFogelInCells = getFogelDiffs(cost, demand, false);
                    }
                    int maxFogelValue = getMaxFogelValue(diffFogelInRows, diffFogelInCells);
                    solveEventListener.iterationDescription(3, maxFogelValue);
                    // Among all lines tied on the largest difference, the cheapest uncrossed cell
                    // picks the allocation.
                    int[] chIndexes = cheapest(cost, getMaxIndexForFogel(diffFogelInRows, diffFogelInCells, maxFogelValue));
                    ii = chIndexes[0];
                    jj = chIndexes[1];
                    solveEventListener.displayCountFogelTable(cost, diffFogelInRows, diffFogelInCells, supply, demand, ii, jj);
                    solveEventListener.iterationEmbranchment(ii, jj, supply[ii], demand[jj]);
                } else {
                    // Fills the whole remaining row or column at once, so the loop ends here
                    // without the normal allocation below.
                    makeLastIteration(table, cost, supply, demand, indexes, nonDeletedIndexes);
                    done = true;
                }
            }
            if (!done) {
                if (supply[ii] >= demand[jj]) {
                    table[ii][jj] = demand[jj];
                    supply[ii] -= demand[jj];
                    demand[jj] = 0;
                    for (int i = 0; i < supply.length; i++) {
                        cost[i][jj] = Integer.MAX_VALUE;
                    }
                    recountFRowsFlag = true;
                    recountFCellsFlag = false;
                    diffFogelInCells[jj] = Integer.MIN_VALUE;
                } else {
                    table[ii][jj] = supply[ii];
                    demand[jj] -= supply[ii];
                    supply[ii] = 0;
                    for (int i = 0; i < demand.length; i++) {
                        cost[ii][i] = Integer.MAX_VALUE;
                    }
                    // The closed row is set to MIN_VALUE directly, because it is not recounted on
                    // the next pass.
                    diffFogelInRows[ii] = Integer.MIN_VALUE;
                    recountFRowsFlag = false;
                    recountFCellsFlag = true;
                }
                iterCnt++;
                done = checkAllCostDeleted(cost);
            }
            if (indexes == null) {
                solveEventListener.displaySolvingTable(table, cost, supply, demand, new int[]{ii}, new int[]{jj}, true);
            } else {
                solveEventListener.beforeTable();
                solveEventListener.displaySolvingTable(table, cost, supply, demand, Utils.getMasForArrayIndex(nonDeletedIndexes, 0), Utils.getMasForArrayIndex(nonDeletedIndexes, 1), true);
            }
        }
        x = table;
        solveEventListener.endMethodDBR();
        isDegenerate();
    }

    /**
     * Построение опорного плана методом СЗУ
     */
    public void northWest() {
        solveEventListener.methodHeader(1);
        int iterCnt = 1;
        int[][] table = new int[c.length][c[0].length];
        int[] supply = a.clone();
        int[] demand = b.clone();
        int[][] cost = Utils.arrayCopy(c);
        clear(table);
        // Cells are visited row by row. Each allocation crosses out a row or a column, so the next
        // uncrossed cell is always the current north-west corner.
        for (int i = 0; i < supply.length; i++) {
            for (int j = 0; j < demand.length; j++) {
                if (cost[i][j] != Integer.MAX_VALUE) {
                    List<int[]> nonDeletedIndexes = findNonDeletedIndexes(cost);
                    solveEventListener.iterationHeader(iterCnt);
                    if (nonDeletedIndexes.size() != 1) {
                        solveEventListener.iterationDescription(1, iterCnt);
                        solveEventListener.iterationEmbranchment(i, j, supply[i], demand[j]);
                    } else {
                        int[] inds = nonDeletedIndexes.get(0);
                        // The supply shown is that of the last row.
                        solveEventListener.oneUnmanufacturedElementComment(inds[0], inds[1], supply[cost.length - 1]);
                    }
                    if (supply[i] >= demand[j]) {
                        table[i][j] = demand[j];
                        supply[i] -= demand[j];
                        demand[j] = 0;
                        for (int k = 0; k < supply.length; k++) {
                            cost[k][j] = Integer.MAX_VALUE;
                        }
                    } else {
                        table[i][j] = supply[i];
                        demand[j] -= supply[i];
                        supply[i] = 0;
                        for (int k = 0; k < demand.length; k++) {
                            cost[i][k] = Integer.MAX_VALUE;
                        }
                    }
                    iterCnt++;
                    solveEventListener.displaySolvingTable(table, cost, supply, demand, new int[]{i}, new int[]{j}, true);
                }
            }
        }
        x = table;
        solveEventListener.endMethodDBR();
        isDegenerate();
    }

    /**
     * Проверка полученного решения на вырожденность
     *
     * @return true - если решение вырождено. Иначе false
     */
    public boolean isDegenerate() {
        boolean degenerate = false;
        int cnt = 0;
        int markedElements = 0;
        for (int[] x : x) {
            for (int elem : x) {
                // Every filled cell, zeros included, counts as marked. Only nonzero amounts count
                // toward the basic-cell total.
                if (elem != Integer.MIN_VALUE && elem != Integer.MAX_VALUE) {
                    markedElements++;
                    if (elem != 0) {
                        cnt++;
                    }
                }
            }
        }
        // A plan is non-degenerate with m + n - 1 nonzero cells. Example: a 3x4 table needs 3 + 4
        // - 1 = 6.
        final int m_n_1 = a.length + b.length - 1;
        if (cnt != m_n_1)
            degenerate = true;
        solveEventListener.checkOnDegeneration(cnt,m_n_1,markedElements);
        return degenerate;
    }

    /**
     * Поиск всех незачеркнутых элементов стоимости
     * @param cMatr Матрица стоимостей
     * @return Список массивов, где первый элемент - индекс строки, а второй - индекс столбца незачеркнутых элементов
     *
     */
    private static List<int[]> findNonDeletedIndexes(int[][] cMatr) {
        List<int[]> indexes = new ArrayList<>();
        for (int i = 0; i < cMatr.length; i++) {
            for (int j = 0; j < cMatr[0].length; j++) {
                if (cMatr[i][j] != Integer.MAX_VALUE) {
                    indexes.add(new int[]{i, j});
                }
            }
        }
        return indexes;
    }

    /**
     * Проверка на последнюю итерацию. Если в лист indexes найденных незачеркнутых элементеов входят только значения из строки или столбца
     * то все последующие итерации следует искать только по ней.
     *
     * @param indexes Список с незачеркнутыми элементами
     * @return Если это последняя итерация, то возвращается массив, где 0 элемент - признак строки (0) или столбца (1),
     * 1 - индекс строки или столбца. Иначе null
     */
    private static int[] isLastIteration(List<int[]> indexes) {
        int[] result = null;
        // A single cell is left to the normal allocation, so a "last line" needs at least two
        // cells.
        if (indexes.size() > 1) {
            if (isIndexesEquals(indexes, 0))
                result = new int[]{0, indexes.get(0)[0]};
            else if (isIndexesEquals(indexes, 1)) {
                result = new int[]{1, indexes.get(0)[1]};
            }
        }
        return result;
    }

    /**
     * Проверка массива на то, что все его первые или вторые элементы равны
     *
     * @param indexes Матрица массивов
     * @param number  Индекс проверяемых элементов в каждом массиве
     * @return true, если все элементы равны. Иначе false
     */
    private static boolean isIndexesEquals(List<int[]> indexes, int number) {
        // The list must be non-empty.
        final int index = indexes.get(0)[number];
        for (int i = 1; i < indexes.size(); i++) {
            if (indexes.get(i)[number] != index) {
                return false;
            }
        }
        return true;
    }

    /**
     * Заполнение оставшейся строки или столбца, в которых остались незачеркнутые элементы
     *
     * @param x          Текущее приближение
     * @param cost       Матрица стоимостей
     * @param supply     Запросы
     * @param demand     Потребности
     * @param indexes    Массив, где [0] - 0 для строки, 1 для столбца;
     *                   [1] - индекс строки или столбца
     * @param lastIterIndexes Индексы оставшихся элементов, среди которых ищется нулевое значение плана
     */
    private void makeLastIteration(int[][] x, int[][] cost, int[] supply, int[] demand, int[] indexes, List<int[]> lastIterIndexes) {
        if (indexes[0] == 0) {//если строка
            for (int j = 0; j < x[0].length; j++) {
                if (cost[indexes[1]][j] != Integer.MAX_VALUE) {
                    // Each open cell takes its column's full remaining demand. This relies on the
                    // table being balanced, so the row's supply covers the rest and ends at 0.
                    x[indexes[1]][j] = demand[j];
                    supply[indexes[1]] -= demand[j];
                    demand[j] = 0;
                    cost[indexes[1]][j] = Integer.MAX_VALUE;
                }
            }
            solveEventListener.iterationLastDescription(indexes[1], true,isZeroPresent(x, lastIterIndexes));
        } else {//столбец
            for (int i = 0; i < x.length; i++) {
                if (cost[i][indexes[1]] != Integer.MAX_VALUE) {
                    // Each open cell gives its row's full remaining supply to this column. The
                    // column's demand ends at 0 when the table is balanced.
                    x[i][indexes[1]] = supply[i];
                    demand[indexes[1]] -= supply[i];
                    supply[i] = 0;
                    cost[i][indexes[1]] = Integer.MAX_VALUE;
                }
            }
            solveEventListener.iterationLastDescription(indexes[1], false,isZeroPresent(x, lastIterIndexes));
        }
    }

    /**
     * Проверка элементов плана x по заданным индексам на наличие нулевого значения (вырожденность)
     * @param x план перевозок
     * @param lastIterIndexes массив с индексами последней учавствовавшей итерации
     * @return true - если хотя бы одно значение плана по этим индексам равно нулю. Иначе false
     */
    private boolean isZeroPresent(int[][] x, List<int[]> lastIterIndexes) {
        // A 0 among the cells just filled means that allocation produced a degenerate basic cell.
        for (final int[] indexMas : lastIterIndexes) {
            if (x[indexMas[0]][indexMas[1]] == 0)
                return true;
        }
        return false;
    }


    @Override
    public String toString() {
        return "TransportTable{" +
                "c=" + Arrays.deepToString(c) +
                ", a=" + Arrays.toString(a) +
                ", b=" + Arrays.toString(b) +
                '}';
    }
}
