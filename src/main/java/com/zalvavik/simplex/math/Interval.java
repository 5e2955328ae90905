/*
 * Holds the range of one variable, either the variable itself or its change (written DELTA), and
 * converts it to and from text of the form "low <= name <= high". toInterval reads the two bounds
 * as BigFractions; the constructor clamps them to the int range, whose ends stand for the
 * infinities, and toString prints those ends as -INFINITY and INFINITY.
 */
package com.zalvavik.simplex.math;

import com.zalvavik.simplex.math.restr.Util;

import org.apache.commons.math3.fraction.BigFraction;

public class Interval {
    private final BigFraction minimum;
    private final BigFraction maximum;
    private final boolean isAbsolute;
    private final String varName;

    /**
     * flag marks an absolute range; when it is false, toString drops the first character of name
     * and writes DELTA in its place.
     */
    public Interval(BigFraction minimum, BigFraction maximum, boolean flag, String name) {
        BigFraction minLmt = new BigFraction(Integer.MIN_VALUE);
        BigFraction maxLmt = new BigFraction(Integer.MAX_VALUE);
        if (minimum.compareTo(minLmt) < 0)
            this.minimum = minLmt;
            else this.minimum = minimum;
        if(maximum.compareTo(maxLmt)> 0)
            this.maximum = maxLmt;
        else this.maximum = maximum;
        isAbsolute = flag;
        varName = name;
    }

    public BigFraction getMaximum() {
        return maximum;
    }

    public BigFraction getMinimum() {
        return minimum;
    }

    public static Interval toInterval(String in, boolean abs) {
        int firstInd = in.indexOf('<');
        // The minus 1 drops the space before '<' and the plus 2 skips '=' and the space after it,
        // so the text must be spaced as "low <= name <= high".
        String first = in.substring(0, firstInd - 1);
        String second = in.substring(in.lastIndexOf('=') + 2);
        BigFraction low, high;
        if (first.contains("-INFINITY")) {
            low = new BigFraction(Integer.MIN_VALUE);
        } else if (first.contains("/")) {
            // A fraction is read as "n / d": the numerator ends at the first space and the
            // denominator starts two characters after the last '/'; e.g. "-3 / 4" gives -3/4.
            long nomerator = Long.parseLong(first.substring(0, first.indexOf(' ')));
            long denominator = Long.parseLong(first.substring(first.lastIndexOf('/') + 2));
            low = new BigFraction(nomerator, denominator);

        } else
        {
            low = new BigFraction(Double.parseDouble(first));
        }
        if (second.contains("INFINITY")) {
            high = new BigFraction(Integer.MAX_VALUE);
        } else if (second.contains("/")) {
            long nomerator = Long.parseLong(second.substring(0, second.indexOf(' ')));
            long denominator = Long.parseLong(second.substring(second.lastIndexOf('/') + 2));
            high = new BigFraction(nomerator, denominator);
        } else {
            high = new BigFraction(Double.parseDouble(second));
        }
        Interval res;
        // An absolute range keeps the text from the first 'b' up to the space before the last '<',
        // while a DELTA range becomes "b" plus the single character after the last DELTA, so
        // "DELTA2" gives "b2".
        if (abs)
            res = new Interval(low, high, abs, in.substring(in.indexOf('b'), in.lastIndexOf('<') - 1));
        else
            res = new Interval(low, high, abs, "b" + in.substring(in.lastIndexOf("DELTA") + "DELTA".length(), in.lastIndexOf("DELTA") + "DELTA".length() + 1));
        return res;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if(minimum.getNumerator().equals(Util.absMin) || minimum.negate().compareTo(new BigFraction(Integer.MAX_VALUE))>=0){
            sb.append("-INFINITY");
        } else
        sb.append(minimum);
        sb.append(" <= ");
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
