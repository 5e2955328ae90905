/*
 * Computes for each restriction the range of its right side, as a change DELTA (relative) and as
 * the value b itself (absolute), and returns both as text. A restriction counts as non-scarce when
 * its s or e variable is basic in the final table; then the range is one-sided and comes from that
 * variable's value. Otherwise the bounds come from ratios of each row's last cell to the
 * restriction's column. Both public getters recompute through nonScarceResource or scarceResource,
 * which overwrite both string fields together and, when mode is true, report each step to the
 * SolveEventListener.
 */
package dev.telsarel.solver.simplex.math.restr;

import dev.telsarel.solver.simplex.comments.SolveEventListener;
import dev.telsarel.solver.simplex.math.SimplexRow;
import dev.telsarel.solver.simplex.math.SimplexTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

/***
 * Класс, реализующий в себе методы нахождения границ нужных интервалов
 * устойчивости
 */
public class SteadinessIntervalsForRestriction {

    private final SimplexProblem restrictionSystem;
    private final SimplexTable finalSimplexTable;
    private String relativeSteadinessInterval;
    private String absoluteSteadinessInterval;

    private final SolveEventListener solveEventListener;

    public SteadinessIntervalsForRestriction(SimplexProblem restrictionSystem, SimplexTable finalSimplexTable,
            SolveEventListener solveEventListener) {
        this.finalSimplexTable = finalSimplexTable;
        this.restrictionSystem = restrictionSystem;
        this.solveEventListener = solveEventListener;
        this.relativeSteadinessInterval = "";
        this.absoluteSteadinessInterval = "";
    }

    /***
     * Метод, который высчитывает и возвращает абсолютный интервал устойчивости
     * для ограничения, номер которого указан
     * 
     * @param numberRegriction
     *            номер ограничения, интервал устойчивости которого нужно найти
     * @param mode
     *            какие комментарии выводить
     * @return абсолютный интервал устойчивости в виде строки
     */
    public String getAbsoluteSteadinessInterval(int numberRegriction, boolean mode) {

        // numberRegriction is 1-based; the basis test looks for "e" or "s" followed by that
        // number. Unlike the relative getter, this one reports no scarceOrNot or formula event.
        if (finalSimplexTable.getBasisVars().contains("e" + numberRegriction)
                || finalSimplexTable.getBasisVars().contains("s" + numberRegriction))
            nonScarceResource(numberRegriction, mode);
        else
            scarceResource(numberRegriction, mode);
        return absoluteSteadinessInterval;
    }

    /***
     * Метод, который возвращает списком абсолютные интервалы устойчивости для
     * всех ограничений заданной системы
     * 
     * @return список абсолютных интервалов устойчивости
     */
    public List<String> getAllAbsoluteSteadinessIntervals(boolean mode) {
        List<String> listIntervals = new ArrayList<>();
        // Each call recomputes and overwrites both interval fields, and only the absolute string
        // is collected per restriction.
        for (int i = 0; i < this.restrictionSystem.getRestrictionList().size(); i++) {
            listIntervals.add(getAbsoluteSteadinessInterval(i + 1, mode));
        }
        return listIntervals;
    }

    /***
     * Метод, который возвращает списком относительные интервалы устойчивости
     * для всех ограничений заданной системы
     * 
     * @return список относительных интервалов устойчивости
     */
    public List<String> getAllRelativeSteadinessIntervals(boolean mode) {
        List<String> listIntervals = new ArrayList<>();
        for (int i = 0; i < this.restrictionSystem.getRestrictionList().size(); i++) {
            listIntervals.add(getRelativeSteadinessInterval(i + 1, mode));
        }
        return listIntervals;
    }

    /***
     * Метод, который возвращает конечную симплексную таблицу для системы
     * ограничений, к которой применяется данный класс
     * 
     * @return конечная симплексная таблица
     */
    public SimplexTable getFinalSimplexTable() {
        return finalSimplexTable;
    }

