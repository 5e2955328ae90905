/*
 * Builds an HTML walk-through of a transport problem's solution. Every listener callback and
 * display method appends to the shared htmlData buffer, so the text follows the order in which the
 * solver calls them. Texts come from stringProvider by SolString key, with the step's numbers as
 * arguments, and formulas sit between $ or $$ markers. Some calls leave a paragraph open for the
 * next one (newXOutOfBasis, then newXDescription), and some append bare text (iterationHeader,
 * iterationDescription, iterationEmbranchment), so callers must keep their order. In table arrays
 * Integer.MIN_VALUE marks an empty cell and Integer.MAX_VALUE a removed row, column or cost.
 */
package dev.telsarel.solver.transport.comments.gen;

import com.zalvavik.transport.potentials.DelColRow;
import com.zalvavik.transport.potentials.Utils;
import dev.telsarel.domain.StringProvider;
import dev.telsarel.domain.common.RtlProvider;
import dev.telsarel.domain.common.SolString;
import dev.telsarel.solver.transport.comments.HtmlUtils;
import dev.telsarel.solver.transport.comments.TransportSolveEventListener;
import dev.telsarel.solver.transport.potentials.TransportTable;
import dev.telsarel.solver.util.NumberExtentionsKt;

import java.util.List;

/**
 * Generates the HTML comments explaining the transport solution steps: the tables and formulas of the old
 * DefTransCommentsGenerator, the texts from string resources
 */
public class TransCommentGeneratorImpl implements TransportSolveEventListener {
  /**
   * Only ever appended to. Callers read the finished HTML from this field.
   */
  public final StringBuilder htmlData = new StringBuilder();
  private final RtlProvider rtlProvider;
  private final StringProvider stringProvider;

