package com.zalvavik.transport.comments.eng;

import com.zalvavik.transport.comments.DefTransCommentsGenerator;

import java.io.Serializable;
import java.util.List;

/**
 * English comments for the steps of the transportation problem solution.
 */
public class EngCommentGenerator extends DefTransCommentsGenerator implements Serializable
{
    /**
     * Defines Vogel's constant
     */
    public void fogelConstDefinition()
    {
        // This is appended mid-sentence with no leading space or closing period. The caller
        // supplies the punctuation.
        htmlData.append("<b>Penalty (Vogel's constant)</b> is the difference between the two least cost cells " +
                "in the current row (column)");
    }


    /**
     * Defines non-comprehensible element in transportaion matrix
     */
    public void incompenceElemDefinition()
    {
        // This starts with a space and sits in parentheses so it can be attached right after the
        // preceding sentence.
        htmlData.append(" (<i>non-compensable element</i> is a single not deleted element " +
                "in a row or a column. The cell marked with sign \"+\" and corresponding to " +
                "the variable entered into the basis is also considered deleted).");
    }


    /**
     * Writes header for checking transportation problem on the balance
     */
    @Override
    public void checkAndAdjustBalanceHeader()
    {
        htmlData.append("<p>We check whether a given problem is balanced.</p>");
    }

    /**
     * Writes a comment about checking transportation problem on the balance
     * @param balanceValue - {@code a - b}
     */
    @Override
    public void checkAndAdjustBalance(int balanceValue)
    {
        // balanceValue is total supply minus total demand. Zero means balanced, and the formula is
        // still shown.
        if (balanceValue == 0)
        {
            htmlData.append("The problem is balanced because the following holds");
            balanceFormula(balanceValue);
        }

        else
        {
            htmlData.append("The problem is not balanced because the total supply volume is ");
            if (balanceValue > 0)
                htmlData.append("more ");
            else
                htmlData.append("less ");
            htmlData.append("than the total demand: ");
            balanceFormula(balanceValue);
            // A surplus of supply becomes a dummy warehouse that takes the excess. A shortfall
            // becomes a dummy factory with the missing amount, shown as a positive number. For
            // example, supply 100 and demand 80 give 20, so a warehouse with b = 20 is added.
            htmlData.append("To balance the problem, we create a dummy ");

            if (balanceValue > 0)
                htmlData.append("warehouse with value $b = ").append(balanceValue);
            else
                htmlData.append("factory with value $\u0430 = ").append(-balanceValue);
            // This closes the inline formula opened by either branch above.
            htmlData.append("$. ");

            if (balanceValue > 0)
                htmlData.append("This will add a new column to the matrix");
            else
                htmlData.append("This will add a new row to the matrix");
            // The text ends with a colon because the balanced matrix is expected to be written
            // right after it.
            htmlData.append(", in which all shipment costs $c_{ij} = 0$. Then, we get this transportation matrix:");
        }

    }

    /**
     * Writes a method headers for different initial feasible solutions of the method.
     * If the parameter is set incorrectly, then the heading will not appear
     * @param methodIndex index of method
     */
    @Override
    public void methodHeader(int methodIndex)
    {

        htmlData.append("<h3> Let us find an initial feasible solution of the transportation problem using the <b><i>");
        // Only indices 1 to 3 produce a name. Any other value still writes the heading, with empty
        // bold italic tags.
        switch (methodIndex)
        {
            case 1:
                htmlData.append("North-West Corner Method");
                break;
            case 2:
                htmlData.append("Least-Cost Method");
                break;
            case 3:
                htmlData.append("Vogel's approximation method (VAM)");
                break;
        }
        htmlData.append("</i></b></h3>");
    }

    /**
     * Writes an iteration number
     * @param iterationNumber number of the iteration
     */
    @Override
    public void iterationHeader(int iterationNumber)
    {
        // Only the label is written here. The iteration text is expected to follow in the same
        // line.
        htmlData.append("<b>Iteration ").append(iterationNumber).append(".</b> ");
    }