    /***
     * Метод, который высчитывает и возвращает относительный интервал
     * устойчивости для ограничения, номер которого указан
     * 
     * @param numberRegriction
     *            номер ограничения, интервал устойчивости которого нужно найти
     * @param mode
     *            какие комментарии выводить
     * @return относительный интервал устойчивости в виде строки
     */
    public String getRelativeSteadinessInterval(int numberRegriction, boolean mode) {
        // With mode on, the listener first hears whether the resource is scarce and which formula
        // applies, then the computation events.
        if (finalSimplexTable.getBasisVars().contains("e" + numberRegriction)
                || finalSimplexTable.getBasisVars().contains("s" + numberRegriction)) {
            if (mode) {
                solveEventListener.scarceOrNot(numberRegriction, false, finalSimplexTable, restrictionSystem);
                solveEventListener.nonScarceFormula(numberRegriction,
                        restrictionSystem.getRestrictionList().get(numberRegriction - 1).getSignType());
            }

            nonScarceResource(numberRegriction, mode);
        } else {

            final String signType = restrictionSystem.getRestrictionList().get(numberRegriction - 1).getSignType();
            if (mode) {
                // For an "=" restriction the scarceOrNot event is skipped and only the formula is
                // reported.
                if (!signType.equals("="))
                    solveEventListener.scarceOrNot(numberRegriction, true, finalSimplexTable, restrictionSystem);
                solveEventListener.scarceFormula(numberRegriction, signType);
            }
            scarceResource(numberRegriction, mode);
        }

        return relativeSteadinessInterval;
    }

    /***
     * Метод, который возвращает систему ограничений, к которой применяется
     * данный класс
     * 
     * @return система ограничений, заданная при инициализации данного объекта
     *         класса
     */
    public SimplexProblem getRestrictionSystem() {
        return restrictionSystem;
    }

    private void nonScarceResource(int numberRegriction, boolean mode) {

        // For "=" neither branch below runs, and when no row has the expected head the builders
        // stay empty; either way both fields become empty strings.
        StringBuilder relativeSB = new StringBuilder();
        StringBuilder absoluteSB = new StringBuilder();

        if (mode) {
            solveEventListener.beforeSolvingRes(numberRegriction);
        }

        String signString = restrictionSystem.getRestrictionList().get(numberRegriction - 1).getSignType();
        if (signString.equals("<=")) {
            // если ограничение меньше либо равно, то необходимо найти
            // соответтсвующую строку с переменной S i c противоположным знаком
            for (SimplexRow sr : finalSimplexTable.getRows()) {
                if (sr.getHead().equals("s" + numberRegriction)) {
                    // For "<=" the slack's value v gives DELTA ≥ -v with no upper bound; e.g. s2 =
                    // 5 and b2 = 20 give "-5 <= DELTA2 <= INFINITY" and "15 <= b2 <= INFINITY".
                    BigFraction relativeMin = sr.getLast().negate();
                    if (mode) {
                        solveEventListener.nonScarceInterval(numberRegriction, relativeMin, signString);
                        solveEventListener.nonScarceAbsInterv(numberRegriction, relativeMin, restrictionSystem,
                                signString);
                    }
                    relativeSB.append(relativeMin).append(" <= DELTA").append(numberRegriction).append(" <= INFINITY");

                    absoluteSB.append(relativeMin.add(restrictionSystem.getRestrictionList().get(numberRegriction - 1).getRight()));
                    absoluteSB.append(" <= b").append(numberRegriction).append(" <= INFINITY");
                }
            }

        } else if (signString.equals(">=")) {
            for (SimplexRow sr : finalSimplexTable.getRows()) {
                // For ">=" the excess value v bounds DELTA from above; e.g. e3 = 4 and b3 = 10
                // give "-INFINITY <= DELTA3 <= 4" and "-INFINITY <= b3 <= 14".
                if (sr.getHead().equals("e" + numberRegriction)) {
                    if (mode) {
                        solveEventListener.nonScarceInterval(numberRegriction, sr.getLast(), signString);
                        solveEventListener.nonScarceAbsInterv(numberRegriction, sr.getLast(), restrictionSystem,
                                signString);
                    }
                    relativeSB.append("-INFINITY <= DELTA").append(numberRegriction).append(" <= ")
                            .append(sr.getLast());

                    absoluteSB.append("-INFINITY <= b").append(numberRegriction).append(" <= ");

                    absoluteSB.append(sr.getLast().add(restrictionSystem.getRestrictionList().get(numberRegriction - 1).getRight()));
                }
            }
        }

        this.relativeSteadinessInterval = relativeSB.toString();
        this.absoluteSteadinessInterval = absoluteSB.toString();
    }

