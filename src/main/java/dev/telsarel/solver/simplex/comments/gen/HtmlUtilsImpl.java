/*
 * Renders each step of the sensitivity analysis as HTML fragments appended to a caller's
 * StringBuilder. Every paragraph goes through p, which wraps a localized string from the
 * StringProvider in a <p> tag carrying the RTL attributes from the RtlProvider. Math pieces go
 * through ltr, which puts them between $ signs inside a left-to-right span so formulas keep their
 * direction inside right-to-left text. Numbers are formatted by num through the
 * numberToStringMapper field, which is declared in BasicHtmlUtils and assigned by the constructor.
 * Matrix, vector and variable-name rendering also come from the base class.
 */
package dev.telsarel.solver.simplex.comments.gen;

import dev.telsarel.domain.StringProvider;
import dev.telsarel.domain.common.RtlProvider;
import dev.telsarel.domain.common.SolString;
import dev.telsarel.domain.number.NumberToStringMapper;
import dev.telsarel.solver.simplex.comments.BasicHtmlUtils;
import dev.telsarel.solver.simplex.math.Interval;
import dev.telsarel.solver.simplex.math.SimplexRow;
import dev.telsarel.solver.simplex.math.SimplexTable;
import dev.telsarel.solver.simplex.math.restr.SimplexProblem;
import dev.telsarel.solver.simplex.math.restr.Util;
import dev.telsarel.solver.util.NumberExtentionsKt;

import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

/**
 * The texts of the simplex formulas, taken from the string resources
 */
public class HtmlUtilsImpl extends BasicHtmlUtils {
    private final StringProvider stringProvider;
    private final RtlProvider rtlProvider;

    public HtmlUtilsImpl(StringProvider stringProvider, NumberToStringMapper numberToStringMapper, RtlProvider rtlProvider) {
        this.stringProvider = stringProvider;
        // The field is declared in BasicHtmlUtils, not here; num reads it, so it must be set
        // before any rendering method runs.
        this.numberToStringMapper = numberToStringMapper;
        this.rtlProvider = rtlProvider;
    }

    private String p(SolString solString, Object... args) {
        // Whatever provideRtlTags returns is spliced right after "<p", inside the opening tag;
        // args are handed to getString to fill the resource's placeholders.
        return "<p" + NumberExtentionsKt.provideRtlTags(rtlProvider) + ">" + stringProvider.getString(solString, args) + "</p>";
    }

    private String num(BigFraction number) {
        // Each ASCII comma in the formatted number is replaced with the look-alike character ‚, so
        // the printed number never contains a plain comma.
        return numberToStringMapper.prettySettingsNumber(number).replace(',', '‚');
    }

    /**
     * Single dollar signs give inline math, while altOptimumCondition uses double dollars for a
     * display formula.
     */
    private static String ltr(String math) {
        return "<span dir=\"ltr\">$" + math + "$</span>";
    }

    private static String sign(String signType) {
        // Anything other than "<=" or ">=" falls through to "=", including an unexpected sign
        // string.
        return signType.equals("<=") ? "≤" : signType.equals(">=") ? "≥" : "=";
    }

    @Override
    public void fromRealtiveToAbsInterval(BigFraction min, BigFraction max, String var, BigFraction b, StringBuilder s) {
        // An unbounded side is recognized by its numerator equalling Util.absMin or Util.absMax;
        // such a side is printed as infinity, with a strict "<", and b is not added to it.
        boolean noMin = min.getNumerator().equals(Util.absMin);
        boolean noMax = max.getNumerator().equals(Util.absMax);
        // The C_ symbol reuses the variable name without its first character, e.g. var "b3" gives
        // "C_3"; an empty var makes substring throw.
        String c = "C_" + var.substring(1);
        s.append(p(SolString.fromRealtiveToAbsInterval1, ltr(num(b))));
        s.append("<span dir=\"ltr\"><center>$");
        // Two centered lines follow: first the relative bounds with b as a separate addend, then
        // the same bounds with b already added. Example: min 2, max 5, b 10 print "2 + 10 ≤ C_3 ≤
        // 5 + 10", then "12 ≤ C_3 ≤ 15".
        s.append(noMin ? "-&#8734; < " : num(min) + " + " + num(b) + " ≤ ").append(c);
        s.append(noMax ? " < &#8734;" : " ≤ " + num(max) + " + " + num(b)).append("$</center> </br><center>$");
        s.append(noMin ? "-&#8734; < " : num(min.add(b)) + " ≤ ").append(c);
        s.append(noMax ? " < &#8734;" : " ≤ " + num(max.add(b))).append("$</center> </br></span>");
    }

