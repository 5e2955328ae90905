/*
 * Geometric and tableau helpers for linear restrictions in two variables. getBoundaryForRestrList
 * gathers candidate corner points and keeps those that every restriction accepts via
 * pointSatRestrList. The candidates are the origin, line intersections solved with a QR solver,
 * axis intercepts and crossings with the square edges at ±h/2. jarvis then orders the kept points
 * into a convex hull. Separately, restrToSimplexProblem turns an objective and a restriction list
 * into an Object[][] simplex table whose first row names the columns, with sumRestriction and
 * searchRestriction building the artificial r row. Every method is static and no mutable state is
 * shared.
 */
package dev.telsarel.solver.simplex.math.restr;

import dev.telsarel.solver.simplex.comments.Point;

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

import static java.lang.Double.isNaN;
import static java.lang.Math.abs;

public abstract class Util {

    public static final BigInteger absMax = BigInteger.valueOf(Integer.MAX_VALUE);
    public static final BigInteger absMin = BigInteger.valueOf(Integer.MIN_VALUE);

    /**
     * Sign test on the cross product of (a − b) and (c − b): true when c lies counterclockwise of
     * a as seen from b, or on the same line. Example a=(1,0), b=(0,0), c=(0,1): x=1, y=0, z=0, w=1
     * gives 1 ≥ 0, so true. When a equals b, both x and z are zero, so the result is always true.
     */
    private static boolean determinantSignum(Point a, Point b, Point c) {
        double x = a.getX() - b.getX();
        double y = c.getX() - b.getX();
        double z = a.getY() - b.getY();
        double w = c.getY() - b.getY();

        return (x * w - z * y >= 0);
    }

    /**
     * Returns hull vertices of the feasible region clipped at h/2, or an empty list if no
     * candidate passes. Candidates go into a HashSet, so points equal under Point's
     * equals/hashCode are kept once before the hull is built.
     */
    public static List getBoundaryForRestrList(List restrictionList, final int h, List<BigFraction> startPoint) {
        Set<Point> arr = new HashSet<>();
        if (pointSatRestrList(restrictionList, new Point(0, 0), h))
            arr.add(new Point(0, 0));
        // With two restrictions this is their corner. With more, it only succeeds when all lines
        // pass through one point, so the pairwise loop below covers the general case.
        Point intersection = getIntersection(restrictionList);
        if (intersection != null && pointSatRestrList(restrictionList, intersection, h))
            arr.add(intersection);
        if (restrictionList.size() > 2) {
            CombinatorialIterator pairs = new CombinatorialIterator(2, restrictionList);
            for (Object pair : pairs) {
                ArrayList<Point> intersections = new ArrayList<>();
                ArrayList restrictionPair = (ArrayList) pair;
                intersections.add(getIntersection(restrictionPair));
                for (Point point : intersections) {
                    if (point != null && pointSatRestrList(restrictionList, point, h))
                        arr.add(point);
                }
            }
        }
        for (Object aRestrictionList : restrictionList) {
            Restriction restriction = (Restriction) aRestrictionList;
            double x = restriction.getXIntersPoint();
            double y = restriction.getYIntersPoint();
            // Crossings with the lines y = ∓h/2 and x = ∓h/2; a NaN result is skipped by the
            // checks below, as are the NaN intercepts.
            double xBottom = restriction.getXForY((double) -h / 2);
            double xTop = restriction.getXForY((double) h / 2);
            double yLeft = restriction.getYForX((double) -h / 2);
            double yRight = restriction.getYForX((double) h / 2);
            if (!isNaN(x)) {
                Point p1 = new Point(x, 0);
                if (pointSatRestrList(restrictionList, p1, h))
                    arr.add(p1);
            }
            if (!isNaN(y)) {
                Point p2 = new Point(0, y);
                if (pointSatRestrList(restrictionList, p2, h))
                    arr.add(p2);
            }
            if (!isNaN(xBottom)) {
                Point p3 = new Point(xBottom, (double) -h / 2);
                if (pointSatRestrList(restrictionList, p3, h))
                    arr.add(p3);
            }
            if (!isNaN(xTop)) {
                Point p4 = new Point(xTop, (double) h / 2);
                if (pointSatRestrList(restrictionList, p4, h))
                    arr.add(p4);
            }
            if (!isNaN(yLeft)) {
                Point p5 = new Point((double) -h / 2, yLeft);
                if (pointSatRestrList(restrictionList, p5, h))
                    arr.add(p5);
            }
            if (!isNaN(yRight)) {
                Point p6 = new Point((double) h / 2, yRight);
                if (pointSatRestrList(restrictionList, p6, h))
                    arr.add(p6);
            }
        }
        // Fixed points on the upper edges of the square, each kept only if every restriction
        // accepts it.
        Point p1 = new Point(0, (double) h / 2);
        if (pointSatRestrList(restrictionList, p1, h))
            arr.add(p1);
        Point p2 = new Point((double) h / 2, 0);
        if (pointSatRestrList(restrictionList, p2, h))
            arr.add(p2);
        Point p3 = new Point((double) h / 2, (double) h / 2);
        if (pointSatRestrList(restrictionList, p3, h))
            arr.add(p3);
        // The start point is added without the feasibility check, so it is always a hull
        // candidate; only its first two entries are read.
        if (startPoint != null) {
            arr.add(new Point(startPoint.get(0).doubleValue(), startPoint.get(1).doubleValue()));
        }
        List points = new ArrayList(arr);
        // jarvis calls Collections.min, which throws on an empty list, hence the guard.
        if (!points.isEmpty())
            points = jarvis(points);
        return points;
    }

