/*
 * Exposes one style attribute identifier as a constant for this package's code.
 */
package androidx.recyclerview;

public abstract class R$attr {

    public static final int     recyclerViewStyle   = 2130969567;

}
