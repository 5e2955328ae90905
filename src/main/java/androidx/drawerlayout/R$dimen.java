/*
 * Exposes one dimension resource identifier as a constant for this package's code.
 */
package androidx.drawerlayout;

public abstract class R$dimen {

    public static final int     def_drawer_elevation    = 2131165277;

}