    public static List getBoundaryForRestrList(Restriction restriction, final int h, List<BigFraction> startPoint) {
        List restrList = new ArrayList();
        restrList.add(restriction);
        return getBoundaryForRestrList(restrList, h, startPoint);
    }

    /**
     * Solves the coefficient rows against their right sides with a QR solver (least squares when
     * there are more than two rows). The answer is accepted only if isSolution confirms every
     * equation; e.g. x + y = 2 and x − y = 0 give (1, 1). Parallel or coincident lines raise
     * SingularMatrixException, which yields null, as does any residual of 0.0001 or more. Only the
     * first two solution entries are read.
     */
    public static Point getIntersection(List restrList) {
        Point x = null;
        try {
            double[][] matrix = getMatrix(restrList);
            double[] rights = getRights(restrList);
            RealMatrix lin = new Array2DRowRealMatrix(matrix, false);
            DecompositionSolver solver = new QRDecomposition(lin).getSolver();
            RealVector sol = solver.solve(new ArrayRealVector(rights, false));
            if (isSolution(matrix, rights, sol.getEntry(0), sol.getEntry(1)))
                x = new Point(sol.getEntry(0), sol.getEntry(1));
        } catch (SingularMatrixException ignored) {
        }
        return x;
    }

    /**
     * Absolute tolerance per row: with right side 3, a left value of 3.00005 passes while 3.0002
     * fails.
     */
    public static boolean isSolution(double[][] matrix, double[] rights, double sol1, double sol2) {
        for (int i = 0; i < rights.length; i++) {
            double left = matrix[i][0] * sol1 + matrix[i][1] * sol2;
            if (abs(left - rights[i]) >= 0.0001)
                return false;
        }
        return true;
    }

    /**
     * Row count follows the list and column count follows the first restriction's coefficients; an
     * empty list fails at restr.get(0).
     */
    public static double[][] getMatrix(List restr) {
        double[][] matrix = new double[restr.size()][((Restriction) restr.get(0)).getCoeficients().size()];

        for (int i = 0; i < restr.size(); i++) {
            for (int j = 0; j < ((Restriction) restr.get(0)).getCoeficients().size(); j++) {
                matrix[i][j] = ((Restriction) restr.get(i)).getCoeficients().get(j).doubleValue();
            }
        }
        return matrix;
    }