    @Override
    public void beforeSolvingAbsoluteIntervals(int i, StringBuilder builder) {
        builder.append(p(SolString.beforeSolvingAbsoluteIntervals1, ltr("b^{new}_" + i + " = △_" + i + " + b_" + i)));
    }

    @Override
    public void inadmissibleProblem(StringBuilder s) {
        s.append(p(SolString.inadmissibleProblem1, ltr("∃β_i < 0")));
    }

    @Override
    public void isAltOptimumBean(StringBuilder s, boolean isMin) {
        // The ray case adds α_{*j} ≤ 0 to the zero reduced cost test that isAltOptimumUsual prints
        // alone.
        s.append(p(SolString.isAltOptimumBean1, altOptimumCondition(isMin, ":[{\\(d_N)}_j = 0, α_{*j} ≤ 0]")));
        s.append(p(SolString.isAltOptimumBean2));
    }

    @Override
    public void isAltOptimumPiece(StringBuilder s) {
        s.append(p(SolString.isAltOptimumPiece1));
    }

    @Override
    public void isAltOptimumPoint(StringBuilder s) {
        s.append(p(SolString.isAltOptimumPoint1));
    }

    @Override
    public void isAltOptimumUsual(StringBuilder s, boolean isMin) {
        s.append(p(SolString.isAltOptimumUsual1, altOptimumCondition(isMin, ":{\\(d_N)}_j = 0")));
    }

    /**
     * isMin picks "≤" and otherwise "≥"; condition is appended right after the index set, so
     * callers start it with a colon.
     */
    private static String altOptimumCondition(boolean isMin, String condition) {
        return "<span dir=\"ltr\">$$∀d_N " + (isMin ? "≤ " : "≥ ") + "0; ∃j∈I_N" + condition + "$$</span>";
    }

    @Override
    public void linearDependencyRestr(SimplexRow sr, StringBuilder s) {
        // The same ltr-wrapped row name fills both paragraphs.
        String row = ltr(varNameToHtml(sr.getHead()));
        s.append(p(SolString.linearDependencyRestr1, row, ltr("∀d_{ij} = 0")));
        s.append(p(SolString.linearDependencyRestr2, row));
    }

    @Override
    public void isDegenerate(StringBuilder s) {
        s.append(p(SolString.isDegenerate1));
    }

    @Override
    public void noSolutionsOnR(StringBuilder s) {
        s.append(p(SolString.noSolutionsOnR1));
    }

    @Override
    public void newSolution(int i, BigFraction newBi, Interval interv, StringBuilder builder) {
        String interval = ltr("[" + num(interv.getMinimum()) + "; " + num(interv.getMaximum()) + "]");
        String bNew = ltr("b^{new}_" + i + " = " + num(newBi));
        builder.append(p(SolString.newSolution1, i, ltr(num(newBi))));
        // The range check is inclusive at both ends: with interval [2; 8], newBi 2 or 8 leads to
        // the x_B = B^{-1}b^{new} paragraph, while 9 leads to the newSolution4 and newSolution5
        // paragraphs.
        if (newBi.compareTo(interv.getMinimum()) >= 0 && newBi.compareTo(interv.getMaximum()) <= 0) {
            builder.append(p(SolString.newSolution3, bNew, interval, ltr("x_B = B^{-1}b^{new}")));
        } else {
            builder.append(p(SolString.newSolution4, bNew, interval));
            builder.append(p(SolString.newSolution5, ltr("b_" + i)));
        }
    }

    @Override
    public void nonScarceFormula(int restrNumber, String type, StringBuilder builder) {
        builder.append(p(SolString.nonScarceFormula1, sign(type)));
        builder.append(p(SolString.nonScarceFormula2));
        builder.append("<span dir=\"ltr\"><center> $");
        // Only "<=" gets the form bounded below by -s^0; any other type, "=" included, gets the
        // form bounded above by e^0.
        if (type.equals("<=")) {
            builder.append("-s^0 ≤ △_{").append(restrNumber).append("} ≤ &#8734;");
        } else {
            builder.append("-&#8734; ≤ △_{").append(restrNumber).append("} ≤ e^0");
        }
        builder.append("$ </center></br></span>");
    }

