/*
 * Builds an HTML narrative of a solving run, one hook at a time: each overridden method of
 * DefTransCommentsGenerator appends fixed text fragments (stored as Unicode escapes), HTML tags,
 * $-delimited math and the numbers it is given to the inherited htmlData. Some hooks call
 * inherited formula helpers between two fragments, so the helper's output sits at that point in
 * the text. The caller decides which hook runs when, and the markup only balances if related hooks
 * come in the right order: for example, newXOutOfBasis leaves a paragraph open that
 * newXDescription continues and closes. The class declares no fields of its own, so all output
 * accumulates in the inherited htmlData.
 */
package com.zalvavik.transport.comments.ukr;

import com.zalvavik.transport.comments.DefTransCommentsGenerator;

import java.io.Serializable;
import java.util.List;

/**
 * Concrete generator that overrides the base-class hooks and adds two helpers,
 * fogelConstDefinition and incompenceElemDefinition, which other hooks in this class call. It is
 * marked Serializable but declares no fields, so any serialized state comes from the superclass.
 */
public class UkrCommentGenerator extends DefTransCommentsGenerator implements Serializable {

    /**
     * Appends a bold term, then " - ", then its definition, with no closing punctuation.
     * recountFogelDiffs calls it only on iteration 1 and appends the '.' itself afterwards.
     */
    public void fogelConstDefinition() {
        htmlData.append("<b>\u0428\u0442\u0440\u0430\u0444 (\u043a\u043e\u043d\u0441\u0442\u0430\u043d\u0442\u0430 \u0424\u043e\u0433\u0435\u043b\u044f)</b> - " +
                "\u0446\u0435 \u0440\u0456\u0437\u043d\u0438\u0446\u044f \u043c\u0456\u0436 \u0434\u0432\u043e\u043c\u0430 \u043d\u0430\u0439\u043c\u0435\u043d\u0448\u0438\u043c\u0438 \u0432\u0430\u0440\u0442\u043e\u0441\u0442\u044f\u043c\u0438 \u0432 \u043f\u043e\u0442\u043e\u0447\u043d\u043e\u043c\u0443 \u0440\u044f\u0434\u043a\u0443 (\u0441\u0442\u043e\u0432\u043f\u0446\u0456)");
    }

    /**
     * Writes one self-contained paragraph with no arguments or branching; it serves as the lead-in
     * to checkAndAdjustBalance.
     */
    @Override
    public void checkAndAdjustBalanceHeader() {
        htmlData.append("<p>\u041f\u0435\u0440\u0435\u0432\u0456\u0440\u0438\u043c\u043e, \u0447\u0438 \u0454 " +
                "\u0434\u0430\u043d\u0430 \u0437\u0430\u0434\u0430\u0447\u0430 \u0437\u0431\u0430\u043b\u0430\u043d\u0441\u043e\u0432\u0430\u043d\u043e\u044e.</p>");
    }

    /**
     * The sign of supplyDemandDiff selects every variable fragment. Zero gives one sentence plus
     * balanceFormula and nothing else. A nonzero value gives a longer explanation in which
     * balanceFormula sits mid-sentence and the magnitude of the difference is printed inside
     * $...$, followed by a table lead-in.
     */
    @Override
    public void checkAndAdjustBalance(int supplyDemandDiff) {
        // Zero is the only value that skips the explanation and the trailing table lead-in written
        // in the else branch.
        if (supplyDemandDiff == 0) {
            htmlData.append("\u0417\u0430\u0434\u0430\u0447\u0430 \u0437\u0431\u0430\u043b\u0430\u043d\u0441\u043e\u0432\u0430\u043d\u0430 " +
                    "\u043e\u0441\u043a\u0456\u043b\u044c\u043a\u0438 \u0432\u0438\u043a\u043e\u043d\u0443\u0454\u0442\u044c\u0441\u044f");
            // balanceFormula gets the same argument in both branches; on this path it is always 0.
            balanceFormula(supplyDemandDiff);
        } else {
            htmlData.append("\u0417\u0430\u0434\u0430\u0447\u0430 \u043d\u0435 \u0437\u0431\u0430\u043b\u0430\u043d\u0441\u043e\u0432\u0430\u043d\u0430, " +
                    "\u043e\u0441\u043a\u0456\u043b\u044c\u043a\u0438 \u0441\u0443\u043c\u0430\u0440\u043d\u0438\u0439 " +
                    "\u043e\u0431\u0441\u044f\u0433 \u0432\u0438\u0440\u043e\u0431\u043d\u0438\u0446\u0442\u0432\u0430 ");
            // Positive and negative differences pick different comparative fragments; zero cannot
            // reach this point.
            if (supplyDemandDiff > 0)
                htmlData.append("\u0431\u0456\u043b\u044c\u0448\u0435 ");
            else
                htmlData.append("\u043c\u0435\u043d\u0448\u0435 ");
            htmlData.append("\u0441\u0443\u043c\u0430\u0440\u043d\u043e\u0433\u043e \u043e\u0431\u0441\u044f\u0433\u0443 " +
                    "\u0441\u043f\u043e\u0436\u0438\u0432\u0430\u043d\u043d\u044f: ");
            // Called after the comparison clause, so its output follows the colon appended just
            // above.
            balanceFormula(supplyDemandDiff);
            // The second half of the explanation starts here, and its subject fragment again
            // depends on the sign.
            htmlData.append("\u0414\u043b\u044f \u0442\u043e\u0433\u043e, \u0449\u043e\u0431 \u0437\u0431\u0430\u043b\u0430" +
                    "\u043d\u0441\u0443\u0432\u0430\u0442\u0438 \u0437\u0430\u0434\u0430\u0447\u0443, \u0441\u0442\u0432\u043e\u0440\u0438\u043c\u043e \u0444\u0456\u043a\u0442" +
                    "\u0438\u0432\u043d\u043e\u0433\u043e ");
            // The value printed is always the magnitude. A positive difference is printed as is
            // after "$b = ", and a negative one is negated after the other label.
            if (supplyDemandDiff > 0) {
                htmlData.append("\u0441\u043f\u043e\u0436\u0438\u0432\u0430\u0447\u0430 \u0437\u0456 \u0437\u043d\u0430\u0447\u0435" +
                        "\u043d\u043d\u044f\u043c $b = ");
                // Appended as a plain int, so a difference of 15 appears as 15.
                htmlData.append(supplyDemandDiff);
            } else {
                htmlData.append("\u0432\u0438\u0440\u043e\u0431\u043d\u0438\u043a\u0430 \u0437\u0456 \u0437\u043d\u0430" +
                        "\u0447\u0435\u043d\u043d\u044f\u043c $\u0430 = ");
                // Negation makes the printed value positive: -15 prints 15. Integer.MIN_VALUE
                // stays negative, because its negation overflows back to itself.
                htmlData.append(-supplyDemandDiff);
            }
            // Closes the inline math opened by either label fragment above.
            htmlData.append("$. ");
            // The same sign test picks the ending of the sentence, so all three sign-dependent
            // fragments agree with each other.
            if (supplyDemandDiff > 0)
                htmlData.append("\u0426\u0435 \u0434\u043e\u0434\u0430\u0441\u0442\u044c \u0432 \u0442\u0430\u0431" +
                        "\u043b\u0438\u0446\u044e \u043d\u043e\u0432\u0438\u0439 \u0441\u0442\u043e\u0432\u043f\u0435\u0446\u044c");
            else
                htmlData.append("\u0426\u0435 \u0434\u043e\u0434\u0430\u0441\u0442\u044c \u0443 \u0442\u0430\u0431\u043b\u0438" +
                        "\u0446\u044e \u043d\u043e\u0432\u0438\u0439 \u0440\u044f\u0434\u043e\u043a");
            // The inline math $c_{ij} = 0$ follows the sign-dependent sentence and is shared by
            // both signs.
            htmlData.append(", \u0443 \u044f\u043a\u043e\u0433\u043e \u0432\u0441\u0456 $c_{ij} = 0$.");
            // Ends with a colon and no closing tag, so the text leads straight into whatever the
            // caller appends next.
            htmlData.append(" \u0422\u043e\u0434\u0456 \u043e\u0442\u0440\u0438\u043c\u0430\u0454\u043c\u043e \u0442\u0430\u043a\u0443 \u0442\u0440" +
                    "\u0430\u043d\u0441\u043f\u043e\u0440\u0442\u043d\u0443 \u0442\u0430\u0431\u043b\u0438\u0446\u044e:");
        }
    }

    /**
     * Opens an h3 whose tail is a bold italic name chosen by methodNumber. Values 1, 2 and 3 each
     * append one name; any other number leaves the <b><i></i></b> pair empty but still closes the
     * heading. methodHeaderShort and the first element passed to iterationDescription use the same
     * 1/2/3 numbering.
     */
    @Override
    public void methodHeader(int methodNumber) {
        htmlData.append("<h3> \u0417\u043d\u0430\u0439\u0434\u0435\u043c\u043e \u043f\u043e\u0447\u0430" +
                "\u0442\u043a\u043e\u0432\u0438\u0439 \u0414\u0411\u0420 \u0442\u0440\u0430\u043d\u0441\u043f\u043e\u0440" +
                "\u0442\u043d\u043e\u0457 \u0437\u0430\u0434\u0430\u0447\u0456");
        // Opens bold and italic tags that stay open across the switch and are closed together with
        // the heading after it.
        htmlData.append(" \u0437\u0430 \u0434\u043e\u043f\u043e\u043c\u043e\u0433\u043e\u044e \u043c\u0435\u0442\u043e" +
                "\u0434\u0443 <b><i>");

        // Every case ends in break, so exactly one name is written per heading.
        switch (methodNumber) {
            case 1:
                htmlData.append("\u043f\u0456\u0432\u043d\u0456\u0447\u043d\u043e-\u0437\u0430\u0445\u0456\u0434\u043d\u043e\u0433\u043e "
                        + "\u043a\u0443\u0442\u0430");
                break;
            case 2:
                htmlData.append("\u043d\u0430\u0439\u043c\u0435\u043d\u0448\u043e\u0457 \u0432\u0430\u0440\u0442\u043e\u0441\u0442" +
                        "\u0456");
                break;
            case 3:
                htmlData.append("\u0424\u043e\u0433\u0435\u043b\u044f");
                break;
            default:
                break;
        }
        // The closing tags are appended whatever methodNumber was, so the markup stays balanced
        // even for unknown numbers.
        htmlData.append("</i></b></h3>");
    }

    /**
     * Appends the iteration number exactly as given, inside bold, with a trailing space so that
     * the following description does not run into it. No offset is applied, so the caller passes
     * the number to show.
     */
    @Override
    public void iterationHeader(int iterNumber) {
        htmlData.append("<b>\u0406\u0442\u0435\u0440\u0430\u0446\u0438\u044f ").append(iterNumber).append(".</b> ");

    }