    /**
     * Writes a description of one iteration
     * @param methodIndex method index
     */
    @Override
    public void iterationDescription(int... methodIndex)
    {
        // methodIndex[0] selects the method. For methods 1 and 2, methodIndex[1] is the iteration
        // number, and 1 gives the fuller first-iteration wording. For method 3, methodIndex[1] is
        // the maximum penalty value that gets printed. Methods 1 to 3 therefore need at least two
        // elements. Any other method value appends nothing and reads only the first element.
        switch (methodIndex[0])
        {
            case 1:
                if (methodIndex[1] == 1)
                    htmlData.append("We find the undeleted cell in the top left corner of the transportation matrix.");
                else
                    htmlData.append("Go to the next northwestern cell. ");
                break;
            case 2:
                if (methodIndex[1] == 1)
                    htmlData.append("We find ");
                else
                    htmlData.append("In the truncated transport matrix we find ");

                htmlData.append("an element with a minimum value");

                if (methodIndex[1] == 1)
                {
                    htmlData.append(", that is");
                    minCostFormula();
                }
                else
                    htmlData.append(".");
                break;
            case 3:
                htmlData.append("We find in the matrix the maximum penalty. ");
                htmlData.append("This value is ");
                htmlData.append("<i>").append(methodIndex[1]).append("</i>").append(". ");
                htmlData.append("Next, we find the rows and columns in which ");
                htmlData.append("a penalty takes the found value. ");
                htmlData.append("Thereafter, in the resulting set of rows and columns ");
                htmlData.append("we find the element with the lowest cost.");
                break;
        }

    }

    /**
     * Writes a description of the last one iteration. This method will be used
     * if in the matrix there is only one not deleted row or column
     * @param index number of factory or warehouse
     * @param isRow if row is true, then {@code index} was use in rows, columns otherwise
     */
    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public void iterationLastDescription(int index, boolean isRow, boolean isZeroPresent)
    {
        htmlData.append("<p>Since the matrix has ");
        htmlData.append("one ");
        // isRow true means a single row remains. Its demands b are then transferred into the blank
        // cells, and the row's own a becomes 0. For a column it is the other way round.
        if (isRow)
            htmlData.append("undeleted row");
        else
            htmlData.append("undelete column");

        // index is zero-based, and the reader sees index + 1.
        htmlData.append(" (").append(index + 1).append("");
        htmlData.append("th");
        htmlData.append("), then <i>transfer</i> the values from the corresponding ");
        htmlData.append('$');
        if (isRow)
            buildOneIndexFormula('b', !isRow);
        else
            buildOneIndexFormula('a', !isRow);
        htmlData.append("$ in the remaining blank cells of the matrix. The value of ");
        htmlData.append('$');
        if (isRow)
            buildVarNameOneIndex("a", index);
        else
            buildVarNameOneIndex("b", index);
        htmlData.append("$ will be equal to 0. ");

        // This explanation is added only when isZeroPresent is set. It says why the last line must
        // not be deleted whole while a zero shipment is in it, so that the filled cell stays
        // counted for the potentials.
        if (isZeroPresent)
        {
            if (isRow)
                htmlData.append("</br>Through regular deletion at the last iteration, we " +
                        "risk to delete the entire row at once ");
            else
                htmlData.append("</br>Through regular deletion at the last iteration, we " +
                        "risk to delete the entire column at once ");
            htmlData.append("and thus lose an element with zero ");
            buildXFormula();
            htmlData.append(" - the degeneracy index. ");

            htmlData.append("Therefore, we will not have enough filled cells to compose " +
                    "solvable systems of linear equations for the potentials. ");
            htmlData.append("Then, in the future we will have to look for a cell that " +
                    "will not be included in the loop with othe filledr cells, and put " +
                    "into the cell value 0, which in real problems is very time consuming.");
        }
        htmlData.append("</p>");
    }

