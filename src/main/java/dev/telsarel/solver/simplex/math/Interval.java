/*
 * Holds one variable's range as a pair of BigFraction bounds, clamped to the int range. It prints
 * the range as a two-sided inequality and writes out-of-range ends as infinities.
 */
package dev.telsarel.solver.simplex.math;

import dev.telsarel.solver.simplex.math.restr.Util;

import org.apache.commons.math3.fraction.BigFraction;

public class Interval {
    private final BigFraction minimum;
    private final BigFraction maximum;
    private final boolean isAbsolute;
    private final String varName;

    /**
     * Bounds outside the int range are clamped. A minimum of -5000000000 is stored as
     * Integer.MIN_VALUE, and any maximum above Integer.MAX_VALUE is stored as Integer.MAX_VALUE.
     */
    public Interval(BigFraction minimum, BigFraction maximum, boolean isAbsolute, String name) {
        BigFraction minLmt = new BigFraction(Integer.MIN_VALUE);
        BigFraction maxLmt = new BigFraction(Integer.MAX_VALUE);
        if (minimum.compareTo(minLmt) < 0)
            this.minimum = minLmt;
            else this.minimum = minimum;
        if(maximum.compareTo(maxLmt)> 0)
            this.maximum = maxLmt;
        else this.maximum = maximum;
        this.isAbsolute = isAbsolute;
        varName = name;
    }

    public BigFraction getMaximum() {
        return maximum;
    }

    public BigFraction getMinimum() {
        return minimum;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A minimum prints as -INFINITY when its numerator equals Util.absMin or its absolute
        // value reaches the constant in this test. A maximum prints as INFINITY once it reaches
        // the clamp value.
        if(minimum.getNumerator().equals(Util.absMin) || minimum.abs().compareTo(new BigFraction(2137483647))>=0){
            sb.append("-INFINITY");
        } else
        sb.append(minimum);
        sb.append(" <= ");
        // A non-absolute interval prints DELTA followed by the name without its first character,
        // so the name c3 gives DELTA3.
        if(!isAbsolute){
            sb.append("DELTA").append(varName.substring(1));
        } else sb.append(varName);
        sb.append(" <= ");
        if(maximum.compareTo(new BigFraction(Integer.MAX_VALUE))>= 0){
            sb.append("INFINITY");
        } else sb.append(maximum);
        return sb.toString();
    }
}
