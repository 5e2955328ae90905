/*
 * Turns the steps of a simplex solution into one HTML explanation, appending every fragment to the
 * inherited htmlData buffer as the solver calls each hook. Each message comes from stringProvider
 * and is wrapped in a tag whose direction attributes come from provideRtlTags(rtlProvider);
 * formulas sit in ltr spans so they read left to right even in right-to-left text. Tables, vectors
 * and pivot arithmetic are delegated to htmlUtils, which is built from the same three providers.
 * The output depends on call order: the iteration counters carry over between calls, and
 * simplexIteration uses them to number headings and to build element ids.
 */
package dev.telsarel.solver.simplex.comments.gen;

import dev.telsarel.domain.StringProvider;
import dev.telsarel.domain.common.RtlProvider;
import dev.telsarel.domain.common.SolString;
import dev.telsarel.domain.number.NumberToStringMapper;
import dev.telsarel.solver.simplex.comments.DefaultCommentGenerator;
import dev.telsarel.solver.simplex.math.ResourcesValue;
import dev.telsarel.solver.simplex.math.SimplexRow;
import dev.telsarel.solver.simplex.math.SimplexTable;
import dev.telsarel.solver.simplex.math.restr.ObjFunction;
import dev.telsarel.solver.util.NumberExtentionsKt;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.exception.MathArithmeticException;
import org.apache.commons.math3.fraction.BigFraction;

/**
 * Generates the HTML comments explaining the simplex solution steps
 */
public class SimplexCommentGeneratorImpl extends DefaultCommentGenerator {
  /**
   * Shared with htmlUtils through the constructor, so the text around a table and the text inside
   * it come from the same localized source.
   */
  public final StringProvider stringProvider;
  public final RtlProvider rtlProvider;
  public final NumberToStringMapper numberToStringMapper;

  public SimplexCommentGeneratorImpl(StringProvider stringProvider, RtlProvider rtlProvider, NumberToStringMapper numberToStringMapper) {
    // htmlUtils receives the same providers as this class, so both keep one locale, one number
    // format and one text direction.
    this.htmlUtils = new HtmlUtilsImpl(stringProvider, numberToStringMapper, rtlProvider);
    this.stringProvider = stringProvider;
    this.rtlProvider = rtlProvider;
    this.numberToStringMapper = numberToStringMapper;
  }

  /**
   * @return a string representing that the current temporary linear program is unrestricted
   */
  public String unrestrictedBabSolution() {
    return stringProvider.getString(SolString.functionUnrestricted1);
  }

  /**
   * @return a string representing that the current temporary linear program is unfeasible
   */
  public String unfeasibleBabSolution() {
    return stringProvider.getString(SolString.infeasible);
  }

  /**
   * Explains whether a basis was found or not.
   *
   * @param isBasic selects the first of the two messages when true
   */
  @Override
  public void basisOrNot(String varName, boolean isBasic) {
    // Indicate whether we found a basis yet or not
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    // varName plays no part in the output; only the flag chooses the opening sentence, and
    // basisOrNot3 always follows it after a single space.
    if (isBasic) {
      htmlData.append(stringProvider.getString(SolString.basisOrNot1));
    } else {
      htmlData.append(stringProvider.getString(SolString.basisOrNot2));
    }

    htmlData.append(" ");
    htmlData.append(stringProvider.getString(SolString.basisOrNot3));
    htmlData.append("</p>");
  }

  /**
   * Before solving the resources
   *
   * @param rowNum Number inserted into the message
   */
  @Override
  public void beforeSolvingRes(int rowNum) {
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    // rowNum is passed to the localized template as a format argument, so its placement depends on
    // the string resource.
    htmlData.append(stringProvider.getString(SolString.beforeSolvingRes1, rowNum));
    htmlData.append("</p>");
  }

