/*
 * Writes a Russian, HTML-formatted walk-through of a transportation problem. It covers the
 * supply/demand balance check, the initial plan by northwest corner, least cost or Vogel (numbered
 * 1, 2, 3), the degeneracy check, the total cost, and potentials-method improvement with a
 * compensating cycle found by striking out rows and columns. Most methods append prose to the
 * inherited htmlData buffer and delegate the notation to inherited formula helpers, while the
 * localize methods return table labels instead. Some paragraphs span two calls, so call order
 * matters; for example, newXOutOfBasis leaves a sentence and a paragraph open for newXDescription
 * to finish. Several methods take 0-based row and column indices and print them plus one.
 */
package com.zalvavik.transport.comments.rus;

import com.zalvavik.transport.comments.DefTransCommentsGenerator;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no fields of its own, so anything serialized is held by DefTransCommentsGenerator.
 */
public class RusCommentGenerator extends DefTransCommentsGenerator implements Serializable {

    /**
     * Defines the Vogel penalty as the difference between the two smallest costs in a row or
     * column. recountFogelDiffs appends it only on the first iteration of a full recount.
     */
    public void fogelConstDefinition() {
        htmlData.append("<b>Штраф (константа Фогеля)</b> - " +
                "это разность между двумя наименьшими стоимостями в текущей строке (столбце)");
    }

    @Override
    public void checkAndAdjustBalanceHeader() {
        htmlData.append("<p>Проверим, является ли " +
                "данная задача сбалансированной.</p>");
    }

    @Override
    public void checkAndAdjustBalance(int supplyDemandDiff) {
        // The sign gives the direction: a positive value means total supply exceeds total demand.
        // For example, supply 150 and demand 120 give 30, which adds a dummy consumer b = 30 as a
        // new zero-cost column. A value of -20 adds a dummy supplier a = 20 as a new row.
        if (supplyDemandDiff == 0) {
            htmlData.append("Задача сбалансирована, " +
                    "поскольку выполняется");
            // balanceFormula receives the difference in both branches, so it renders both the
            // balanced and the unbalanced relation.
            balanceFormula(supplyDemandDiff);
        } else {
            htmlData.append("Задача не сбалансирована, " +
                    "поскольку суммарные запасы поставщиков ");
            if (supplyDemandDiff > 0)
                htmlData.append("больше ");
            else
                htmlData.append("меньше ");
            htmlData.append("суммарных потребностей " +
                    "потребителей: ");
            balanceFormula(supplyDemandDiff);
            htmlData.append("Чтобы сбалансировать задачу, введём фиктивного ");
            if (supplyDemandDiff > 0) {
                htmlData.append("потребителя со значением $b = ");
                htmlData.append(supplyDemandDiff);
            } else {
                htmlData.append("поставщика со значением $а = ");
                htmlData.append(-supplyDemandDiff);
            }
            htmlData.append("$. ");
            if (supplyDemandDiff > 0)
                htmlData.append("Это добавит в таблицу новый столбец");
            else
                htmlData.append("Это добавит в таблицу новую строку");
            htmlData.append(" со всеми $c_{ij} = 0$.");
            htmlData.append(" Тогда получим такую транспортную таблицу:");
        }
    }

    @Override
    public void methodHeader(int methodNumber) {
        htmlData.append("<h3> Найдём начальный опорный план " +
                "транспортной задачи");
        htmlData.append(" с помощью метода <b><i>");

        // Any number other than 1, 2 or 3 leaves the bold-italic method name empty.
        // methodHeaderShort uses the same mapping.
        switch (methodNumber) {
            case 1:
                htmlData.append("северо-западного угла");
                break;
            case 2:
                htmlData.append("наименьшей стоимости");
                break;
            case 3:
                htmlData.append("Фогеля");
                break;
            default:
                break;
        }
        htmlData.append("</i></b></h3>");
    }

    @Override
    public void iterationHeader(int iterNumber) {
        htmlData.append("<b>Итерация ").append(iterNumber).append(".</b> ");

    }