  public TransCommentGeneratorImpl(RtlProvider rtlProvider, StringProvider stringProvider) {
    this.rtlProvider = rtlProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Forwards the arguments to stringProvider, which places them into the text for solString.
   */
  private String getString(SolString solString, Object... args) {
    return stringProvider.getString(solString, args);
  }

  // Opening paragraph tag, right to left for the RTL languages
  private String p() {
    return "<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">";
  }

  /**
   * Solver indices are 0-based and shown 1-based, so xName(0, 2) gives $X_{1,3}$.
   */
  private static String xName(int i, int j) {
    return "$X_{" + (i + 1) + "," + (j + 1) + "}$";
  }

  @Override
  public void stepHeader(int step) {
    // Step 0 also gets the stepHeader2 text inside the same paragraph.
    htmlData.append(p()).append("<h3>").append(getString(SolString.stepHeader1, step)).append("</h3><br/>");
    if (step == 0) {
      htmlData.append(getString(SolString.stepHeader2));
    }
    htmlData.append("</p>");
  }

  @Override
  public void checkAndAdjustBalanceHeader() {
    htmlData.append(p()).append(getString(SolString.checkAndAdjustBalanceHeader1)).append("</p>");
  }

  /**
   * @param balanceValue sum of the supplies minus sum of the demands
   */
  @Override
  public void checkAndAdjustBalance(int balanceValue) {
    // Zero gives the balanced text and an "=" formula. A positive value such as 15 gives the ">"
    // formula and "$b = 15$", and a negative value such as -7 gives "<" and "$a = 7$", the sign
    // flipped. In both unbalanced cases a text about $c_{ij} = 0$ follows.
    htmlData.append(p());
    if (balanceValue == 0) {
      htmlData.append(getString(SolString.checkAndAdjustBalance1));
      balanceFormula(balanceValue);
    } else {
      boolean more = balanceValue > 0;
      htmlData.append(getString(more ? SolString.checkAndAdjustBalance2 : SolString.checkAndAdjustBalance3));
      balanceFormula(balanceValue);
      htmlData.append(more
        ? getString(SolString.checkAndAdjustBalance4, "$b = " + balanceValue + "$")
        : getString(SolString.checkAndAdjustBalance5, "$a = " + -balanceValue + "$"));
      htmlData.append(' ').append(getString(more ? SolString.checkAndAdjustBalance6 : SolString.checkAndAdjustBalance7,
        "$c_{ij} = 0$"));
    }
    htmlData.append("</p>");
  }

  /**
   * @param methodIndex 1 - north-west corner, 2 - least cost, 3 - Vogel, 4 - row minimum, 5 - column minimum
   */
  @Override
  public void methodHeader(int methodIndex) {
    // methodIndex picks headers[methodIndex - 1]. Any value outside 1 to 5 throws
    // ArrayIndexOutOfBoundsException.
    SolString[] headers = {SolString.methodHeader1, SolString.methodHeader2, SolString.methodHeader3,
      SolString.methodHeader4, SolString.methodHeader4};
    htmlData.append("<h3").append(NumberExtentionsKt.provideRtlTags(rtlProvider)).append('>')
      .append(getString(headers[methodIndex - 1])).append("</h3>");
  }

  @Override
  public void iterationHeader(int iterationNumber) {
    // Bold text with no paragraph. iterationDescription and iterationEmbranchment continue on the
    // same line.
    htmlData.append("<b>").append(getString(SolString.iterationHeader1, iterationNumber)).append("</b> ");
  }

  /**
   * @param methodIndex method (as in methodHeader), then the iteration number (methods 1, 2),
   * the maximum penalty (3) or the index of the row (4) or column (5) searched
   */
  public void iterationDescription(int... methodIndex) {
    // methodIndex[0] is the method and methodIndex[1] its argument. Methods 4 and 5 show the
    // argument plus one, and any other method appends nothing.
    switch (methodIndex[0]) {
      case 1:
        htmlData.append(getString(methodIndex[1] == 1 ? SolString.iterationDescription1 : SolString.iterationDescription2));
        break;
      case 2:
        htmlData.append(methodIndex[1] == 1
          ? getString(SolString.iterationDescription3, "$\\min{\\{c_{ij}\\}}$")
          : getString(SolString.iterationDescription4));
        break;
      case 3:
        htmlData.append(getString(SolString.iterationDescription5, methodIndex[1]));
        break;
      case 4:
        htmlData.append(getString(SolString.iterationDescription6, methodIndex[1] + 1));
        break;
      case 5:
        htmlData.append(getString(SolString.iterationDescription7, methodIndex[1] + 1));
        break;
    }
  }

  /**
   * Filling of the only row (column) left undeleted
   *
   * @param index         index of the row or column
   * @param isZeroPresent true if a cell got the value 0
   */
  @Override
  public void iterationLastDescription(int index, boolean isRow, boolean isZeroPresent) {
    // A row case names the demands $b_j$ and a supply. A column case names the supplies $a_i$ and
    // a demand, so index 1 with isRow true ends with $a_2$.
    htmlData.append(p());
    htmlData.append(isRow
      ? getString(SolString.iterationLastDescription1, index + 1, "$b_j$")
      : getString(SolString.iterationLastDescription2, index + 1, "$a_i$"));
    htmlData.append(' ').append(getString(SolString.iterationLastDescription4,
      "$" + (isRow ? "a_" : "b_") + (index + 1) + "$"));
    if (isZeroPresent) {
      htmlData.append("</br>").append(getString(isRow ? SolString.iterationLastDescription5 : SolString.iterationLastDescription6));
      htmlData.append(' ').append(getString(SolString.iterationLastDescription7, "$X_{i,j}$"));
      htmlData.append(' ').append(getString(SolString.iterationLastDescription8));
    }
    htmlData.append("</p>");
  }

  /**
   * @param inRows  the penalties of the rows are recalculated
   * @param inCells the penalties of the columns are recalculated
   */
  @Override
  public void recountFogelDiffs(boolean inRows, boolean inCells, int iterCnt) {
    // When both penalty lines are recounted, the definition text is added only on iteration 1.
    // Otherwise one direction is named and recountFogelDiffs6 follows.
    htmlData.append(p());
    if (inRows && inCells) {
      htmlData.append(getString(SolString.recountFogelDiffs1));
      if (iterCnt == 1) {
        htmlData.append(' ').append(getString(SolString.fogelConstDefinition1));
      }
    } else {
      htmlData.append(getString(inRows ? SolString.recountFogelDiffs2 : SolString.recountFogelDiffs3));
      htmlData.append(' ').append(getString(SolString.recountFogelDiffs6));
    }
    htmlData.append("</p>");
  }

  /**
   * Allocation of min(a_i, b_j) to the cell (i, j) and deletion of its column or row
   */
  @Override
  public void iterationEmbranchment(int i, int j, int rowValue, int cellValue) {
    // Example with i=1, j=0, rowValue 30, cellValue 20: the column is deleted and $X_{2,1}$ =
    // $b_1$ = 20. The text then shows $a_2$ = $a_2$ - $X_{2,1}$ = 30 - 20 = 10 and $b_1$ = 0.
    String rowName = "$a_" + (i + 1) + "$";
    String cellName = "$b_" + (j + 1) + "$";
    String xName = xName(i, j);
    // A tie counts as a deleted column and prints both names, X = b = a. It also prepends the
    // iterationEmbranchment5 note.
    boolean columnDeleted = rowValue >= cellValue;
    int currX = Math.min(rowValue, cellValue);
    htmlData.append(' ').append(getString(SolString.iterationEmbranchment1, rowName, cellName,
      cellName + (columnDeleted ? " ≤ " : " > ") + rowName));
    htmlData.append("</br><center>").append(xName).append(" = ");
    if (columnDeleted) {
      htmlData.append(cellName);
      if (rowValue == cellValue) {
        htmlData.append(" = ").append(rowName);
      }
    } else {
      htmlData.append(rowName);
    }
    htmlData.append(" = ").append(currX).append("</center></br>");
    htmlData.append(getString(SolString.iterationEmbranchment2, rowName, cellName)).append("</br><center>");
    String reduced = columnDeleted ? rowName : cellName;
    // The larger value is the one reduced, so max - currX is the remainder left in the surviving
    // row or column.
    int max = Math.max(rowValue, cellValue);
    htmlData.append(reduced).append(" = ").append(reduced).append(" - ").append(xName).append(" = ")
      .append(max).append(" - ").append(currX).append(" = ").append(max - currX);
    htmlData.append("</center></br><center>").append(columnDeleted ? cellName : rowName).append(" = 0</center></br>");
    if (columnDeleted) {
      if (rowValue == cellValue) {
        htmlData.append(getString(SolString.iterationEmbranchment5, j + 1, i + 1)).append(' ');
      }
      htmlData.append(getString(SolString.iterationEmbranchment6, j + 1, "$B_" + (j + 1) + "$"));
    } else {
      htmlData.append(getString(SolString.iterationEmbranchment7, i + 1, "$A_" + (i + 1) + "$"));
    }
  }

  @Override
  public void endMethodDBR() {
    htmlData.append(getString(SolString.endMethodDBR1)).append("</br>");
  }

  /**
   * @param markedWithOutZeros number of the filled cells with a nonzero value
   * @param m_n_1              m + n - 1
   * @param markedElements     number of the filled cells
   */
  @Override
  public void checkOnDegeneration(int markedWithOutZeros, int m_n_1, int markedElements) {
    // The solution is basic when markedElements equals m_n_1. zeros is the count of filled cells
    // holding 0: marked 5 with 4 nonzero gives one zero, checkOnDegeneration9, then
    // checkOnDegeneration12.
    htmlData.append(p()).append(getString(SolString.checkOnDegeneration1)).append(' ');
    degenerationFormula();
    htmlData.append(getString(SolString.checkOnDegeneration2)).append("</br>");
    htmlData.append(getString(SolString.checkOnDegeneration3, markedElements, m_n_1)).append(' ');
    boolean isBasic = markedElements == m_n_1;
    htmlData.append(getString(isBasic ? SolString.checkOnDegeneration4 : SolString.checkOnDegeneration5)).append("</br>");
    htmlData.append(getString(isBasic ? SolString.checkOnDegeneration6 : SolString.checkOnDegeneration7)).append(' ');
    int zeros = markedElements - markedWithOutZeros;
    if (zeros > 0) {
      // One zero, two to four, and five or more each take their own text.
      SolString zerosText = zeros == 1 ? SolString.checkOnDegeneration9
        : zeros <= 4 ? SolString.checkOnDegeneration10 : SolString.checkOnDegeneration11;
      htmlData.append(getString(zerosText, zeros)).append(' ');
    }
    if (!isBasic) {
      htmlData.append(getString(SolString.checkOnDegeneration13));
    } else if (zeros == 0) {
      htmlData.append(getString(SolString.checkOnDegeneration8));
    } else {
      htmlData.append(getString(SolString.checkOnDegeneration12));
    }
    htmlData.append("</p>");
  }

  /**
   * Completion of a solution with fewer than m + n - 1 filled cells
   */
  public void putZeroHeader(int markedElements, int m_n_1) {
    // Paragraph with a bold heading, then the count of filled cells against m + n - 1.
    htmlData.append(p()).append("<b>").append(getString(SolString.putZeroHeader1)).append("</b></br>");
    htmlData.append(getString(SolString.putZeroHeader2, markedElements, m_n_1)).append("</p>");
  }

  public void putZeroDescription(int i, int j) {
    htmlData.append(p()).append(getString(SolString.putZeroDescription, "$X_{" + (i + 1) + "," + (j + 1) + "} = 0$"))
      .append("</p>");
  }

  /**
   * The table that follows is shown with isZeroSelection true, so its zero cells get their own
   * background.
   */
  public void putZeroDescription2(int m_n_1, int[][] x) {
    htmlData.append(p()).append(getString(SolString.putZeroDescription2, m_n_1)).append("</p>");
    displayEndTable(x, true);
  }

  /**
   * @param shortForm true to give the value only, false to explain the formula too
   */
  @Override
  public void countZComment(int totalCost, int n, int m, boolean shortForm) {
    // shortForm gives only the value. Otherwise the text gives the double-sum formula and notes
    // that empty cells count as $X_{i,j} = 0$ before the value.
    htmlData.append(p());
    String z = "$Z = " + totalCost + "$";
    if (shortForm) {
      htmlData.append(getString(SolString.countZComment5, z));
    } else {
      htmlData.append(getString(SolString.countZComment1)).append(' ').append(getString(SolString.countZComment2));
      zFormulaWithValues(n, m);
      htmlData.append(getString(SolString.countZComment3, "$X_{i,j} = 0$")).append("</br>");
      htmlData.append(getString(SolString.countZComment4, z));
    }
    htmlData.append("</p></br>");
  }

  /**
   * Heading and introduction, followed by a fixed two-by-two sample layout of the potentials
   * table.
   */
  public void potentialMethodHeader() {
    htmlData.append("<h2").append(NumberExtentionsKt.provideRtlTags(rtlProvider)).append('>')
      .append(getString(SolString.potentialMethodHeader1)).append("</h2>");
    htmlData.append(p()).append(getString(SolString.potentialMethodHeader2)).append("</p>");
    displayUVTableStub();
  }

  @Override
  public void countPotentialsHeader(int iterNumber) {
    // Appended without a paragraph of its own. The first iteration also names $I_B$ and fixes $U_1
    // = 0$.
    htmlData.append(getString(SolString.countPotentialsHeader1));
    potentialsFormula();
    if (iterNumber == 1) {
      htmlData.append(getString(SolString.countPotentialsHeader2, "$I_B$")).append(' ');
      htmlData.append(getString(SolString.countPotentialsHeader3, "$U_1 = 0$"));
    }
  }

  @Override
  public void countDHeader(int iterNumber) {
    // The first iteration adds two extra texts around the d formula.
    htmlData.append(getString(SolString.countDHeader1)).append(' ');
    if (iterNumber == 1) {
      htmlData.append(getString(SolString.countDHeader2)).append(' ');
    }
    htmlData.append(getString(SolString.countDHeader3));
    nonBasisEvaluationFormula();
    if (iterNumber == 1) {
      htmlData.append(getString(SolString.countDHeader4));
    }
  }

  @Override
  public void countDAdditionalDescription() {
    htmlData.append(p()).append(getString(SolString.countDAdditionalDescription1, "$∀d_{ij} = 0$", "$U_i + V_j = c_{ij}$"))
      .append("</p>");
  }

  @Override
  public void iterationEnding(boolean isOptimal) {
    // The non-optimal text ends with a line break, and the optimal one does not.
    if (isOptimal) {
      htmlData.append(getString(SolString.iterationEnding1, "$∀\\d_{ij} ≤ 0$"));
    } else {
      htmlData.append(getString(SolString.iterationEnding2, "$∃\\d_{ij} > 0$")).append("</br>");
    }
  }

  /**
   * The localize methods supply the table captions used by the display methods.
   */
  @Override
  public String localizeSupply() {
    return getString(SolString.localizeSupply);
  }

  @Override
  public String localizeDemand() {
    return getString(SolString.localizeDemand);
  }

  @Override
  public String localizeDiff() {
    return getString(SolString.localizeDiff);
  }

  @Override
  public String localizeTable() {
    return getString(SolString.localizeTable);
  }

  @Override
  public void beforeTable() {
    htmlData.append(p()).append(getString(SolString.beforeTable1)).append("</p>");
  }

  /**
   * @param res the value the only undeleted cell (i, j) gets
   */
  @Override
  public void oneUnmanufacturedElementComment(int i, int j, int res) {
    // Shows the 1-based cell. The formula then gives both a and b names and the value res.
    htmlData.append(p()).append(getString(SolString.oneUnmanufacturedElementComment1, "(" + (i + 1) + ", " + (j + 1) + ")"));
    oneElementFormula(i, j, res);
    htmlData.append(getString(SolString.oneUnmanufacturedElementComment2)).append("</p>");
  }

  @Override
  public void getMaxDIndexComment(int i, int j) {
    htmlData.append(p()).append(getString(SolString.getMaxDIndexComment1, "(" + (i + 1) + ", " + (j + 1) + ")"))
      .append("</p>");
  }

  @Override
  public void deletingMethodHeader() {
    htmlData.append(p()).append("<b>").append(getString(SolString.deletingMethodHeader1)).append("</b></p>");
  }

  @Override
  public void deletingIterationHeader(int iterationNumber) {
    htmlData.append("<b><i>").append(getString(SolString.deletingIterationHeader1, iterationNumber)).append("</i></b></br>");
  }

  @Override
  public void deletingIterationNaming(boolean deletingOnRows) {
    htmlData.append(p()).append("<i>")
      .append(getString(deletingOnRows ? SolString.deletingIterationNaming1 : SolString.deletingIterationNaming2))
      .append("</i></p>");
  }

  /**
   * @param isFirst true to define the non-compensable element
   * @param indexes numbers of the rows (columns) with a non-compensable element
   */
  @Override
  public void deletingIterationDescription(boolean isDeletingOnRows, boolean isFirst, List<String> indexes) {
    // Zero, one and several indexes each take their own text, and several are joined with ", ". A
    // follow-up text is added only when at least one index is given.
    htmlData.append(p());
    if (indexes.isEmpty()) {
      htmlData.append(getString(isDeletingOnRows ? SolString.deletingIterationDescription1 : SolString.deletingIterationDescription2));
    } else if (indexes.size() == 1) {
      htmlData.append(getString(isDeletingOnRows ? SolString.deletingIterationDescription4 : SolString.deletingIterationDescription5,
        indexes.get(0)));
    } else {
      htmlData.append(getString(isDeletingOnRows ? SolString.deletingIterationDescription6 : SolString.deletingIterationDescription7,
        String.join(", ", indexes)));
    }
    if (isFirst) {
      htmlData.append(' ').append(getString(SolString.incompenceElemDefinition1));
    }
    if (indexes.size() == 1) {
      htmlData.append(' ').append(getString(isDeletingOnRows ? SolString.deletingIterationDescription8 : SolString.deletingIterationDescription9));
    } else if (indexes.size() > 1) {
      htmlData.append(' ').append(getString(isDeletingOnRows ? SolString.deletingIterationDescription10 : SolString.deletingIterationDescription11));
    }
    htmlData.append("</p>");
  }

  @Override
  public void deletingBeforeTable() {
    htmlData.append(p()).append(getString(SolString.deletingBeforeTable1)).append("</p>");
  }

  @Override
  public void deletingMethodEnding() {
    htmlData.append(p()).append("<b>").append(getString(SolString.deletingMethodEnding1)).append("</b></p>");
  }

  @Override
  public void deletingLargeTable() {
    htmlData.append(p()).append(getString(SolString.deletingLargeTable1)).append("</p>");
  }

  @Override
  public void cycleBuildHeader() {
    htmlData.append(p()).append(getString(SolString.cycleBuildHeader1)).append("</p>");
  }

  @Override
  public void cycleBuildDescription(int i, int j) {
    // The entering cell is named in the same 1-based notation as everywhere else.
    htmlData.append(p()).append(getString(SolString.cycleBuildDescription1, xName(i, j))).append("<br/>");
    htmlData.append(getString(SolString.cycleBuildDescription2)).append("</p>");
  }

  @Override
  public void newXHeader() {
    htmlData.append("<b>").append(getString(SolString.newXHeader1)).append("</b></br>");
  }

  /**
   * Variable (i, j) leaving the basis; the paragraph goes on in newXDescription
   */
  @Override
  public void newXOutOfBasis(int i, int j) {
    // The paragraph opened last stays open for newXDescription.
    htmlData.append(p()).append(getString(SolString.newXOutOfBasis1));
    newXCondition();
    htmlData.append(getString(SolString.newXOutOfBasis2, "$I_{B}↖{\\_}$", xName(i, j))).append("</p>");
    htmlData.append(p()).append(getString(SolString.newXOutOfBasis3, xName(i, j))).append(' ');
  }

  @Override
  public void newXDescription(int delta, int iIndexInBasis, int jIndexInBasis) {
    // Closes the paragraph left open by newXOutOfBasis, then adds a separate closed paragraph.
    htmlData.append(getString(SolString.newXDescription1, delta)).append("</br>");
    htmlData.append(getString(SolString.newXDescription2, xName(iIndexInBasis, jIndexInBasis))).append("</p>");
    htmlData.append(p()).append(getString(SolString.newXDescription3)).append("</p>");
  }

  public void displayInitialTable(TransportTable table)
  {
    // Costs equal to Integer.MIN_VALUE print as blank cells. Supplies fill the last column and
    // demands the last row.
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= table.getB().length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= table.getA().length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < table.getB().length; j++)
      {
        this.htmlData.append("<td>");
        if (table.getC()[(i - 1)][j] != Integer.MIN_VALUE) {
          this.htmlData.append(table.getC()[(i - 1)][j]);
        } else {
          this.htmlData.append(' ');
        }
        this.htmlData.append("</td>");
      }
      this.htmlData.append("<td><b>").append(table.getA()[(i - 1)]).append("</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j : table.getB()) {
      this.htmlData.append("<td><b>").append(j).append("</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * A cell is marked when its row is in minI and its column is in minJ, so minI 0 with minJ 2, 3
   * marks two cells. A removed row, column or cost turns the cell #C0C0C0 and blank, and that
   * overrides the mark.
   */
  public void displayTableShowMin(int[][] table, int[] a, int[] b, int[] minI, int[] minJ)
  {
    this.htmlData.append("<br/>");
    this.htmlData.append("<center><b>").append(localizeTable()).append(" $C_{ij}$</b></center>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= b.length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= a.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < b.length; j++)
      {
        String color = "";
        if ((Utils.containsInArray(minI, i - 1)) && (Utils.containsInArray(minJ, j))) {
          color = "bgcolor=\"#C80000\"";
        }
        if ((b[j] == Integer.MAX_VALUE) || (a[(i - 1)] == Integer.MAX_VALUE) || (table[(i - 1)][j] == Integer.MAX_VALUE))
        {
          this.htmlData.append("<td bgcolor=\"#C0C0C0\">");
          this.htmlData.append(' ');
        }
        else
        {
          this.htmlData.append("<td ").append(color).append('>');
          this.htmlData.append(table[(i - 1)][j]);
        }
        this.htmlData.append("</td>");
      }
      this.htmlData.append("<td><b>").append(a[(i - 1)]).append("</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j : b) {
      this.htmlData.append("<td><b>").append(j).append("</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Later colour rules override earlier ones: a removed row, column or cost first, then filled
   * nonzero cells, then the current currI by currJ cells. Last comes any cell holding 0, whose
   * colour depends on isZeroSelection.
   */
  public void displaySolvingTable(int[][] table, int[][] c, int[] a, int[] b, int[] currI, int[] currJ, boolean isZeroSelection)
  {
    this.htmlData.append("<br/>");
    this.htmlData.append("<center><b>").append(localizeTable()).append(" $X_{ij}$</b></center>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= b.length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= a.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < b.length; j++)
      {
        String color = "";
        if ((c[(i - 1)][j] == Integer.MAX_VALUE) || (b[j] == Integer.MAX_VALUE) || (a[(i - 1)] == Integer.MAX_VALUE)) {
          color = "bgcolor=\"#C0C0C0\"";
        }
        // A zero value fails this test and is coloured by the zero rule below instead.
        if ((table[(i - 1)][j] != Integer.MIN_VALUE) && (table[(i - 1)][j] != 0)) {
          color = "bgcolor=\"#99CC66\"";
        }
        if ((Utils.containsInArray(currI, i - 1)) && (Utils.containsInArray(currJ, j))) {
          color = "bgcolor=\"#CC3399\"";
        }
        if (table[(i - 1)][j] == 0) {
          if (isZeroSelection) {
            color = "bgcolor=\"#0033CC\"";
          } else {
            color = "bgcolor=\"#99CC66\"";
          }
        }
        this.htmlData.append("<td ").append(color).append('>');
        if (table[(i - 1)][j] != Integer.MIN_VALUE) {
          this.htmlData.append(table[(i - 1)][j]);
        } else {
          this.htmlData.append(' ');
        }
        this.htmlData.append("</td>");
      }
      this.htmlData.append("<td><b>");
      // A removed supply prints as " - ", and removed demands below are shown the same way.
      if (a[(i - 1)] != Integer.MAX_VALUE) {
        this.htmlData.append(a[(i - 1)]);
      } else {
        this.htmlData.append(" - ");
      }
      this.htmlData.append("</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j : b)
    {
      this.htmlData.append("<td><b>");
      if (j != Integer.MAX_VALUE) {
        this.htmlData.append(j);
      } else {
        this.htmlData.append(" - ");
      }
      this.htmlData.append("</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Fixed two-by-two table with symbolic $X$, $c$ and $d$ entries. It shows the layout only, not
   * actual values.
   */
  private void displayUVTableStub()
  {
    int sizeU = 2;
    int sizeV = 2;
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">");
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"4\"><b>$V_{").append(i + 1).append("}$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr>");
    for (int j = 0; j < sizeU; j++)
    {
      this.htmlData.append("<tr><td><font size=\"4\"><b>$U_{").append(j + 1).append("}$</b></font></td>");
      for (int i = 0; i < sizeV; i++) {
        this.htmlData.append(HtmlUtils.generateTwofoldTableCell("<font color=\"#707070\">$X_{" + (i + 1) + (j + 1) + "}$</font>", "$c_{" + (i + 1) + (j + 1) + "}$", "$d_{" + (i + 1) + (j + 1) + "}$", false));
      }
      this.htmlData.append("<td><font size=\"4\"><b>$a_{").append(j + 1).append("}$</b></font></td></tr>");
    }
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"4\"><b>$b_{").append(i + 1).append("}$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * j runs over rows (U) and i over columns (V). Filled cells show X in red, and a d of
   * Integer.MIN_VALUE leaves the d line empty.
   */
  public void displayUVTableMax(int[] U, int[] V, int[][] d, int[][] X, int[][] c, int maxX, int maxY)
  {
    int sizeU = U.length;
    int sizeV = V.length;
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">");
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"2\"><b>$V_{").append(i + 1).append("} = ").append(V[i]).append("$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr>");
    for (int j = 0; j < sizeU; j++)
    {
      this.htmlData.append("<tr><td><font size=\"2\"><b>$U_{").append(j + 1).append("} = ").append(U[j]).append("$</b></font></td>");
      for (int i = 0; i < sizeV; i++)
      {
        String color = "";
        // The highlight only reaches empty cells, because filled cells go to the other
        // generateTwofoldTableCell call.
        if ((j == maxX) && (i == maxY)) {
          color = " bgcolor=\"#00CCCC\"";
        }
        String cVal = "$c_{" + (j + 1) + (i + 1) + "} = " + c[j][i] + "$";
        String dVal = "$d_{" + (j + 1) + (i + 1) + "} = " + d[j][i] + "$";
        if (d[j][i] == Integer.MIN_VALUE) {
          dVal = "";
        }
        if (X[j][i] != Integer.MIN_VALUE) {
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell("<font color=\"red\">" + X[j][i] + "</font>", cVal, dVal, true));
        } else {
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell("", cVal, dVal, color));
        }
      }
      this.htmlData.append("<td><font size=\"4\"><b>$a_{").append(j + 1).append("}$</b></font></td></tr>");
    }
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"4\"><b>$b_{").append(i + 1).append("}$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Same layout as displayUVTable with the d line always empty.
   */
  public void displayUVTableWithoutD(int[] U, int[] V, int[][] X, int[][] c)
  {
    int sizeU = U.length;
    int sizeV = V.length;
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">");
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"2\"><b>$V_{").append(i + 1).append("} = ").append(V[i]).append("$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr>");
    for (int j = 0; j < sizeU; j++)
    {
      this.htmlData.append("<tr><td><font size=\"2\"><b>$U_{").append(j + 1).append("} = ").append(U[j]).append("$</b></font></td>");
      for (int i = 0; i < sizeV; i++)
      {
        String cVal = "$c_{" + (j + 1) + (i + 1) + "} = " + c[j][i] + "$";
        String dVal = "";
        if (X[j][i] != Integer.MIN_VALUE) {
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell("<font color=\"red\">" + X[j][i] + "</font>", cVal, dVal, true));
        } else {
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell("", cVal, dVal, false));
        }
      }
      this.htmlData.append("<td><font size=\"4\"><b>$a_{").append(j + 1).append("}$</b></font></td></tr>");
    }
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"4\"><b>$b_{").append(i + 1).append("}$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Same as displayUVTableMax without the highlighted cell.
   */
  public void displayUVTable(int[] U, int[] V, int[][] d, int[][] X, int[][] c)
  {
    int sizeU = U.length;
    int sizeV = V.length;
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">");
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"2\"><b>$V_{").append(i + 1).append("} = ").append(V[i]).append("$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr>");
    for (int j = 0; j < sizeU; j++)
    {
      this.htmlData.append("<tr><td><font size=\"2\"><b>$U_{").append(j + 1).append("} = ").append(U[j]).append("$</b></font></td>");
      for (int i = 0; i < sizeV; i++)
      {
        String cVal = "$c_{" + (j + 1) + (i + 1) + "} = " + c[j][i] + "$";
        String dVal = "$d_{" + (j + 1) + (i + 1) + "} = " + d[j][i] + "$";
        if (d[j][i] == Integer.MIN_VALUE) {
          dVal = "";
        }
        if (X[j][i] != Integer.MIN_VALUE) {
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell("<font color=\"red\">" + X[j][i] + "</font>", cVal, dVal, true));
        } else {
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell("", cVal, dVal, false));
        }
      }
      this.htmlData.append("<td><font size=\"4\"><b>$a_{").append(j + 1).append("}$</b></font></td></tr>");
    }
    this.htmlData.append("<tr><td></td>");
    for (int i = 0; i < sizeV; i++) {
      this.htmlData.append("<td><font size=\"4\"><b>$b_{").append(i + 1).append("}$</b></font></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Filled cells are green, or take the zero colour when isZeroSelection is set. Every supply and
   * demand prints as 0 because the plan uses them all.
   */
  @Override
  public void displayEndTable(int[][] table, boolean isZeroSelection)
  {
    this.htmlData.append("<br/>");
    this.htmlData.append("<center><b>").append(localizeTable()).append(" $X_{ij}$</b></center>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= table[0].length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= table.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < table[0].length; j++)
      {
        String color = "bgcolor=\"#99CC66\"";
        if ((table[(i - 1)][j] == Integer.MIN_VALUE) || (table[(i - 1)][j] == Integer.MAX_VALUE))
        {
          this.htmlData.append("<td> ");
        }
        else
        {
          this.htmlData.append("<td ");
          if ((table[(i - 1)][j] == 0) && (isZeroSelection)) {
            this.htmlData.append("bgcolor=\"#0033CC\"");
          } else {
            this.htmlData.append(color);
          }
          this.htmlData.append('>').append(table[(i - 1)][j]);
        }
        this.htmlData.append("</td>");
      }
      this.htmlData.append("<td><b>0</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j = 0; j < table[0].length; j++) {
      this.htmlData.append("<td><b>0</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * indexesInBasis holds the 0-based row and column of the entering cell; the row is compared with
   * +1 because i is 1-based. That cell is drawn with a "+" and its own colour even though it is
   * empty.
   */
  @Override
  public void displayEndTableBeforeDeleting(int[][] table, int[] indexesInBasis)
  {
    this.htmlData.append(p()).append(getString(SolString.afterDeletingInitialTable1)).append("</p>");
    this.htmlData.append("<center><b>").append(localizeTable()).append(" $X_{ij}$</b></center>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= table[0].length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= table.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < table[0].length; j++)
      {
        String color = "bgcolor=\"#99CC66\"";
        if (((table[(i - 1)][j] != Integer.MIN_VALUE) && (table[(i - 1)][j] != Integer.MAX_VALUE)) || 
          ((i == indexesInBasis[0] + 1) && (j == indexesInBasis[1])))
        {
          this.htmlData.append("<td ");
          if ((i == indexesInBasis[0] + 1) && (j == indexesInBasis[1])) {
            this.htmlData.append("bgcolor=\"#8C0000\"");
          } else {
            this.htmlData.append(color);
          }
          this.htmlData.append('>');
          if ((i == indexesInBasis[0] + 1) && (j == indexesInBasis[1])) {
            this.htmlData.append('+');
          } else {
            this.htmlData.append(table[(i - 1)][j]);
          }
        }
        else
        {
          this.htmlData.append("<td> ");
        }
        this.htmlData.append("</td>");
      }
      this.htmlData.append("<td><b>0</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j = 0; j < table[0].length; j++) {
      this.htmlData.append("<td><b>0</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Same as displayEndTableBeforeDeleting, except that empty cells in a row or column listed in
   * delColRows are tinted.
   */
  @Override
  public void displayTableDelIterationRows(int[][] table, List<DelColRow> delColRows, int[] indexesInBasis)
  {
    this.htmlData.append("<br/>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= table[0].length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= table.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < table[0].length; j++)
      {
        String color = "bgcolor=\"#99CC66\"";
        if (((table[(i - 1)][j] != Integer.MIN_VALUE) && (table[(i - 1)][j] != Integer.MAX_VALUE)) || 
          ((i == indexesInBasis[0] + 1) && (j == indexesInBasis[1])))
        {
          this.htmlData.append("<td ");
          if ((i == indexesInBasis[0] + 1) && (j == indexesInBasis[1])) {
            this.htmlData.append("bgcolor=\"#8C0000\"");
          } else {
            this.htmlData.append(color);
          }
          this.htmlData.append('>');
          if ((i == indexesInBasis[0] + 1) && (j == indexesInBasis[1])) {
            this.htmlData.append('+');
          } else {
            this.htmlData.append(table[(i - 1)][j]);
          }
        }
        else
        {
          // A row entry is looked up before a column entry. A cell in neither prints plain and
          // skips the closing tag below through continue.
          DelColRow dcr = DelColRow.findRowForIndex(
            i - 1, delColRows);
          if (dcr == null) {
            dcr = DelColRow.findColForIndex(j, delColRows);
          }
          if (dcr == null)
          {
            this.htmlData.append("<td></td>");
            continue;
          }
          color = "bgcolor=\"#CCCC66\"";
          // Only the cell at getNecompElX, getNecompElY shows getNecompValue, coloured by isRow.
          // Other cells of that row or column stay tinted and blank.
          if ((dcr.getNecompElX() == i - 1) && 
            (dcr.getNecompElY() == j))
          {
            if (dcr.isRow()) {
              color = "bgcolor=\"#663366\"";
            } else {
              color = "bgcolor=\"#006666\"";
            }
            this.htmlData.append("<td ").append(color)
              .append("> ");
            this.htmlData.append(dcr.getNecompValue());
          }
          else
          {
            this.htmlData.append("<td ").append(color)
              .append("> ");
          }
        }
        this.htmlData.append("</td>");
      }
      this.htmlData.append("<td><b>0</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j = 0; j < table[0].length; j++) {
      this.htmlData.append("<td><b>0</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Each filled cell shows its value over "+∆" when delta is 1 and over "-∆" otherwise. The cell
   * at xInBas, yInBas shows "+" even when empty.
   */
  @Override
  public void displayTableDeleting(int[][] table, int[][] delta, int xInBas, int yInBas)
  {
    this.htmlData.append("<br/>");
    this.htmlData.append("<center><b>").append(localizeTable()).append(" $X_{ij}$</b></center>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= table[0].length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td></tr>");
    for (int i = 1; i <= table.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < table[0].length; j++)
      {
        if ((table[(i - 1)][j] == Integer.MIN_VALUE) || (table[(i - 1)][j] == Integer.MAX_VALUE))
        {
          if ((i - 1 == xInBas) && (j == yInBas)) {
            this.htmlData.append(HtmlUtils.generateTwofoldTableCell("+", delta[(i - 1)][j] == 1 ? "+∆" : "-∆", true));
          } else {
            this.htmlData.append("<td></td>");
          }
        }
        else {
          this.htmlData.append(HtmlUtils.generateTwofoldTableCell(Integer.toString(table[(i - 1)][j]), delta[(i - 1)][j] == 1 ? "+∆" : "-∆", true));
        }
      }
      this.htmlData.append("<td><b>0</b></td></tr>");
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int j = 0; j < table[0].length; j++) {
      this.htmlData.append("<td><b>0</b></td>");
    }
    this.htmlData.append("<td></td></tr></table>");
  }
  
  /**
   * Column and row counts come from the two penalty arrays. Each row ends with its supply and its
   * penalty, and a penalty of Integer.MIN_VALUE prints as "-".
   */
  public void displayCountFogelTable(int[][] c, int[] diffFogelInRows, int[] diffFogelInCells, int[] a, int[] b, int optI, int optJ)
  {
    this.htmlData.append("<br/>");
    this.htmlData.append("<center><b>").append(localizeTable()).append(" $C_{ij}$</b></center>");
    this.htmlData.append("<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\">\n" + "<tr>\n" + "<td></td>");
    for (int j = 1; j <= diffFogelInCells.length; j++)
    {
      this.htmlData.append("<td><b>$b_").append(j).append("$</b></td>");
    }
    this.htmlData.append("<td>").append(localizeSupply()).append("</td>");
    this.htmlData.append("<td>").append(localizeDiff()).append("</td></tr>");
    for (int i = 1; i <= diffFogelInRows.length; i++)
    {
      this.htmlData.append("<tr><td><b>$a_").append(i).append("$</b></td>");
      for (int j = 0; j < diffFogelInCells.length; j++)
      {
        String color = "";
        // A cell stays active only while both its supply and its demand are neither 0 nor
        // Integer.MAX_VALUE. Inactive cells are blank with #C0C0C0.
        if ((b[j] != 0) && (a[(i - 1)] != 0) && (b[j] != Integer.MAX_VALUE) && (a[(i - 1)] != Integer.MAX_VALUE))
        {
          if ((i - 1 == optI) && (j == optJ)) {
            color = "bgcolor=\"#C80000\"";
          }
          this.htmlData.append("<td ").append(color).append('>');
          if (c[(i - 1)][j] != Integer.MIN_VALUE) {
            this.htmlData.append(c[(i - 1)][j]);
          }
          this.htmlData.append("</td>");
        }
        else
        {
          color = "bgcolor=\"#C0C0C0\"";
          this.htmlData.append("<td ").append(color).append("></td>");
        }
      }
      this.htmlData.append("<td><b>").append(a[(i - 1)]).append("</b></td>");
      if (diffFogelInRows[(i - 1)] != Integer.MIN_VALUE) {
        this.htmlData.append("<td><font color=\"red\"><b>").append(diffFogelInRows[(i - 1)]).append("</b></font></td></tr>");
      } else {
        this.htmlData.append("<td><font color=\"red\"><b>-</b></font></td></tr>");
      }
    }
    this.htmlData.append("<tr><td>").append(localizeDemand()).append("</td>");
    for (int i : b) {
      this.htmlData.append("<td><b>").append(i).append("</b></td>");
    }
    this.htmlData.append("</tr>");
    
    this.htmlData.append("<tr><td>").append(localizeDiff()).append("</td>");
    for (int i : diffFogelInCells) {
      if (i != Integer.MIN_VALUE) {
        this.htmlData.append("<td><font color=\"red\"><b>").append(i).append("</b></font></td>");
      } else {
        this.htmlData.append("<td><font color=\"red\"><b>-</b></font></td>");
      }
    }
    this.htmlData.append("</tr></table>");
  }
  
  /**
   * The sign of comparisonFlag picks "<", "=" or ">" between the two sums.
   */
  private void balanceFormula(int comparisonFlag)
  {
    this.htmlData.append("$$\\");
    this.htmlData.append('∑').append('↙').append("{i=0}").append('↖')
      .append('n').append(' ').append("a_i");
    if (comparisonFlag < 0) {
      this.htmlData.append('<');
    } else if (comparisonFlag == 0) {
      this.htmlData.append('=');
    } else if (comparisonFlag > 0) {
      this.htmlData.append('>');
    }
    this.htmlData.append('∑').append('↙').append("{j=0}").append('↖')
      .append('m').append(' ').append("b_j");
    this.htmlData.append("$$");
  }
  
  /**
   * Writes no $ markers, so callers place it inside a formula they have already opened.
   */
  private void buildXNoMathName(int i, int j)
  {
    this.htmlData.append("X_{");
    this.htmlData.append(i + 1).append(',').append(j + 1).append("}");
  }
  
  /**
   * Indices are shifted to 1-based and written without a separator, so buildCOrDName(0, 1, true)
   * gives c_{12}.
   */
  private void buildCOrDName(int i, int j, boolean isC)
  {
    if (isC) {
      this.htmlData.append('c');
    } else {
      this.htmlData.append('d');
    }
    this.htmlData.append("_{").append(i + 1).append(j + 1).append('}');
  }
  
  private void potentialsFormula()
  {
    this.htmlData.append("$$U_i + V_j = c_{ij}, (i,j)∈I_B$$");
  }
  
  /**
   * Solves the potential equation for U or V. Example: i=1, j=0 with isUCount true gives U_2 =
   * c_{21} - V_1.
   */
  private void potentialsFormula(int i, int j, boolean isUCount)
  {
    if (isUCount) {
      buildVarNameOneIndex("U", i);
    } else {
      buildVarNameOneIndex("V", j);
    }
    this.htmlData.append(" = ");
    buildCOrDName(i, j, true);
    this.htmlData.append(" - ");
    if (isUCount) {
      buildVarNameOneIndex("V", j);
    } else {
      buildVarNameOneIndex("U", i);
    }
  }
  
  /**
   * Writes the general form d_{ij} = U_i + V_j - c_{ij} for cells outside $I_B$.
   */
  private void nonBasisEvaluationFormula()
  {
    this.htmlData.append("$$");
    buildTwoIndexesFormula('d');
    this.htmlData.append(" = ");
    buildOneIndexFormula('U', true);
    this.htmlData.append(" + ");
    buildOneIndexFormula('V', false);
    this.htmlData.append(" - ");
    buildTwoIndexesFormula('c');
    this.htmlData.append(", (i,j)∉I_B");
    this.htmlData.append("$$");
  }
  
  private void nonBasisEvaluationFormula(int i, int j)
  {
    buildCOrDName(i, j, false);
    this.htmlData.append(" = ");
    buildVarNameOneIndex("U", i);
    this.htmlData.append(" + ");
    buildVarNameOneIndex("V", j);
    this.htmlData.append(" - ");
    buildCOrDName(i, j, true);
  }
  
  /**
   * n and m are the upper limits of the two sums.
   */
  private void zFormulaWithValues(int n, int m)
  {
    this.htmlData.append("$$z = ∑↙{i=1}↖").append(n);
    this.htmlData.append('∑').append('↙').append("{j=1}").append('↖')
      .append(m);
    this.htmlData.append("c_{ij}X_{ij}$$");
  }
  
  private void buildOneIndexNoMathName(char name, int index)
  {
    this.htmlData.append(name).append("_").append(index + 1);
  }
  
  /**
   * oneElementFormula(0, 1, 40) gives $$X_{1,2} = a_1 (= b_2)$$ followed by $$X_{1,2} = 40$$.
   */
  private void oneElementFormula(int i, int j, int res)
  {
    this.htmlData.append("$$");
    buildXNoMathName(i, j);
    this.htmlData.append(" = ");
    buildOneIndexNoMathName('a', i);
    this.htmlData.append(" (= ");
    buildOneIndexNoMathName('b', j);
    this.htmlData.append(")$$ ");
    
    this.htmlData.append("$$");
    buildXNoMathName(i, j);
    this.htmlData.append(" = ").append(res).append("$$");
  }
  
  private void buildVarNameOneIndex(String name, int i)
  {
    this.htmlData.append(name).append('_').append(i + 1);
  }
  
  private void degenerationFormula()
  {
    this.htmlData.append("$N = m + n - 1$");
  }
  
  private void newXCondition()
  {
    this.htmlData.append("$$\\min\u2199{(ij)∈I_{B}↖{\\_}}{\\{x_{ij}\\}}$$");
  }
  
  /**
   * The result is firstNumber + secondNumber - thirdNumber. With 3, -2 and 4 the text reads "= 3-2
   * - 4 = -3", because a negative secondNumber prints its own sign.
   */
  public void countD(int i, int j, int firstNumber, int secondNumber, int thirdNumber)
  {
    this.htmlData.append("$$");
    nonBasisEvaluationFormula(i, j);
    this.htmlData.append(" = ").append(firstNumber);
    if (secondNumber >= 0) {
      this.htmlData.append(" + ");
    }
    this.htmlData.append(secondNumber);
    this.htmlData.append(thirdNumber >= 0 ? " - " : " + ");
    this.htmlData.append(Math.abs(thirdNumber));
    this.htmlData.append(" = ").append(firstNumber + secondNumber - thirdNumber);
    this.htmlData.append("$$");
  }
  
  private void buildTwoIndexesFormula(char name)
  {
    this.htmlData.append(name).append("_{ij}");
  }
  
  private void buildOneIndexFormula(char name, boolean isI)
  {
    this.htmlData.append(name).append('_');
    if (isI) {
      this.htmlData.append('i');
    } else {
      this.htmlData.append('j');
    }
  }
  
  /**
   * The result is firstNumber - secondNumber, and a negative second term prints as an addition.
   * First 5 and second -3 give "= 5 + 3 = 8".
   */
  public void countPotential(int i, int j, int firstNumber, int secondNumber, boolean isUCount)
  {
    this.htmlData.append("$$");
    potentialsFormula(i, j, isUCount);
    this.htmlData.append(" = ").append(firstNumber);
    this.htmlData.append(secondNumber >= 0 ? " - " : " + ");
    this.htmlData.append(Math.abs(secondNumber));
    this.htmlData.append(" = ").append(firstNumber - secondNumber);
    this.htmlData.append("$$");
  }}
