/*
 * Helpers for a two-variable linear-programming tool with no shared state. getBoundaryForRestrList
 * gathers candidate corner points of the feasible region: the origin, line intersections solved by
 * QR decomposition, axis intercepts and crossings with a square frame of side corNum centred on
 * the origin. Each candidate is filtered through pointSatRestrList, and jarvis puts the survivors
 * in drawing order. getRestrictionsList builds restrictions from raw arrays, optionally in
 * canonical form. restrToSimplexProblem lays restrictions and an objective out as a string tableau
 * of header, objective and basis rows.
 */
package com.zalvavik.simplex.math.restr;

import dev.telsarel.solver.simplex.comments.Point;
import dev.telsarel.solver.simplex.math.restr.CombinatorialIterator;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.math3.fraction.BigFraction;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.DecompositionSolver;
import org.apache.commons.math3.linear.QRDecomposition;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.linear.SingularMatrixException;

/**
 * Набор полезных функций для решения системы и корректной визуализации ее решения
 *
 */
public class Util {

    public static final BigInteger absMax = BigInteger.valueOf(Integer.MAX_VALUE);
    public static final BigInteger absMin = BigInteger.valueOf(Integer.MIN_VALUE);

    /**
     * Cross product of (a - b) and (c - b); true when c lies counterclockwise of a around pivot b
     * or all three are collinear, e.g. b=(0,0), a=(1,0), c=(0,1) gives 1*1 - 0*0 = 1, so true.
     */
    private static boolean determinantSignum(Point a, Point b, Point c) {
        final double res = ((a.getX() - b.getX()) * (c.getY() - b.getY()) - (c.getX() - b.getX()) * (a.getY() - b.getY()));
        return (res >= 0.0);
    }

