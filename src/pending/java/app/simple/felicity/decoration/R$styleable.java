/*
 * Holds fixed int arrays as public static constants, one per named view or widget, with no methods
 * or instance state. Callers read them by name, and the only structure the class gives is each
 * array's element order. Any code that indexes into an array therefore depends on that order.
 * Every array here lists its values in ascending order.
 */
package app.simple.felicity.decoration;

/**
 * Declared abstract with no abstract members, so it cannot be instantiated, and only its static
 * fields are used.
 */
public abstract class R$styleable {
    public static final int[] AppHeader = new int[]{2130969252, 2130969265, 2130969768};
    public static final int[] CircularImageImageButton = new int[]{2130968732, 2130968750};
    public static final int[] DynamicCornerLayout = new int[]{2130969759, 2130969760, 2130969762};
    public static final int[] FelicityLrcView = new int[]{2130969496, 2130969497, 2130969498};
    public static final int[] FelicityMediaControls = new int[]{2130968751, 2130969824};
    public static final int[] FelicityPager = new int[]{2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130969129, 2130969130, 2130969131, 2130969688, 2130969854};
    public static final int[] FelicitySeekbar = new int[]{2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969165};
    public static final int[] FelicitySideBar = new int[]{2130969842, 2130969843, 2130969844, 2130969845};
    /**
     * Repeats the first nine values of FelicityPager, then inserts 2130969820. As a result,
     * 2130969854 sits at index 9 in FelicityPager but at index 10 here.
     */
    public static final int[] FelicitySlider = new int[]{2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130969129, 2130969130, 2130969131, 2130969688, 2130969820, 2130969854, 2130969855, 2130969856, 2130969868, 2130969870};
    public static final int[] FelicitySwitch = new int[]{2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164};
    public static final int[] FelicityVisualizer = new int[]{2130970159, 2130970160, 2130970161, 2130970162};
    public static final int[] HighlightImageButton = new int[]{2130969268, 2130969269, 2130969270};
    /**
     * Begins with the same three values as HighlightImageButton and appends one, so the shared
     * values keep indices 0 to 2 in both arrays.
     */
    public static final int[] HighlightTextView = new int[]{2130969268, 2130969269, 2130969270, 2130970144};
    public static final int[] InsetLinearLayout = new int[]{2130969654, 2130969899};
    /**
     * Holds the same two values in the same order as InsetLinearLayout and the other PaddingAware
     * arrays, but each field is a separate array object.
     */
    public static final int[] PaddingAwareFrameLayout = new int[]{2130969654, 2130969899};
    public static final int[] PaddingAwareLinearLayout = new int[]{2130969654, 2130969899};
    public static final int[] PaddingAwareNestedScrollView = new int[]{2130969654, 2130969899};
    public static final int[] PipelineArrowView = new int[]{2130969061, 2130969875};
    /**
     * Starts with three values far below the rest, which still fits the ascending order kept in
     * every array.
     */
    public static final int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969318, 2130969319, 2130969320, 2130969375, 2130969499, 2130969654, 2130969754, 2130969862, 2130969873, 2130969899};
    public static final int[] RotaryKnobView = new int[]{2130969314, 2130969575, 2130969589};
    public static final int[] ThemeIcon = new int[]{2130970075};
    public static final int[] ThemeImageButton = new int[]{2130968750};
    public static final int[] TypeFaceTextView = new int[]{2130968637, 2130969042, 2130969317, 2130970022};
    public static final int[] WaveformSeekbar = new int[]{2130970190, 2130970191, 2130970192, 2130970193, 2130970194, 2130970195, 2130970196, 2130970197, 2130970198, 2130970199, 2130970200, 2130970201};
}