    /**
     * Writes a words about on which parameters Vogel's fines were recounted
     * @param inRows if true, then we were recounting fines in rows
     * @param inCells if true, then we were recounting fines in cells
     */
    @Override
    public void recountFogelDiffs(boolean inRows, boolean inCells, int iterCnt)
    {
        htmlData.append("<p>");
        // Both flags set is the full recount. Only that case can add the penalty definition, and
        // only on the first iteration (iterCnt == 1).
        if (inRows && inCells)
        {
            htmlData.append("We calculate the penalties in rows and columns. ");
            // fogelConstDefinition appends a bare clause, and the '.' after it ends the sentence.
            if (iterCnt == 1)
                fogelConstDefinition();
            htmlData.append('.');
        }
        else
        {
            // inRows alone follows a deleted column, and inCells alone follows a deleted row. The
            // flag chosen here has to match the word chosen a few lines below.
            if (inRows)
                htmlData.append("Since in the preceding iteration a column was deleted");
            else if (inCells)
                htmlData.append("Since in the preceding iteration a row was deleted");
            htmlData.append(", then we will recalculate the penalties only by ");
            if (inRows)
                htmlData.append("rows");
            else if (inCells)
                htmlData.append("columns");
            htmlData.append(". The remaining values of penalties we simply carry over from the previous iteration.");
        }
        htmlData.append("</p>");
    }


    /**
     * Writes a description at the last stage of the iteration if
     * a <i>dead-end</i> has occur.
     * @param i {@code i} index in the matrix
     * @param j {@code j} index in the matrix
     * @param rowValue value in the 'a' vector
     * @param cellValue value in the 'b' vector
     */
    @Override
    public void iterationEmbranchment(int i, int j, int rowValue, int cellValue)
    {

        StringBuilder rowName = new StringBuilder("$a_");
        StringBuilder cellName = new StringBuilder("$b_");
        StringBuilder xName = new StringBuilder("$X_{");
        // i and j are zero-based here. Every name shown to the reader uses i + 1 and j + 1.
        xName.append(i + 1).append(',').append(j + 1).append("}$");
        rowName.append(i + 1).append('$');
        cellName.append(j + 1).append('$');

        // rowValue is a_i and cellValue is b_j. The shipment is the smaller of the two, so one
        // side drops to zero. For example a = 7 and b = 5 give X = 5, a = 2 and b = 0, and column
        // j is deleted.
        int currX = Math.min(rowValue, cellValue);

        htmlData.append(" Let us compare the values \u200b\u200bof ");
        buildRowCellName(i + 1, true);
        htmlData.append(" and ");
        buildRowCellName(j + 1, false);
        htmlData.append(". ");
        htmlData.append("Since ");
        htmlData.append(cellName);

        // The prose always names b before a. So "b ≤ a" covers both the tie and the case a > b,
        // and "b > a" stands for a < b.
        if (rowValue >= cellValue)
            htmlData.append(" \u2264 ");
        else
            htmlData.append(" > ");
        htmlData.append(rowName);
        htmlData.append(", then we get: </br> <center>");

        htmlData.append(xName).append(" = ");
        // On a tie both names are shown equal to X, since both are spent in full.
        if (rowValue >= cellValue)
        {
            htmlData.append(cellName);//b
            if (rowValue == cellValue)
                htmlData.append(" = ").append(rowName);//b = a
        }
        else
            htmlData.append(rowName);
        htmlData.append(" = ").append(currX);
        htmlData.append("</center> </br>");


        htmlData.append("Recalculating the values ");
        htmlData.append(rowName).append(" and ").append(cellName);
        if (rowValue == cellValue)
            htmlData.append(" thus");//also
        htmlData.append(": </br> <center>");

        // The side that keeps a remainder is recalculated here. On a tie the row side (a) is the
        // one shown.
        if (rowValue >= cellValue)
            htmlData.append(rowName).append(" = ").append(rowName);
        else
            htmlData.append(cellName).append(" = ").append(cellName);
        htmlData.append(" - ").append(xName).append(" = ");

        if (rowValue == cellValue)
            htmlData.append(rowValue).append(" - ").append(currX).append(" = 0"); //b = b - X = 5 - 5 = 0
        else
        {
            // When the values differ, max - currX is the leftover of the larger side. For a = 7
            // and b = 5 that is 7 - 5 = 2.
            int max = Math.max(rowValue, cellValue);
            htmlData.append(max).append(" - ").append(currX).append(" = ");
            htmlData.append(max - currX);
        }

        htmlData.append("</center> </br> <center>");

        // The side that was used up in full is stated as 0 on its own line.
        if (rowValue >= cellValue)
            htmlData.append(cellName);
        else
            htmlData.append(rowName);
        htmlData.append(" = 0 </center></br> ");

        // A tie falls into this branch, so the column is always the one deleted. The sentence
        // before it only notes that the row could have been deleted too.
        if (rowValue >= cellValue)
        {
            if (rowValue == cellValue)
            {
                htmlData.append("In this case, we can delete as column ");
                htmlData.append(j + 1).append(", as well as row ").append(i + 1).append(". ");
            }

            htmlData.append("We delete the column ").append(j + 1);
            htmlData.append(" (warehouse $");
            buildVarNameOneIndex("B", j);
        } else
        {
            htmlData.append("We delete the row ").append(i + 1);
            htmlData.append(" (factory $");
            buildVarNameOneIndex("A", i);
        }
        htmlData.append("$ is excluded from the consideration).");
    }