    /**
     * Вернет отсортированный список вершин многоугольника
     * в порядке обхода, ограниченного рамкой координат
     *
     * @param restrictionList
     * @param corNum
     * @param solution
     * @return
     */
    public static List<Point> getBoundaryForRestrList(List<Restriction> restrictionList,
            int corNum, List<BigFraction> solution) {
        // A set, so candidates found more than once collapse as far as Point's equals and hashCode
        // treat them as equal.
        final Set<Point> boundaryPoints = new HashSet<>();

        // добавим 0,0 к границе, если точка удовлетворяет ограничениям
        if (pointSatRestrList(restrictionList, new Point(0.0, 0.0), corNum)) {
            boundaryPoints.add(new Point(0.0, 0.0));
        }
        // Если есть точка пересечения между всеми линиями ограничений, то
        // добавим ее
        Point intersection = getIntersection(restrictionList);
        // Null when the lines share no point within tolerance or the system is singular, e.g.
        // parallel lines.
        if (intersection != null) {
            if (pointSatRestrList(restrictionList, intersection, corNum)) {
                boundaryPoints.add(intersection);
            }
        }
        //<editor-fold defaultstate="collapsed" desc="Если есть больше двух функций, пересечем их попарно">
        if (restrictionList.size() > 2) {
            // Only for three or more restrictions: with two, the whole-list intersection above
            // already is the crossing of their only pair. Each list the iterator yields is
            // intersected as a small system and kept only if it satisfies every restriction.
            final CombinatorialIterator<Restriction> func = new CombinatorialIterator<>(2, restrictionList);
            for (final ArrayList<Restriction> restrictions : func) {
                final ArrayList<Point> foundPoints = new ArrayList<>();
                foundPoints.add(getIntersection(restrictions));
                for (final Point point : foundPoints) {
                    if (point == null) {
                        continue;
                    }
                    if (pointSatRestrList(restrictionList, point, corNum)) {
                        boundaryPoints.add(point);
                    }
                }
            }
        }
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="Найдем пересечение с границами квадрата">
        for (final Restriction r : restrictionList) {
            // A NaN from any of these getters means the line has no such crossing and the
            // candidate is skipped. The frame edges sit at ±corNum/2, e.g. corNum 10 gives y=-5,
            // y=5, x=-5 and x=5.
            final double xint = r.getXIntersPoint();
            final double yint = r.getYIntersPoint();
            final double bint = r.getXForY(-corNum / 2.0);
            final double tint = r.getXForY(corNum / 2.0);
            final double lint = r.getYForX(-corNum / 2.0);
            final double rint = r.getYForX(corNum / 2.0);
            //<editor-fold defaultstate="collapsed" desc="x-intersect">
            if (!Double.isNaN(xint)) {
                final Point xInter = new Point(xint, 0);
                if (pointSatRestrList(restrictionList, xInter, corNum)) {
                    boundaryPoints.add(xInter);
                }
            }
            //</editor-fold>
            //<editor-fold defaultstate="collapsed" desc="y-intersect">
            if (!Double.isNaN(yint)) {
                final Point yInter = new Point(0, yint);
                if (pointSatRestrList(restrictionList, yInter, corNum)) {
                    boundaryPoints.add(yInter);
                }
            }
            //</editor-fold>
            // Нашли все пересечения точек, теперь пересечения рамками
            //<editor-fold defaultstate="collapsed" desc="b-intersect">
            if (!Double.isNaN(bint)) {
                final Point inter = new Point(bint, -corNum / 2.0);
                if (pointSatRestrList(restrictionList, inter, corNum)) {
                    boundaryPoints.add(inter);
                }
            }
            //</editor-fold>
            //<editor-fold defaultstate="collapsed" desc="t-intersect">
            if (!Double.isNaN(tint)) {
                final Point inter = new Point(tint, corNum / 2.0);
                if (pointSatRestrList(restrictionList, inter, corNum)) {
                    boundaryPoints.add(inter);
                }
            }
            //</editor-fold>
            //<editor-fold defaultstate="collapsed" desc="l-intersect">
            if (!Double.isNaN(lint)) {
                final Point inter = new Point(-corNum / 2.0, lint);
                if (pointSatRestrList(restrictionList, inter, corNum)) {
                    boundaryPoints.add(inter);
                }
            }
            //</editor-fold>
            //<editor-fold defaultstate="collapsed" desc="r-intersect">
            if (!Double.isNaN(rint)) {
                final Point inter = new Point(corNum / 2.0, rint);
                if (pointSatRestrList(restrictionList, inter, corNum)) {
                    boundaryPoints.add(inter);
                }
            }
            //</editor-fold>
        }
        // Восстановим углы квадрата
        //<editor-fold defaultstate="collapsed" desc="Corners">
        // tl
        final Point txinter = new Point(0, corNum / 2.0);
        // The three fixed candidates are the points (0, corNum/2), (corNum/2, 0) and (corNum/2,
        // corNum/2), each kept only if every restriction holds there.
        if (pointSatRestrList(restrictionList, txinter, corNum)) {
            boundaryPoints.add(txinter);
        }
        // br
        final Point tyinter = new Point(corNum / 2.0, 0);
        if (pointSatRestrList(restrictionList, tyinter, corNum)) {
            boundaryPoints.add(tyinter);
        }
        // tr
        final Point ttinter = new Point(corNum / 2.0, corNum / 2.0);
        if (pointSatRestrList(restrictionList, ttinter, corNum)) {
            boundaryPoints.add(ttinter);
        }
        //</editor-fold>
        if (solution != null) {
            // The optimum is added without the feasibility check and needs a solution with at
            // least two entries, read as x and y.
            final Point opt = new Point(solution.get(0).doubleValue(), solution.get(1).doubleValue());
            boundaryPoints.add(opt);
        }

        List<Point> list = new ArrayList<>(boundaryPoints);
        // Guarded because jarvis starts with Collections.min, which throws NoSuchElementException
        // on an empty list.
        if (!list.isEmpty()) {
            list = jarvis(list);
        }
        return list;
    }