    @Override
    public void iterationDescription(int... subMethodDetails) {
        // The array must hold at least one element, and two when the first is 1, 2 or 3. The first
        // element selects the method. For methods 1 and 2 the second is the iteration, where 1
        // means the first one; for method 3 it is the maximum penalty value printed in the text.
        switch (subMethodDetails[0]) {
            case 1:
                if (subMethodDetails[1] == 1) {
                    htmlData.append("Находим в таблице левую верхнюю клетку.");
                } else {
                    htmlData.append("Переходим к следующей северо-западной клетке. ");
                }
                break;
            case 2:
                // Only the first least-cost iteration appends the minimum-cost formula. Later
                // iterations refer to the truncated table and end with a plain period.
                if (subMethodDetails[1] == 1)
                    htmlData.append("Находим ");
                else
                    htmlData.append("В усечённой транспортной таблице " +
                            "находим ");
                htmlData.append("элемент с минимальной стоимостью");
                if (subMethodDetails[1] == 1) {
                    htmlData.append(", то есть");
                    minCostFormula();
                } else {
                    htmlData.append(".");
                }
                break;
            case 3:
                htmlData.append("Находим в таблице значение максимального штрафа. ");
                htmlData.append("Это значение ");
                htmlData.append("<i>").append(subMethodDetails[1]).append("</i>").append(". ");
                htmlData.append("Далее находим столбцы и строки, в которых ");
                htmlData.append("штраф принимает найденное значение. ");
                htmlData.append("После этого в полученном множестве строк и столбцов ");
                htmlData.append("находим элемент с наименьшей стоимостью.");
                break;
            default:
        }
    }

    @Override
    public void iterationLastDescription(int index, boolean isRow, boolean isZeroPresent) {
        // index is 0-based and is printed plus one, followed by a Russian ordinal ending that
        // agrees with the noun: "я" for a row (строка), "й" for a column (столбец).
        htmlData.append("<p>Поскольку в таблице ");
        if (isRow)
            htmlData.append("осталась одна невычеркнутая строка");
        else
            htmlData.append("остался один невычеркнутый столбец");
        htmlData.append(" (").append(index + 1).append('-');
        if (isRow)
            htmlData.append('я');
        else
            htmlData.append('й');
        htmlData.append("), то <i>перенесём</i> значения из" +
                " соответствующих ");
        htmlData.append('$');
        // When a single row remains, its cells take the demand amounts b, so the formula gets 'b'
        // and false. When a single column remains, they take the supply amounts a, with true. The
        // opposite letter then names the quantity that drops to 0.
        if (isRow)
            buildOneIndexFormula('b', !isRow);
        else
            buildOneIndexFormula('a', !isRow);
        htmlData.append("$ в оставшиеся незаполненные клетки таблицы. " +
                "При этом значение ");
        htmlData.append('$');
        if (isRow)
            buildVarNameOneIndex("a", index);
        else
            buildVarNameOneIndex("b", index);
        htmlData.append("$ станет равным 0. ");
        // Adds a warning that ordinary striking on this last step could remove the zero that marks
        // degeneracy and leave too few filled cells to solve for the potentials.
        if (isZeroPresent) {
            if (isRow)
                htmlData.append("</br>Проводя обычные вычёркивания на последней итерации, " +
                        "мы рискуем вычеркнуть сразу всю строку ");
            else
                htmlData.append("</br>Проводя обычные вычёркивания на последней итерации, " +
                        "мы рискуем вычеркнуть сразу весь столбец ");
            htmlData.append("и таким образом потерять элемент с нулевым ");
            buildXFormula();
            htmlData.append(" - показатель вырожденности. ");
            htmlData.append("Тогда нам не хватит заполненных клеток, чтобы составить " +
                    "разрешимую систему линейных уравнений для определения потенциалов. ");
            htmlData.append("В дальнейшем нам придётся искать клетку, которая " +
                    "не будет входить в цикл с другими заполненными клетками, и ставить " +
                    "в эту клетку 0, что в реальных задачах требует очень много времени.");
        }
        htmlData.append("</p>");
    }