    /**
     * subMethodDetails[0] selects the method, using the same 1/2/3 numbering as methodHeader.
     * subMethodDetails[1] means different things per case: in cases 1 and 2 it is compared with 1
     * to choose first-iteration wording, and in case 3 it is printed as a number. Cases 1 to 3
     * need at least two values or indexing throws ArrayIndexOutOfBoundsException; an empty array
     * throws at the first read.
     */
    @Override
    public void iterationDescription(int... subMethodDetails) {
        switch (subMethodDetails[0]) {
            case 1:
                // A value of 1 selects the opening sentence; any other value, including 0 or a
                // negative, selects the continuation sentence.
                if (subMethodDetails[1] == 1) {
                    htmlData.append("\u0417\u043d\u0430\u0445\u043e\u0434\u0438\u043c\u043e \u0432 \u0442\u0430\u0431" +
                            "\u043b\u0438\u0446\u0456 \u043b\u0456\u0432\u0443 \u0432\u0435\u0440\u0445\u043d\u044e " +
                            "\u043a\u043b\u0456\u0442\u0438\u043d\u0443.");
                } else {
                    htmlData.append("\u041f\u0435\u0440\u0435\u0445\u043e\u0434\u0438\u043c\u043e \u043d\u0430 \u043d" +
                            "\u0430\u0441\u0442\u0443\u043f\u043d\u0443 \u043f\u0456\u0432\u043d\u0456\u0447\u043d" +
                            "\u043e-\u0437\u0430\u0445\u0456\u0434\u043d\u0443 \u043a\u043b\u0456\u0442\u0438\u043d\u0443. ");
                }
                break;
            case 2:
                // Flag 1 chooses a short lead-in and any other value a longer one; the shared
                // fragment below completes both.
                if (subMethodDetails[1] == 1)
                    htmlData.append("\u0417\u043d\u0430\u0445\u043e\u0434\u0438\u043c\u043e ");
                else
                    htmlData.append("\u0412 \u0443\u0441\u0456\u0447\u0435\u043d\u0456\u0439 \u0442\u0440\u0430\u043d" +
                            "\u0441\u043f\u043e\u0440\u0442\u043d\u0456\u0439 \u0442\u0430\u0431\u043b\u0438\u0446\u0456 " +
                            "\u0437\u043d\u0430\u0445\u043e\u0434\u0438\u043c\u043e ");
                // Shared middle of the sentence for both flags; what follows depends on the flag
                // again.
                htmlData.append("\u0435\u043b\u0435\u043c\u0435\u043d\u0442 \u0437 \u043c\u0456\u043d\u0456\u043c\u0430" +
                        "\u043b\u044c\u043d\u043e\u044e \u0432\u0430\u0440\u0442\u0456\u0441\u0442\u044e");
                // Only the first case calls minCostFormula, after a comma fragment; other values
                // end the sentence with a plain period. For example, {2, 1} yields the short
                // lead-in, the shared fragment, the comma fragment and the formula, while {2, 4}
                // yields the longer lead-in, the shared fragment and ".".
                if (subMethodDetails[1] == 1) {
                    htmlData.append(", \u0442\u043e\u0431\u0442\u043e");
                    minCostFormula();
                } else {
                    htmlData.append(".");
                }
                break;
            case 3:
                htmlData.append("\u0417\u043d\u0430\u0445\u043e\u0434\u0438\u043c\u043e \u0432 \u0442\u0430\u0431\u043b\u0438" +
                        "\u0446\u0456 \u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f \u043c\u0430\u043a\u0441\u0438" +
                        "\u043c\u0430\u043b\u044c\u043d\u043e\u0433\u043e \u0448\u0442\u0440\u0430\u0444\u0443. ");
                htmlData.append("\u0426\u0435 \u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f ");
                // The second detail is printed in italics as the found value itself. For example,
                // {3, 7} prints <i>7</i>. followed by the rest of the case-3 text.
                htmlData.append("<i>").append(subMethodDetails[1]).append("</i>").append(". ");
                htmlData.append("\u0414\u0430\u043b\u0456 \u0437\u043d\u0430\u0445\u043e\u0434\u0438\u043c\u043e \u0441" +
                        "\u0442\u043e\u0432\u043f\u0446\u0456 \u0456 \u0440\u044f\u0434\u043a\u0438, \u0432 \u044f\u043a" +
                        "\u0438\u0445 ");
                htmlData.append("\u0448\u0442\u0440\u0430\u0444 \u043f\u0440\u0438\u0439\u043c\u0430\u0454 \u0437\u043d" +
                        "\u0430\u0439\u0434\u0435\u043d\u0435 \u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f. ");
                htmlData.append("\u041f\u0456\u0441\u043b\u044f \u0446\u044c\u043e\u0433\u043e \u0432 \u043e\u0442\u0440" +
                        "\u0438\u043c\u0430\u043d\u0456\u0439 \u043c\u043d\u043e\u0436\u0438\u043d\u0456 \u0440\u044f\u0434\u043a" +
                        "\u0456\u0432 \u0456 \u0441\u0442\u043e\u0432\u043f\u0446\u0456\u0432 ");
                htmlData.append("\u0437\u043d\u0430\u0445\u043e\u0434\u0438\u043c\u043e \u0435\u043b\u0435\u043c\u0435\u043d" +
                        "\u0442 \u0437 \u043d\u0430\u0439\u043c\u0435\u043d\u0448\u043e\u044e \u0432\u0430\u0440\u0442\u0456\u0441" +
                        "\u0442\u044e.");
                break;
            // Unknown first values produce no output at all, unlike methodHeader, which still
            // writes its heading frame.
            default:
        }
    }

    /**
     * index is zero-based and is printed one-based. isRow picks between two mirrored wordings and
     * swaps the letters used in the math, and isZeroPresent appends an extra block before the
     * paragraph closes. With index 2 and isRow true, the text shows 3, then '-' and a suffix char;
     * buildOneIndexFormula gets ('b', false) and buildVarNameOneIndex gets ("a", 2).
     */
    @Override
    public void iterationLastDescription(int index, boolean isRow, boolean isZeroPresent) {
        // The paragraph opened here stays open through the optional isZeroPresent block and is
        // closed at the end.
        htmlData.append("<p>\u041e\u0441\u043a\u0456\u043b\u044c\u043a\u0438 \u0443 \u0442\u0430\u0431\u043b\u0438\u0446" +
                "\u0456 \u0437\u0430\u043b\u0438\u0448\u0438\u0432\u0441\u044f \u043e\u0434\u0438\u043d ");
        if (isRow)
            htmlData.append("\u043d\u0435\u0432\u0438\u043a\u0440\u0435\u0441\u043b\u0435\u043d\u0438\u0445 \u0440\u044f" +
                    "\u0434\u043e\u043a");
        else
            htmlData.append("\u043d\u0435\u0432\u0438\u043a\u0440\u0435\u0441\u043b" +
                    "\u0435\u043d\u0438\u0445 \u0441\u0442\u043e\u0432\u043f\u0435\u0446\u044c");
        // index + 1 gives the displayed numbering; the suffix char appended next is fixed and does
        // not depend on the number.
        htmlData.append(" (").append(index + 1).append('-');
        htmlData.append('\u0439');
        htmlData.append("), \u0442\u043e <i>\u043f\u0435\u0440\u0435\u043d\u0435\u0441" +
                "\u0435\u043c\u043e</i> \u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f \u0437" +
                " \u0432\u0456\u0434\u043f\u043e\u0432\u0456\u0434\u043d\u0438\u0445 ");
        // The $ opened here is closed by the fragment after the if/else, so buildOneIndexFormula's
        // output lands inside inline math. Its boolean argument is always the opposite of isRow.
        htmlData.append('$');
        if (isRow)
            buildOneIndexFormula('b', !isRow);
        else
            buildOneIndexFormula('a', !isRow);
        // Closes the first math span and carries the sentence on toward the second one.
        htmlData.append("$ \u0432 \u0440\u0435\u0448\u0442\u0443 \u043d\u0435\u0437\u0430\u043f\u043e\u0432" +
                "\u043d\u0435\u043d\u0438\u0445 \u043a\u043b\u0456\u0442\u0438\u043d \u0442\u0430\u0431\u043b" +
                "\u0438\u0446\u0456. \u041f\u0440\u0438 \u0446\u044c\u043e\u043c\u0443 \u0437\u043d\u0430\u0447" +
                "\u0435\u043d\u043d\u044f ");
        // Second math span. Its letter is the opposite of the one given to buildOneIndexFormula
        // above ('a' when isRow, 'b' otherwise), and index is passed zero-based, as received.
        htmlData.append('$');
        if (isRow)
            buildVarNameOneIndex("a", index);
        else
            buildVarNameOneIndex("b", index);
        htmlData.append("$ \u0441\u0442\u0430\u043d\u0435 \u0434\u043e\u0440\u0456\u0432\u043d\u044e\u0432\u0430" +
                "\u0442\u0438 0. ");
        // Runs only when isZeroPresent is true. The two mirrored sentences differ by isRow, and
        // both are followed by the same tail, which calls buildXFormula mid-sentence.
        if (isZeroPresent) {
            if (isRow)
                htmlData.append("</br>\u041f\u0440\u043e\u0432\u043e\u0434\u044f\u0447\u0438 \u0437\u0432\u0438" +
                        "\u0447\u0430\u0439\u043d\u0456 \u0432\u0438\u043a\u0440\u0435\u0441\u043b\u044e\u0432\u0430\u043d" +
                        "\u043d\u044f \u043d\u0430 \u043e\u0441\u0442\u0430\u043d\u043d\u0456\u0439 \u0456\u0442\u0435" +
                        "\u0440\u0430\u0446\u0456\u0457, \u043c\u0438 \u0440\u0438\u0437\u0438\u043a\u0443\u0454" +
                        "\u043c\u043e \u0432\u0438\u043a\u0440\u0435\u0441\u043b\u0438\u0442\u0438 \u0432\u0456\u0434" +
                        "\u0440\u0430\u0437\u0443 \u0432\u0435\u0441\u044c \u0440\u044f\u0434\u043e\u043a ");
            else
                htmlData.append("</br>\u041f\u0440\u043e\u0432\u043e\u0434\u044f\u0447\u0438 \u0437\u0432\u0438\u0447" +
                        "\u0430\u0439\u043d\u0456 \u0432\u0438\u043a\u0440\u0435\u0441\u043b" +
                        "\u044e\u0432\u0430\u043d\u043d\u044f \u043d\u0430 \u043e\u0441\u0442\u0430\u043d\u043d\u0456\u0439" +
                        " \u0456\u0442\u0435\u0440\u0430\u0446\u0456\u0457, \u043c\u0438 \u0440\u0438\u0437\u0438\u043a" +
                        "\u0443\u0454\u043c\u043e \u0432\u0438\u043a\u0440\u0435\u0441\u043b\u0438\u0442\u0438 \u0432" +
                        "\u0456\u0434\u0440\u0430\u0437\u0443 \u0432\u0435\u0441\u044c \u0441\u0442\u043e\u0432\u043f\u0435" +
                        "\u0446\u044c ");
            htmlData.append("\u0456 \u0442\u0430\u043a\u0438\u043c \u0447\u0438\u043d\u043e\u043c \u0432\u0442" +
                    "\u0440\u0430\u0442\u0438\u0442\u0438 \u0435\u043b\u0435\u043c\u0435\u043d\u0442 \u0437 \u043d" +
                    "\u0443\u043b\u044c\u043e\u0432\u0438\u043c ");
            // Called between two plain-text fragments with no surrounding $, unlike the two
            // formulas above.
            buildXFormula();
            htmlData.append(" - \u043f\u043e\u043a\u0430\u0437\u043d\u0438\u043a \u0432\u0438" +
                    "\u0440\u043e\u0434\u0436\u0435\u043d\u043e\u0441\u0442\u0456. ");
            htmlData.append("\u0422\u0430\u043a\u0438\u043c \u0447\u0438\u043d\u043e\u043c, \u043d\u0430\u043c \u043d\u0435" +
                    " \u0432\u0438\u0441\u0442\u0430\u0447\u0430\u0442\u0438\u043c\u0435 \u0437\u0430\u043f\u043e\u0432" +
                    "\u043d\u0435\u043d\u0438\u0445 \u043a\u043b\u0456\u0442\u0438\u043d, \u0449\u043e\u0431 \u0441\u043a" +
                    "\u043b\u0430\u0441\u0442\u0438 \u0440\u043e\u0437\u0432'\u044f\u0437\u0443\u0432\u0430\u043d\u0443 " +
                    "\u0441\u0438\u0441\u0442\u0435\u043c\u0443 \u043b\u0456\u043d\u0456\u0439\u043d\u0438\u0445 \u0440" +
                    "\u0456\u0432\u043d\u044f\u043d\u044c \u0434\u043b\u044f \u0432\u0438\u0437\u043d\u0430\u0447" +
                    "\u0435\u043d\u043d\u044f \u043f\u043e\u0442\u0435\u043d\u0446\u0456\u0430\u043b\u0456\u0432. ");
            htmlData.append("\u0422\u043e\u0434\u0456 \u043d\u0430\u0434\u0430\u043b" +
                    "\u0456 \u043d\u0430\u043c \u0434\u043e\u0432\u0435\u0434\u0435\u0442\u044c\u0441\u044f \u0448\u0443" +
                    "\u043a\u0430\u0442\u0438 \u043a\u043b\u0456\u0442\u0438\u043d\u0443, \u044f\u043a\u0430 \u043d" +
                    "\u0435 \u0432\u0445\u043e\u0434\u0438\u0442\u0438\u043c\u0435 \u0432 \u0446\u0438\u043a\u043b" +
                    " \u0437 \u0456\u043d\u0448\u0438\u043c\u0438 \u0437\u0430\u043f\u043e\u0432\u043d\u0435\u043d\u0438" +
                    "\u043c\u0438 \u043a\u043b\u0456\u0442\u0438\u043d\u0430\u043c\u0438 \u0456 \u0441\u0442\u0430\u0432" +
                    "\u0438\u0442\u0438 \u0432 \u0446\u044e \u043a\u043b\u0456\u0442\u0438\u043d\u0443 0, \u0449\u043e " +
                    "\u0432 \u0440\u0435\u0430\u043b\u044c\u043d\u0438\u0445 \u0437\u0430\u0434\u0430\u0447\u0430\u0445 " +
                    "\u0432\u0438\u043c\u0430\u0433\u0430\u0454 \u0434\u0443\u0436\u0435 \u0431\u0430\u0433\u0430\u0442\u043e" +
                    " \u0447\u0430\u0441\u0443.");
        }
        // Closes the paragraph opened at the start, on every path.
        htmlData.append("</p>");
    }

