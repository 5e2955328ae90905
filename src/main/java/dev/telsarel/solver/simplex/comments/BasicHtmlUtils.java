/*
 * Builds HTML fragments with embedded jqMath formula markup that walk a reader through
 * simplex-method steps: the problem statement, tableaus, pivot choice and row updates, the ratio
 * test, B^{-1} and resource values, and sensitivity intervals. Most methods append to a
 * StringBuilder the caller passes in and wrap their output in a left-to-right span so the formulas
 * keep their order inside right-to-left text. Every number goes through the shared
 * numberToStringMapper, and ASCII commas in its output are swapped for a look-alike glyph, because
 * commas and semicolons separate cells in the table markup. Subclasses provide the narrative
 * wording through the abstract methods and must set the mapper, which this class never assigns.
 * wrapForHtml turns the collected fragments into a full page that loads the math, styling and
 * plotting scripts.
 */
package dev.telsarel.solver.simplex.comments;

import dev.telsarel.domain.number.NumberToStringMapper;
import dev.telsarel.solver.extentions.ColorKt;
import dev.telsarel.solver.simplex.math.Interval;
import dev.telsarel.solver.simplex.math.ResourcesValue;
import dev.telsarel.solver.simplex.math.SimplexRow;
import dev.telsarel.solver.simplex.math.SimplexTable;
import dev.telsarel.solver.simplex.math.restr.ObjFunction;
import dev.telsarel.solver.simplex.math.restr.Restriction;
import dev.telsarel.solver.simplex.math.restr.SimplexProblem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

/**
 * Formatting code shared by all explanation builders; concrete methods only read their arguments
 * and the mapper field and keep no other state between calls, so calls can be made in any order as
 * long as the mapper is set.
 */
public abstract class BasicHtmlUtils {
    /**
     * Formats every BigFraction shown in the output; it is never assigned in this class, so a
     * subclass has to set it before any formatting method runs, or those calls fail with a
     * NullPointerException.
     */
    protected NumberToStringMapper numberToStringMapper;

    /**
     * Puts an underscore after the first character to make a subscript, e.g. "x12" becomes "x_12";
     * the name must be non-empty, since charAt(0) throws on an empty string.
     */
    protected static String varNameToHtml(String name) {
        final StringBuilder result = new StringBuilder();
        result.append(name.charAt(0));
        result.append('_');
        result.append(name.substring(1));
        return result.toString();
    }

    /**
     * Writes the names as a one-column jqMath table: each entry gets a leading backslash and
     * entries are joined by "; " (the row separator), so ["x1","x2"] gives "$(\table\x_1; \x_2)$".
     */
    protected static void varNamesMassiveToHtml(List<String> names, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append("$(\\table"); 
        for (int i = 0; i < names.size(); i++) {
            result.append('\\'); 
            result.append(varNameToHtml(names.get(i)));
            if (i != names.size() - 1)
                result.append("; "); 
        }
        result.append(")$");
        result.append("</span>");
    }
    
    /**
     * Emits only the symbolic bound formula for a basic variable's change, with no numbers; the
     * index after the triangle is the name minus its first character, so "x3" gives △_3.
     */
    public void basisFormula(String name, boolean isMin, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        // For a minimisation problem the lower bound takes the max over columns with α > 0 and the
        // upper bound the min over columns with α < 0; the else branch swaps the two conditions
        // for maximisation.
        if (isMin) {
            result.append(
                    "<center> $\\max\u2199{j/{\u03b1_{ij}} > 0}{\\{{d^0_j}/{-\u03b1_{ij}}\\}}$");
            result.append(" \u2264 $\u25b3_");
            result.append(name.substring(1));
            result.append("$ \u2264 ");
            result.append(
                    "$\\min\u2199{j/{\u03b1_{ij}} < 0}{\\{{d^0_j}/{-\u03b1_{ij}}\\}}$ </center>");
        } else {
            result.append(
                    "<center> $\\max\u2199{j/{\u03b1_{ij}} < 0}{\\{{d^0_j}/{-\u03b1_{ij}}\\}}$");
            result.append(" \u2264 $\u25b3_");
            result.append(name.substring(1));
            result.append("$ \u2264 ");
            result.append(
                    "$\\min\u2199{j/{\u03b1_{ij}} > 0}{\\{{d^0_j}/{-\u03b1_{ij}}\\}}$ </center>");
        }
        result.append("</span>");
    }

    /**
     * Prints two centred lines: first every candidate bound inside max{...} and min{...}, then the
     * collapsed interval using Collections.max and Collections.min of the same lists. An empty
     * list is shown as an open infinite side instead of an empty set.
     */
    public void basisInterval(String name, List<BigFraction> lowerBounds,
                          List<BigFraction> upperBounds, boolean isMin, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        // For minimisation, lowerBounds feed the left side and upperBounds the right; e.g. lower
        // {-2, 1/2} and upper {3, 5} give "max{-2; 1/2} ≤ △_1 ≤ min{3; 5}" and then "1/2 ≤ △_1 ≤
        // 3".
        if (isMin) {
            if (!lowerBounds.isEmpty()) {
                result.append("<center> $\\max{\\{");
                for (int i = 0; i < lowerBounds.size(); i++) {
                    result.append(numberToStringMapper
                            .prettySettingsNumber(lowerBounds.get(i)).replace(',', '‚'));
                    if (i != lowerBounds.size() - 1)
                        result.append("; ");
                }
                result.append("\\}} \u2264 ");
            } else { 
                result.append("<center>$ -&#8734; < "); 
            }
            
            result.append('\u25b3');
            result.append('_');
            result.append(name.substring(1));
            if (!upperBounds.isEmpty()) {
                result.append(" \u2264 \\min{\\{");
                for (int i = 0; i < upperBounds.size(); i++) {
                    result.append(numberToStringMapper
                            .prettySettingsNumber(upperBounds.get(i)).replace(',', '‚'));
                    if (i != upperBounds.size() - 1)
                        result.append("; ");
                }
                result.append("\\}}$ </center> </br>");
            } else {
                result.append(" < &#8734; $</center> </br>");
            }
            
            // The second line repeats the interval with the extreme values actually picked, so the
            // reader sees the numeric result of the max and min above.
            result.append("<center>$");
            if (!lowerBounds.isEmpty()) {
                result.append(numberToStringMapper
                        .prettySettingsNumber(Collections.max(lowerBounds)).replace(',', '‚'));
                result.append(" \u2264 ");
            } else
                result.append("-&#8734; < ");
            result.append("\u25b3_");
            result.append(name.substring(1));
            if (!upperBounds.isEmpty()) {
                result.append(" \u2264 ");
                result.append(numberToStringMapper
                            .prettySettingsNumber(Collections.min(upperBounds)).replace(',', '‚'));
                result.append("$</center> </br>");
            } else {
                result.append(" < &#8734;");
                result.append("$</center> </br>");
            }
        } else {
            // max problem
            if (!upperBounds.isEmpty()) {
                // For maximisation the roles of the lists swap: upperBounds form the left side
                // (their max) and lowerBounds the right side (their min).
                result.append("<center> $\\max{\\{");
                for (int i = 0; i < upperBounds.size(); i++) {
                    result.append(numberToStringMapper
                            .prettySettingsNumber(upperBounds.get(i)).replace(',', '‚'));
                    if (i != upperBounds.size() - 1)
                        result.append("; ");
                }
                result.append("\\}} \u2264 ");
            } else { 
                result.append("<center>$ -&#8734; < "); 
            }
            
            result.append('\u25b3');
            result.append('_');
            result.append(name.substring(1));
            if (!lowerBounds.isEmpty()) {
                result.append(" \u2264 \\min{\\{");
                for (int i = 0; i < lowerBounds.size(); i++) {
                    result.append(numberToStringMapper
                            .prettySettingsNumber(lowerBounds.get(i)).replace(',', '‚'));
                    if (i != lowerBounds.size() - 1)
                        result.append("; ");
                }
                result.append("\\}}$ </center> </br>");
            } else {
                result.append(" < &#8734; $</center> </br>");
            }
            
            // Same collapsed line as in the minimisation branch but with the swapped lists, e.g.
            // upper {-1, 2} and lower {4, 7} give "2 ≤ △_k ≤ 4".
            result.append("<center>$");
            if (!upperBounds.isEmpty()) {
                result.append(numberToStringMapper
                        .prettySettingsNumber(Collections.max(upperBounds)).replace(',', '‚'));
                result.append(" \u2264 ");
            } else
                result.append("-&#8734; < ");
            result.append("\u25b3_");
            result.append(name.substring(1));
            if (!lowerBounds.isEmpty()) {
                result.append(" \u2264 ");
                result.append(numberToStringMapper
                            .prettySettingsNumber(Collections.min(lowerBounds)).replace(',', '‚'));
                result.append("$</center> </br>");
            } else {
                result.append(" < &#8734;");
                result.append("$</center> </br>");
            }
        }
        result.append("</span>");
    }