    @Override
    public void recountFogelDiffs(boolean recounteRows, boolean recounteCells, int iteration) {
        htmlData.append("<p>");
        // Both flags true means a full recount. Otherwise the wording explains the partial
        // recount: recounteRows means a column was removed, so only row penalties change;
        // recounteCells gives the column wording.
        if (recounteRows && recounteCells) {
            htmlData.append("Рассчитаем штрафы по строкам и столбцам. ");
            if (iteration == 1)
                fogelConstDefinition();
            htmlData.append('.');
        } else {
            if (recounteRows) {
                htmlData.append("Поскольку на предыдущей итерации был удалён " +
                        "столбец");
            } else if (recounteCells) {
                htmlData.append("Поскольку на предыдущей итерации была удалена " +
                        "строка");
            }
            htmlData.append(", то пересчитывать штрафы мы будем только по ");
            if (recounteRows)
                htmlData.append("строкам");
            else if (recounteCells)
                htmlData.append("столбцам");
            htmlData.append(". Остальные значения штрафов просто перенесём с " +
                    "предыдущей итерации.");
        }
        htmlData.append("</p>");
    }

    @Override
    public void iterationEmbranchment(int rowIndex, int cellIndex, int currentA, int currentB) {
        // The three names are built once with their LaTeX delimiters already in place, so they can
        // be appended many times below.
        StringBuilder aVarNameOneIndex = new StringBuilder("$a_");
        StringBuilder bVarNameOneIndex = new StringBuilder("$b_");
        StringBuilder currentXName = new StringBuilder("$X_{");
        currentXName.append(rowIndex + 1).append(',').append(cellIndex + 1).append("}$");
        aVarNameOneIndex.append(rowIndex + 1).append('$');
        bVarNameOneIndex.append(cellIndex + 1).append('$');
        // minXValue is the quantity placed in the cell, always the smaller of the remaining supply
        // and demand.
        int minXValue = Math.min(currentA, currentB);

        htmlData.append(" Сравним значения ");
        buildRowCellName(rowIndex + 1, true);//+1 because natural data interval starts from 1
        htmlData.append(" и ");
        buildRowCellName(cellIndex + 1, false);

        htmlData.append(". ");
        htmlData.append("Поскольку ");
        htmlData.append(bVarNameOneIndex);
        if (currentA >= currentB) {
            htmlData.append(" ≤ ");
        } else {
            htmlData.append(" > ");
        }
        htmlData.append(aVarNameOneIndex);
        htmlData.append(", то получим: </br> <center>");
        htmlData.append(currentXName).append(" = ");

        if (currentA >= currentB) {
            htmlData.append(bVarNameOneIndex);
            if (currentA == currentB)
                htmlData.append(" = ").append(aVarNameOneIndex);
        } else {
            htmlData.append(aVarNameOneIndex);
        }

        htmlData.append(" = ").append(minXValue);
        htmlData.append("</center> </br>");
        htmlData.append("Пересчитаем значения ");
        htmlData.append(aVarNameOneIndex).append(" и ").append(bVarNameOneIndex);
        if (currentA == currentB)
            htmlData.append(" следующим образом");
        htmlData.append(": </br> <center>");
        // The side with the larger remainder is the one that keeps a residue. A tie takes the
        // a-branch, and its result line reads currentA - minXValue = 0.
        if (currentA >= currentB) {
            htmlData.append(aVarNameOneIndex).append(" = ").append(aVarNameOneIndex);
        } else {
            htmlData.append(bVarNameOneIndex).append(" = ").append(bVarNameOneIndex);
        }
        htmlData.append(" - ").append(currentXName).append(" = ");

        if (currentA == currentB)
            htmlData.append(currentA).append(" - ").append(minXValue).append(" = 0");
        else {
            // For unequal sides the residue is larger minus smaller; for example, max(30, 20) - 20
            // = 10.
            int maxResidueValue = Math.max(currentA, currentB);
            htmlData.append(maxResidueValue).append(" - ").append(minXValue).
                    append(" = ").append(maxResidueValue - minXValue);
        }
        htmlData.append("</center> </br> <center>");
        if (currentA >= currentB) {
            htmlData.append(bVarNameOneIndex);
        } else {
            htmlData.append(aVarNameOneIndex);
        }
        htmlData.append(" = 0 </center></br> ");
        // On a tie both choices are mentioned, but the column is the one struck, which matches the
        // ≤ branch above.
        if (currentA >= currentB) {
            if (currentA == currentB) {
                htmlData.append("В этом случае мы можем вычеркнуть как " +
                        "столбец ");
                htmlData.append(cellIndex + 1).append(", так и строку ").append(rowIndex + 1).append(". ");
            }
            htmlData.append("Вычёркиваем столбец ").append(cellIndex + 1);
            htmlData.append(" (потребителя $");
            buildVarNameOneIndex("B", cellIndex);
        } else {
            htmlData.append("Вычёркиваем строку ").
                    append(rowIndex + 1);
            htmlData.append(" (поставщика $");
            buildVarNameOneIndex("A", rowIndex);
        }
        htmlData.append("$ исключаем из рассмотрения).");
    }