  /**
   * Zlp with artificial variables.
   *
   * @param restrictions List of initial restrictions
   * @param objFunction  The objective function
   */
  @Override
  public void canonWithR(List restrictions, ObjFunction objFunction) {
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    // The relation signs and the R_i ≥ 0 formula go in as template arguments, each in its own ltr
    // span, so they keep left-to-right order inside RTL paragraphs.
    htmlData.append(stringProvider.getString(SolString.canonWithR1, "<span dir=\"ltr\">≥</span>",
      "<span dir=\"ltr\">=</span>", "<span dir=\"ltr\"><i>${R_i ≥ 0}$</i></span>"));
    htmlData.append("</p>");
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.canonWithR2));
    htmlData.append("</p>");

    // The flag is true here and false in canonZlpFired, so the two canonical forms ask htmlUtils
    // for different renderings of the same restrictions.
    htmlUtils.simplexProblemHtml(restrictions, objFunction, true, htmlData);
  }

  /**
   * Canonical form of the primal restrictions, introducing slack and excess variables
   *
   * @param restrictions List of initial restrictions
   * @param objFunction  The objective function
   */
  @Override
  public void canonZlpFired(List restrictions, ObjFunction objFunction) {
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.canonZlpFired1));
    htmlData.append("</p>");

    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.canonZlpFired2));
    htmlData.append("</p>");
    // A div then an unordered list, with one item explaining slack variables s_i for ≤ rows and
    // one explaining excess variables e_i for ≥ rows.
    htmlData.append("<div" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append("<ul>");
    htmlData.append("<li>");
    htmlData.append(
      stringProvider.getString(SolString.canonZlpFired3, "<span dir=\"ltr\"><i>${s_i ≥ 0}$</i></span>", "<span dir=\"ltr\">≤</span>"));
    htmlData.append("</li><li>");
    htmlData.append(stringProvider.getString(
      SolString.canonZlpFired4,"<span dir=\"ltr\"><i>${e_i ≥ 0}$</i></span>", "<span dir=\"ltr\">≥</span>"));
    htmlData.append("</li></ul>");
    htmlData.append("</div>");
    htmlUtils.simplexProblemHtml(restrictions, objFunction, false, htmlData);
  }

  /**
   * Called with the initial simplex table. Prints the table and, when the checked row is the artificial one,
   * generates the first step in finding the leading column.
   *
   * @param simplex The generated initial simplex table
   */
  @Override
  public void initSimplexTable(SimplexTable simplex) {
    // A checked row whose head begins with "r" means the table is in the artificial-variable
    // phase, so that phase gets its own heading; the same test is repeated after the table is
    // printed.
    if (simplex.getToCheckR().getHead().startsWith("r")) {
      htmlData.append("<h3" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
      htmlData.append(stringProvider.getString(SolString.initSimplexTable1));
      htmlData.append("</h3>");
    }
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.initSimplexTable2));
    htmlData.append("</p>");

    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");

    htmlData.append(stringProvider.getString(SolString.simp_init));
    htmlData.append("</p>");

    htmlUtils.getHtmlTable(simplex, false, false, true, htmlData);

    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    // The argument is the text "dss" with matching background and text colour, which shows up as a
    // plain colour swatch the message can refer to.
    htmlData.append(stringProvider.getString(SolString.simp_init2,
      "<font style=\"background-color: #eb8f34; color: #eb8f34\">dss</font>"));
    htmlData.append("</p>");

    if (simplex.getToCheckR().getHead().startsWith("r")) {
      htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
      htmlData.append(stringProvider.getString(SolString.initSimplexTable3));
      htmlData.append("</p>");

      htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
      htmlData.append(stringProvider.getString(SolString.lead1_min, "r"));
      htmlData.append("</p>");

      // getBadIndex returns -1 when no column is chosen; the guard prevents indexing the values
      // array with -1 and leaves out the column explanation and the lead2 sentence.
      int colIndex = simplex.getBadIndex();
      if (colIndex != -1) {
        // The pivot column is explained as a minimum problem (true), matching the lead1_min
        // sentence with "r" written just above.
        htmlUtils.generatePivotColumn(simplex.getToCheckR().getValues()[colIndex], simplex.getToCheckR().getValues(), true, htmlData);
        htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
        htmlData.append(stringProvider.getString(SolString.lead2,
          htmlUtils.convertToPrettyVar(simplex.getHeadRow().getName(colIndex))));
        htmlData.append("</p>");
      }
    }
  }

  /**
   * Prints the initial problem; for two-variable problems a canvas placeholder is added.
   *
   * @param restrictions List of initial restrictions
   * @param objFunction  The objective function
   */
  @Override
  public void initZlpFired(List restrictions, ObjFunction objFunction) {
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.initZlpFired1));
    htmlData.append("</p>");
    htmlUtils.simplexProblemHtml(restrictions, objFunction, true, htmlData);
    // For exactly two decision variables the literal text CANVASPLACE is written into the HTML as
    // a marker; nothing in this class replaces it.
    if (objFunction.getVars().size() == 2) {
      htmlData.append("<br/>");
      htmlData.append("CANVASPLACE");

    }
  }

  /**
   * States that the objective function is unrestricted
   */
  @Override
  public void functionUnrestricted() {
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.functionUnrestricted1));
    htmlData.append("</p>");
  }

  /**
   * Called after the resources value solution is ready.
   *
   * @param resourcesValue The structure of the resource value including the matrices, their multiplication for final result etc.
   */
  @Override
  public void resValueS1(ResourcesValue resourcesValue) {
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.resValueS11));
    // Ends the first paragraph with the dual-value formula (y^0)^T = c_B^T B^{-1}; the following
    // paragraphs show each factor of it in turn.
    htmlData.append(" <span dir=\"ltr\">$(y^0)^T = c^T_B B^{-1} $</span>. </p>");

    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.resValueS12, "<span dir=\"ltr\">$c^T_B$</span>"));
    htmlData.append(" ");

    // The paragraphs follow the formula: c_B^T, then the initial matrix, then the final B matrix,
    // then the multiplication expression, and last the resulting values.
    htmlUtils.getCVectorHtml(resourcesValue.getBasisVars(), resourcesValue.getCVector(), htmlData);
    htmlData.append(".");
    htmlData.append("</p>");

    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.resValueS13, "<span dir=\"ltr\">$B^{-1}$</span>"));

    htmlUtils.getInitBMHtml(resourcesValue, htmlData);
    htmlData.append("</p>");

    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.resValueS14, "<span dir=\"ltr\">$B_0$</span>"));
    htmlData.append(" ");

    htmlUtils.getFinalBMHtml(resourcesValue, htmlData);
    htmlData.append("</p>");

    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.resValueS15));
    htmlData.append(" ");
    htmlUtils.getFinalResValExpr(resourcesValue, htmlData);
    htmlData.append("</p>");

    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.resValueS16));
    htmlData.append(" ");
    htmlUtils.getResValHtmlFinalRes(resourcesValue, htmlData);
    htmlData.append("</p>");
  }

  /**
   * Explains the sign handling of the problem
   *
   * @param isMin selects the first of the two messages when true
   */
  @Override
  public void signProblem(boolean isMin) {
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    if (isMin) {
      htmlData.append(stringProvider.getString(SolString.signProblem1));
    } else {
      htmlData.append(stringProvider.getString(SolString.signProblem2));
    }
    htmlData.append("</p>");
  }

  /**
   * Comment created during a simplex iteration
   */
  @Override
  public void simplexIteration(SimplexTable oldSimplex, SimplexTable newSimplex) {
    // Short form: the pivot column and pivot row are taken from the old table itself via
    // getBadIndex and getVedRow.
    simplexIteration(oldSimplex, newSimplex, oldSimplex.getBadIndex(), oldSimplex.getVedRow());
  }

  /**
   * Comment created during a simplex iteration
   *
   * @param oldSimplex    The previous simplex table.
   * @param newSimplex    The new simplex table after the calculation
   * @param leadingCol    int representing the new column
   * @param leadingRow    int representing the new row
   */
  @Override
  public void simplexIteration(SimplexTable oldSimplex, SimplexTable newSimplex, int leadingCol, int leadingRow) {
    // A change in the checked row's head between the two tables marks a change of phase; the
    // counter is reset to 1 and a new phase heading is written before the iteration heading.
    if (!oldSimplex.getToCheckR().getHead().equals(newSimplex.getToCheckR().getHead())) {
      // Go to ZLP explanation
      htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
      htmlData.append(stringProvider.getString(SolString.simplexIteration1));
      htmlData.append("</p>");
      iterationCount = 1;
      htmlData.append("<h3" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
      htmlData.append(stringProvider.getString(SolString.simplexIteration2));
      htmlData.append("</h3>");
    }

    htmlData.append("<h4" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    // Post-increment: the heading shows the current count and the field moves one higher. After a
    // reset to 1 the heading reads 1 and the counter becomes 2, so the later iterationCount == 2
    // checks hold only during the first iteration of a phase.
    htmlData.append(stringProvider.getString(SolString.simplexIteration3, iterationCount++));
    htmlData.append("</h4>");

    // This uses equals("r") while initSimplexTable uses startsWith("r"); here only a checked row
    // headed exactly "r" skips the objective-row explanation.
    if (!oldSimplex.getToCheckR().getHead().equals("r")) {
      // Only on the first iteration of the phase is the rule for picking the leading column
      // stated, in its min or max form for the z row.
      if (iterationCount == 2) {
        htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
        if (oldSimplex.isMinProblem()) {
          htmlData.append(stringProvider.getString(SolString.lead1_min, "z"));
        } else {
          htmlData.append(stringProvider.getString(SolString.lead1_max, "z"));
        }
        htmlData.append("</p>");
      }
      // The pivot column explanation is built only when a column was chosen, using the old table's
      // checked-row values and its min/max sense.
      if (leadingCol != -1)
        htmlUtils.generatePivotColumn(oldSimplex.getToCheckR().getValues()[leadingCol], oldSimplex.getToCheckR().getValues(), oldSimplex.isMinProblem(), htmlData);
    }

    if (leadingCol != -1) {
      // The name is split after its first character to make a LaTeX subscript; for example "x12"
      // becomes $x_{12}$. A name of a single character gives an empty subscript.
      String entering = oldSimplex.getHeadRow().getName(leadingCol);

      // Split the variable name into letter and index
      char enteringLetter = entering.charAt(0);
      String enteringIndex = entering.substring(1);

      htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
      htmlData.append(stringProvider.getString(SolString.simplexIteration4,
        "<span dir=\"ltr\">$" + enteringLetter + "_{" + enteringIndex + "}$</span>"));

      // Three parallel lists for the ratio test: the ratio, the right-hand side and the column
      // entry, kept at matching indices for getMinForIter.
      List<BigFraction> minArr = new ArrayList<>();
      List<BigFraction> minVedArr = new ArrayList<>();
      List<BigFraction> minColArr = new ArrayList<>();
      BigFraction curr;
      for (SimplexRow row : oldSimplex.getRows()) {
        try {
          // RHS divided by the column entry. A zero entry makes BigFraction throw
          // MathArithmeticException, which is caught, so that row is skipped.
          curr = row.getLast().divide(row.getValues()[leadingCol]);

          // Only rows with a strictly positive column entry that are neither the checked row nor a
          // z row count. For example RHS 6 with entry 3 adds ratio 2, while entry -2 yields -3 but
          // adds nothing.
          if ((row.getValues()[leadingCol].compareTo(BigFraction.ZERO) == 1) && (!row.equals(oldSimplex.getToCheckR()))
            && !row.getHead().startsWith("z")) {
            minArr.add(curr);
            minVedArr.add(row.getLast());
            minColArr.add(row.getValues()[leadingCol]);
          }
        } catch (MathArithmeticException ignored) {
        }
      }

      htmlUtils.getMinForIter(minArr, minVedArr, minColArr, htmlData);
      htmlData.append("</p>");

      // The leaving variable is the head of the pivot row, given the same letter-plus-subscript
      // split as the entering variable.
      String leaving = oldSimplex.getRows().get(leadingRow).getHead();
      char leavingLetter = leaving.charAt(0);
      String leavingIndex = leaving.substring(1);

      htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
      htmlData.append(stringProvider.getString(SolString.simplexIteration5,
        "<span dir=\"ltr\">$" + leavingLetter + "_{" + leavingIndex + "}$</span>"));
      htmlData.append("</p>");

      // Link and hidden div are tied by the id "step" plus the counter, which is already
      // incremented at this point; both strings must use the same value or toggle_visibility will
      // not find the div.
      htmlData.append("<div class=\"lnk\"><p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + "><a href=\"#step" + iterationCount
        + "\" onclick=\"toggle_visibility('step" + iterationCount + "');return false;\">" +
        stringProvider.getString(SolString.click_for) + "</a></p></div>");
      htmlData.append("<div id=\"step" + iterationCount + "\" style=\"display: none; margin-left: 5px;" +
        "background-color: #f1f1f1;padding: 10px 10px 10px 10px;\">");

      // Explanation after first iteration about the process itself
      if (iterationCount == 2) {
        htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
        htmlData.append(stringProvider.getString(SolString.simp_iter,
          htmlUtils.convertToPrettyVar(oldSimplex.getHeadRow().getName(leadingCol))));
        htmlData.append("</p>");
      }

      // The pivot row calculation receives the pivot indices, the row count, the pivot element,
      // the full pivot row and its right-hand side.
      htmlUtils.generateNewPivotRowCalc(leadingCol, leadingRow, oldSimplex.getRows().size(),
        oldSimplex.getRows().get(leadingRow).getValues()[leadingCol],
        oldSimplex.getRows().get(leadingRow).getValues(), oldSimplex.getRows().get(leadingRow).getLast(), htmlData);

      htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
      htmlData.append(stringProvider.getString(SolString.simp_iter2));
      htmlData.append("</p>");

      // Explain how the other rows were calculated
      htmlUtils.generateNewAllOtherRows(oldSimplex.getRows(), newSimplex.getRows(), leadingRow, leadingCol, htmlData);

      htmlUtils.getHtmlTableInstr(newSimplex, htmlData);

      htmlData.append("</div>");
    }
    // The new table is printed outside the collapsible block even when no leading column existed;
    // the last flag is set only when the table is both optimal and degenerate.
    htmlUtils.getHtmlTable(newSimplex, newSimplex.functionUnrestricted(), newSimplex.endOptimal() && newSimplex.isDegenerate(), htmlData);

    // check number of x vars
    int size = 0;
    // Counts columns whose names begin with "x"; only tables with exactly two such columns get a
    // canvas.
    for (String colName : newSimplex.getHeadRow().getNames()) {
      if (colName.startsWith("x")) size++;
    }

    if (size == 2) {
      // Canvas ids use iterationCountAbs, which this class increments but never resets on a phase
      // change, unlike iterationCount.
      htmlData.append("<canvas id=\"canvas" + (iterationCountAbs++) + "\" style=\"margin-top: 20px; margin-bottom: 10px;\"></canvas>");
    }

    // New line for another table
    htmlData.append("<br/>");
  }

  /**
   * Called with the final table
   *
   * @param simplexTable The final simplex table after the entire solution process
   */
  @Override
  public void simplexProblemSolved(SimplexTable simplexTable) {
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    // The checks run in order: unrestricted objective first, then isSASUnrestricted, then the
    // normal optimum, and each outcome has a min and a max version.
    if (simplexTable.functionUnrestricted()) {
      if (simplexTable.isMinProblem()) {
        htmlData.append(stringProvider.getString(SolString.simplexProblemSolved1));
      } else {
        htmlData.append(stringProvider.getString(SolString.simplexProblemSolved2));
      }
    } else if (simplexTable.isSASUnrestricted()) {
      if (simplexTable.isMinProblem()) {
        htmlData.append(stringProvider.getString(SolString.simplexProblemSolved3));
      } else {
        htmlData.append(stringProvider.getString(SolString.simplexProblemSolved4));
      }
    } else {
      if (simplexTable.isMinProblem()) {
        htmlData.append(stringProvider.getString(SolString.simplexProblemSolved6));
      } else {
        htmlData.append(stringProvider.getString(SolString.simplexProblemSolved7));
      }

    }
    htmlData.append("</p>");
  }

  /**
   * Explains the found solution
   *
   * @param simplexTable The final simplex table
   * @param bab          when true the solution vector is not printed
   */
  @Override
  public void solutionAnswer(SimplexTable simplexTable, boolean bab) {
    // Read even when bab is true, although the vector is then not printed; only the objective
    // value is written.
    List<BigFraction> vectorToPrint = simplexTable.getSolution();
    if (!bab) {
      htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
      htmlData.append("<b>");
      htmlData.append(stringProvider.getString(SolString.solutionAnswer1));
      htmlData.append("</b> ");

      htmlUtils.getSolutionHtml(simplexTable.isY(), vectorToPrint, htmlData);
      htmlData.append("</p>");
    }

    BigFraction zVal = simplexTable.getZValue();
    String regular = numberToStringMapper.prettySettingsNumber(zVal);
    String decimal = numberToStringMapper.prettyRealNumber(zVal.doubleValue());
    // The decimal form is added only when it differs from the regular text and the value is not
    // zero; for example texts "1/3" and "0.333" give "$ 1/3$ (0.333)", while "2" and "2" give just
    // "$ 2$".
    boolean isDecimalRelevant = !regular.equals(decimal) && (!zVal.equals(BigFraction.ZERO));

    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.solutionAnswer2));
    htmlData.append("</p>");
    htmlData.append("\n");
    // Every comma in both texts becomes U+201A, a low quotation mark that looks like a comma, so
    // no plain comma is written into the $ … $ span. The value follows a newline and is not
    // wrapped in a paragraph.
    htmlData.append("$ ").append(regular.replace(',', '\u201a')).append(isDecimalRelevant ? "$ (" +
      decimal.replace(',', '\u201a') + ")" : "$");
  }

  /**
   * Between OF segments
   */
  @Override
  public void startIntervalsForOF() {
    // Headings for a new stage are centred h3 elements carrying the direction attributes, unlike
    // the body paragraphs.
    htmlData.append("<center><h3" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.startIntervalsForOF1));
    htmlData.append("</h3></center>");
  }

  /**
   * Between restrictions segments
   */
  @Override
  public void startIntervalsForRestr() {
    htmlData.append("<center><h3" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.startIntervalsForRestr1));
    htmlData.append("</h3></center>");
  }

  /**
   * When new segment should be found
   */
  @Override
  public void startNewSolution() {
    htmlData.append("<center><h3" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.startNewSolution1));
    htmlData.append("</h3></center>");
  }

  /**
   * Before resources value solution
   */
  @Override
  public void startResourcesValue() {
    // Opens the post-optimal section: a bold centred h2, then a centred h3 subheading and an h4,
    // before resValueS1 adds the computation.
    htmlData.append("<center><h2" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">")
      .append("<b>").append(stringProvider.getString(SolString.postopt)).append("</b></h2></center>");
    htmlData.append("<h3" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">").append("<center>");
    htmlData.append(stringProvider.getString(SolString.startResourcesValue1));
    htmlData.append("</center></h3>");

    htmlData.append("<h4" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.startResourcesValue2));
    htmlData.append("</h4>");
  }

  /**
   * Closes the first segment: the seg_1 message, then the table's solution vector, printed as y or
   * x values depending on isY.
   */
  @Override
  public void firstSegmentEnd(SimplexTable table) {
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.seg_1));
    htmlData.append("</p>");
    htmlUtils.getSolutionHtml(table.isY(), table.getSolution(), htmlData);
  }

  /**
   * A single seg_2 paragraph that comes between the two segment results.
   */
  @Override
  public void letsDoSegmentIteration() {
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.seg_2));
    htmlData.append("</p>");
  }

  /**
   * Same layout as firstSegmentEnd, but with the seg_3 message for the second segment's solution.
   */
  @Override
  public void secondSegmentEnd(SimplexTable table) {
    htmlData.append("<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">");
    htmlData.append(stringProvider.getString(SolString.seg_3));
    htmlData.append("</p>");
    htmlUtils.getSolutionHtml(table.isY(), table.getSolution(), htmlData);
  }

}
