/*
 * Exposes three fast-scroll dimension resource identifiers as constants for this package's code.
 */
package androidx.recyclerview;

public abstract class R$dimen {

    public static final int     fastscroll_default_thickness    = 2131165328;
    public static final int     fastscroll_margin   = 2131165329;
    public static final int     fastscroll_minimum_range    = 2131165330;

}