    @Override
    public void endMethodDBR() {
        htmlData.append("Все строки и столбцы таблицы вычеркнуты. ");
        htmlData.append("Значит, получен опорный план (допустимое базисное решение).</br>");
    }

    @Override
    public void checkOnDegeneration(int markedWithOutZeros, int m_n_1, int markedElements) {
        htmlData.append("<p>Проверим выполнение равенства: ");
        degenerationFormula();
        htmlData.append(", где N - количество заполненных клеток, а ");
        htmlData.append("n и m - количество поставщиков и потребителей ");
        htmlData.append("соответственно. </br>");
        htmlData.append("В нашем случае N = ").append(markedElements).append(", ");
        htmlData.append("m + n - 1 = ").append(m_n_1);
        if (m_n_1 == markedElements)
            htmlData.append(" = ");
        else
            htmlData.append(" ≠ ");
        htmlData.append("N.</br> Это означает, что план является <b>");
        if (m_n_1 != markedElements)
            htmlData.append("не");
        htmlData.append("базисным</b>. ");
        htmlData.append("Среди заполненных клеток ");
        if (markedElements == markedWithOutZeros) {
            // With no zeros, "<b>не" joins the closing "вырожденным</b>" into "невырожденным".
            // With zeros, the <b> opened below wraps only "вырожденным".
            htmlData.append("нет нулевых элементов, " +
                    "следовательно, план является <b>не");
        } else {
            int nullElemNumber = markedElements - markedWithOutZeros;
            htmlData.append("есть ").append(nullElemNumber).append(' ');
            // Chooses the Russian noun form by count: 1 takes the singular, 2 to 4 take
            // "элемента", and any other count takes "элементов".
            switch (nullElemNumber) {
                case 1:
                    htmlData.append("нулевой элемент. ");
                    break;
                case 2:
                case 3:
                case 4:
                    htmlData.append("нулевых элемента. ");
                    break;
                default:
                    htmlData.append("нулевых элементов. ");
            }
            htmlData.append("Это означает, что план является <b>");
        }
        htmlData.append("вырожденным</b>.</p>");
    }

    @Override
    public void countZComment(int zValue, int n, int m, boolean isCycleAlgorithm) {
        htmlData.append("<p>");
        // The non-cycle wording prints "общую с" and the cycle wording a capital "С", and
        // "тоимость" completes the same word in both. Only the non-cycle case adds the full sum
        // formula and the note that unfilled cells count with x = 0.
        if (!isCycleAlgorithm) {
            htmlData.append("Вычислим общую с");
        } else {
            htmlData.append('С');
        }
        htmlData.append("тоимость перевозки всего груза");
        if (!isCycleAlgorithm)
            htmlData.append(". Используем формулу:");
        else
            htmlData.append(": ");
        if (!isCycleAlgorithm) {
            zFormulaWithValues(n, m);
            htmlData.append("где для незаполненных клеток берём ");
            xForUndefinedElems();
            htmlData.append("</br> Получим значение суммарной " +
                    "стоимости данного плана: ");
        }
        htmlData.append("$Z = ").append(zValue).append("$. </p></br>");
    }

