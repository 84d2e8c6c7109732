package app.simple.felicity.constants

/** Values shared by several preference screens and lists. */
object CommonPreferencesConstants {

    /**
     * How a list of songs is laid out: a list, a grid or labels, with the number of columns.
     * The name is what the preferences store.
     */
    enum class LayoutMode(@JvmField val spanCount: Int, @JvmField val isGrid: Boolean, @JvmField val isLabel: Boolean) {
        LIST_ONE(1, false, false),
        LIST_TWO(2, false, false),
        LIST_THREE(3, false, false),
        GRID_TWO(2, true, false),
        GRID_THREE(3, true, false),
        GRID_FOUR(4, true, false),
        GRID_FIVE(5, true, false),
        GRID_SIX(6, true, false),
        LABEL_ONE(1, false, true),
        LABEL_TWO(2, false, true),
        LABEL_THREE(3, false, true);
    }

    const val ASCENDING = 0
    const val DESCENDING = 1
}