    /**
     * Shows the set the entering column is picked from and the value already chosen by the caller;
     * min is printed as given and is not recomputed from alphas.
     */
    public void generatePivotColumn(BigFraction min, BigFraction alphas[], boolean isMin,
                           StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        // The operator label is inverted relative to the problem: a maximisation problem shows
        // \min over the α values and a minimisation problem shows \max.
        if (!isMin)
            result.append(" $$\\min\u2199{\u03b1_{1j}}{\\{");
        else
            result.append(" $$\\max\u2199{\u03b1_{1j}}{\\{");
        // The final array element is left out of the set and separators are placed up to index
        // length-2, so {a, b, c} prints "a; b"; a one-element array prints an empty set.
        for (int i = 0; i < alphas.length - 1; i++) {
            result.append(numberToStringMapper.prettySettingsNumber(alphas[i]).replace(',', '‚'));
            if (i != alphas.length - 2)
                result.append("; ");
        }
        result.append("\\}} = ");
        result.append(numberToStringMapper.prettySettingsNumber(min).replace(',', '‚'));
        result.append("$$");
        result.append("</span>");
    }
    
    /**
     * Produces a complete HTML page: the fragments in _parts go into the body, _script is the
     * drawing code, url prefixes the stylesheet and script files, corNum is the initial scale
     * value and onload runs on the window load event.
     */
    public static String wrapForHtml(String _parts, String _script, String url, int corNum, String onload) {
        // Fills the placeholder "CANVASPLACE" with a canvas and zoom buttons; if _parts has no
        // placeholder, no canvas or zoom controls appear on the page.
        _parts = _parts.replace("CANVASPLACE", "<canvas id=\"canvas\" style=\"margin-top: 20px;\"></canvas>" +
                "<br/><div class=\"lnk\">" +
                "<center><span id=\"scale\"></span><br/></center>" +
                "<center><button onclick=\"zoom_in()\">Zoom in(+)</button>&nbsp;&nbsp;&nbsp;&nbsp;" +
                "<button onclick=\"zoom_out()\">Zoom out(-)</button></center></div>");

        // Zooming changes corNum by step = (corNum-2)/6 and redraws; with corNum 20, step is 3,
        // one zoom_in makes it 17 and the label shows round(20/17*100) = 118%. The draw call is
        // rewritten from the literal starting number to the variable corNum so redraws use the
        // current scale, while drawWrapper runs the script unchanged on body load. Print styles
        // show the footer and hide the zoom controls.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "minimum-scale=1.0,  maximum-scale=1.0\">" +
                "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" +
                "<script type=\"text/javascript\">" +

                "var corNum = " + corNum + "; " +
                "var corNumOrig = " + corNum + "; " +
                "var step = (corNum-2)/6; " +
                "function zoom_in() { " +
                " corNum = corNum-step; " +
                "document.getElementById(\"scale\").innerHTML = Math.round((corNumOrig/corNum) * 100.0) + \"%\"; " +
                _script.replace("draw(" + corNum, "draw(corNum") + "} function zoom_out() { " +
                " corNum = corNum+step; " +
                "document.getElementById(\"scale\").innerHTML = Math.round((corNumOrig/corNum) * 100.0) + \"%\"; " +
                _script.replace("draw(" + corNum, "draw(corNum") + "} " +

                "function toggle_visibility(id) {" +
                "var e = document.getElementById(id);" +
                "if(e.style.display == 'block') " +
                "{e.style.display = 'none';} " +
                "else {e.style.display = 'block';}}" +

                "function drawWrapper() {" +
                _script +
                "}" +
                "window.addEventListener('load', function() { " +
                onload +
                "});" +
                "</script><link rel=\"stylesheet\" href=\"" + url + "jqmath-0.4.3.css" + "\">" +
                "<script src=\"" + url + "jqmath-vanilla.min.js" + "\"></script>" +
                "<script src=\"" + url + "plot.js" + "\"></script>" +
                "<style type=\"text/css\">" +
                "mtd, .fm-mtd  {text-align:left;}table, tr, td, div {page-break-inside: avoid;}" +
                ".myclass *{color:white ;}" +
                "footer {display : none;}" +
                "@font-face {font-family: karla;" +
                "src: url(\"file:///android_res/font/robotoflex.ttf\")}" +
                "body {" +
                "font-family: karla;" +
                "background-color: #F5F5F5;" +
                "}" +
                "@media print {footer {display : block;}" +
                "body {font-family: \"Palatino Linotype\", \"Book Antiqua\", Palatino, serif;}" +
                ".lnk {display: none;}}" +

                "</style></head><body onload=\"drawWrapper();\">" + _parts +
                "<footer>" +
                "<hr/>" +
                "<img height=\"46px\" src=\"ic_launcher_round.png\"/>" +
                "<a href=\'https://play.google.com/store/apps/details?id=com.alravel&pcampaignid=" +
                "pcampaignidMKT-Other-global-all-co-prtnr-py-PartBadge-Mar2515-1'>" +
                "<img alt='Get it on Google Play' height=\"46px\" " +
                "src='https://play.google.com/intl/en_us/badges/static/images/badges/en_badge_web_generic.png'/></a>" +
                "<font size=\"2\"><p><i>The solution is generated by <b>OR Commented</b> " +
                "for Android</i></font></p>" +
                "</footer>" +
                "</body></html>";
    }

