/*
 * Declares attribute identifier arrays that are passed to styled-attribute lookups, plus
 * RecyclerView_ index constants that give each attribute's position in the RecyclerView array.
 * Code reads a TypedArray built from that array at these indexes. If the array were reordered
 * without updating the indexes, those reads would return the wrong attributes.
 */
package androidx.recyclerview;

public abstract class R$styleable {

    public static final int[]   ColorStateListItem  = {0x10101a5, 0x101031f, 0x1010647, 0x7f040035, 0x7f040290};
    public static final int[]   FontFamily  = {0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226};
    public static final int[]   FontFamilyFont  = {0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f04021e, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f040535};
    public static final int[]   GradientColor   = {0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513};
    public static final int[]   GradientColorItem   = {0x10101a5, 0x1010514};
    /**
     * The twelve entries line up one-to-one with the index constants 0 through 11 below. For
     * example, RecyclerView_spanCount is 10, so it selects the eleventh entry.
     */
    public static final int[]   RecyclerView    = {0x10100c4, 0x10100eb, 0x10100f1, 0x7f0401f4, 0x7f0401f5, 0x7f0401f6, 0x7f0401f7, 0x7f0401f8, 0x7f04029b, 0x7f0403e6, 0x7f040428, 0x7f040455};
    public static final int     RecyclerView_android_clipToPadding  = 1;
    public static final int     RecyclerView_android_descendantFocusability = 2;
    /**
     * By index, the order is 0 orientation, 1 clipToPadding and 2 descendantFocusability, which is
     * not the order these constants are declared in.
     */
    public static final int     RecyclerView_android_orientation    = 0;
    public static final int     RecyclerView_fastScrollEnabled  = 3;
    public static final int     RecyclerView_fastScrollHorizontalThumbDrawable  = 4;
    public static final int     RecyclerView_fastScrollHorizontalTrackDrawable  = 5;
    public static final int     RecyclerView_fastScrollVerticalThumbDrawable    = 6;
    public static final int     RecyclerView_fastScrollVerticalTrackDrawable    = 7;
    public static final int     RecyclerView_layoutManager  = 8;
    public static final int     RecyclerView_reverseLayout  = 9;
    public static final int     RecyclerView_spanCount  = 10;
    public static final int     RecyclerView_stackFromEnd   = 11;

}