    /**
     * Narrates which diffs are recounted this iteration. Both flags true gives the full recount
     * sentence, plus the definition from fogelConstDefinition only when iteration is 1. Exactly
     * one flag true gives a cause sentence and a matching word for what is recounted, chosen by
     * the same flag. If both flags are false, the else branch still appends its shared connecting
     * fragments but none of the flag-specific words.
     */
    @Override
    public void recountFogelDiffs(boolean recounteRows, boolean recounteCells, int iteration) {
        htmlData.append("<p>");
        // Both flags true is tested first, so the branches below run only when at least one flag
        // is false.
        if (recounteRows && recounteCells) {
            htmlData.append("\u0420\u043e\u0437\u0440\u0430\u0445\u0443\u0454\u043c\u043e \u0448\u0442\u0440" +
                    "\u0430\u0444\u0438 \u043f\u043e \u0440\u044f\u0434\u043a\u0430\u0445 \u0456 \u0441" +
                    "\u0442\u043e\u0432\u043f\u0446\u044f\u0445. ");
            // iteration is compared with exactly 1, so the definition appears only then; the '.'
            // after it is appended on every iteration.
            if (iteration == 1)
                fogelConstDefinition();
            htmlData.append('.');
        } else {
            // recounteRows is checked before recounteCells. The word chosen further down uses the
            // same order, so the cause sentence and the recount word always come from the same
            // flag.
            if (recounteRows) {
                htmlData.append("\u041e\u0441\u043a\u0456\u043b\u044c\u043a\u0438 \u0432 \u043f\u043e\u043f" +
                        "\u0435\u0440\u0435\u0434\u043d\u0456\u0439 \u0456\u0442\u0435\u0440\u0430\u0446" +
                        "\u0456\u0457 \u0431\u0443\u043b\u043e \u0432\u0438\u0434\u0430\u043b\u0435\u043d\u043e " +
                        "\u0441\u0442\u043e\u0432\u043f\u0435\u0446\u044c");
            } else if (recounteCells) {
                htmlData.append("\u041e\u0441\u043a\u0456\u043b\u044c\u043a\u0438 \u0432 \u043f\u043e\u043f\u0435" +
                        "\u0440\u0435\u0434\u043d\u0456\u0439 \u0456\u0442\u0435\u0440\u0430\u0446\u0456\u0457 " +
                        "\u0431\u0443\u043b\u043e \u0432\u0438\u0434\u0430\u043b\u0435\u043d\u043e \u0440\u044f" +
                        "\u0434\u043e\u043a");
            }
            htmlData.append(", \u0442\u043e \u043f\u0435\u0440\u0435\u0440\u0430\u0445\u043e\u0432\u0443\u0432" +
                    "\u0430\u0442\u0438 \u0448\u0442\u0440\u0430\u0444\u0438 \u043c\u0438 \u0431\u0443\u0434\u0435" +
                    "\u043c\u043e \u0442\u0456\u043b\u044c\u043a\u0438 \u043f\u043e ");
            // Same flag order as above: recounteCells is consulted only when recounteRows is
            // false.
            if (recounteRows)
                htmlData.append("\u0440\u044f\u0434\u043a\u0430\u043c");
            else if (recounteCells)
                htmlData.append("\u0441\u0442\u043e\u0432\u043f\u0446\u044f\u043c");
            // Appended on every single-flag path, and also when both flags are false.
            htmlData.append(". \u0420\u0435\u0448\u0442\u0443 \u0437\u043d\u0430\u0447\u0435\u043d\u044c \u0448" +
                    "\u0442\u0440\u0430\u0444\u0456\u0432 \u043f\u0440\u043e\u0441\u0442\u043e \u043f\u0435" +
                    "\u0440\u0435\u043d\u0435\u0441\u0435\u043c\u043e \u0437 \u043f\u043e\u043f\u0435\u0440" +
                    "\u0435\u0434\u043d\u044c\u043e\u0457 \u0456\u0442\u0435\u0440\u0430\u0446\u0456\u0457.");
        }
        htmlData.append("</p>");
    }