    @Override
    public void potentialMethodHeader(){
        htmlData.append("<h2> Проведём поэтапное улучшение начального плана, " +
                "используя <b>метод потенциалов</b>.</h2>");
        htmlData.append("<p>Общий вид таблицы, используемой ниже " +
                "(пример 2х2):</p>");
        // Shows a 2x2 template table that explains the layout of the later U/V potential tables.
        displayUVTableStub();
    }

    @Override
    public void countPotentialsHeader(int iterationNumber){
        htmlData.append("Для текущего плана рассчитаем потенциалы по формуле: ");
        potentialsFormula();
        // Only the first iteration explains the basic set I_B and fixes the first U potential at
        // 0, which leaves one unknown free among the m + n potentials so the remaining ones follow
        // from the basic-cell equations.
        if(iterationNumber == 1){
            htmlData.append("где ");
            i_bFormula();
            htmlData.append(" - множество всех базисных переменных, то есть ");
            htmlData.append("заполненных клеток. ");
            htmlData.append("Положим $");
            buildVarNameOneIndex("U", 0);
            htmlData.append(" = 0$. " +
                    "Остальные потенциалы найдём следующим образом: ");
        }
    }

    @Override
    public void countDHeader(int iterNumber){
        htmlData.append("После этого для всех незаполненных " +
                "клеток транспортной таблицы ");
        // On the first iteration only, the text also notes that unfilled cells are the nonbasic
        // variables and introduces the list of estimates that follows.
        if(iterNumber == 1){
            htmlData.append("(они соответствуют небазисным переменным) ");
        }
        htmlData.append("вычислим относительные оценки ");
        htmlData.append("по формуле: ");
        nonBasisEvaluationFormula();
        if(iterNumber == 1){
            htmlData.append("То есть относительные оценки небазисных " +
                    "переменных будут такими: ");
        }
    }

    @Override
    public void countDAdditionalDescription(){
        htmlData.append("<p>Для заполненных клеток - базисных переменных ");
        basisDFromula();
        htmlData.append(", поскольку ");
        basisDUVFormula();
        htmlData.append(".</p>");
    }

    @Override
    public void iterationEnding(boolean isOptimalResolution){
        htmlData.append("Поскольку среди относительных оценок небазисных " +
                "переменных ");
        // When no positive estimate remains, the plan is optimal; a positive estimate means the
        // plan can be improved by lowering the objective.
        if(isOptimalResolution){
            htmlData.append("не осталось положительных, " +
                    "то есть ");
            optimalFormula();
            htmlData.append(", то получен оптимальный план транспортной задачи.");
        } else{
            htmlData.append("есть положительные, " +
                    "то есть ");
            nonOptimalFormula();
            htmlData.append(", то данный план не является оптимальным. " +
                    "Его можно улучшить " +
                    "(уменьшить значение ЦФ).</br>");
        }
    }

    @Override
    public String localizeSupply() {
        return "Запасы";
    }

    @Override
    public String localizeDemand() {
        return "Потребн.";
    }

    @Override
    public String localizeDiff() {
        return "Штр.";
    }

    @Override
    public String localizeTable() {
        return "Таблица";
    }

    @Override
    public void beforeTable() {
        htmlData.append("<p> Получим такую транспортную таблицу: </p>");
    }

    @Override
    public void oneUnmanufacturedElementComment(int i, int j, int value){
        htmlData.append("<p> Поскольку в таблице осталась одна " +
                "невычеркнутая клетка ");
        elementWithIndex(i + 1, j + 1); // because userfriendly index starts from unit
        htmlData.append(", то значение Х для неё будем вычислять так: ");
        // The formula helper receives the raw 0-based indices, while the cell label above receives
        // them plus one.
        oneElementFormula(i, j, value);
        htmlData.append("Далее вычёркиваем эту клетку.");
        htmlData.append("</p>");
    }