    /**
     * Uses an empty url, so the stylesheet and scripts are loaded by relative file name.
     */
    public static String wrapForHtml(String _parts, String _script, int corNum, String onload) {
        return wrapForHtml(_parts, _script, "", corNum, onload);
    }

    /**
     * For each row except the pivot row, writes three formula lines: the symbolic update of each
     * element, the same with numbers put in, and the row values from prevTable; each row ends with
     * a bar coloured by its index so it matches its row in the coloured tableau.
     */
    public void generateNewAllOtherRows(List<SimplexRow> table, List<SimplexRow> prevTable,
                                        int pivotRowNum, int pivotColNum, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        for (int i = 0; i < table.size(); i++) {
            SimplexRow row = table.get(i);
            // The pivot row is skipped here because generateNewPivotRowCalc shows its update
            // separately.
            if (i != pivotRowNum) {
                result.append("$$(");

                // Index digits are appended with no separator, column first and then row, so
                // element j=0 of row i=1 reads α_{12}; the loop stops one short because the row's
                // last value is written afterwards as the β term.
                for (int j = 0; j < row.getValues().length - 1; j++) {
                    result.append("\u03b1_{");
                    result.append(j + 1);
                    result.append(i + 1);
                    result.append("}-\u03b1_{");
                    result.append(pivotColNum + 1);
                    result.append(i + 1);
                    result.append("}\u03b1_{");
                    result.append(j + 1);
                    result.append(pivotRowNum + 1);
                    result.append("}");
                    result.append(", ");
                    // start a new formula line after every third term
                    if (j % 3 == 2) {
                        // After every third term (j = 2, 5, 8, ...) the display formula is closed
                        // and a new one opened, so long rows wrap onto several lines.
                        result.append("$$\n");
                        result.append("$$");
                    }
                }
                result.append("\u03b2_{");
                result.append(i + 1);
                result.append("}-\u03b1_{");
                result.append(pivotColNum + 1);
                result.append(i + 1);
                result.append("}\u03b2_{");
                result.append(pivotRowNum + 1);
                result.append("}");

                result.append(") = $$");

                result.append("$$ = (");
                // coef is row i's entry in the pivot column; it is the multiplier shown in front
                // of the pivot row values.
                BigFraction coef = table.get(i).getValues()[pivotColNum];

                for (int j = 0; j < row.getValues().length - 1; j++) {
                    result.append(wrapNegative(
                            table.get(i).getValues()[j]));
                    // Only the magnitude of coef is printed and its sign is folded into the
                    // operator: coef 2 prints "a-2×b" and coef -2 prints "a+2×b", which avoids a
                    // double sign.
                    result.append(coef.doubleValue() >= 0 ? "-" : "+");
                    result.append(numberToStringMapper.prettySettingsNumber(coef.abs()).replace(',', '‚'));
                    result.append("×");
                    result.append(wrapNegative(
                            prevTable.get(pivotRowNum).getValues()[j]));
                    result.append(", ");
                    // start a new formula line after every fourth term
                    if (j % 4 == 3) {
                        // The numeric line holds longer terms than the symbolic one, so it wraps
                        // after every fourth term (j = 3, 7, ...) instead of every third.
                        result.append("$$\n");
                        result.append("$$");
                    }
                }
                // The closing β term uses getLast() of row i and of the pivot row in prevTable,
                // with the same sign folding as the loop above.
                result.append(wrapNegative(
                        table.get(i).getLast())).append(coef.doubleValue() >= 0 ? "-" : "+")
                        .append(numberToStringMapper.prettySettingsNumber(coef.abs()).replace(',', '‚'))
                        .append("×");
                result.append(wrapNegative(prevTable.get(pivotRowNum).getLast()));

                result.append(") = $$");

                result.append("\n$$ = (");

                // The third line lists row i as stored in prevTable, comma-separated, with its
                // last value appended after the loop.
                for (int j = 0; j < prevTable.get(i).getValues().length - 1; j++) {
                    result.append(numberToStringMapper.prettySettingsNumber(prevTable.get(i).getValues()[j]).replace(',', '‚'));
                    result.append(", ");
                }
                result.append(
                        numberToStringMapper.prettySettingsNumber(prevTable.get(i).getLast()).replace(',', '‚'));

                result.append(") $$");
                // getRGBRainbow(i, table.size()) gives the bar colour for this row index; its
                // string goes straight into the style attribute.
                result.append(" <hr style=\"height:5px;border-width:0;color:gray;" +
                        "background-color:" + ColorKt.getRGBRainbow(i, table.size()) + "\"> ");
                if (i != table.size() - 1)
                    result.append("<br/>");
            }
        }
        result.append("</span>");
    }

    /**
     * Shows the pivot row being divided by the pivot element: symbolic quotients, the quotients
     * with numbers put in, and their computed values. The last element of pivotRow is not used;
     * the right-hand side comes in separately as last.
     */
    public void generateNewPivotRowCalc(int pivotColNum, int pivotRowNum,
                                        int totalRows, BigFraction pivot, BigFraction[] pivotRow,
                                        BigFraction last, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append("$$(");

        int i = 0;
        // i is declared outside the loop and reused by the later loops; each term reads α_{column
        // row}/α_{pivot column, pivot row}.
        for (; i < pivotRow.length - 1; i++) {
            result.append('α');
            result.append('_');
            result.append('{');
            result.append(i + 1);
            result.append(pivotRowNum + 1);
            result.append('}');
            result.append('/');
            result.append('α');
            result.append('_');
            result.append('{');
            result.append(pivotColNum + 1);
            result.append(pivotRowNum + 1);
            result.append('}');
            result.append(", ");
        }
        result.append('β');
        result.append('_');
        result.append('{');
        result.append(pivotRowNum + 1);
        result.append('}');
        result.append('/');
        result.append('α');
        result.append('_');
        result.append('{');
        result.append(pivotColNum + 1);
        result.append(pivotRowNum + 1);
        result.append('}');
        result.append(')');

        result.append(" = $$");
        result.append("$$ = (");
        // displayCorrectDivision prints integer pairs as "a/b" and any fraction in parentheses
        // with ÷, so the substituted line stays readable.
        for (i = 0; i < pivotRow.length - 1; i++) {

            result.append(displayCorrectDivision(pivotRow[i], pivot));
            result.append(", ");
        }
        result.append(displayCorrectDivision(last, pivot));
        result.append(") = $$");
        result.append("\n$$ = (");
        // The actual quotients come from BigFraction.divide; e.g. pivotRow {2, 4, x} with last 6
        // and pivot 2 gives "(1, 2, 3)". A zero pivot makes divide throw.
        for (i = 0; i < pivotRow.length - 1; i++) {
            result.append(numberToStringMapper.prettySettingsNumber(pivotRow[i].divide(pivot)).replace(',', '‚'));
            result.append(", ");
        }
        result.append(numberToStringMapper.prettySettingsNumber(last.divide(pivot)).replace(',', '‚'));
        result.append(") $$");
        result.append(" <hr style=\"height:5px;border-width:0;color:gray;background-color:");
        // The bar colour uses the pivot row's index out of totalRows, so it matches that row's
        // colour in the other update blocks.
        result.append(ColorKt.getRGBRainbow(pivotRowNum, totalRows));
        result.append("\"> ");
        result.append("</span>");
    }
    