    /**
     * Builds one Restriction per head from the matching row of restrVars and entry of rights, so
     * both arrays must be at least as long as restrHeads. Arrays.asList wraps each row as a
     * fixed-size view backed by the array.
     */
    public static List getRestrictionsList(String[] objVars, BigFraction[][] restrVars,
                                           String[] restrHeads, BigFraction[] rights, boolean toCanonical) {
        List restrList = new ArrayList();
        for (int i = 0; i < restrHeads.length; i++) {
            restrList.add(new Restriction(Arrays.asList(restrVars[i]), Arrays.asList(objVars), restrHeads[i], rights[i], 1, 1, 1));
        }
        // Canonical conversion goes through a SimplexProblem with a null objective, and its
        // restriction list is returned instead of the one built here.
        if (toCanonical)
            return new SimplexProblem(null, restrList).toCanonical().getRestrictionList();
        return restrList;
    }

    public static double[] getRights(List restrictions) {
        double[] rights = new double[restrictions.size()];
        for (int i = 0; i < restrictions.size(); i++) {
            rights[i] = ((Restriction) restrictions.get(i)).getRight().doubleValue();
        }
        return rights;
    }

    /**
     * Gift-wrapping hull. Starting from the least point by Point's ordering, each step takes start
     * as the candidate. It then swaps in any remaining point that determinantSignum finds
     * counterclockwise of, or collinear with, the candidate around the current hull point. Each
     * chosen point leaves p, so the loop stops once start wins, at the latest when p is empty;
     * start is then the last hull entry. A single point yields a one-element hull.
     */
    public static List jarvis(List<Point> points) {
        List hull = new ArrayList();
        List p = new ArrayList(points);

        Point start = Collections.min(points);
        p.remove(start);
        Point pointOnHull = start;
        Point endpoint;
        do {
            endpoint = pointOnHull;
            // Both first arguments are the same point, so the determinant is zero and endpoint
            // always begins as start.
            if (determinantSignum(pointOnHull, pointOnHull, start)) {
                endpoint = start;
            }

            for (Object aP : p) {
                Point pt = (Point) aP;
                if (determinantSignum(endpoint, pointOnHull, pt)) {
                    endpoint = pt;
                }
            }
            p.remove(endpoint);
            hull.add(endpoint);
            pointOnHull = endpoint;
        } while (!endpoint.equals(start));

        return hull;
    }

    /**
     * Rejects points beyond h/2 on either axis; lower limits come only from the restrictions, and
     * an empty list accepts every point within that bound.
     */
    public static boolean pointSatRestrList(List restrictionList, Point point, final int h) {
        if (point.getX() > (double) h / 2 || point.getY() > (double) h / 2)
            return false;
        for (Object aRestrictionList : restrictionList) {
            Restriction restriction = (Restriction) aRestrictionList;
            if (!restriction.satisfies(point))
                return false;
        }
        return true;
    }