    private void scarceResource(int numberRegriction, boolean mode) {

        StringBuilder relativeSB = new StringBuilder();
        StringBuilder absoluteSB = new StringBuilder();
        // Candidates for the lower bound go to maxListForInterval and those for the upper bound to
        // minListForInterval; rows with a zero entry in the column add nothing.
        List<BigFraction> maxListForInterval = new ArrayList<>();
        List<BigFraction> minListForInterval = new ArrayList<>();

        if (mode) {
            solveEventListener.beforeSolvingRes(numberRegriction);
        }

        String signString = restrictionSystem.getRestrictionList().get(numberRegriction - 1).getSignType();
        if (signString.equals("<=") || signString.equals("=")) {
            for (SimplexRow sr : finalSimplexTable.getRows()) {
                // Rows whose head contains "z" are left out of the ratios.
                if (!sr.getHead().contains("z")) {
                    BigFraction seekedCollumn;
                    if (signString.equals("=")) {
                        // For "=" the column is the restriction's R variable: its index counts the
                        // head names before the first one containing "R", plus one for each
                        // earlier ">=" or "=" restriction. Example: heads x1, x2, s1, e2, R1, R2
                        // with restriction 2 ">=" and the target restriction 3 give 4 + 1 = 5, the
                        // R2 column.
                        int amountVariablesWithoutR = 0;
                        int amountR = 0;
                        for (String s : finalSimplexTable.getHeadRow().getNames()) {
                            if (s.contains("R")) {
                                break;
                            }
                            amountVariablesWithoutR++;
                        }
                        for (int i = 0; i < numberRegriction - 1; i++) {

                            if (restrictionSystem.getRestrictionList().get(i).getSignType().equals(">=")
                                    || restrictionSystem.getRestrictionList().get(i).getSignType().equals("=")) {
                                amountR++;
                            }
                        }
                        seekedCollumn = sr.getValues()[amountVariablesWithoutR + amountR];

                    } else {
                        // For "<=" the index is the first restriction's coefficient count plus n -
                        // 1, the n-th column after that many leading ones.
                        seekedCollumn = sr.getValues()[restrictionSystem.getRestrictionList().get(0).getCoeficients()
                                .size() + numberRegriction - 1];
                    }
                    // The ratio is β / (-α): a positive α yields a lower-bound candidate, a
                    // negative α an upper-bound one. Example: rows (β 6, α 2) and (β 4, α -1) give
                    // candidates -3 and 4, so -3 <= DELTA <= 4.
                    if (seekedCollumn.compareTo(BigFraction.ZERO) > 0) {
                        maxListForInterval.add(sr.getLast().divide(seekedCollumn.negate()));
                    } else if (seekedCollumn.compareTo(BigFraction.ZERO) < 0) {
                        minListForInterval.add(sr.getLast().divide(seekedCollumn.negate()));
                    }
                }
            }
        } else if (signString.equals(">=")) {
            for (SimplexRow sr : finalSimplexTable.getRows()) {
                if (!sr.getHead().contains("z")) {
                    BigFraction seekedCollumn = sr.getValues()[restrictionSystem.getRestrictionList().get(0)
                            .getCoeficients().size() + numberRegriction - 1];
                    // For ">=" the sign is not flipped: the ratio is β / α, a negative α giving a
                    // lower-bound candidate and a positive α an upper-bound one.
                    if (seekedCollumn.compareTo(BigFraction.ZERO) < 0) {
                        maxListForInterval.add(sr.getLast().divide(seekedCollumn));
                    } else if (seekedCollumn.compareTo(BigFraction.ZERO) > 0) {
                        minListForInterval.add(sr.getLast().divide(seekedCollumn));
                    }
                }
            }
        }
        // The listener receives the raw candidate lists before they are reduced to a max and a
        // min.
        if (mode) {
            solveEventListener.scarceInterval(numberRegriction, minListForInterval, maxListForInterval);
            solveEventListener.scarceAbsInterv(numberRegriction, minListForInterval, maxListForInterval,
                    restrictionSystem);
        }
        // The lower bound is the largest candidate and the upper the smallest; an empty list
        // leaves that side infinite. Absolute bounds add the restriction's right side to each
        // finite relative bound, e.g. -3 and 4 with b = 10 give "7 <= bn <= 14".
        if (maxListForInterval.isEmpty()) {
            relativeSB.append("-INFINITY");
            absoluteSB.append("-INFINITY");
        } else {
            relativeSB.append(Collections.max(maxListForInterval));
            absoluteSB.append(Collections.max(maxListForInterval).add(
                    restrictionSystem.getRestrictionList().get(numberRegriction - 1).getRight()));
        }

        relativeSB.append(" <= DELTA").append(numberRegriction).append(" <= ");
        absoluteSB.append(" <= b").append(numberRegriction).append(" <= ");
        if (minListForInterval.isEmpty()) {
            relativeSB.append("INFINITY");
            absoluteSB.append("INFINITY");
        } else {
            relativeSB.append(Collections.min(minListForInterval));
            absoluteSB.append(Collections.min(minListForInterval).add(
                    restrictionSystem.getRestrictionList().get(numberRegriction - 1).getRight()));
        }

        this.relativeSteadinessInterval = relativeSB.toString();
        this.absoluteSteadinessInterval = absoluteSB.toString();
    }
}