    /**
     * Writes {@code "All rows and columns are deleted..."}.
     * What the means that the process of finding the initial support plan
     * has ended.
     */
    @Override
    public void endMethodDBR()
    {
        htmlData.append("All rows and columns are deleted. So, got a valid initial basic feasible solution.</br>");
    }


    /**
     * Writes a comment on dgeneracy of the current solution
     * @param markedWithOutZeros number of marked elements without zeros
     * @param m_n_1 {@code m + n - 1}
     * @param markedElements amount of marked elements
     */
    @Override
    public void checkOnDegeneration(int markedWithOutZeros, int m_n_1, int markedElements)
    {
        htmlData.append("<p>We verify the equality: ");
        degenerationFormula();
        htmlData.append(", where N - number of cells filled, and n and m - " +
                "number of factories and warehouses, respectively. </br>");
        htmlData.append("In this case, N = ").append(markedElements).append(", ");
        htmlData.append("m + n - 1 = ").append(m_n_1);
        // The solution is called basic only when the filled-cell count equals m + n - 1. Zeros
        // counted among the filled cells still count toward N.
        if (m_n_1 == markedElements)
            htmlData.append(" = ");
        else
            htmlData.append(" \u2260 ");
        htmlData.append("N.</br> This means that the solution is <b>");


        // This text is joined with " basic" just below, so the leading space is needed.
        if (m_n_1 != markedElements)
            htmlData.append(" not");
        htmlData.append(" basic</b>. ");

        // With no zero cells this appends "not ". Both branches then share the tail "degenerate"
        // on the last line, giving either "not degenerate" or "degenerate".
        if (markedElements == markedWithOutZeros)
            htmlData.append("Among the cells filled there are no zero elements, hence the solution is <b>not ");
        else
        {
            // The number of filled cells holding zero. Any value above zero makes the solution
            // degenerate.
            int diff = markedElements - markedWithOutZeros;

            htmlData.append("Among the cells filled there ")
                    .append(diff == 1 ? "is" : "are").append(' ')
                    .append(diff).append(' ');

            // Every count from 2 up produces the same English wording. Only 1 switches to the
            // singular.
            switch (diff)
            {
                case 1: htmlData.append("zero element. "); break;
                case 2:
                case 3:
                case 4: htmlData.append("zero elements. "); break;
                default: htmlData.append("zero elements. ");
            }
            htmlData.append("This means that the solution is <b>");

        }
        htmlData.append("degenerate</b>.</p>");
    }


    /**
     * Writes the total cost of transportation for all products.
     */
    @Override
    public void countZComment(int totalCost, int n, int m, boolean shortForm)
    {
        htmlData.append("<p>");
        // The short form skips the formula and the rule for blank cells and prints only Z.
        if (!shortForm)
            htmlData.append("We calculate the total cost of transportation of all products");
        else
            htmlData.append("The cost of transportation of all products");

        if (shortForm)
            htmlData.append(": ");
        else
        {
            htmlData.append(". We use the formula:");
            zFormulaWithValues(n, m);
            htmlData.append("where for the blank cells we take ");
            xForUndefinedElems();
            htmlData.append("</br> We obtain the value of total costs of the solutions: ");
        }
        htmlData.append("$Z = ").append(totalCost).append("$. </p></br>");
    }



