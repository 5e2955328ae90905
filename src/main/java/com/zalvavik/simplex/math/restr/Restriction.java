/*
 * Models one linear constraint as coefficients parallel to variable names, a sign type and a
 * right-hand side. It also carries counters for the artificial (R), slack (s) and surplus (S)
 * variables used so far. toCanonical reads these counters to name the variables it adds, and hands
 * the advanced counters on to the next row. The public constructor makes a plain, non-canonical
 * row with an empty head. The private one, reached only through toCanonical, always stores "=" and
 * records the head variable that the new row starts with in the basis.
 */
package com.zalvavik.simplex.math.restr;

import dev.telsarel.solver.simplex.comments.Point;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Restriction implements Serializable {

    private final List<Double> coeficients;
    private final List<String> vars;
    private final String head;
    private final String signType;
    private final double right;
    private final boolean isCanonical;
    private final int usedR;
    private final int usedSm;
    private final int usedSv;

    public Restriction(List<Double> coeficients, List<String> vars, String signType, double right, int usedR, int usedSm, int usedSv) {
        this.coeficients = coeficients;
        this.isCanonical = false;
        this.signType = signType;
        this.right = right;
        this.vars = vars;
        this.usedR = usedR;
        this.usedSm = usedSm;
        this.usedSv = usedSv;
        this.head = "";
    }

    /**
     * The signType argument is ignored here; a canonical row is always stored as an equality.
     */
    private Restriction(List<Double> coeficients, List<String> vars, String signType, double right, int usedR, int usedSm, int usedSv, String head) {
        this.coeficients = coeficients;
        this.isCanonical = true;
        this.signType = "=";
        this.right = right;
        this.vars = vars;
        this.usedR = usedR;
        this.usedSm = usedSm;
        this.usedSv = usedSv;
        this.head = head;
    }

    /**
     * Every field takes part, including head and the three counters, so two rows with the same
     * algebra but different counters are unequal.
     */
    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                result = false;
            } else {
                final Restriction that = (Restriction) o;
                if (this.isCanonical != that.isCanonical) {
                    result = false;
                } else if (Double.compare(that.right, this.right) != 0) {
                    result = false;
                } else if (this.usedR != that.usedR) {
                    result = false;
                } else if (this.usedSm != that.usedSm) {
                    result = false;
                } else if (this.usedSv != that.usedSv) {
                    result = false;
                } else if (!this.coeficients.equals(that.coeficients)) {
                    result = false;
                } else if (!this.head.equals(that.head)) {
                    result = false;
                } else if (!this.signType.equals(that.signType)) {
                    result = false;
                } else if (!this.vars.equals(that.vars)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Mixes in the same fields that equals compares, so equal restrictions get equal hashes.
        int result = this.coeficients.hashCode();
        result = 31 * result + this.vars.hashCode();
        result = 31 * result + this.head.hashCode();
        result = 31 * result + this.signType.hashCode();
        result = 31 * result + (this.isCanonical ? 1 : 0);
        final long temp = Double.doubleToLongBits(this.right);
        // Folds the 64-bit pattern of right into an int, the same way Double.hashCode does.
        result = 31 * result + (int) (temp ^ temp >>> 32);
        result = 31 * result + this.usedR;
        result = 31 * result + this.usedSm;
        result = 31 * result + this.usedSv;
        return result;
    }

    public double getCoef(String var) {
        // Returns 0 for a variable not in this row, so rows with different variable lists can be
        // laid out on shared columns.
        return this.vars.contains(var) ? this.coeficients.get(this.vars.indexOf(var)) : 0;
    }

    public List<Double> getCoeficients() {
        return this.coeficients;
    }

    public String getHead() {
        return this.head;
    }

    public double getRight() {
        return this.right;
    }

    public String getSignType() {
        return this.signType;
    }

    public int getUsedR() {
        return this.usedR;
    }

    public int getUsedSm() {
        return this.usedSm;
    }

    public int getUsedSv() {
        return this.usedSv;
    }

    public List<String> getVars() {
        return this.vars;
    }

    /**
     * Treats the row as the line a*x + b*y = right, with a and b the first two coefficients. For
     * 2x + 4y = 8 and y = 1, this gives x = (8 - 4) / 2 = 2. It returns NaN when a is zero.
     */
    public double getXForY(final double y) {
        return this.coeficients.get(0) == 0 ? Double.NaN
                : (this.right - this.coeficients.get(1) * y) / this.coeficients.get(0);
    }

    /**
     * The point where the line crosses the x axis, right / a; for 2x + 4y = 8 that is 4.
     */
    public double getXIntersPoint() {
        return this.coeficients.get(0) == 0 ? Double.NaN : this.right / this.coeficients.get(0);
    }

    public double getYForX(final double x) {
        return this.coeficients.get(1) == 0 ? Double.NaN
                : (this.right - this.coeficients.get(0) * x) / this.coeficients.get(1);
    }

    public double getYIntersPoint() {
        return this.coeficients.get(1) == 0 ? Double.NaN : this.right / this.coeficients.get(1);
    }

    /**
     * True when any variable name starts with "R", meaning an artificial variable is present.
     */
    public boolean isR() {
        boolean result = false;
        for (final String s : this.vars) {
            if (s.startsWith("R")) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Multiplies both sides by -1 and flips "<=" and ">="; any other sign becomes "=". Counters
     * carry over, but the result comes from the public constructor, so it is non-canonical with an
     * empty head.
     */
    public Restriction negate() {
        final List<Double> newCoeficiens = new ArrayList<>();
        for (final double coef : this.coeficients) {
            newCoeficiens.add(coef * -1);
        }
        final double newRight = this.right * -1;
        final String newSignType;
        if (this.signType.equals("<=")) {
            newSignType = ">=";
        } else if (this.signType.equals(">=")) {
            newSignType = "<=";
        } else {
            newSignType = "=";
        }

        return new Restriction(newCoeficiens, this.vars, newSignType, newRight, this.usedR, this.usedSm, this.usedSv);
    }

    /**
     * Only the first two coefficients take part, paired with the point's x and y.
     */
    public boolean satisfies(final Point p) {

        final List<Double> values = new ArrayList<>();
        values.add(p.getX());
        values.add(p.getY());
        return this.satisfies(values);
    }

    /**
     * The coefficient list must be at least as long as values, because it is indexed by the same
     * i.
     */
    public boolean satisfies(final List<Double> values) {

        double sum = 0;
        for (int i = 0; i < values.size(); i++) {
            // Any negative value fails at once, which enforces non-negativity of the variables.
            if (values.get(i) < 0) {
                return false;
            }
            sum += this.coeficients.get(i) * values.get(i);
        }

        // A sum within 0.02 of right passes whatever the sign. For x + y <= 4 at (3, 1.01), the
        // sum 4.01 passes on tolerance alone. Beyond that, each clause checks one sign, and a sign
        // type matching none of the three passes all of them.
        return Math.abs(sum - this.right) <= 0.02 || (
                (!this.signType.equals("=") || sum == this.right) &&
                        (!this.signType.equals("<=") || !(sum > this.right)) &&
                        (!this.signType.equals(">=") || !(sum < this.right)));
    }

    /**
     * Leaves this row untouched and works on copies of its lists. Any sign other than "=" or "<="
     * is handled as ">=".
     */
    public Restriction toCanonical() {
        String newHead;
        final List<Double> coefCopy = new ArrayList<Double>(this.coeficients);
        final List<String> varsCopy = new ArrayList<String>(this.vars);
        int newR = this.usedR;
        int newSm = this.usedSm;
        int newSv = this.usedSv;
        if (this.signType.equals("=")) {
            coefCopy.add(1.0);
            varsCopy.add("R" + this.usedR);
            newR++;
            newHead = "R" + this.usedR;
        } else if (this.signType.equals("<=")) {
            coefCopy.add(1.0);
            // Slack and surplus share one numbering, usedSv + usedSm - 1. With both counters at 1,
            // this row gets s1 and usedSm becomes 2, so a following ">=" row gets S2.
            varsCopy.add("s" + (this.usedSv + this.usedSm - 1));
            newSm++;
            newHead = "s" + (this.usedSv + this.usedSm - 1);
        } else {
            // A ">=" row needs a surplus with coefficient -1 and also an artificial +1. The
            // artificial becomes the head, since the surplus cannot start in the basis with a
            // positive value.
            coefCopy.add(-1.0);
            varsCopy.add("S" + (this.usedSv + this.usedSm - 1));
            coefCopy.add(1.0);
            varsCopy.add("R" + this.usedR);
            newR++;
            newSv++;
            newHead = "R" + this.usedR;
        }

        return new Restriction(coefCopy, varsCopy, "=", this.right, newR, newSm, newSv, newHead);

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // The first term keeps its own sign as Double prints it, and later terms get "+ " or "- "
        // before their absolute value, e.g. "1.0x1 - 2.0x2 <= 5.0".
        sb.append(this.coeficients.get(0));
        sb.append(this.vars.get(0));
        sb.append(' ');
        for (int i = 1; i < this.coeficients.size(); i++) {
            sb.append(this.coeficients.get(i) >= 0 ? "+ " : "- ");
            sb.append(Math.abs(this.coeficients.get(i)));
            sb.append(this.vars.get(i));
            sb.append(' ');
        }
        sb.append(this.signType).append(' ').append(this.right);
        return sb.toString();
    }
}