    /**
     * Вариант для одного ограничения
     *
     * @param r1
     * @param corNum
     * @return
     */
    public static List<Point> getBoundaryForRestrList(Restriction r1, int corNum, List<BigFraction> solution) {
        // Wraps the single restriction in a list so the same candidate search and ordering run
        // unchanged.
        final List<Restriction> restrictionList = new ArrayList<>();
        restrictionList.add(r1);
        return getBoundaryForRestrList(restrictionList, corNum, solution);
    }

    /**
     * найти точку пересечения всех линий границ
     *
     * @param restrictionList
     * @return null если таких нет
     */
    public static Point getIntersection(List<Restriction> restrictionList) {
        Point intersection = null;
        try {
            // Rows are restrictions and columns their coefficients; the QR solver gives a
            // least-squares answer when there are more rows than unknowns, so a point comes back
            // even if the lines do not all meet.
            final double[][] coef = getMatrix(restrictionList);
            final double[] rights = getRights(restrictionList);
            final RealMatrix coefficients = new Array2DRowRealMatrix(coef, false);
            final DecompositionSolver solver = new QRDecomposition(coefficients).getSolver();
            final RealVector constants = new ArrayRealVector(rights, false);
            final RealVector slution = solver.solve(constants);
            // The least-squares point is kept only if it satisfies every equation within
            // tolerance, which is what turns it into a true common intersection.
            if (Util.isSolution(coef, rights, slution.getEntry(0), slution.getEntry(1))) {
                intersection = new Point(slution.getEntry(0), slution.getEntry(1));
            }
        } catch (final SingularMatrixException e) {
            // если матрица вырождена
        }

        return intersection;
    }