    /**
     * Writes title for main part
     */
    @Override
    public void potentialMethodHeader()
    {
        htmlData.append("<h2> We will carry out gradual improvement of an initial feasible solution, using <b>the method of potentials</b>.</h2>");
        htmlData.append("<p>A general view of the matrix used below (example 2x2):</p>");
        displayUVTableStub();
    }

    /**
     * Writes a method of calculating potentials
     */
    @Override
    public void countPotentialsHeader(int iterNumber)
    {
        htmlData.append("We calculate the potentials according to the formula for the current solutions: ");
        potentialsFormula();
        // Only the first iteration explains the basic set and fixes the first U potential at 0.
        // Later iterations print only the formula.
        if (iterNumber == 1)
        {
            htmlData.append("where ");
            i_bFormula();
            htmlData.append(" is a set of basic variables, i.e. ");
            htmlData.append("filled cells. ");
            htmlData.append("Assuming that $");
            buildVarNameOneIndex("U", 0);
            htmlData.append(" = 0$. We find the remaining potentials as follows: ");
        }
    }


    /**
     * Writes preliminary reference for method of calculating
     * of relative valuation of non-basis variables
     */
    @Override
    public void countDHeader(int iterNumber)
    {
        htmlData.append("After that, for all the blank cells of the transportation matrix ");
        // The note that blank cells are the non-basis variables, and the closing lead-in, appear
        // only on the first iteration.
        if (iterNumber == 1)
            htmlData.append("(they correspond to the non-basis variables) ");
        htmlData.append("we shall compute the relative valuation using the formula: ");
        nonBasisEvaluationFormula();
        if (iterNumber == 1)
            htmlData.append("That is, the relative valuation of non-basis variables will be: ");
    }


    /**
     * Writes description of calculate relative evaluations of basis variables
     */
    @Override
    public void countDAdditionalDescription()
    {
        htmlData.append("<p>For filled cells - the basis variables ");
        basisDFromula();
        htmlData.append(", since ");
        basisDUVFormula();
        htmlData.append(".</p>");
    }


    /**
     * Writes a final comment for current iteration
     * @param isOptimal if current result is optimal then {@code isOptimal} should be {@code true}
     */
    @Override
    public void iterationEnding(boolean isOptimal)
    {
        htmlData.append("Since among the relative valuations of non-basis variables ");

        // Optimality here means no relative valuation is positive. A positive one means the
        // solution can still be improved.
        if (isOptimal)
        {
            htmlData.append("there are no positive variables, i.e. ");
            optimalFormula();
            htmlData.append(", then the optimal solution of the transportation problem is obtained.");
        }
        else
        {
            htmlData.append("there are positive variables, i.e. ");
            nonOptimalFormula();
            htmlData.append(", then this solution is not optimal. ");
            htmlData.append("It can be improved (decreasing the value of the objective function).</br>");
        }
    }

    /**
     * @return returns string {@code "Supply"}
     */
    @Override
    public String localizeSupply()
    {
        return "Supply";
    }

    /**
     * @return returns string {@code "Demand"}
     */
    @Override
    public String localizeDemand()
    {
        return "Demand";
    }

    /**
     * @return returns string {@code "Penalty"}
     */
    @Override
    public String localizeDiff()
    {
        return "Penalty";
    }

    /**
     * @return returns string {@code "Matrix"}
     */
    @Override
    public String localizeTable()
    {
        return "Matrix";
    }


    /**
     * Writes a transition from the comment to the transport matrix for initial feasible solution
     */
    @Override
    public void beforeTable()
    {
        htmlData.append("<p> We will get the following transportation matrix: </p>");
    }


    /**
     * Writes a comment about an element in TransTable with index {@code i, j},
     * for which formula of definition of the value for  {@code X} is also added.
     * @param i {@code i} index in matrix
     * @param j {@code j} index in matrix
     * @param res evaluation {@code X_{ij}}
     */
    @Override
    public void oneUnmanufacturedElementComment(int i, int j, int res)
    {
        htmlData.append("<p> Since the matrix has one undeleted cell ");

        // Indices are shown one-based, while the formula call receives the raw zero-based i and j.
        elementWithIndex(i + 1, j + 1);
        htmlData.append(", the value of X for it will be calculated as follows: ");
        oneElementFormula(i, j, res);
        htmlData.append("Next, we delete this cell.");
        htmlData.append("</p>");
    }