    /**
     * Explains one allocation step. The cell at zero-based (rowIndex, cellIndex) gets
     * min(currentA, currentB), the larger value drops by that amount and the smaller becomes 0,
     * then the branch for the side that reached 0 is written out. Ties (currentA == currentB) add
     * extra "= ..." links and an extra sentence, then follow the currentA >= currentB branch.
     */
    @Override
    public void iterationEmbranchment(int rowIndex, int cellIndex, int currentA, int currentB) {
        // Each name carries its own opening and closing $, so it can be appended anywhere as a
        // self-contained math span and is reused in every formula below.
        StringBuilder aVarNameOneIndex = new StringBuilder("$a_");
        StringBuilder bVarNameOneIndex = new StringBuilder("$b_");
        StringBuilder currentXName = new StringBuilder("$X_{");
        // Indexes are shifted to start at 1: rowIndex 0 and cellIndex 1 give $X_{1,2}$, $a_1$ and
        // $b_2$.
        currentXName.append(rowIndex + 1).append(',').append(cellIndex + 1).append("}$");
        aVarNameOneIndex.append(rowIndex + 1).append('$');
        bVarNameOneIndex.append(cellIndex + 1).append('$');
        // The allocated amount: currentA 30 and currentB 20 give 20.
        int minXValue = Math.min(currentA, currentB);

        htmlData.append(" \u041f\u043e\u0440\u0456\u0432\u043d\u044f\u0454\u043c\u043e \u0437\u043d\u0430\u0447\u0435" +
                "\u043d\u043d\u044f ");
        buildRowCellName(rowIndex + 1, true);//+1 because natural data interval starts from 1
        htmlData.append(" \u0456 ");
        // Same one-based shift for the cell side, passed with false where the row call passes
        // true.
        buildRowCellName(cellIndex + 1, false);

        htmlData.append(". ");
        htmlData.append("\u041e\u0441\u043a\u0456\u043b\u044c\u043a\u0438 ");
        htmlData.append(bVarNameOneIndex);
        // The b name is always printed first, so the symbol is ≤ when currentA >= currentB and >
        // otherwise. For example, 30 and 20 give $b_2$ ≤ $a_1$, while 10 and 25 give $b_2$ >
        // $a_1$.
        if (currentA >= currentB) {
            htmlData.append(" \u2264 ");
        } else {
            htmlData.append(" > ");
        }
        htmlData.append(aVarNameOneIndex);
        htmlData.append(", \u0442\u043e \u043e\u0442\u0440\u0438\u043c\u0430\u0454" +
                "\u043c\u043e: </br> <center>");
        // Starts the centered equation for the cell; the names chosen below and the numeric
        // minimum finish it.
        htmlData.append(currentXName).append(" = ");

        // The name set equal to X is the smaller side. On a tie both names are chained: 15 and 15
        // give $X_{1,2}$ = $b_2$ = $a_1$ = 15.
        if (currentA >= currentB) {
            htmlData.append(bVarNameOneIndex);
            if (currentA == currentB)
                htmlData.append(" = ").append(aVarNameOneIndex);
        } else {
            htmlData.append(aVarNameOneIndex);
        }

        // minXValue is the only number in this equation; everything on the left is symbolic.
        htmlData.append(" = ").append(minXValue);
        htmlData.append("</center> </br>");
        htmlData.append("\u041f\u0435\u0440\u0435\u0440\u0430\u0445\u0443" +
                "\u0454\u043c\u043e \u0437\u043d\u0430\u0447\u0435\u043d\u043d" +
                "\u044f ");
        htmlData.append(aVarNameOneIndex).append(" \u0456 ").append(bVarNameOneIndex);
        // The extra fragment appears only on a tie, the case where both values end at zero.
        if (currentA == currentB)
            htmlData.append(" \u0442\u0430\u043a\u0438\u043c \u0447\u0438\u043d" +
                    "\u043e\u043c");
        htmlData.append(": </br> <center>");
        // The recomputed side is the larger one, or a on a tie, written as name = name - X.
        if (currentA >= currentB) {
            htmlData.append(aVarNameOneIndex).append(" = ").append(aVarNameOneIndex);
        } else {
            htmlData.append(bVarNameOneIndex).append(" = ").append(bVarNameOneIndex);
        }
        htmlData.append(" - ").append(currentXName).append(" = ");

        // A tie prints currentA - min = 0 directly. Otherwise the larger value drops by the
        // minimum: 30 and 20 give 30 - 20 = 10, and 10 and 25 give 25 - 10 = 15.
        if (currentA == currentB)
            htmlData.append(currentA).append(" - ").append(minXValue).append(" = 0");
        else {
            int maxResidueValue = Math.max(currentA, currentB);
            htmlData.append(maxResidueValue).append(" - ").append(minXValue).
                    append(" = ").append(maxResidueValue - minXValue);
        }
        // Closes the recompute equation and opens the centered equation that zeroes the smaller
        // side.
        htmlData.append("</center> </br> <center>");
        // The side that was used up is set to 0: b when currentA >= currentB (ties included), a
        // otherwise.
        if (currentA >= currentB) {
            htmlData.append(bVarNameOneIndex);
        } else {
            htmlData.append(aVarNameOneIndex);
        }
        htmlData.append(" = 0 </center></br> ");
        // Reporting follows the same split. A tie first names both one-based indexes in an extra
        // sentence and then, like currentA > currentB, reports the cell index and the B variable.
        // currentA < currentB reports the row index and the A variable.
        if (currentA >= currentB) {
            if (currentA == currentB) {
                htmlData.append("\u0423 \u0446\u044c\u043e\u043c\u0443 " +
                        "\u0432\u0438\u043f\u0430\u0434\u043a\u0443 \u043c\u0438 \u043c\u043e\u0436\u0435\u043c" +
                        "\u043e \u0432\u0438\u0447\u0435\u0440\u043a\u043d\u0443\u0442\u0438 \u044f\u043a " +
                        "\u0441\u0442\u043e\u0432\u043f\u0435\u0446\u044c ");
                htmlData.append(cellIndex + 1).append(", \u0442\u0430\u043a \u0456 \u0440\u044f\u0434" +
                        "\u043e\u043a ").append(rowIndex + 1).append(". ");
            }
            htmlData.append("\u0412\u0438\u043a\u0440\u0435\u0441\u043b" +
                    "\u044e\u0454\u043c\u043e \u0441\u0442\u043e\u0432" +
                    "\u043f\u0435\u0446\u044c ").append(cellIndex + 1);
            htmlData.append(" (\u0441\u043f\u043e\u0436\u0438\u0432\u0430" +
                    "\u0447\u0430 $");
            // Receives the zero-based cellIndex, not the +1 value printed just before it; the $
            // before it is closed by the final fragment of the method.
            buildVarNameOneIndex("B", cellIndex);
        } else {
            htmlData.append("\u0412\u0438\u043a\u0440\u0435\u0441\u043b" +
                    "\u044e\u0454\u043c\u043e \u0440\u044f\u0434\u043e\u043a ").
                    append(rowIndex + 1);
            htmlData.append(" (\u0432\u0438\u0440\u043e\u0431\u043d\u0438" +
                    "\u043a\u0430 $");
            // Same pattern on the row side: the zero-based rowIndex is passed, and the $ opened in
            // the fragment above is closed below.
            buildVarNameOneIndex("A", rowIndex);
        }
        // Closing fragment shared by both branches; it ends the inline math and the sentence.
        htmlData.append("$ \u0432\u0438\u043a\u043b\u044e\u0447\u0430\u0454\u043c" +
                "\u043e \u0437 \u0440\u043e\u0437\u0433\u043b\u044f\u0434\u0443).");
    }

    /**
     * Appends two fixed sentences, the second ending in </br>; takes no arguments and reads no
     * state.
     */
    @Override
    public void endMethodDBR() {
        htmlData.append("\u0412\u0441\u0456 \u0440\u044f\u0434\u043a\u0438 \u0456 \u0441\u0442\u043e\u0432" +
                "\u043f\u0446\u0456 \u0442\u0430\u0431\u043b\u0438\u0446\u0456 \u0432\u0438\u043a\u0440\u0435" +
                "\u0441\u043b\u0435\u043d\u0456. ");
        htmlData.append("\u0417\u043d\u0430\u0447\u0438\u0442\u044c, \u043e\u0442\u0440" +
                "\u0438\u043c\u0430\u043d\u043e \u0434\u043e\u043f\u0443\u0441\u0442\u0438" +
                "\u043c\u0438\u0439 \u0431\u0430\u0437\u0438\u0441\u043d\u0438\u0439 \u0440" +
                "\u043e\u0437\u0432'\u044f\u0437\u043e\u043a.</br>");
    }

    /**
     * Compares markedElements (printed as N) first with m_n_1 and then with markedWithOutZeros.
     * Whether m_n_1 == markedElements decides the equality sign and an optional prefix before the
     * first bold word. markedElements - markedWithOutZeros selects the final clause. Example:
     * m_n_1 6, markedElements 6 and markedWithOutZeros 5 print "N = 6", "m + n - 1 = 6 = N" and a
     * count of 1.
     */
    @Override
    public void checkOnDegeneration(int markedWithOutZeros, int m_n_1, int markedElements) {
        htmlData.append("<p>\u041f\u0435\u0440\u0435\u0432\u0456\u0440\u0438\u043c\u043e " +
                "\u0432\u0438\u043a\u043e\u043d\u0430\u043d\u043d\u044f \u0440\u0456\u0432\u043d" +
                "\u043e\u0441\u0442\u0456: ");
        degenerationFormula();
        // The explanation of N, n and m is plain text after degenerationFormula; only N and m + n
        // - 1 get numeric values below.
        htmlData.append(", \u0434\u0435 N - \u043a\u0456\u043b\u044c\u043a\u0456\u0441\u0442" +
                "\u044c \u0437\u0430\u043f\u043e\u0432\u043d\u0435\u043d\u0438\u0445 " +
                "\u043a\u043b\u0456\u0442\u0438\u043d\u043e\u043a, \u0430 ");
        htmlData.append("n \u0456 m - \u043a\u0456\u043b\u044c\u043a\u0456\u0441\u0442\u044c \u0432" +
                "\u0438\u0440\u043e\u0431\u043d\u0438\u043a\u0456\u0432 \u0456 \u0441" +
                "\u043f\u043e\u0436\u0438\u0432\u0430\u0447\u0456\u0432 ");
        htmlData.append("\u0432\u0456\u0434\u043f\u043e\u0432\u0456\u0434\u043d\u043e. </br>");
        // markedElements is printed here as the value of N.
        htmlData.append("\u0423 \u043d\u0430\u0448\u043e\u043c\u0443 \u0432\u0438" +
                "\u043f\u0430\u0434\u043a\u0443 N = ").append(markedElements).append(", ");
        // m_n_1 is printed after the literal label "m + n - 1 = " and is not computed here; the
        // caller supplies it.
        htmlData.append("m + n - 1 = ").append(m_n_1);
        // Equal counts print " = " and unequal counts print ≠, so the sentence reads like 6 = N or
        // 6 ≠ N.
        if (m_n_1 == markedElements)
            htmlData.append(" = ");
        else
            htmlData.append(" \u2260 ");
        htmlData.append("N.</br> \u0426\u0435 \u043e\u0437\u043d\u0430\u0447\u0430\u0454, \u0449\u043e \u0440" +
                "\u043e\u0437\u0432'\u044f\u0437\u043e\u043a \u0454 <b>");
        // The prefix fragment is added only when the counts differ; it goes directly in front of
        // the bold word, and the <b> opened just before is closed right after.
        if (m_n_1 != markedElements)
            htmlData.append("\u043d\u0435");
        htmlData.append("\u0431\u0430\u0437\u0438\u0441\u043d\u0438\u043c</b>. ");
        // Shared lead-in to the final clause, which one of the two branches completes.
        htmlData.append("\u0421\u0435\u0440\u0435\u0434 \u0437\u0430\u043f\u043e\u0432" +
                "\u043d\u0435\u043d\u0438\u0445 \u043a\u043b\u0456\u0442\u0438\u043d ");
        // Equal counts mean no zero-valued entries. This branch opens a bold span and starts the
        // final word with a prefix, leaving the closing </b> to the shared last append.
        if (markedElements == markedWithOutZeros) {
            htmlData.append("\u043d\u0435\u043c\u0430\u0454 \u043d\u0443\u043b\u044c\u043e" +
                    "\u0432\u0438\u0445 \u0435\u043b\u0435\u043c\u0435\u043d\u0442\u0456\u0432, " +
                    "\u043e\u0442\u0436\u0435 \u0440\u043e\u0437\u0432'\u044f\u0437\u043e\u043a \u0454 <b>\u043d\u0435");
        } else {
            // Number of zero-valued entries, e.g. 6 - 5 = 1; it is printed with a trailing space
            // and chooses the fragment in the switch.
            int nullElemNumber = markedElements - markedWithOutZeros;
            htmlData.append("\u0454 ").append(nullElemNumber).append(' ');
            // Case 1 appends one fragment; cases 2 to 4 and the default append identical
            // fragments, so only a count of 1 produces different wording.
            switch (nullElemNumber) {
                case 1:
                    htmlData.append("\u043d\u0443\u043b\u044c\u043e\u0432\u0438\u0439 \u0435" +
                            "\u043b\u0435\u043c\u0435\u043d\u0442. ");
                    break;
                case 2:
                case 3:
                case 4:
                    htmlData.append("\u043d\u0443\u043b\u044c\u043e\u0432\u0438\u0445 \u0435\u043b\u0435" +
                            "\u043c\u0435\u043d\u0442\u0456\u0432. ");
                    break;
                default:
                    htmlData.append("\u043d\u0443\u043b\u044c\u043e\u0432\u0438\u0445 \u0435\u043b\u0435" +
                            "\u043c\u0435\u043d\u0442\u0456\u0432. ");
            }
            htmlData.append("\u0426\u0435 \u043e\u0437\u043d\u0430\u0447\u0430\u0454, \u0449\u043e \u0440" +
                    "\u043e\u0437\u0432'\u044f\u0437\u043e\u043a \u0454 <b>");
        }
        // Shared ending: its </b> closes the span opened in whichever branch ran, and the
        // paragraph opened at the start closes as well.
        htmlData.append("\u0432\u0438\u0440\u043e\u0434\u0436\u0435\u043d\u0438\u043c</b>.</p>");
    }