    @Override
    public void getMaxDIndexComment(int maxDIndexRow, int maxDIndexCol) {
        htmlData.append("<p> Найдём в таблице элемент с максимальной " +
                "оценкой d. Это элемент ");
        elementWithIndex(maxDIndexRow + 1, maxDIndexCol + 1); // because userfriendly
        // index starts from unit
        htmlData.append(" . Соответствующую переменную и вводим в базис.</p>");
    }

    @Override
    public void deletingMethodHeader(){
        htmlData.append("<p><b>Для построения компенсирующего цикла " +
                "проведём метод вычёркиваний.</b></p>");
    }

    @Override
    public void deletingIterationHeader(int iteration){
        htmlData.append("<b><i> Итерация вычёркиваний ");
        htmlData.append(iteration);
        htmlData.append(". </i></b></br>");
    }

    @Override
    public void deletingIterationNaming(boolean onRows){
        htmlData.append("<p><i>Проведём удаление некомпенсированных " +
                "элементов по ");
        if(onRows)
            htmlData.append("строкам");
        else
            htmlData.append("столбцам");
        htmlData.append(". </i></p>");
    }

    @Override
    public void deletingIterationDescription(boolean onRows, boolean first, List<Integer> incompenceElemIndexies) {
        htmlData.append("<p>В ");
        if(incompenceElemIndexies.isEmpty() || incompenceElemIndexies.size() > 1){
            if(onRows)
                htmlData.append("строках ");
            else
                htmlData.append("столбцах ");
        }
        if(incompenceElemIndexies.isEmpty()) {
            htmlData.append("данной таблицы не осталось ни одного " +
                    "некомпенсированного элемента");
            if(first)
                incompenceElemDefinition();
        } else{
            if(incompenceElemIndexies.size() == 1){
                if(onRows)
                    htmlData.append("строке ");
                else
                    htmlData.append("столбце ");
            }
            htmlData.append("номер ");
            appendDeletingIndexes(incompenceElemIndexies);
            if(incompenceElemIndexies.size() == 1)
                htmlData.append("есть некомпенсированный");
            else
                htmlData.append("есть некомпенсированные");
            htmlData.append(" элемент");
            if(incompenceElemIndexies.size() > 1)
                htmlData.append('ы');
            htmlData.append('.');
            if(first)
                incompenceElemDefinition();
            if(incompenceElemIndexies.size() > 1){
                htmlData.append(" Вычёркиваем эти ");
                if(onRows)
                    htmlData.append("строки ");
                else
                    htmlData.append("столбцы ");
            } else{
                if(onRows)
                    htmlData.append(" Вычёркиваем эту" +
                            " строку");
                else
                    htmlData.append(" Вычёркиваем этот" +
                            " столбец");
            }

        }
        htmlData.append(".</p>");
    }

    /**
     * Public helper that deletingIterationDescription calls on the first striking iteration,
     * whether or not any uncompensated elements remain.
     */
    public void incompenceElemDefinition(){
        htmlData.append(" (<i>некомпенсированный элемент</i> - это" +
                " единственный невычеркнутый элемент в строке " +
                "или столбце. Клетка, отмеченная знаком " +
                "\"+\" и соответствующая переменной, вводимой в " +
                "базис, также считается заполненной).");
    }

    @Override
    public void deletingBeforeTable(){
        htmlData.append("<p>Полученная таблица будет такой: </p>");
    }

    @Override
    public void deletingMethodEnding(){
        htmlData.append("<p><b>Метод вычёркиваний завершён.</b></p>");
    }