    /**
     * Writes a comment about an element in TransTable with index {@code i, j},
     * whose variable is entered into the basis.
     * @param i {@code i} index in matrix
     * @param j {@code j} index in matrix
     */
    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public void getMaxDIndexComment(int i, int j)
    {
        htmlData.append("<p> Let us find in the matrix an element with maximum cost d. This element is ");
        // i and j are zero-based. They are shown as i + 1 and j + 1.
        elementWithIndex(i + 1, j + 1);
        htmlData.append(". We enter to the basis the corresponding variable</p>");
    }

    /**
     * Writes header for method of deletions
     */
    @Override
    public void deletingMethodHeader()
    {
        htmlData.append("<p><b>To construct a compensatory cycle carry out the deletions method.</b></p>");
    }

    /**
     * Writes an iteration number
     * @param iterationNumber number of the iteration
     */
    @Override
    public void deletingIterationHeader(int iterationNumber)
    {
        htmlData.append("<b><i> Deletions iteration ");
        htmlData.append(iterationNumber);
        htmlData.append(". </i></b></br>");
    }


    /**
     * Writes name of treated deletions
     */
    @Override
    public void deletingIterationNaming(boolean deletingOnRows)
    {
        htmlData.append("<p><i>We will carry out the deletion of non-compensable elements in ");
        if (deletingOnRows)
            htmlData.append("rows");
        else
            htmlData.append("columns");
        htmlData.append(". </i></p>");
    }


    /**
     * Writes a description of the deletions of non-compensable elements
     * in one iteration of this method.
     * @param indexes indexes of rows (or columns) in which deletions occur
     */
    @Override
    public void deletingIterationDescription(boolean isDeletingOnRows, boolean isFirst, List<Integer> indexes)
    {
        htmlData.append("<p>In the ");

        // An empty list and a list of several indices both take the plural noun here. The singular
        // noun is added later, after the emptiness check.
        if (indexes.isEmpty() || indexes.size() > 1)
        {
            if (isDeletingOnRows)
                htmlData.append("rows ");
            else
                htmlData.append("columns ");
        }

        // With no indices, nothing is deleted and only the absence is reported.
        if (indexes.isEmpty())
        {
            htmlData.append("of this matrix there is no single non-compensable element");
            if (isFirst)
                incompenceElemDefinition();
        }
        else
        {
            if (indexes.size() == 1)
            {
                if (isDeletingOnRows)
                    htmlData.append("row ");
                else
                    htmlData.append("column ");
            }

            htmlData.append("number ");
            appendDeletingIndexes(indexes);

            // Singular and plural verbs and nouns follow the list size, so one index reads as a
            // single element.
            if (indexes.size() == 1)
                htmlData.append("there is non-compensable");
            else
                htmlData.append("here are non-compensable");

            htmlData.append(" element");
            if (indexes.size() > 1)
                htmlData.append('s');
            htmlData.append('.');

            // The definition of a non-compensable element is written only on the first deletion
            // iteration.
            if (isFirst)
                incompenceElemDefinition();

            if (indexes.size() > 1)
            {
                htmlData.append(" We delete these ");
                if (isDeletingOnRows)
                    htmlData.append("rows ");
                else
                    htmlData.append("columns ");
            }
            else if (isDeletingOnRows)
                htmlData.append(" We delete this row");

            else
                htmlData.append(" We delete this column");
        }
        htmlData.append(".</p>");
    }

    /**
     * Writes a transition to the comment about already reduced
     * transportation matrix
     */
    @Override
    public void deletingBeforeTable()
    {
        htmlData.append("<p>The resulting matrix: </p>");
    }

    /**
     * Writes an end comment for the iteration in the deletions
     * method
     */
    @Override
    public void deletingMethodEnding()
    {
        htmlData.append("<p><b>The deletions method is completed.</b></p>");
    }


    /**
     * Writes comment on building compensatory cycle
     */
    @Override
    public void cycleBuildHeader()
    {
        // This states the cycle rule that cycleBuildDescription refers back to as "described
        // above".
        htmlData.append("<p>Filled cells that were not removed and " +
                "the cell of an entered into the basis variable enter the compensatory cycle. " +
                "The distribution of marks" + " \"+\" and \"-\" (+\u0394 or -\u0394)" +
                " corresponding for each filled cells such that in each row and in each column " +
                "the sum of all \u0394 equals 0. </p>");
    }