    /**
     * Writes the Z paragraph ending in $Z = value$. isCycleAlgorithm false adds the full formula
     * from zFormulaWithValues(n, m) and the note from xForUndefinedElems. true keeps only a short
     * lead-in and the value, and n and m are then unused.
     */
    @Override
    public void countZComment(int zValue, int n, int m, boolean isCycleAlgorithm) {
        htmlData.append("<p>");
        // Each prefix is joined to the shared fragment below with no separator, so each prefix
        // ends exactly where the shared word continues.
        if (!isCycleAlgorithm) {
            htmlData.append("\u041e\u0431\u0447\u0438\u0441\u043b\u0438\u043c\u043e \u0437" +
                    "\u0430\u0433\u0430\u043b\u044c\u043d\u0456 \u0432");
        } else {
            htmlData.append('\u0412');
        }
        htmlData.append("\u0438\u0442\u0440\u0430\u0442\u0438 \u043d\u0430 \u043f\u0435" +
                "\u0440\u0435\u0432\u0435\u0437\u0435\u043d\u043d\u044f \u0432\u0441\u0456" +
                "\u0454\u0457 \u043f\u0440\u043e\u0434\u0443\u043a\u0446\u0456\u0457");
        // Ends the shared sentence either with an introduction to a formula or with a bare ": "
        // that leads straight to the Z value.
        if (!isCycleAlgorithm)
            htmlData.append(". \u0412\u0438\u043a\u043e\u0440\u0438\u0441\u0442\u043e\u0432" +
                    "\u0443\u0454\u043c\u043e \u0444\u043e\u0440\u043c\u0443\u043b\u0443:");
        else
            htmlData.append(": ");
        if (!isCycleAlgorithm) {
            // Argument order is n first, then m, as received.
            zFormulaWithValues(n, m);
            htmlData.append("\u0434\u0435 \u0434\u043b\u044f \u043d\u0435\u0437\u0430" +
                    "\u043f\u043e\u0432\u043d\u0435\u043d\u0438\u0445 \u043a\u043b\u0456" +
                    "\u0442\u0438\u043d \u0431\u0435\u0440\u0435\u043c\u043e ");
            // Called only in the non-cycle path, right after the fragment that introduces it.
            xForUndefinedElems();
            htmlData.append("</br> \u041e\u0442\u0440\u0438\u043c\u0430\u0454\u043c\u043e \u0437\u043d" +
                    "\u0430\u0447\u0435\u043d\u043d\u044f \u0441\u0443\u043c\u0430\u0440\u043d\u0438\u0445 " +
                    "\u0432\u0438\u0442\u0440\u0430\u0442 \u0434\u0430\u043d\u043e\u0433\u043e \u0440" +
                    "\u043e\u0437\u0432\u2019\u044f\u0437\u043a\u0443: ");
        }
        // Printed as inline math in both modes, with zValue used verbatim; the </br> comes after
        // the paragraph end.
        htmlData.append("$Z = ").append(zValue).append("$. </p></br>");
    }

    /**
     * Writes an h2 section title and an introductory paragraph, then calls displayUVTableStub, so
     * its output follows that introduction.
     */
    @Override
    public void potentialMethodHeader(){
        htmlData.append("<h2> \u041f\u0440\u043e\u0432\u0435\u0434\u0435\u043c\u043e \u043f\u043e\u0435\u0442\u0430\u043f\u043d\u0435" +
                " \u043f\u043e\u043b\u0456\u043f\u0448\u0435\u043d\u043d\u044f \u043f\u043e\u0447\u0430\u0442\u043a\u043e\u0432\u043e\u0433\u043e" +
                " \u0440\u043e\u0437\u0432\u2019\u044f\u0437\u043a\u0443, \u0432\u0438\u043a\u043e\u0440\u0438" +
                "\u0441\u0442\u043e\u0432\u0443\u044e\u0447\u0438 <b>\u043c\u0435\u0442" +
                "\u043e\u0434 \u043f\u043e\u0442\u0435\u043d\u0446\u0456\u0430\u043b" +
                "\u0456\u0432</b>.</h2>");
        htmlData.append("<p>\u0417\u0430\u0433\u0430\u043b\u044c\u043d\u0438\u0439 \u0432\u0438\u0433\u043b\u044f\u0434 " +
                "\u0442\u0430\u0431\u043b\u0438\u0446\u0456, \u0449\u043e \u0432\u0438\u043a\u043e\u0440\u0438\u0441\u0442\u043e" +
                "\u0432\u0443\u0454\u0442\u044c\u0441\u044f \u043d\u0438\u0436\u0447\u0435 (\u043f\u0440" +
                "\u0438\u043a\u043b\u0430\u0434 2\u04452):</p>");
        displayUVTableStub();
    }

    /**
     * The output of potentialsFormula is always written. Only iterationNumber == 1 adds the
     * explanation built around i_bFormula and the starting assignment of the U variable with index
     * 0 to 0.
     */
    @Override
    public void countPotentialsHeader(int iterationNumber){
        htmlData.append("\u0414\u043b\u044f \u043f\u043e\u0442\u043e\u0447\u043d\u043e\u0433\u043e \u0440\u043e\u0437\u0432" +
                "\u2019\u044f\u0437\u043a\u0443 \u0440\u043e\u0437\u0440\u0430\u0445\u0443\u0454\u043c\u043e \u043f\u043e" +
                "\u0442\u0435\u043d\u0446\u0456\u0430\u043b\u0438 \u0437\u0433\u0456\u0434\u043d\u043e \u0437 \u0444\u043e\u0440" +
                "\u043c\u0443\u043b\u043e\u044e: ");
        potentialsFormula();
        // Only the first iteration gets the notation and the starting value; later iterations
        // print just the formula.
        if(iterationNumber == 1){
            htmlData.append("\u0434\u0435 ");
            i_bFormula();
            htmlData.append(" - \u043c\u043d\u043e\u0436\u0438\u043d\u0430 \u0432\u0441\u0456\u0445 \u0431\u0430\u0437\u0438\u0441" +
                    "\u043d\u0438\u0445 \u0437\u043c\u0456\u043d\u043d\u0438\u0445, \u0442\u043e\u0431\u0442\u043e ");
            htmlData.append("\u0437\u0430\u043f\u043e\u0432\u043d\u0435\u043d\u0438\u0445 \u043a\u043b\u0456" +
                    "\u0442\u0438\u043d. ");
            // The $ opened here wraps the U name and is closed by the " = 0$." fragment, so the
            // assignment renders as one math span; the index passed is zero-based 0.
            htmlData.append("\u041f\u043e\u043a\u043b\u0430\u0434\u0435\u043c\u043e $");
            buildVarNameOneIndex("U", 0);
            htmlData.append(" = 0$. " +
                    "\u0420\u0435\u0448\u0442\u0443 \u043f\u043e\u0442\u0435\u043d" +
                    "\u0446\u0456\u0430\u043b\u0456\u0432 \u0437\u043d\u0430\u0439\u0434" +
                    "\u0435\u043c\u043e \u0442\u0430\u043a\u0438\u043c \u0447\u0438\u043d\u043e\u043c: ");
        }
    }

    /**
     * Two fragments depend on iterNumber == 1: a parenthetical before the shared clause and a
     * lead-in after nonBasisEvaluationFormula. Later iterations get only the shared sentence and
     * the formula.
     */
    @Override
    public void countDHeader(int iterNumber){
        htmlData.append("\u041f\u0456\u0441\u043b\u044f \u0446\u044c\u043e\u0433\u043e \u0434\u043b\u044f \u0432" +
                "\u0441\u0456\u0445 \u043d\u0435\u0437\u0430\u043f\u043e\u0432\u043d\u0435\u043d\u0438\u0445 " +
                "\u043a\u043b\u0456\u0442\u0438\u043d \u0442\u0440\u0430\u043d\u0441\u043f\u043e\u0440\u0442\u043d" +
                "\u043e\u0457 \u0442\u0430\u0431\u043b\u0438\u0446\u0456 ");
        if(iterNumber == 1){
            htmlData.append("(\u0432\u043e\u043d\u0438 \u0432\u0456\u0434\u043f\u043e\u0432\u0456\u0434\u0430" +
                    "\u044e\u0442\u044c \u043d\u0435\u0431\u0430\u0437\u0438\u0441\u043d\u0438\u043c \u0437\u043c" +
                    "\u0456\u043d\u043d\u0438\u043c) ");
        }
        htmlData.append("\u043e\u0431\u0447\u0438\u0441\u043b\u0438\u043c\u043e \u0432\u0456\u0434\u043d" +
                "\u043e\u0441\u043d\u0456 \u043e\u0446\u0456\u043d\u043a\u0438 ");
        htmlData.append("\u0437\u0430 \u0444\u043e\u0440\u043c\u0443\u043b\u043e\u044e: ");
        // Always written, between the two optional first-iteration fragments.
        nonBasisEvaluationFormula();
        if(iterNumber == 1){
            htmlData.append("\u0422\u043e\u0431\u0442\u043e \u0432\u0456\u0434\u043d\u043e\u0441\u043d\u0456 \u043e" +
                    "\u0446\u0456\u043d\u043a\u0438 \u043d\u0435\u0431\u0430\u0437\u0438\u0441\u043d\u0438\u0445 " +
                    "\u0437\u043c\u0456\u043d\u043d\u0438\u0445 \u0431\u0443\u0434\u0443\u0442\u044c \u0442\u0430\u043a\u0438\u043c" +
                    "\u0438: ");
        }
    }