    /**
     * Проверить, что точка (x, y) удовлетворяет всем уравнениям системы
     */
    public static boolean isSolution(double[][] coef, double[] rights,
            double x, double y) {
        for (int i = 0; i < rights.length; i++) {
            // Absolute tolerance 0.0001 per row; only the first two coefficients of each row are
            // used, so the system is treated as two-variable.
            if (!(Math.abs(coef[i][0] * x + coef[i][1] * y - rights[i]) < 0.0001)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Получить из списка ограничений матрицу W*H
     */
    public static double[][] getMatrix(List<Restriction> restrictionList) {
        // Column count comes from the first restriction, so an empty list throws at get(0) and
        // later restrictions are read only up to that width.
        final double[][] res = new double[restrictionList.size()][
                restrictionList.get(0).getCoeficients().size()
        ];
        for (int i = 0; i < restrictionList.size(); i++) {
            for (int j = 0; j < restrictionList.get(0).getCoeficients().size(); j++) {
                res[i][j] = restrictionList.get(i).getCoeficients().get(j);
            }
        }
        return res;
    }

    public static List<Restriction> getRestrictionsList(String[] vars,
            Double[][] coefs, String[] signs, Double[] rights, boolean toCann) {
        List<Restriction> restrictions = new ArrayList<>();
        // Every restriction is built with the same counters, all starting at 1; the row count
        // comes from signs, so coefs and rights need at least as many entries.
        int usedRL = 1;
        int usedSmL = 1;
        int usedSvL = 1;
        for (int i = 0; i < signs.length; i++) {
            Restriction r = new Restriction(Arrays.asList(coefs[i]),
                    Arrays.asList(vars), signs[i], rights[i], usedRL, usedSmL, usedSvL);

            restrictions.add(r);
        }
        if (toCann) {
            // The objective is passed as null; only the restriction list of the canonical form is
            // returned.
            SimplexProblem sm = new SimplexProblem(null, restrictions);
            restrictions = sm.toCanonical().getRestrictionList();
        }
        return restrictions;
    }

    /**
     * Получить из списка ограничений вектор правых частей
     */
    public static double[] getRights(List<Restriction> restrictionList) {
        final double[] res = new double[restrictionList.size()];
        for (int i = 0; i < restrictionList.size(); i++) {
            res[i] = restrictionList.get(i).getRight();
        }

        return res;
    }

    /**
     * Обход выпуклой оболочки алгоритмом Джарвиса
     */
    public static List<Point> jarvis(final List<Point> src) {
        final List<Point> sorted = new ArrayList<>();
        final List<Point> srcCopy = new ArrayList<>(src);
        // The start point is the minimum by Point's natural ordering and is always the last
        // element added to the result, which ends the loop.
        final Point leftDownPoint = Collections.min(src);
        srcCopy.remove(leftDownPoint);
        Point currentPoint = leftDownPoint;
        Point nextPoint = leftDownPoint;
        do {
            // Lets the walk close back to the start point, which was removed from srcCopy, when it
            // is counterclockwise of or collinear with the current choice; on the first pass next
            // and current are equal, the product is 0 and next becomes the start point.
            if (determinantSignum(nextPoint, currentPoint, leftDownPoint)) {
                nextPoint = leftDownPoint;
            }
            for (Point tryPoint : srcCopy) {
                // Keeps replacing the candidate with any point counterclockwise of it around the
                // current point, so the final candidate has no remaining point clockwise of it.
                // Example with start (0,0) and others (1,0), (0,1): the walk yields (0,1), then
                // (1,0), then (0,0).
                if (determinantSignum(nextPoint, currentPoint, tryPoint)) {
                    nextPoint = tryPoint;
                }
            }
            // Visited points leave srcCopy so they cannot be picked again; a single-point input
            // returns just that point.
            srcCopy.remove(nextPoint);
            sorted.add(nextPoint);
            currentPoint = nextPoint;
        } while (!nextPoint.equals(leftDownPoint));
        return sorted;
    }

    /**
     * Принадлежность точки пространству осевого графика
     *
     * @param restrictionList
     * @param point
     * @param corNum
     * @return
     */
    public static boolean pointSatRestrList(List<Restriction> restrictionList,
            final Point point, final int corNum) {
        // Only the upper frame edges are checked here, so with corNum 10 the point (6,0) is
        // rejected while (-7,0) is left to the restrictions alone.
        if (point.getX() > corNum / 2.0 || point.getY() > corNum / 2.0) {
            return false;
        }
        for (final Restriction r : restrictionList) {
            if (!r.satisfies(point)) {
                return false;
            }
        }
        return true;
    }

    public static String[][] restrToSimplexProblem(ObjFunction objFunction,
            List<Restriction> restrictionList) {
        // The variable counters are read from the last restriction; they act as next-free indexes
        // starting at 1, hence the "- 1" and "k <" bounds below.
        Restriction last = restrictionList.get(restrictionList.size() - 1);
        int usedR = last.getUsedR();
        int usedSm = last.getUsedSm();
        int usedSv = last.getUsedSv();
        //<editor-fold defaultstate="collapsed" desc="getBasisVars">
        List<String> basZm = new ArrayList<>();
        // Collects every variable named with a lowercase s from every restriction, possibly with
        // repeats; used only for membership tests.
        restrictionList.stream().forEach((Restriction r) -> {
            r.getVars().stream().forEach((var) -> {
                if (var.startsWith("s")) {
                    basZm.add(var);
                }
            });
        });
        //</editor-fold>

        int i = 0;
        int j = 1;
        int corr = 0;
        // With artificial variables present (usedR above 1) an extra "r" objective row is added.
        if (usedR > 1) {
            corr = 1;
        }
        // Example: two objective variables with usedSm 3, usedSv 1, usedR 1 gives 4 rows and
        // 1+3+1+2-1 = 6 columns: [null, x1, x2, s1, s2, BFS].
        String[][] result = new String[usedSm + usedR + corr][usedR
                + usedSm + usedSv
                + objFunction.getVars().size()
                - 1];
        //<editor-fold defaultstate="collapsed" desc="Header row">
        for (String var : objFunction.getVars()) {
            // Column 0 of the header stays null; sumRestriction skips it for that reason.
            result[i][j++] = var;
        }
        // Slack names run from 1 to usedSm + usedSv - 2; lowercase s where a restriction uses that
        // name, otherwise uppercase S.
        for (int k = 1; k < (usedSm + usedSv) - 1; k++) {
            if (basZm.contains("s" + k)) {
                result[i][j++] = "s" + k;
            } else {
                result[i][j++] = "S" + k;
            }
        }
        for (int k = 1; k < usedR; k++) {
            result[i][j++] = "R" + k;
        }
        result[i][j++] = "BFS";
        i++;
        //</editor-fold>
        String[] varList = result[0];
        //<editor-fold defaultstate="collapsed" desc="Objective row">
        j = 0;
        // Adds up all artificial restrictions column by column; R columns are zeroed and the last
        // slot, under BFS, also gets each right-hand side.
        if (usedR > 1) {
            result[i][j++] = "r";
            double[] sums = new double[varList.length - 1];
            Arrays.fill(sums, 0.0);
            for (int k = 1; k < usedR; k++) {
                Restriction r = searchRestriction("R" + k, restrictionList);
                sums = sumRestriction(sums, r, varList);
            }
            for (double d : sums) {
                result[i][j++] = Double.toString(d);
            }
            i++;
            j = 0;
        }
        // z row with i not advanced afterwards, so the main-row loop increments i before writing
        // each row.
        result[i][j++] = "z";
        for (int k = 0; k < objFunction.getVars().size(); k++) {
            // Objective coefficients are negated, putting z on the left as z - c·x = 0; all later
            // columns, BFS included, are filled with 0.0.
            result[i][j++] = Double.toString(-objFunction.getCoeficients().get(k));
        }
        for (int k = objFunction.getVars().size(); k < result[0].length - 1; k++) {
            result[i][j++] = Double.toString(0.0);
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="Main rows">
        for (Restriction restriction : restrictionList) {
            // Only restrictions whose basic variable name starts with s or R get a row; the table
            // has room for usedSm + usedR - 2 such rows.
            if (!(restriction.getHead().startsWith("s")
                    || restriction.getHead().startsWith("R"))) {
                continue;
            }
            String basVar = restriction.getHead();
            i++;
            j = 0;
            result[i][j++] = basVar;
            for (int k = 1; k < varList.length; k++) {
                double coef = restriction.getCoef(varList[k]);
                result[i][j++] = Double.toString(coef);
            }
            // The last column, BFS, is overwritten with the right-hand side, replacing whatever
            // getCoef returned for that name.
            result[i][j - 1] = Double.toString(restriction.getRight());
        }
        //</editor-fold>
        return result;
    }

    private static Restriction searchRestriction(String var,
            List<Restriction> restrictionList) {
        for (Restriction restriction : restrictionList) {
            // Exact name match; the first match wins and null is returned if none matches.
            if (restriction.getHead().equals(var)) {
                return restriction;
            }
        }
        return null;
    }

    private static double[] sumRestriction(double[] sums, Restriction r,
            String[] varList) {
        int i = 0;
        for (String var : varList) {
            // Skips the null header cell so that sums index i lines up with varList index i + 1.
            if (var == null) {
                continue;
            }
            if (!var.startsWith("R")) {
                // The left array index is evaluated before i++, so this is sums[i] += coefficient
                // followed by i++.
                sums[i] = sums[i++] + r.getCoef(var);
            } else {
                sums[i++] = 0.0;
            }
        }
        // i now points past the BFS slot, so the right-hand side is added to the last sum.
        sums[i - 1] = sums[i - 1] + r.getRight();
        return sums;
    }
}