    /**
     * Writes a description of the process of merging a compensating cycle
     * @param i index of filled factory
     * @param j index of filled warehouse
     */
    @Override
    public void cycleBuildDescription(int i, int j)
    {
        htmlData.append("<p>The cycle begins with a variable entered into the basis. This variable is ");
        buildXName(i, j);
        htmlData.append(". It is always marked with a sign \"+\". <br/>");
        htmlData.append("Further, according to the rule of construction of the cycles described above, " +
                "we mark remaining filled cells with appropriate signs. </br>" +
                "The resulting compensatory cycle will be: </p>");
    }


    /**
     * Writes header for building of a new matrix
     */
    @Override
    public void newXHeader()
    {
        htmlData.append("<b>We calculate the new matrix X</b> </br>");
    }

    /**
     * Writes a description of liberating an obsolete variable
     * @param i index of filled factory
     * @param j index of filled warehouse
     */
    @Override
    public void newXOutOfBasis(int i, int j)
    {
        htmlData.append("<p> Among the variables included in the cycle, " +
                "and labeled \"-\" (-\u2206), we find the one that " +
                "with increasing the value \u0394 becomes zero first, i.e., ");

        newXCondition();
        htmlData.append("where ");
        i_B_Formula();
        htmlData.append(" - set of cells labeled \"-\u2206\".</br>");
        htmlData.append("This condition corresponds to the variable ");
        buildXName(i, j);
        htmlData.append(". It will be withdrawn from the basis.</p>");

        // This paragraph is left open and ends mid-sentence after "i.e. ". newXDescription has to
        // be called next: it appends the Δ value and closes the paragraph with </p>.
        htmlData.append("<p>Then, " +
                "\u2206 =  ");
        buildXName(i, j);
        htmlData.append(", i.e. ");
    }


    /**
     * Writes a description of getting a new matrix
     * @param delta delta value
     * @param iIndexInBasis index of entered into basis filled factory
     * @param jIndexInBasis index of entered into basis filled warehouse
     */
    @Override
    public void newXDescription(int delta, int iIndexInBasis, int jIndexInBasis)
    {
        // This continues the sentence left open by newXOutOfBasis.
        htmlData.append("\u2206 = ").append(delta).append(". </br>");

        htmlData.append("To obtain a new matrix X, we carry out the conversion: ");
        htmlData.append("from the cells that are included in the compensatory cycle " +
                "subtract (if the cell is marked with \"-\") or add (if \"+\") the value of \u0394. ");
        htmlData.append("Variable ");
        buildXName(iIndexInBasis, jIndexInBasis);
        htmlData.append(" will be entered into the basis. </p>");
        htmlData.append("<p> Then, we will get the following matrix: </p>");
    }


    @Override
    public void stepHeader(int stepNumber)
    {
        htmlData.append("<p><h3> Step ").append(stepNumber).append(".</h3><br/>");
        // Step 0 adds the lead-in for the problem statement that follows.
        if (stepNumber == 0)
        {
            htmlData.append("There is such problem: ");
        }
        htmlData.append("</p>");
    }

    @Override
    public void deletingLargeTable()
    {
        htmlData.append("<p>Since the dimension of the matrix is greater than 10*10, the comments" +
                " to the method of deletions will not appear. This significantly reduces the time of" +
                " formation of solutions.</p>");
    }

    @Override
    public void potentialMethodHeaderShort()
    {
        htmlData.append("<h3>Method of potentials</h3>");
    }

    @Override
    public void methodHeaderShort(int methodIndex)
    {
        htmlData.append("<h3>");
        // This uses the same index mapping as methodHeader, and unknown indices give an empty h3.
        switch (methodIndex)
        {
            case 1:
                htmlData.append("The North-West Corner Method");
                break;
            case 2:
                htmlData.append("The Least-Cost Method");
                break;
            case 3:
                htmlData.append("Vogel's approximation method (VAM)");
                break;
        }

        htmlData.append("</h3>");
    }

}