    /**
     * Turns a variable name into a math subscript, e.g. "x3" becomes "$x_{3}$"; names starting
     * with r, z or B are returned unchanged because they label the special rows, and an empty name
     * throws on charAt(0).
     */
    public String convertToPrettyVar(String varName) {
        if (!varName.startsWith("r") && !varName.startsWith("z") && !varName.startsWith("B")) {
            return "$" + varName.charAt(0) + "_{" + varName.substring(1) + "}$";
        }
        return varName;
    }

    /**
     * Writes the matrix as a jqMath table with ", " between columns and "; " between rows; both
     * loops run to B.length, so it is treated as square, e.g. {{1,0},{0,1}} gives "(\table 1, 0;
     * 0, 1) ".
     */
    private String generateBm(BigFraction[][] B) {
        StringBuilder result = new StringBuilder();
        result.append("(\\table ");
        for (int i = 0; i < B.length; i++) {
            for (int j = 0; j < B.length; j++) {
                result.append(numberToStringMapper.prettySettingsNumber(B[i][j]).replace(',', '‚'));
                if (j != B.length - 1)
                    result.append(", ");
            }
            if (i != B.length - 1)
                result.append("; ");
        }
        result.append(") ");
        return result.toString();
    }

    /**
     * Joins the values with a bare comma into a single table row; no comma is added after the
     * mSize-th value, so {3, 5} with mSize 2 gives "(\table 3,5) ".
     */
    private String generateC(List<BigFraction> c, int mSize) {
        StringBuilder result = new StringBuilder();
        result.append("(\\table ");
        int counter = 0;
        for (BigFraction cv : c) {
            result.append(numberToStringMapper.prettySettingsNumber(cv).replace(',', '‚'));
            counter++;
            if (counter != mSize)
                result.append(',');
        }
        result.append(") ");
        return result.toString();
    }
    
