package unnamed;

/**
 * The kinds of character screen that the screen wrappers report to scripts.
 */
public final class ScreenTypes {
    /**
     * Scripts see these numbers, so each kind must keep a unique, unchanged value.
     */
    public static final int DEFAULT = 0;
    public static final int SIMPLE = 1;
    public static final int DISPLAY = 2;
    public static final int CONTAINER = 3;
    public static final int CRAFTING = 4;

    private ScreenTypes() {
    }
}
