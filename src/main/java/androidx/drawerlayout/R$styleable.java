/*
 * Groups attribute identifier arrays used for styled-attribute lookups, together with an index
 * constant. Each index constant picks a position in its matching array, so the array order and the
 * index must stay in step.
 */
package androidx.drawerlayout;

public abstract class R$styleable {

    public static final int[]   ColorStateListItem  = {0x10101a5, 0x101031f, 0x1010647, 0x7f040035, 0x7f040290};
    public static final int[]   DrawerLayout        = {0x7f0401b7};
    /**
     * The value is 0, so reading this index from a TypedArray obtained with DrawerLayout returns
     * that array's only attribute.
     */
    public static final int     DrawerLayout_elevation  = 0;
    public static final int[]   FontFamily  = {0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226};
    public static final int[]   FontFamilyFont  = {0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f04021e, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f040535};
    public static final int[]   GradientColor   = {0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513};
    public static final int[]   GradientColorItem   = {0x10101a5, 0x1010514};

}
