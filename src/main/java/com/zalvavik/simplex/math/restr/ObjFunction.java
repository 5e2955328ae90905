/*
 * Holds a linear objective as two parallel lists, coefficient i belonging to variable name i, with
 * a flag for minimising or maximising, and renders it as text such as "3.0x1 - 2.0x2 -> max".
 */
package com.zalvavik.simplex.math.restr;

import java.io.Serializable;
import java.util.List;

public class ObjFunction implements Serializable {

    private final List<Double> coeficients;
    private final List<String> vars;
    private final boolean isMinimum;

    /**
     * The lists are kept as given, not copied, so later changes made by the caller show through
     * here.
     */
    public ObjFunction(List<Double> coeficients, List<String> vars, boolean isMinimum) {
        this.coeficients = coeficients;
        this.vars = vars;
        this.isMinimum = isMinimum;
    }

    public List<Double> getCoeficients() {
        return this.coeficients;
    }

    public List<String> getVars() {
        return this.vars;
    }

    public boolean isMinimum() {
        return this.isMinimum;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.coeficients.size(); i++) {
            sb.append(this.coeficients.get(i) >= 0 ? "+ " : "- ");
            sb.append(Math.abs(this.coeficients.get(i)));
            sb.append(this.vars.get(i));
            sb.append(' ');
        }
        sb.append("-> ");
        if (this.isMinimum) {
            sb.append("min");
        } else {
            sb.append("max");
        }

        // Drops the leading "+ " only when the first coefficient is non-negative: [3, -2] builds
        // "+ 3.0x1 - 2.0x2 -> max" and returns "3.0x1 - 2.0x2 -> max". At least one coefficient is
        // required, or get(0) throws.
        return sb.toString().substring(this.coeficients.get(0) >= 0 ? 2 : 0);
    }


}