    @Override
    public void printB_1(BigFraction[][] matr, StringBuilder s) {
        s.append(p(SolString.printB_11, ltr("B^{-1}")));
        // B^{-1} appears twice: inside the introductory sentence and as the left side of the
        // centered matrix equation.
        s.append("<center>").append(ltr("B^{-1}")).append(" = ").append(matr2DToHtml(matr)).append("</center> </br>");
    }

    @Override
    public void printNewVector(BigFraction[] vect, int num, StringBuilder s) {
        s.append(p(SolString.printNewVector1, ltr("b_{" + num + "}")));
        s.append("<center>").append(ltr("b^{new}")).append(" = ").append(vectorToHtml(vect)).append("</center> </br>");
    }

    @Override
    public void printResultVector(BigFraction[][] b_1, BigFraction[] b, BigFraction[] vectorSolvings,
                                  List<String> listVarNames, int restrNumber, StringBuilder s) {
        s.append(p(SolString.printResultVector1));
        s.append("<center>").append(ltr("x^{new}_B")).append(" = ");
        varNamesMassiveToHtml(listVarNames, s);
        // x^{new}_B is shown as the vector of basis names, then as the product B^{-1} • b, then as
        // the computed values.
        s.append(" = ").append(matr2DToHtml(b_1)).append(" • ").append(vectorToHtml(b)).append(" = ");
        s.append(vectorToHtml(vectorSolvings)).append("</center> </br>");
    }

    @Override
    public void scarceFormula(int restrNumber, String type, StringBuilder builder) {
        builder.append(p(SolString.scarceFormula1, sign(type)));
        builder.append("<span dir=\"ltr\"><center> $");
        // ">=" divides β_i by α_{is} itself, any other sign divides by -α_{is} and swaps which
        // sign of α feeds the max and the min, matching the ratios
        // SteadinessIntervalsForRestriction.scarceResource collects.
        if (type.equals(">=")) {
            builder.append("\\max↙{i/{α_{is}} < 0}{\\{β_i/α_{is}\\}} ≤ △_{").append(restrNumber)
                    .append("} ≤ \\min↙{i/{α_{is}} > 0}{\\{β_i/α_{is}\\}}");
        } else {
            builder.append("\\max↙{i/{α_{is}} > 0}{\\{β_i/{-α_{is}}\\}} ≤ △_{").append(restrNumber)
                    .append("} ≤ \\min↙{i/{α_{is}} < 0}{\\{β_i/{-α_{is}}\\}}");
        }
        builder.append("$ </center></br></span>");
    }

    @Override
    public void scarceOrNot(int i, boolean isScarce, SimplexTable finalSm, SimplexProblem initSm, StringBuilder builder) {
        // the slack or excess variable of the constraint and its value in the optimal table
        String var = (initSm.getRestrictionList().get(i - 1).getSignType().equals(">=") ? "e" : "s") + i;
        // i is 1-based, so restriction i is list index i - 1 and names s_i or e_i; the row is read
        // only in the non-scarce branch, where getLast gives the variable's value, while the
        // scarce branch prints 0 without touching it.
        SimplexRow row = finalSm.findRowOnName(var);
        if (!isScarce) {
            builder.append(p(SolString.scarceOrNot1, ltr(varNameToHtml(var) + " = " + num(row.getLast())), i));
        } else {
            builder.append(p(SolString.scarceOrNot2, ltr(varNameToHtml(var) + " = 0"), i));
        }
    }

    @Override
    public void zComputingForNonScarce(int i, BigFraction z, StringBuilder builder) {
        builder.append(p(SolString.zComputingForNonScarce1, i));
        builder.append(p(SolString.zComputingForNonScarce2, ltr("z^{new} = " + num(z))));
    }

    @Override
    public void zComputingForScarce(BigFraction[] coefs, List<String> vars, BigFraction newZ, StringBuilder builder) {
        StringBuilder sum = new StringBuilder("z^{new} = ");
        // Each term is coefficient ⋅ variable; the separator after the last term is " = " so the
        // computed value follows, e.g. two coefficients give "z^{new} = c1 ⋅ x1 + c2 ⋅ x2 = z".
        // vars must have at least as many entries as coefs.
        for (int i = 0; i < coefs.length; i++) {
            sum.append(wrapNegative(coefs[i])).append(" ⋅ ").append(varNameToHtml(vars.get(i)));
            sum.append(i != coefs.length - 1 ? " + " : " = ");
        }
        sum.append(num(newZ));
        builder.append(p(SolString.zComputingForScarce1, ltr(sum.toString())));
    }
}