    /**
     * Builds the size×size identity in table markup, e.g. size 2 gives "(\table 1, 0; 0, 1)"; size
     * 0 gives an empty table.
     */
    public String generateIdentityMatr(int size) {
        StringBuilder result = new StringBuilder();
        result.append("(\\table ");
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                if (i == j)
                    result.append('1');
                else
                    result.append('0');
                if (j != size - 1)
                    result.append(", ");
            }
            if (i != size - 1)
                result.append("; ");
        }
        result.append(')');
        return result.toString();
    }

    /**
     * Shows the cost vector of the basic variables, symbolic then numeric, e.g. vars {x1, x2} with
     * values {3, 5} give "c^T_B = (\table c_{x_{1}},c_{x_{2}}) = (\table 3,5) ".
     */
    public void getCVectorHtml(List<String> basicVars, List<BigFraction> basicVals, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append(" $c^T_B = ");
        result.append("(\\table ");
        int counter = 0;
        for (String basicVar : basicVars) {
            result.append("c_{");
            result.append(basicVar.charAt(0)); // x
            result.append('_');
            result.append('{').append(basicVar.substring(1)).append('}');
            result.append('}');
            counter++;
            if (counter != basicVars.size())
                result.append(',');
        }
        result.append(") = ");
        // The separator count comes from basicVars.size(), so basicVals is expected to have the
        // same length as basicVars.
        String cStr = generateC(basicVals, basicVars.size());
        result.append(cStr);
        result.append(" $");
        result.append("</span>");
    }

    /**
     * Displays the final inverse basis matrix taken from resVal.getB_1().getData() as a display
     * formula.
     */
    public void getFinalBMHtml(ResourcesValue resVal, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append(" $$ B^{-1} = ");
        String BMStr = generateBm(resVal.getB_1().getData());
        result.append(BMStr);
        result.append("$$");
        result.append("</span>");
    }
    
    /**
     * Writes c^T_B next to B^{-1} and then the resulting values; the values are taken already
     * computed from resVal.getResValues(), and nothing is multiplied here.
     */
    public void getFinalResValExpr(ResourcesValue resVal, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append(" $$c^T_B = ");
        List<BigFraction> c = resVal.getCVector();
        String cStr = generateC(c, c.size());
        result.append(cStr);
        BigFraction B[][] = resVal.getB_1().getData();
        String BMStr = generateBm(B);
        result.append(BMStr);
        BigFraction[] resValues = resVal.getResValues();
        // The result vector is one comma-joined table row with no trailing comma.
        result.append("= (\\table ");
        int counter = 0;
        for (BigFraction resValue : resValues) {
            
            result.append(numberToStringMapper.prettySettingsNumber(resValue).replace(',', '‚'));
            counter++;
            if (counter != resValues.length)
                result.append(',');
        }
        result.append(")$$");
        result.append("</span>");
    }

    /**
     * Same as the full version with highlightVars set to true.
     */
    public void getHtmlTable(SimplexTable simplexTable, boolean onlyMatr,
                             boolean onlyBasis, StringBuilder result) {
        getHtmlTable(simplexTable, onlyMatr, onlyBasis, true, result);
    }

    /**
     * Renders a simplex tableau as an HTML table in which every column gets the same integer width
     * share: 100/(values+1) percent, e.g. 7 values give 12%.
     */
    public void getHtmlTable(SimplexTable simplexTable, boolean onlyMatr,
                             boolean onlyBasis, boolean highlightVars, StringBuilder result) {
        // <tr> - row, td - column
        // cell width in percent, one extra column for the row heads
        int cellSize = 100 / (simplexTable.getRows().get(0).getValues().length + 1);

        // The header row is written first, then one table row per simplex row, each with its head
        // cell followed by its value cells.
        result.append("<span dir=\"ltr\">");

        result.append("<table border=\"1\" width=\"100%\">");
        generateTableHeaders(result, simplexTable);

        // Both are -1 when there is no problem cell to mark; marking needs both set and is turned
        // off by onlyBasis.
        final int problematicRow = simplexTable.getVedRow();
        final int problematicColumn = simplexTable.getBadIndex();

        int i = 0;
        int j;
        String color = "";
        
        List<Integer> artNum = new ArrayList<>(); // indices of the artificial variable columns
        // Columns whose header name starts with "R" are collected so their cells can be painted
        // yellow; header index j is taken to line up with value index j in each row.
        for (j = 0; j < simplexTable.getHeadRow().getNames().length; j++) {
            if (simplexTable.getHeadRow().getNames()[j].startsWith("R"))
                artNum.add(j);
        }

        for (SimplexRow row : simplexTable.getRows()) {
            result.append("<tr style=\"width:");
            result.append(cellSize);
            result.append("%;\" align=\"center\">");
            // The head cell font turns black only on the marked row, otherwise white; color is
            // shared by the head cell and the value cells and is reset on every use.
            if (problematicRow != -1 && problematicColumn != -1 &&
                    i == problematicRow && !onlyBasis) {
                color = "#000000";
            } else {
                color = "#ffffff"; // white
            }
            String head = convertToPrettyVar(row.getHead());
            // The test runs on the converted head, which starts with "$" for ordinary variables;
            // so ordinary and B-named heads get the orange background when highlighting is on, and
            // only unconverted r or z heads stay tan.
            if (highlightVars && !head.startsWith("r") && !head.startsWith("z")) {
                result.append("<td style=\"width:");
                result.append(cellSize);
                result.append("%;height:40px;\"");
                result.append(" bgcolor=\"#eb8f34\"><FONT COLOR=\"");
                result.append(color);
                result.append("\">");
            } else {
                result.append("<td style=\"width:");
                result.append(cellSize);
                result.append("%;height:40px;\"");
                result.append(" bgcolor=\"#BAA378\"><FONT COLOR=\"");
                result.append(color);
                result.append("\">");
            }
            result.append(head);
            result.append("</FONT></td>");
            j = 0;
            for (BigFraction value : row.getValues()) {
                result.append("<td style=\"width:");
                result.append(cellSize);
                result.append("%;height:40px;\"");
                // Precedence: cells on the marked row or column get #CC9900 first, then
                // artificial-variable columns yellow, then white.
                if (problematicRow != -1 && problematicColumn != -1 &&
                        (i == problematicRow || j == problematicColumn) && !onlyBasis) {
                    color = "#CC9900";
                } else if (artNum.contains(j))
                    color = "#FFFF00";
                else
                    color = "#ffffff"; // white
                result.append(" bgcolor=\"");
                result.append(color);
                result.append("\">");
                result.append("<FONT COLOR=\"");
                result.append("#000000");
                result.append("\">$");
                result.append(numberToStringMapper.prettySettingsNumber(value).replace(',', '‚'));
                result.append("$</FONT></td>");
                j++;
            }
            i++;
            result.append("</tr>\n");
        }
        
        result.append("</table>");

        result.append("</span>");
    }

    /**
     * Writes the header row: an empty corner cell over the row-head column, then one tan cell per
     * column name, converted by convertToPrettyVar.
     */
    private void generateTableHeaders(StringBuilder result, SimplexTable simplexTable) {
        // 100% таблица
        int cellSize = 100 / (simplexTable.getRows().get(0).getValues().length + 1);
        result.append("<tr><td style=\"width:");
        result.append(cellSize);
        result.append("%;\">");
        result.append("</td>");
        for (String headName : simplexTable.getHeadRow().getNames()) {
            result.append("<td bgcolor=\"#BAA378\" align=\"center\"><FONT COLOR=\"#ffffff\">");
            result.append(convertToPrettyVar(headName));
            result.append("</FONT></td>");
        }
        result.append("</tr>\n");
    }
    
    /**
     * Variant of the tableau used in the instructions: no cell marking, each row painted in one
     * rainbow colour by its index, and the table set to 98% width.
     */
    public void getHtmlTableInstr(SimplexTable simplexTable, StringBuilder result) {
        int cellSize = 100 / (simplexTable.getRows().get(0).getValues().length + 1);

        // <tr> - row, td - column
        result.append("<span dir=\"ltr\">");

        result.append("<table border=\"1\" width=\"98%\"><tr><td style=\"width:");
        result.append(cellSize);
        result.append("%;\">");
        result.append("</td>");
        for (String headName : simplexTable.getHeadRow().getNames()) {
            result.append("<td bgcolor=\"#BAA378\" align=\"center\"><FONT COLOR=\"#ffffff\">");
            result.append(convertToPrettyVar(headName));
            result.append("</FONT></td>");
        }
        result.append("</tr>\n");
        int i = 0;
        for (SimplexRow row : simplexTable.getRows()) {
            String head = row.getHead();
            // The special rows get their optimisation direction in the label; "r" always reads
            // "r(min)" and "z" follows isMinProblem. They still start with r or z, so
            // convertToPrettyVar leaves them as they are.
            if (head.equals("r")) {
                head = "r(min)";
            } else if(head.equals("z")) {
                head = 'z' + (simplexTable.isMinProblem() ? "(min)" : "(max)");
            }
            result.append("<tr style=\"width:");
            result.append(cellSize);
            result.append("%;\" align=\"center\">");
            result.append("<td style=\"width:");
            result.append(cellSize);
            result.append("%;\" bgcolor=\"#BAA378\"><FONT COLOR=\"#ffffff\">");
            result.append(convertToPrettyVar(head));
            result.append("</FONT></td>");
            // The colour string has a '#' put in front of it below, unlike in the update blocks.
            String colorIdx = ColorKt.getRGBRainbow(i, simplexTable.getRows().size());
            for (BigFraction value : row.getValues()) {
                result.append("<td style=\"width:");
                result.append(cellSize);
                result.append("%;height:40px;\"");
                result.append(" bgcolor=\"");
                result.append('#');
                result.append(colorIdx);
                result.append("\">");
                result.append("<FONT COLOR=\"");
                String color = "#000000";
                result.append(color);
                result.append("\">$");
                result.append(numberToStringMapper.prettySettingsNumber(value).replace(',', '‚'));
                result.append("$</FONT></td>");
            }
            i++;
            result.append("</tr>\n");
        }
        result.append("</table>");

        result.append("</span>");
    }

    /**
     * Shows the starting basis as the identity matrix of initVars' size, set equal to a row of
     * starred α vectors named after the variables in finalOrder.
     */
    public void getInitBMHtml(ResourcesValue resVal, StringBuilder result) {
        List<String > initVars = resVal.getInitOrder();
        List<String> finalOrder  = resVal.getFinalOrder();
        result.append("<span dir=\"ltr\">");
        result.append("$$ B_0 = I = ");
        String idStr = generateIdentityMatr(initVars.size());
        result.append(idStr);
        result.append(" = ");
        result.append("(\\table");
        int counter = 0;
        // Each name is split into its first character and a braced subscript, e.g. "x2" becomes
        // α_{*x_{2}}.
        for (String var : finalOrder) {
            result.append('α');
            result.append('_');
            result.append('{');
            result.append('*');
            result.append(var.charAt(0));
            result.append('_');
            result.append('{').append(var.substring(1)).append('}');
            result.append('}');
            counter++;
            if (counter != finalOrder.size())
                result.append(',');
        }
        result.append(")$$");
        result.append("</span>");
    }

    /**
     * Shows the ratio test θ: first every β_i/α_i pair written as a division, then the list in
     * mins, which the caller has already filtered and computed, and its minimum.
     */
    public void getMinForIter(List<BigFraction> mins, List<BigFraction> betta,
                              List<BigFraction> aplhas, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append("$$θ = \\min\u2199{i/{\u03b1_{ip}} > 0}{\\{\u03b2_i/\u03b1_{ip}\\}}");
        result.append(" = \\min{\\{");
        int counter = 0;
        // Every index of betta is paired with the same index of aplhas, so aplhas must be at least
        // as long; e.g. betta {4, 6} and aplhas {2, 3} print "4/2,6/3".
        for (int i = 0; i < betta.size(); i++) {
            result.append(displayCorrectDivision(betta.get(i), aplhas.get(i)));
            if (i != betta.size() - 1)
                result.append(',');
        }
        result.append("\\}} = ");

        result.append("$$");

        result.append("$$ = \\min{\\{");
        for (BigFraction element : mins) {
            result.append(numberToStringMapper.prettySettingsNumber(element).replace(',', '‚'));
            counter++;
            if (counter != mins.size())
                result.append(',');
        }
        // Collections.min throws NoSuchElementException when mins is empty, so the caller must
        // pass at least one ratio.
        BigFraction minFraction = Collections.min(mins);
        result.append("\\}} = ");
        result.append(numberToStringMapper.prettySettingsNumber(minFraction).replace(',', '‚'));
        result.append("$$");
        result.append("</span>");
    }
    
    /**
     * Shows a division without evaluating it: two integers as "6/2", and a pair with any
     * fractional value as "(3/4)÷(1/2)" using the mapper's formatting.
     */
    private String displayCorrectDivision(BigFraction number, BigFraction div) {
        StringBuilder builder = new StringBuilder();
        // A value counts as an integer when its denominator is 1; the numerators are then printed
        // directly, without the mapper.
        if (number.getDenominator().intValue() == 1 && div.getDenominator().intValue() == 1) {
            builder.append(number.getNumerator());
            builder.append('/');
            builder.append(div.getNumerator());
        } else {
            builder.append('(');
            builder.append(numberToStringMapper.prettySettingsNumber(number).replace(',', '‚'));
            builder.append(')');
            builder.append('÷');
            builder.append('(');
            builder.append(numberToStringMapper.prettySettingsNumber(div).replace(',', '‚'));
            builder.append(')');
        }
        return builder.toString();
    }
    
    /**
     * Narrative message left to subclasses; like the other abstract steps it receives the caller's
     * builder.
     */
    public abstract void inadmissibleProblem(StringBuilder result);
    
    /**
     * Writes the objective as "z = ... → \min" or "→ \max", each coefficient shown by its absolute
     * value with the sign written as a separate operator.
     */
    private void getOfHtml(ObjFunction obf, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append("$z = ");

        for (int i = 0; i < obf.getCoeficients().size(); i++) {
            // A non-negative coefficient gets "+ " except in first place, and a negative one
            // always gets "- ", even first: coefficients {3, -2} on x1, x2 give "z = 3x_{1} -
            // 2x_{2} → \min".
            if ((obf.getCoeficients().get(i).compareTo(BigFraction.ZERO) == 1) ||
                    (obf.getCoeficients().get(i).compareTo(BigFraction.ZERO) == 0)) {
                if (i != 0)
                    result.append("+ ");
            } else {
                result.append("- ");
            }
            result.append(numberToStringMapper.prettySettingsNumber(
                    obf.getCoeficients().get(i).abs()).replace(',', '‚'));
            String var = obf.getVars().get(i);
            result.append(var.charAt(0));
            result.append('_');
            result.append('{').append(var.substring(1)).append('}');
            result.append(' ');
        }
        result.append("\u2192 ");
        if (obf.isMinimum())
            result.append("\\min");
        else
            result.append("\\max");
        result.append('$');
        result.append("</span>");
    }

    /**
     * Lists the resource values as y_1, y_2, ... numbered from 1 in array order, each followed by
     * "; " so each sits on its own table row.
     */
    public void getResValHtmlFinalRes(ResourcesValue resValues, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append("$\\{\\table ");
        BigFraction[] values = resValues.getResValues();
        int count = 1;
        for (BigFraction value : values) {
            result.append("y_");
            result.append(count);
            result.append(" = ");
            result.append(numberToStringMapper.prettySettingsNumber(value).replace(',', '‚'));
            result.append("; ");
            count++;
        }
        result.append('$');
        result.append("</span>");
    }

    /**
     * Writes each constraint as one table row: its terms, the relation symbol and the right-hand
     * side, ending with "; ".
     */
    private void getRestrictionsHtml(List<Restriction> restrictions, boolean isDual, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append("$\\{\\table ");
        
        
        for (Restriction restr : restrictions) {
            StringBuilder line = new StringBuilder();

            // The first term is printed with its own signed value and no separate operator; later
            // terms take a "+ " or "- " operator and their absolute value.
            line.append(numberToStringMapper.prettySettingsNumber(
                    restr.getCoeficients().get(0)).replace(',', '‚'));

            String var = restr.getVars().get(0);
            line.append(var.charAt(0));
            line.append('_');
            line.append('{').append(var.substring(1)).append('}');
            line.append(' ');

            for (int i = 1; i < restr.getCoeficients().size(); i++) {
                String varVect = restr.getVars().get(i);
                // When the flag is true every term is shown; otherwise terms whose variable starts
                // with "R" (artificial variables) are left out. simplexProblemHtml passes its
                // withR argument here.
                if (isDual) {
                    line.append(restr.getCoeficients().get(i).doubleValue() >= 0 ? "+ " : "- ");
                    line.append(numberToStringMapper.prettySettingsNumber(
                            restr.getCoeficients().get(i).abs()).replace(',', '‚'));

                    line.append(varVect.charAt(0));
                    line.append('_');
                    line.append('{').append(varVect.substring(1)).append('}');
                    line.append(' ');
                } else {
                    if (!varVect.startsWith("R")) {
                        line.append(restr.getCoeficients().get(i).doubleValue() >= 0 ? "+ " : "- ");

                        line.append(numberToStringMapper.prettySettingsNumber(
                                restr.getCoeficients().get(i).abs()).replace(',', '‚'));

                        line.append(varVect.charAt(0));
                        line.append('_');
                        line.append('{').append(varVect.substring(1)).append('}');
                        line.append(' ');
                    }
                }
            }

            // ">=" becomes ≥, "<=" becomes ≤, and any other sign string is shown as "=".
            line.append(restr.getSignType().equals(">=") ? "\u2265" :
                    restr.getSignType().equals("<=") ? "\u2264" : "=");
            line.append(' ');
            line.append(numberToStringMapper.prettySettingsNumber(
                    restr.getRight()).replace(',', '‚'));
            line.append("; ");

            result.append(line);
        }
        result.append('$');
        result.append("</span>");
    }

    /**
     * Message for a new solution found when a bound is crossed; wording left to subclasses.
     */
    public abstract void newSolution(int row, BigFraction min, Interval bounds, StringBuilder result);

    public abstract void noSolutionsOnR(StringBuilder result);

    public abstract void isDegenerate(StringBuilder result);
    
    /**
     * Parenthesises negative values so they can follow an operator, e.g. -3 becomes "(-3)"; the
     * sign test uses doubleValue.
     */
    public String wrapNegative(BigFraction number) {
        String str = numberToStringMapper.prettySettingsNumber(number).replace(',', '‚');
        if (number.doubleValue() < 0.0)
            return "(" + str + ")";
        return str;
    }
    
    /**
     * Symbolic bound for a non-basic variable: for minimisation d^0_k ≤ △_k < ∞, for maximisation
     * -∞ < △_k ≤ d^0_k, with k the name minus its first character.
     */
    public void nonBasisFormula(String name, boolean isMin, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        if (isMin) {
            result.append("<center> $\\d^0_");
            result.append(name.substring(1));
            result.append(" \u2264 ");
            result.append("\u25b3_");
            result.append(name.substring(1));
            result.append(" < &#8734; $</center> </br>");
        } else {
            result.append("<center>$ -&#8734; < \u25b3_");
            result.append(name.substring(1));
            result.append(" \u2264 ");
            result.append("\\d^0_");
            result.append(name.substring(1));
            result.append("$ </center> </br>");
        }
        result.append("</span>");
    }

    /**
     * Numeric form of nonBasisFormula: for minimisation limit is the lower end and the upper end
     * is infinite, for maximisation the lower end is infinite and limit is the upper end.
     */
    public void nonBasisInterval(String varName, BigFraction limit, boolean isMin, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        if (isMin) {
            result.append("<center>$");
            result.append(numberToStringMapper.prettySettingsNumber(limit).replace(',', '‚'));
            result.append(" \u2264 ");
        } else {
            result.append("<center>$ -&#8734; < ");
        }
        result.append("\u25b3_");
        result.append(varName.substring(1));
        if (isMin) {
            result.append(" < &#8734; $</center> </br>");
        } else {
            result.append(" \u2264 ");
            result.append(numberToStringMapper.prettySettingsNumber(limit).replace(',', '‚'));
            result.append("$</center> </br>");
        }
        result.append("</span>");
    }

    /**
     * Interval for a constraint whose resource is not scarce: with "<=" the bound is the lower end
     * and infinity the upper; with ">=" minus infinity is the lower end and the bound the upper.
     */
    public void nonScarceInterval(int num, BigFraction bound, String sign, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append("<center> $\\");
        // Any sign other than "<=" or ">=" writes neither end value.
        if (sign.equals("<="))
            result.append(numberToStringMapper.prettySettingsNumber(bound).replace(',', '‚'));
        if (sign.equals(">="))
            result.append("-&#8734;");
        result.append(" \u2264 \u25b3_");
        result.append('{');
        result.append(num);
        result.append("} ");
        result.append(" \u2264 ");
        if (sign.equals("<="))
            result.append("&#8734;");
        if (sign.equals(">="))
            result.append(numberToStringMapper.prettySettingsNumber(bound).replace(',', '‚'));
        result.append("$ </center></br>");
        result.append("</span>");
    }

    /**
     * Same two-line layout as basisInterval but indexed by constraint number and with no swap
     * between min and max problems; note the argument order is upperBounds first, lowerBounds
     * second.
     */
    public void scarceInterval(int num, List<BigFraction> upperBounds, List<BigFraction> lowerBounds,
                               StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append("<center> $\\");
        if (!lowerBounds.isEmpty()) {
            result.append("max{\\{");
            for (int i = 0; i < lowerBounds.size(); i++) {
                result.append(numberToStringMapper
                        .prettySettingsNumber(lowerBounds.get(i)).replace(',', '‚'));
                if (i != lowerBounds.size() - 1)
                    result.append("; ");
            }
            result.append("\\}} ");
        } else {
            result.append("-&#8734; ");
        }
        result.append("\u2264 \u25b3_");
        result.append('{');
        result.append(num);
        result.append('}');
        result.append(" \u2264 ");
        if (!upperBounds.isEmpty()) {
            result.append("\\min{\\{");
            for (int i = 0; i < upperBounds.size(); i++) {
                result.append(numberToStringMapper
                        .prettySettingsNumber(upperBounds.get(i)).replace(',', '‚'));
                if (i != upperBounds.size() - 1)
                    result.append("; ");
            }
            result.append("\\}}");
        } else {
            result.append("&#8734;");
        }
        result.append("$ </center></br> <center>$\\");
        if (!lowerBounds.isEmpty()) {
            result.append(numberToStringMapper
                    .prettySettingsNumber(Collections.max(lowerBounds)).replace(',', '‚'));
            result.append(' ');
        } else {
            result.append("-&#8734; ");
        }
        result.append("\u2264 \u25b3_");
        result.append('{');
        result.append(num);
        result.append('}');
        result.append(" \u2264 ");
        if (!upperBounds.isEmpty()) {
            result.append(numberToStringMapper
                    .prettySettingsNumber(Collections.min(upperBounds)).replace(',', '‚'));
        } else {
            result.append("&#8734;");
        }
        result.append("$ </center></br>");
        result.append("</span>");
    }

    public abstract void scarceFormula(int num, String varName, StringBuilder result);

    public abstract void nonScarceFormula(int num, String varName, StringBuilder result);
    
    public abstract void zComputingForNonScarce(int i, BigFraction value, StringBuilder result);

    public abstract void zComputingForScarce(BigFraction[] coeffs, List<String> vars, BigFraction min,
                                             StringBuilder result);

    public abstract void scarceOrNot(int resNumber, boolean isScarce, SimplexTable solvedTable,
                                     SimplexProblem simplexProblem, StringBuilder result);

    public abstract void printB_1(BigFraction[][] matr, StringBuilder result);

    public abstract void printResultVector(BigFraction[][] matr, BigFraction[] vect, BigFraction[] addVect, List<String> labels,
                                           int basisRestrCount, StringBuilder result);

    /**
     * Turns relative bounds into absolute bounds on the right-hand side of constraint ind
     * (numbered from 1): left end = max(maxList) + b_ind, right end = min(minList) + b_ind. With b
     * = 10, maxList {-4, -2} and minList {3, 6} it shows "8 ≤ b_{2} ≤ 13".
     */
    public void scarceAbsInterv(int ind, List<BigFraction> minList, List<BigFraction> maxList,
                                SimplexProblem spr, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append("<center>$");
        // An empty list gives an open infinite side in place of the shifted value.
        if (!maxList.isEmpty()) {
            result.append(numberToStringMapper.prettySettingsNumber(Collections.max(maxList)
                    .add(spr.getRestrictionList().get(ind - 1).getRight())).replace(',', '‚'));
            result.append(" \u2264 ");
        } else {
            result.append("-&#8734; < ");
        }
        result.append("b_{\\");
        result.append(ind);
        result.append("}");
        if (!minList.isEmpty()) {
            result.append(" \u2264 ");
            result.append(numberToStringMapper.prettySettingsNumber(Collections.min(minList)
                    .add(spr.getRestrictionList().get(ind - 1).getRight())).replace(',', '‚'));
        } else {
            result.append(" < &#8734;");
        }
        result.append("$</center></br>");
        result.append("</span>");
    }

    /**
     * Absolute interval for a non-scarce constraint: limit is shifted by the constraint's
     * right-hand side, e.g. limit -3 and b = 10 give "7 ≤ b_{1} < ∞" for "<=".
     */
    public void nonScarceAbsInterv(int ind, BigFraction limit, SimplexProblem spr, String signType, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append("<center>$");
        // With ">=" the shifted value becomes the upper end instead; any other sign writes only
        // the empty formula delimiters.
        if (signType.equals("<=")) {
            result.append(numberToStringMapper.prettySettingsNumber(
                    limit.add(spr.getRestrictionList().get(ind - 1).getRight())).replace(',', '‚'));
            result.append(" \u2264 b_{\\");
            result.append(ind);
            result.append("} < &#8734;");
        } else if (signType.equals(">=")) {
            result.append("-&#8734; < b_{\\");
            result.append(ind);
            result.append("} \u2264 ");
            result.append(numberToStringMapper.prettySettingsNumber(
                    limit.add(spr.getRestrictionList().get(ind - 1).getRight())).replace(',', '‚'));
        }
        result.append("$</center></br>");
        result.append("</span>");
    }

    public abstract void isAltOptimumUsual(StringBuilder res, boolean isMin);

    public abstract void isAltOptimumPiece(StringBuilder res);

    public abstract void isAltOptimumPoint(StringBuilder res);

    public abstract void isAltOptimumBean(StringBuilder res, boolean isMin);

    public abstract void beforeSolvingAbsoluteIntervals(int nr, StringBuilder res);

    public abstract void linearDependencyRestr(SimplexRow row, StringBuilder str);

    public abstract void printNewVector(BigFraction[] vector, int nRow, StringBuilder str);

    /**
     * Writes the objective, a line break, then the constraints; withR controls whether terms with
     * "R" variables appear.
     */
    public void simplexProblemHtml(List<Restriction> restrictions, ObjFunction objF, boolean withR, StringBuilder result) {
        // display OF
        getOfHtml(objF, result);

        result.append("<br/>");
        
        getRestrictionsHtml(restrictions, withR, result);
    }

    /**
     * Lists solution values as x_1, x_2, ... or y_1, y_2, ... for the dual, numbered from 1.
     */
    public void getSolutionHtml(boolean isDual, List<BigFraction> resultValues, StringBuilder result) {
        result.append("<span dir=\"ltr\">");
        result.append("$\\{\\table ");
        String sign = isDual ? "y" : "x";
        int j = 1;
        for (BigFraction value : resultValues) {
            // A decimal in parentheses is added only when the settings format and the real-number
            // format give different text and the value is nonzero, so a value the settings show as
            // a fraction also gets its decimal form, and zero never does.
            boolean isRealDisplayed = !numberToStringMapper
                    .prettySettingsNumber(value).equals(numberToStringMapper.prettyRealNumber(value.doubleValue()));
            isRealDisplayed = isRealDisplayed && !value.equals(BigFraction.ZERO);
            result.append(sign);
            result.append('_');
            result.append(j++);
            result.append(" = ");
            result.append(numberToStringMapper.prettySettingsNumber(value).replace(',', '‚'));
            result.append(isRealDisplayed ?
                    ",(" + numberToStringMapper.prettyRealNumber(value.doubleValue()).
                            replace(',', '‚') + ")" : "");
            result.append("; ");
        }
        result.append('$');
        result.append("</span>");
    }

   
    /**
     * Renders a matrix row by row with ", " between entries and "; " between rows; inner loops use
     * each row's own length, and every entry is preceded by a backslash.
     */
    protected String matr2DToHtml(BigFraction[][] matr) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("$(\\table");
        for (int i = 0; i < matr.length; i++) { // rows
            for (int j = 0; j < matr[i].length; j++) { // cols
                stringBuilder.append('\\');
                stringBuilder.append(numberToStringMapper.prettySettingsNumber(matr[i][j]).replace(',', '‚'));
                if (j != matr[i].length - 1)
                    stringBuilder.append(", ");
            }
            if (i != matr.length - 1 )
                stringBuilder.append("; ");
        }
        stringBuilder.append(")$");
        return "<span dir=\"ltr\">" + stringBuilder + "</span>";
    }

    /**
     * Renders the array as a one-column table, entries joined by "; " and each preceded by a
     * backslash.
     */
    protected String vectorToHtml(BigFraction[] vect) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("$(\\table");
        for (int i = 0; i < vect.length; i++) {
            stringBuilder.append('\\');
            stringBuilder.append(numberToStringMapper.prettySettingsNumber(vect[i]).replace(',', '‚'));
            if (i != vect.length - 1)
                stringBuilder.append("; ");
        }
        stringBuilder.append(")$");
        return "<span dir=\"ltr\">" + stringBuilder + "</span>";
    }
    
    /**
     * Converts a relative interval to absolute terms; wording and arithmetic are left to
     * subclasses.
     */
    public abstract void fromRealtiveToAbsInterval(BigFraction start, BigFraction end, String name, BigFraction firstRestr, StringBuilder result);
}