    /**
     * One paragraph holding two formula helpers: basisDFromula after the opening clause and
     * basisDUVFormula after a comma fragment, ending with ".</p>".
     */
    @Override
    public void countDAdditionalDescription(){
        htmlData.append("<p>\u0414\u043b\u044f \u0437\u0430\u043f\u043e\u0432\u043d\u0435\u043d\u0438\u0445 " +
                "\u043a\u043b\u0456\u0442\u0438\u043d - \u0431\u0430\u0437\u0438\u0441\u043d\u0438\u0445 \u0437\u043c\u0456\u043d" +
                "\u043d\u0438\u0445 ");
        basisDFromula();
        htmlData.append(", \u043e\u0441\u043a\u0456\u043b\u044c\u043a\u0438 ");
        basisDUVFormula();
        htmlData.append(".</p>");
    }

    /**
     * isOptimalResolution chooses both the middle fragment and the helper. true gives
     * optimalFormula and a concluding sentence; false gives nonOptimalFormula and a longer
     * sentence ending in </br>. No paragraph tags are written here, so the surrounding block is up
     * to the caller.
     */
    @Override
    public void iterationEnding(boolean isOptimalResolution){
        htmlData.append("\u041e\u0441\u043a\u0456\u043b\u044c\u043a\u0438 \u0441\u0435\u0440\u0435\u0434 \u0432\u0456\u0434\u043d\u043e\u0441" +
                "\u043d\u0438\u0445 \u043e\u0446\u0456\u043d\u043e\u043a \u043d\u0435\u0431\u0430\u0437\u0438\u0441\u043d\u0438\u0445 \u0437\u043c\u0456\u043d" +
                "\u043d\u0438\u0445 ");
        if(isOptimalResolution){
            htmlData.append("\u043d\u0435 \u0437\u0430\u043b\u0438\u0448\u0438\u043b\u043e\u0441\u044f \u043f\u043e\u0437\u0438\u0442\u0438" +
                    "\u0432\u043d\u0438\u0445, " +
                    "\u0442\u043e\u0431\u0442\u043e ");
            optimalFormula();
            htmlData.append(", \u0442\u043e \u043e\u0442\u0440\u0438\u043c\u0430\u043d\u043e \u043e\u043f\u0442\u0438\u043c" +
                    "\u0430\u043b\u044c\u043d\u0438\u0439 \u0440\u043e\u0437\u0432'\u044f\u0437\u043e\u043a \u0442" +
                    "\u0440\u0430\u043d\u0441\u043f\u043e\u0440\u0442\u043d\u043e\u0457 \u0437\u0430\u0434\u0430\u0447" +
                    "\u0456.");
        } else{
            htmlData.append("\u0456\u0441\u043d\u0443\u044e\u0442\u044c \u043f\u043e\u0437\u0438\u0442\u0438\u0432\u043d" +
                    "\u0456, \u0442" +
                    "\u043e\u0431\u0442\u043e ");
            nonOptimalFormula();
            htmlData.append(", \u0442\u043e \u0434\u0430\u043d\u0438\u0439 \u0440\u043e" +
                    "\u0437\u0432\u2019\u044f\u0437\u043e\u043a \u043d\u0435 \u0454 \u043e\u043f" +
                    "\u0442\u0438\u043c\u0430\u043b\u044c\u043d\u0438\u043c. \u0419\u043e\u0433\u043e" +
                    " \u043c\u043e\u0436\u043d\u0430 \u043f\u043e\u043b\u0456\u043f" +
                    "\u0448\u0438\u0442\u0438 " +
                    "(\u0437\u043c\u0435\u043d\u0448\u0438\u0442\u0438 \u0437\u043d\u0430\u0447" +
                    "\u0435\u043d\u043d\u044f \u0426\u0424).</br>");
        }
    }

    /**
     * Returns a fixed short label and writes nothing to htmlData; the same holds for the other
     * localize methods below.
     */
    @Override
    public String localizeSupply() {
        return "\u0412\u0438\u0440\u043e\u0431\u043d.";
    }

    /**
     * Fixed label, no side effects.
     */
    @Override
    public String localizeDemand() {
        return "\u0421\u043f\u043e\u0436\u0438\u0432.";
    }

    /**
     * Fixed label, no side effects.
     */
    @Override
    public String localizeDiff() {
        return "\u0428\u0442\u0440.";
    }

    /**
     * Fixed label, no side effects.
     */
    @Override
    public String localizeTable() {
        return "\u0422\u0430\u0431\u043b\u0438\u0446\u044f";
    }

    /**
     * Self-contained lead-in paragraph with no arguments.
     */
    @Override
    public void beforeTable() {
        htmlData.append("<p> \u041e\u0442\u0440\u0438\u043c\u0430\u0454\u043c\u043e \u0442\u0430\u043a\u0443 \u0442" +
                "\u0440\u0430\u043d\u0441\u043f\u043e\u0440\u0442\u043d\u0443 \u0442\u0430\u0431\u043b\u0438\u0446\u044e: </p>");
    }

    /**
     * i and j are zero-based. elementWithIndex receives them shifted by one, while
     * oneElementFormula gets the raw i and j together with value. For example, i 0, j 2 and value
     * 40 call elementWithIndex(1, 3) and oneElementFormula(0, 2, 40).
     */
    @Override
    public void oneUnmanufacturedElementComment(int i, int j, int value){
        htmlData.append("<p> \u041e\u0441\u043a\u0456\u043b\u044c\u043a\u0438 \u0432 \u0442\u0430\u0431\u043b\u0438\u0446" +
                "\u0456 \u0437\u0430\u043b\u0438\u0448\u0438\u043b\u0430\u0441\u044f \u043e\u0434\u043d\u0430 \u043d\u0435" +
                "\u0432\u0438\u043a\u0440\u0435\u0441\u043b\u0435\u043d\u0430 \u043a\u043b\u0456" +
                "\u0442\u0438\u043d\u0430 ");
        elementWithIndex(i + 1, j + 1); // because userfriendly index starts from unit
        htmlData.append(", \u0442\u043e \u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f \u0425 \u0434" +
                "\u043b\u044f \u043d\u0435\u0457 \u0431\u0443\u0434\u0435\u043c\u043e \u043e\u0431\u0447" +
                "\u0438\u0441\u043b\u044e\u0432\u0430\u0442\u0438 \u0442\u0430\u043a: ");
        // Raw indexes here, unlike the call above; any shift is left to oneElementFormula.
        oneElementFormula(i, j, value);
        htmlData.append("\u0414\u0430\u043b\u0456, \u0432\u0438\u043a" +
                "\u0440\u0435\u0441\u043b\u044e\u0454\u043c\u043e \u0446\u044e \u043a\u043b\u0456\u0442\u0438" +
                "\u043d\u0443.");
        htmlData.append("</p>");
    }

    /**
     * Reports the cell picked by the caller, shifting both indexes by one first: (2, 0) calls
     * elementWithIndex(3, 1).
     */
    @Override
    public void getMaxDIndexComment(int maxDIndexRow, int maxDIndexCol) {
        htmlData.append("<p> \u0417\u043d\u0430\u0439\u0434\u0435\u043c\u043e \u0432 \u0442\u0430\u0431\u043b\u0438" +
                "\u0446\u0456 \u0435\u043b\u0435\u043c\u0435\u043d\u0442 \u0456\u0437 \u043c\u0430\u043a\u0441\u0438" +
                "\u043c\u0430\u043b\u044c\u043d\u043e\u044e \u043e\u0446\u0456\u043d\u043a\u043e\u044e d. \u0426\u0435 " +
                "\u0435\u043b\u0435\u043c\u0435\u043d\u0442 ");
        elementWithIndex(maxDIndexRow + 1, maxDIndexCol + 1); // because userfriendly
        // index starts from unit
        htmlData.append(" . \u0412\u0456\u0434\u043f\u043e\u0432\u0456\u0434\u043d\u0443 \u0437\u043c\u0456\u043d\u043d" +
                "\u0443 \u0456 \u0432\u0432\u043e\u0434\u0438\u043c\u043e \u0432 \u0431\u0430\u0437\u0438\u0441.</p>");
    }

    /**
     * Fixed bold paragraph with no arguments or branching.
     */
    @Override
    public void deletingMethodHeader(){
        htmlData.append("<p><b>\u0414\u043b\u044f \u043f\u043e\u0431\u0443\u0434\u043e\u0432\u0438 \u043a\u043e\u043c" +
                "\u043f\u0435\u043d\u0441\u0430\u0442\u043e\u0440\u043d\u043e\u0433\u043e \u0446\u0438\u043a\u043b\u0443 " +
                "\u043f\u0440\u043e\u0432\u0435\u0434\u0435\u043c\u043e \u043c\u0435\u0442\u043e\u0434 \u0432\u0438\u043a" +
                "\u0440\u0435\u0441\u043b\u044e\u0432\u0430\u043d\u044c.</b></p>");
    }

    /**
     * Writes the iteration number as given inside bold italic tags, which are closed before the
     * </br>.
     */
    @Override
    public void deletingIterationHeader(int iteration){
        htmlData.append("<b><i> \u0406\u0442\u0435\u0440\u0430\u0446\u0456\u044f \u0432\u0438\u043a\u0440\u0435\u0441" +
                "\u043b\u044e\u0432\u0430\u043d\u044c ");
        htmlData.append(iteration);
        htmlData.append(". </i></b></br>");
    }

    /**
     * onRows only chooses between two words inside an italic paragraph.
     */
    @Override
    public void deletingIterationNaming(boolean onRows){
        htmlData.append("<p><i>\u041f\u0440\u043e\u0432\u0435\u0434\u0435\u043c\u043e \u0432\u0438\u0434\u0430\u043b" +
                "\u0435\u043d\u043d\u044f \u043d\u0435\u043a\u043e\u043c\u043f\u0435\u043d\u0441\u043e\u0432\u0430" +
                "\u043d\u0438\u0445 \u0435\u043b\u0435\u043c\u0435\u043d\u0442\u0456\u0432 \u043f\u043e ");
        if(onRows)
            htmlData.append("\u0440\u044f\u0434\u043a\u0430\u0445");
        else
            htmlData.append("\u0441\u0442\u043e\u0432\u043f\u0446\u044f\u0445");
        htmlData.append(". </i></p>");
    }

