/*
 * Exposes one style attribute identifier as a constant for this package's code.
 */
package androidx.drawerlayout;

public abstract class R$attr {

    public static final int     drawerLayoutStyle   = 2130969004;

}
