/*
 * Stores an objective function as parallel lists of coefficients and variable names plus its
 * direction. It renders them as a signed sum ending in "-> min" or "-> max".
 */
package dev.telsarel.solver.simplex.math.restr;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

public class ObjFunction implements Serializable {

    private final List<BigFraction> coeficients;
    private final List<String> vars;
    private final boolean isMinimum;

    public ObjFunction(List<BigFraction> coeficients, List<String> vars, boolean isMinimum) {
        this.coeficients = coeficients;
        this.vars = vars;
        this.isMinimum = isMinimum;
    }

    public List<BigFraction> getCoeficients() {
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
            sb.append(this.coeficients.get(i).compareTo(BigFraction.ZERO) >= 0 ? "+ " : "- ");
            sb.append(this.coeficients.get(i).abs());
            sb.append(this.vars.get(i));
            sb.append(' ');
        }
        sb.append("-> ");
        if (this.isMinimum) {
            sb.append("min");
        } else {
            sb.append("max");
        }

        // The loop writes "+ " or "- " before every term, so the first two characters are cut and
        // a leading "-" is restored for a negative first coefficient. Example: -2, 3 with x1, x2
        // and max give "-2x1 + 3x2 -> max". At least one coefficient is required.
        return (this.coeficients.get(0).compareTo(BigFraction.ZERO) < 0 ? "-" : "") + sb.toString().substring(2);
    }
}