    /**
     * Wording depends on the list size in three cases: empty, exactly one, and more than one
     * index. Empty and multi-index lists share the noun chosen by onRows at the start, while a
     * single index gets a different noun later. first adds the parenthetical from
     * incompenceElemDefinition in both the empty and non-empty cases. A null list throws
     * NullPointerException at the first isEmpty call.
     */
    @Override
    public void deletingIterationDescription(boolean onRows, boolean first, List<Integer> incompenceElemIndexies) {
        htmlData.append("<p>\u0423 ");
        // Both empty and multi-index lists take this noun; a single index skips it.
        if(incompenceElemIndexies.isEmpty() || incompenceElemIndexies.size() > 1){
            if(onRows)
                htmlData.append("\u0440\u044f\u0434\u043a\u0430\u0445 ");
            else
                htmlData.append("\u0441\u0442\u043e\u0432\u043f\u0446\u044f\u0445 ");
        }
        // Empty list: no indexes, verb or closing sentence are written, only one fixed sentence
        // and the optional definition.
        if(incompenceElemIndexies.isEmpty()) {
            htmlData.append("\u0434\u0430\u043d\u043e\u0457 \u0442\u0430\u0431\u043b\u0438\u0446\u0456 \u043d\u0435 \u0437" +
                    "\u0430\u043b\u0438\u0448\u0438\u043b\u043e\u0441\u044f \u0436\u043e\u0434\u043d\u043e\u0433\u043e " +
                    "\u043d\u0435\u043a\u043e\u043c\u043f\u0435\u043d\u0441\u043e\u0432\u0430\u043d\u043e\u0433\u043e " +
                    "\u0435\u043b\u0435\u043c\u0435\u043d\u0442\u0430");
            // On an empty list the definition follows the sentence directly, before the closing
            // ".</p>".
            if(first)
                incompenceElemDefinition();
        } else{
            // Single index: its own noun goes here, because the noun at the start was skipped.
            if(incompenceElemIndexies.size() == 1){
                if(onRows)
                    htmlData.append("\u0440\u044f\u0434\u043a\u0443 ");
                else
                    htmlData.append("\u0441\u0442\u043e\u0432\u043f\u0446\u0456 ");
            }
            htmlData.append("\u043d\u043e\u043c\u0435\u0440 ");
            // appendDeletingIndexes receives the list unchanged, so formatting or shifting the
            // numbers is up to it.
            appendDeletingIndexes(incompenceElemIndexies);
            // This check, the suffix check and the final sentence all compare size() with 1, so
            // their wording always agrees.
            if(incompenceElemIndexies.size() == 1)
                htmlData.append("\u0454 \u043d\u0435\u043a\u043e\u043c\u043f\u0435\u043d\u0441\u043e\u0432\u0430\u043d\u0438\u0439");
            else
                htmlData.append("\u0454 \u043d\u0435\u043a\u043e\u043c\u043f\u0435\u043d\u0441\u043e\u0432\u0430\u043d\u0456");
            htmlData.append(" \u0435\u043b\u0435\u043c\u0435\u043d\u0442");
            // The suffix char is added only for more than one index.
            if(incompenceElemIndexies.size() > 1)
                htmlData.append('\u0438');
            htmlData.append('.');
            // For a non-empty list the definition comes after the '.' and before the closing
            // sentence, unlike the empty case.
            if(first)
                incompenceElemDefinition();
            // The final sentence picks one of four fragments from size and onRows.
            if(incompenceElemIndexies.size() > 1){
                htmlData.append(" \u0412\u0438\u043a\u0440\u0435\u0441\u043b\u044e\u0454\u043c\u043e \u0446\u0456 ");
                if(onRows)
                    htmlData.append("\u0440\u044f\u0434\u043a\u0438 ");
                else
                    htmlData.append("\u0441\u0442\u043e\u0432\u043f\u0446\u0456 ");
            } else{
                if(onRows)
                    htmlData.append(" \u0412\u0438\u043a\u0440\u0435\u0441\u043b\u044e\u0454\u043c\u043e \u0446\u0435\u0439" +
                            " \u0440\u044f\u0434\u043e\u043a");
                else
                    htmlData.append(" \u0412\u0438\u043a\u0440\u0435\u0441\u043b\u044e\u0454\u043c\u043e \u0446\u0435\u0439" +
                            " \u0441\u0442\u043e\u0432\u043f\u0435\u0446\u044c");
            }

        }
        // Closes the paragraph; on non-empty lists this also ends the last sentence, which has no
        // period of its own.
        htmlData.append(".</p>");
    }

    /**
     * Appends a parenthetical italic definition. It is public and overrides nothing, and in this
     * class only deletingIterationDescription calls it, when first is true.
     */
    public void incompenceElemDefinition(){
        htmlData.append(" (<i>\u043d\u0435\u043a\u043e\u043c\u043f\u0435\u043d\u0441\u043e\u0432" +
                "\u0430\u043d\u0438\u0439 \u0435\u043b\u0435\u043c\u0435\u043d\u0442</i> - \u0446\u0435" +
                " \u0454\u0434\u0438\u043d\u0438\u0439 \u043d\u0435\u0432\u0438\u043a\u0440\u0435\u0441\u043b\u0435" +
                "\u043d\u0438\u0445 \u0435\u043b\u0435\u043c\u0435\u043d\u0442 \u0443 \u0440\u044f\u0434\u043a\u0443 " +
                "\u0430\u0431\u043e \u0441\u0442\u043e\u0432\u043f\u0446\u0456. \u041a\u043b\u0456\u0442\u0438\u043d" +
                "\u043a\u0430, \u043f\u043e\u0437\u043d\u0430\u0447\u0435\u043d\u0430 \u0437\u043d\u0430\u043a\u043e\u043c " +
                "\"+\" \u0456 \u0432\u0456\u0434\u043f\u043e\u0432\u0456\u0434\u043d\u0430 \u0437\u043c\u0456\u043d" +
                "\u043d\u0456\u0439, \u0449\u043e \u0432\u0432\u043e\u0434\u0438\u0442\u044c\u0441\u044f \u0432 \u0431" +
                "\u0430\u0437\u0438\u0441, \u0442\u0430\u043a\u043e\u0436 \u0432\u0432\u0430" +
                "\u0436\u0430\u0454\u0442\u044c\u0441\u044f \u0437\u0430\u043f\u043e" +
                "\u0432\u043d\u0435\u043d\u043e\u044e).");
    }

    /**
     * Single lead-in paragraph placed before a table; no arguments.
     */
    @Override
    public void deletingBeforeTable(){
        htmlData.append("<p>\u041e\u0442\u0440\u0438\u043c\u0430\u043d\u0430 \u0442\u0430\u0431\u043b\u0438" +
                "\u0446\u044f \u0431\u0443\u0434\u0435 \u0442\u0430\u043a\u043e\u044e: </p>");
    }

    /**
     * Bold closing paragraph with no arguments.
     */
    @Override
    public void deletingMethodEnding(){
        htmlData.append("<p><b>\u041c\u0435\u0442\u043e\u0434 \u0432\u0438\u043a\u0440\u0435\u0441" +
                "\u043b\u044e\u0432\u0430\u043d\u044c \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u043e.</b></p>");
    }

    /**
     * One long fixed paragraph containing the +, - and Δ symbols that the cycle descriptions after
     * it refer to.
     */
    @Override
    public void cycleBuildHeader(){
        htmlData.append("<p>\u0417\u0430\u043f\u043e\u0432\u043d\u0435\u043d\u0456 \u043a\u043b\u0456\u0442" +
                "\u0438\u043d\u0438, \u044f\u043a\u0456 \u043d\u0435 \u0431\u0443\u043b" +
                "\u0438 \u0432\u0438\u0434\u0430\u043b\u0435\u043d\u0456, \u0430 \u0442" +
                "\u0430\u043a\u043e\u0436 \u043a\u043b\u0456\u0442\u0438\u043d\u0430 \u0437\u043c\u0456\u043d\u043d\u043e" +
                "\u0457, \u0449\u043e \u0432\u0432\u043e\u0434\u0438\u0442\u044c\u0441\u044f \u0434\u043e \u0431\u0430\u0437\u0438" +
                "\u0441\u0443 \u0443\u0432\u0456\u0439\u0434\u0443\u0442\u044c \u0434\u043e \u043a\u043e\u043c\u043f\u0435\u043d" +
                "\u0441\u0430\u0442\u043e\u0440\u043d\u043e\u0433\u043e \u0446\u0438\u043a\u043b\u0443. \u0420\u043e\u0437\u043f" +
                "\u043e\u0434\u0456\u043b \u043f\u043e\u0437\u043d\u0430\u0447\u043e\u043a \"+\" \u0456 \"-\" " +
                "(+\u0394 \u0430\u0431\u043e -\u0394), \u0432\u0456\u0434\u043f\u043e\u0432\u0456\u0434\u043d\u0438\u0445 " +
                "\u043a\u043e\u0436\u043d\u0456\u0439 \u0437\u0430\u043f\u043e\u0432\u043d\u0435\u043d\u0456\u0439 " +
                "\u043a\u043b\u0456\u0442\u0438\u043d\u0456, \u0432\u0456\u0434\u0431\u0443\u0432\u0430" +
                "\u0454\u0442\u044c\u0441\u044f \u0442\u0430\u043a, \u0449\u043e\u0431 \u0443 \u043a\u043e\u0436" +
                "\u043d\u043e\u043c\u0443 \u0440\u044f\u0434\u043a\u0443 \u0456 \u0432 \u043a\u043e\u0436" +
                "\u043d\u043e\u043c\u0443 \u0441\u0442\u043e\u0432\u043f\u0446\u0456 \u0441\u0443\u043c" +
                "\u0430 \u0432\u0441\u0456\u0445 \u0394 \u0434\u043e\u0440\u0456\u0432\u043d\u044e\u0432" +
                "\u0430\u043b\u0430 0. </p>");
    }

    /**
     * i and j go straight to buildXName without adjustment. The paragraph ends with a colon, so
     * the following output reads as its continuation.
     */
    @Override
    public void cycleBuildDescription(int i, int j){
        htmlData.append("<p>\u0426\u0438\u043a\u043b \u043f\u043e\u0447\u0438\u043d\u0430\u0454" +
                "\u043c\u043e \u0444\u043e\u0440\u043c\u0443\u0432\u0430\u0442\u0438 \u0437\u0456" +
                " \u0437\u043c\u0456\u043d\u043d\u043e\u0457, \u0449\u043e \u0432\u0432\u043e\u0434" +
                "\u0438\u0442\u044c\u0441\u044f \u0432 \u0431\u0430\u0437\u0438\u0441. \u0426\u0435" +
                " \u0437\u043c\u0456\u043d\u043d\u0430 ");
        buildXName(i, j);
        htmlData.append(". \u0412\u043e\u043d\u0430 \u0437\u0430\u0432" +
                "\u0436\u0434\u0438 \u043f\u043e\u0437\u043d\u0430\u0447\u0430\u0454\u0442" +
                "\u044c\u0441\u044f \u0437\u043d\u0430\u043a\u043e\u043c \"+\". <br/>");
        htmlData.append("\u0414\u0430\u043b\u0456, \u0437\u0433\u0456\u0434" +
                "\u043d\u043e \u0437 \u043f\u0440\u0430\u0432\u0438\u043b\u043e" +
                "\u043c \u043f\u043e\u0431\u0443\u0434\u043e\u0432\u0438 \u0446" +
                "\u0438\u043a\u043b\u0456\u0432, \u043e\u043f\u0438\u0441\u0430" +
                "\u043d\u043e\u043c\u0443 \u0432\u0438\u0449\u0435, \u043f\u043e" +
                "\u0437\u043d\u0430\u0447\u0438\u043c\u043e \u0432\u0456\u0434" +
                "\u043f\u043e\u0432\u0456\u0434\u043d\u0438\u043c\u0438 \u0437" +
                "\u043d\u0430\u043a\u0430\u043c\u0438 \u0440\u0435\u0448\u0442\u0443" +
                " \u0437\u0430\u043f\u043e\u0432\u043d\u0435\u043d\u0438\u0445 " +
                "\u043a\u043b\u0456\u0442\u0438\u043d. </br>\u041e\u0442\u0440\u0438\u043c" +
                "\u0430\u043d\u0438\u0439 \u043a\u043e\u043c\u043f\u0435\u043d\u0441\u0430" +
                "\u0442\u043e\u0440\u043d\u0438\u0439 \u0446\u0438\u043a\u043b \u0431\u0443\u0434" +
                "\u0435 \u043c\u0430\u0442\u0438 \u0432\u0438\u0433\u043b\u044f\u0434: </p>");
    }