    /**
     * usedR, usedSm and usedSv are read from the last restriction only, and an empty list fails
     * there. Row 0 holds column names: the objective variables first. For j from 1 to usedSm +
     * usedSv − 2 it then adds s j if any restriction uses that variable, else e j, followed by R1
     * to R(usedR − 1) and BFS. Example: two objective variables, usedSm 3, usedSv 1 and usedR 2
     * give width 2 + 3 + 2 + 1 − 1 = 7, which holds a blank, two objective columns, two s/e
     * columns, R1 and BFS.
     */
    public static Object[][] restrToSimplexProblem(ObjFunction objFunction, List restrictions) {
        Restriction lastRest = (Restriction) restrictions.get(restrictions.size() - 1);
        int usedR = lastRest.getUsedR();
        int usedSm = lastRest.getUsedSm();
        int usedSv = lastRest.getUsedSv();
        List<String> s_var = new ArrayList<>();
        for (Object restriction : restrictions) {
            Restriction r = (Restriction) restriction;
            for (String var : r.getVars()) {
                if (var.startsWith("s"))
                    s_var.add(var);
            }
        }
        // The extra r row exists only when there is at least one R column, i.e. usedR > 1.
        int rObjFunc = (usedR > 1) ? 1 : 0;
        Object[][] table = new Object[rObjFunc + usedSm + usedR][usedSm + usedR + usedSv + objFunction.getVars().size() - 1];
        int i = 1;
        for (String var : objFunction.getVars()) {
            table[0][i] = var;
            i++;
        }
        for (int j = 1; j < usedSm + usedSv - 1; j++) {
            if (s_var.contains("s" + j)) {
                table[0][i] = "s" + j;
            } else {
                table[0][i] = "e" + j;
            }
            i++;
        }
        for (int j = 1; j < usedR; j++) {
            table[0][i] = "R" + j;
            i++;
        }
        table[0][i] = "BFS";
        i = 1;
        // The r row sums the rows headed R1 to R(usedR − 1), with their R columns zeroed, and
        // pushes the z row down to index 2.
        if (usedR > 1) {
            table[1][0] = "r";
            BigFraction[] rRow = new BigFraction[table[0].length - 1];
            Arrays.fill(rRow, BigFraction.ZERO);
            for (int j = 1; j < usedR; j++)
                rRow = sumRestriction(rRow, searchRestriction("R" + j, restrictions), table[0]);
            for (BigFraction r : rRow)
                table[1][i++] = r;
            i = 2;
        } else
            i = 1;
        // The z row holds the negated objective coefficients, followed by zeros through the BFS
        // column.
        table[i][0] = "z";
        int j = 1;
        for (int l = 0; l < objFunction.getVars().size(); l++) {
            table[i][j] = objFunction.getCoeficients().get(l).negate();
            j++;
        }
        for (int l = objFunction.getVars().size(); l < table[0].length - 1; l++) {
            table[i][j] = BigFraction.ZERO;
            j++;
        }

        // Only restrictions headed by an s or R name get a row. Each cell comes from getCoef by
        // column name, and the last cell is then overwritten with the right side.
        for (Object restriction : restrictions) {
            Restriction restr = (Restriction) restriction;
            if (restr.getHead().startsWith("s") || restr.getHead().startsWith("R")) {
                String head = restr.getHead();
                i++;
                table[i][0] = head;
                j = 1;
                for (int l = 1; l < table[0].length; l++) {
                    BigFraction coef = restr.getCoef((String) table[0][l]);
                    table[i][j] = coef;
                    j++;
                }
                table[i][j - 1] = restr.getRight();
            }
        }
        return table;
    }


    /**
     * Linear search by head; returns null when none matches.
     */
    private static Restriction searchRestriction(String rSearch, List restrictions) {
        for (Object restriction : restrictions) {
            if (((Restriction) restriction).getHead().equals(rSearch))
                return (Restriction) restriction;
        }
        return null;
    }

    /**
     * Walks the header row and skips its null first cell, so rRow index i lines up with table
     * column i + 1. Non-R columns accumulate r's coefficient and R columns are reset to zero.
     * After the loop, the last entry also gets r's right side added.
     */
    private static BigFraction[] sumRestriction(BigFraction[] rRow, Restriction r, Object[] row) {
        int i = 0;
        for (Object aRow : row) {
            String s = (String) aRow;
            if (s != null) {
                if (!s.startsWith("R")) {
                    rRow[i] = rRow[i].add(r.getCoef(s));
                    i++;
                } else {
                    rRow[i] = BigFraction.ZERO;
                    i++;
                }
            }
        }
        rRow[i - 1] = rRow[i - 1].add(r.getRight());
        return rRow;
    }

    /**
     * Collects each restriction's axis intercepts (x, 0) and (0, y), skipping NaN, with no
     * feasibility check and no removal of duplicates.
     */
    public static List getIntersectionWithAxesPoints(List restr) {
        ArrayList points = new ArrayList<>();
        for (Object aRestr : restr) {
            Restriction restriction = (Restriction) aRestr;
            if (!isNaN(restriction.getXIntersPoint())) {
                points.add(new Point(restriction.getXIntersPoint(), 0));
            }
            if (!isNaN(restriction.getYIntersPoint())) {
                points.add(new Point(0, restriction.getYIntersPoint()));
            }
        }
        return points;
    }
}