    @Override
    public void cycleBuildHeader(){
        htmlData.append("<p>Заполненные клетки, которые не были удалены, а " +
                "также клетка переменной, вводимой в базис, войдут в компенсирующий " +
                "цикл. Распределение отметок \"+\" и \"-\" " +
                "(+Δ или -Δ), соответствующих каждой заполненной " +
                "клетке, происходит так, чтобы в каждой строке и в каждом " +
                "столбце сумма всех Δ равнялась 0. </p>");
    }

    @Override
    public void cycleBuildDescription(int i, int j){
        htmlData.append("<p>Цикл начинаем формировать с переменной, вводимой " +
                "в базис. Это переменная ");
        buildXName(i, j);
        htmlData.append(". Она всегда отмечается знаком \"+\". <br/>");
        htmlData.append("Далее, согласно описанному выше правилу построения " +
                "циклов, отметим соответствующими знаками остальные " +
                "заполненные клетки. </br>Полученный компенсирующий цикл " +
                "будет иметь вид: </p>");
    }

    @Override
    public void newXHeader() {
        htmlData.append("<b>Вычислим новую матрицу Х</b> </br>");
    }

    @Override
    public void newXOutOfBasis(int xRow, int xCol) {
        htmlData.append("<p> Среди переменных, входящих в цикл и отмеченных " +
                "\"-\" (-∆), найдём такую, которая при увеличении значения " +
                "Δ первой обратится в ноль, то есть ");
        newXCondition();
        htmlData.append("где ");
        i_B_Formula();
        htmlData.append(" - множество клеток, отмеченных \"-∆\".</br>");
        htmlData.append("Этому условию соответствует переменная ");
        buildXName(xRow, xCol);
        htmlData.append(". Она будет выводиться из базиса.</p>");
        htmlData.append("<p>Тогда ∆ =  ");
        buildXName(xRow, xCol);
        htmlData.append(", то есть ");

    }

    @Override
    public void newXDescription(int valueOfXToNewBasis, int newBasisXI, int newBasisXJ) {
        // Finishes the sentence and paragraph that newXOutOfBasis left open, and then explains
        // that ∆ is added to "+" cells and subtracted from "-" cells.
        htmlData.append("∆ = ").append(valueOfXToNewBasis).append(". </br>");
        htmlData.append("Чтобы получить новую матрицу Х, проведём такое " +
                "преобразование: ");
        htmlData.append("из клеток, вошедших в компенсирующий цикл, вычтем " +
                "(если клетка отмечена знаком \"-\") или прибавим (если " +
                "\"+\") значение Δ. ");
        htmlData.append("Переменная ");
        buildXName(newBasisXI, newBasisXJ);
        htmlData.append(" войдёт в базис. </p>");
        htmlData.append("<p> Тогда получим такую таблицу: </p>");
    }

    @Override
    public void stepHeader(int step){
        htmlData.append("<p><h3> Шаг ");
        htmlData.append(step);
        htmlData.append(".</h3><br/>");
        // Step 0 adds the sentence that introduces the given problem; every other step prints only
        // its heading.
        if(step == 0)
            htmlData.append("Дана такая задача: ");
        htmlData.append("</p>");
    }

    @Override
    public void deletingLargeTable(){
        // Only writes the notice; this method does not check the 10*10 size mentioned in the text.
        htmlData.append("<p>Поскольку размер таблицы больше, чем 10*10, " +
                "комментарии к методу вычёркиваний выводиться не будут. " +
                "Это существенно уменьшит время формирования решения.</p>");
    }

    @Override
    public void potentialMethodHeaderShort(){
        htmlData.append("<h3>Метод потенциалов</h3>");
    }

    @Override
    public void methodHeaderShort(int methodNumber){
        htmlData.append("<h3>");
        // Uses the same 1, 2, 3 numbering as methodHeader, and an unknown number yields an empty
        // heading.
        switch (methodNumber) {
            case 1:
                htmlData.append("Метод северо-западного угла");
                break;
            case 2:
                htmlData.append("Метод наименьшей стоимости");
                break;
            case 3:
                htmlData.append("Метод Фогеля");
                break;
            default:
                break;
        }
        htmlData.append("</h3>");
    }

}