    /**
     * Bold heading ended by </br> rather than wrapped in a paragraph.
     */
    @Override
    public void newXHeader() {
        htmlData.append("<b>\u041e\u0431\u0447\u0438\u0441\u043b\u0438\u043c\u043e \u043d\u043e\u0432\u0443 \u043c" +
                "\u0430\u0442\u0440\u0438\u0446\u044e \u0425</b> </br>");
    }

    /**
     * Names the cell (xRow, xCol) twice through buildXName, with newXCondition and i_B_Formula
     * placed mid-sentence. The second paragraph, opened near the end, is left open after a
     * trailing ", " fragment. newXDescription continues it with "∆ = value" and closes it, so the
     * two must be called back to back for balanced HTML.
     */
    @Override
    public void newXOutOfBasis(int xRow, int xCol) {
        htmlData.append("<p> \u0421\u0435\u0440\u0435\u0434 \u0437\u043c\u0456\u043d\u043d\u0438\u0445, \u0449\u043e " +
                "\u0432\u0445\u043e\u0434\u044f\u0442\u044c \u0443 \u0446\u0438\u043a\u043b \u0456 \u043f\u043e\u0437" +
                "\u043d\u0430\u0447\u0435\u043d\u0438\u0445 \"-\" (-\u2206), \u0437\u043d\u0430\u0439" +
                "\u0434\u0435\u043c\u043e \u0442\u0430\u043a\u0443, \u044f\u043a\u0430 \u043f\u0440\u0438 \u0437" +
                "\u0431\u0456\u043b\u044c\u0448\u0435\u043d\u043d\u0456 \u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f " +
                "\u0394 \u043f\u0435\u0440\u0448\u043e\u044e \u043f\u0435\u0440\u0435\u0442\u0432\u043e\u0440\u0438\u0442\u044c" +
                "\u0441\u044f \u043d\u0430 \u043d\u0443\u043b\u044c, \u0442\u043e\u0431\u0442\u043e ");
        newXCondition();
        htmlData.append("\u0434\u0435 ");
        i_B_Formula();
        htmlData.append(" - \u043c\u043d\u043e\u0436\u0438\u043d\u0430 \u043a\u043b\u0456\u0442\u0438\u043d, \u043f\u043e" +
                "\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0445 \"-\u2206\".</br>");
        htmlData.append("\u0426\u0456\u0439 \u0443\u043c\u043e\u0432\u0456 \u0432\u0456\u0434\u043f\u043e\u0432\u0456\u0434\u0430" +
                "\u0454 \u0437\u043c\u0456\u043d\u043d\u0430 ");
        // First mention of the chosen cell; xRow and xCol are passed as received, and any shift
        // happens inside buildXName.
        buildXName(xRow, xCol);
        htmlData.append(". \u0412\u043e\u043d\u0430 \u0431\u0443\u0434\u0435 \u0432\u0438\u0432\u043e\u0434\u0438" +
                "\u0442\u0438\u0441\u044f \u0437 \u0431\u0430\u0437\u0438\u0441\u0443.</p>");
        // Opens a paragraph that this method does not close.
        htmlData.append("<p>\u0422\u043e\u0434\u0456 \u2206 =  ");
        buildXName(xRow, xCol);
        htmlData.append(", \u0442\u043e\u0431\u0442\u043e ");

    }

    /**
     * Finishes the paragraph left open by newXOutOfBasis. It prints valueOfXToNewBasis right after
     * "∆ = ", then the update text, the cell named through buildXName(newBasisXI, newBasisXJ), and
     * </p>. It then writes one more closed paragraph as a table lead-in; a value of 20 gives "∆ =
     * 20. </br>" before the fixed text.
     */
    @Override
    public void newXDescription(int valueOfXToNewBasis, int newBasisXI, int newBasisXJ) {
        htmlData.append("\u2206 = ").append(valueOfXToNewBasis).append(". </br>");
        htmlData.append("\u0429\u043e\u0431 \u043e\u0442\u0440\u0438\u043c\u0430\u0442\u0438 \u043d\u043e" +
                "\u0432\u0443 \u043c\u0430\u0442\u0440\u0438\u0446\u044e \u0425, \u043f\u0440\u043e\u0432" +
                "\u0435\u0434\u0435\u043c\u043e \u0442\u0430\u043a\u0435 \u043f\u0435\u0440\u0435\u0442" +
                "\u0432\u043e\u0440\u0435\u043d\u043d\u044f: ");
        htmlData.append("\u0437 \u043a\u043b\u0456\u0442\u0438\u043d, \u044f\u043a\u0456 \u0443\u0432" +
                "\u0456\u0439\u0448\u043b\u0438 \u0434\u043e \u043a\u043e\u043c\u043f\u0435\u043d\u0441" +
                "\u0430\u0442\u043e\u0440\u043d\u0438\u0439 \u0446\u0438\u043a\u043b \u0432\u0456\u0434" +
                "\u043d\u0456\u043c\u0435\u043c\u043e (\u044f\u043a\u0449\u043e \u043a\u043b\u0456" +
                "\u0442\u0438\u043d\u0430 \u043f\u043e\u043c\u0456\u0447\u0435\u043d\u0430 " +
                "\u0437\u043d\u0430\u043a\u043e\u043c \"-\") \u0430\u0431\u043e \u0434\u043e" +
                "\u0434\u0430\u043c\u043e (\u044f\u043a\u0449\u043e " +
                "\"+\") \u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f \u0394.");
        htmlData.append("\u0417\u043c\u0456\u043d\u043d\u0430 ");
        // buildXName's output is followed directly by the next fragment; no separator is appended
        // here.
        buildXName(newBasisXI, newBasisXJ);
        htmlData.append("\u0443\u0432\u0456\u0439\u0434\u0435 \u0434\u043e \u0431\u0430\u0437" +
                "\u0438\u0441\u0443. </p>");
        htmlData.append("<p> \u0422\u043e\u0434\u0456 \u043e\u0442\u0440\u0438\u043c\u0430" +
                "\u0454\u043c\u043e \u0442\u0430\u043a\u0443 \u0442\u0430\u0431\u043b\u0438" +
                "\u0446\u044e: </p>");
    }

    /**
     * step is printed verbatim inside an h3. Only step 0 gets an extra sentence after the heading,
     * and the block closes with </p> in every case.
     */
    @Override
    public void stepHeader(int step){
        htmlData.append("<p><h3> \u041a\u0440\u043e\u043a ");
        htmlData.append(step);
        htmlData.append(".</h3><br/>");
        if(step == 0)
            htmlData.append("\u0406\u0441\u043d\u0443\u0454 \u0442\u0430\u043a\u0430 \u0437\u0430\u0434\u0430\u0447" +
                    "\u0430: ");
        htmlData.append("</p>");
    }

    /**
     * Fixed paragraph; the 10*10 figure exists only in this text, and this method does no size
     * check itself.
     */
    @Override
    public void deletingLargeTable(){
        htmlData.append("<p>\u041e\u0441\u043a\u0456\u043b\u044c\u043a\u0438 \u0440\u043e\u0437\u043c" +
                "\u0456\u0440\u043d\u0456\u0441\u0442\u044c \u0442\u0430\u0431\u043b\u0438\u0446\u0456" +
                " \u0431\u0456\u043b\u044c\u0448\u0435, \u043d\u0456\u0436 10*10, \u0442\u043e \u043a" +
                "\u043e\u043c\u0435\u043d\u0442\u0430\u0440\u0456 \u0434\u043e \u043c\u0435\u0442\u043e\u0434" +
                "\u0443 \u0432\u0438\u043a\u0440\u0435\u0441\u043b\u044e\u0432\u0430\u043d\u044c \u0432\u0438" +
                "\u0432\u043e\u0434\u0438\u0442\u0438\u0441\u044f \u043d\u0435 \u0431\u0443\u0434\u0443\u0442\u044c." +
                " \u0426\u0435 \u0456\u0441\u0442\u043e\u0442\u043d\u043e \u0437\u043c" +
                "\u0435\u043d\u0448\u0438\u0442\u044c \u0447\u0430\u0441 \u0444\u043e" +
                "\u0440\u043c\u0443\u0432\u0430\u043d\u043d\u044f \u0440\u043e\u0437\u0432\u2019" +
                "\u044f\u0437\u043a\u0443.</p>");
    }

    /**
     * Short h3 title with no arguments, the brief counterpart of potentialMethodHeader.
     */
    @Override
    public void potentialMethodHeaderShort(){
        htmlData.append("<h3>\u041c\u0435\u0442\u043e\u0434 \u043f\u043e\u0442\u0435\u043d\u0446\u0456\u0430" +
                "\u043b\u0456\u0432</h3>");
    }

    /**
     * Same 1/2/3 numbering as methodHeader; any other number leaves an empty <h3></h3>.
     */
    @Override
    public void methodHeaderShort(int methodNumber){
        htmlData.append("<h3>");
        switch (methodNumber) {
            case 1:
                htmlData.append("\u041c\u0435\u0442\u043e\u0434 \u043f\u0456\u0432\u043d\u0456\u0447\u043d\u043e" +
                        "-\u0437\u0430\u0445\u0456\u0434\u043d\u043e\u0433\u043e \u043a\u0443\u0442\u0430");
                break;
            case 2:
                htmlData.append("\u041c\u0435\u0442\u043e\u0434 \u043d\u0430\u0439\u043c\u0435\u043d\u0448\u043e" +
                        "\u0457 \u0432\u0430\u0440\u0442\u043e\u0441\u0442\u0456");
                break;
            case 3:
                htmlData.append("\u041c\u0435\u0442\u043e\u0434 \u0424\u043e\u0433\u0435\u043b\u044f");
                break;
            default:
                break;
        }
        htmlData.append("</h3>");
    }

}
