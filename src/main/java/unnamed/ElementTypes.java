package unnamed;

/**
 * The kinds of script-facing wrappers, as getKind reports them.
 */
public final class ElementTypes {
    /**
     * These values must match what getKind returns; scripts compare against them.
     */
    public static final int DEFAULT = 0;
    public static final int INVENTORY = 1;
    public static final int NAMED = 2;
    public static final int EFFECT = 3;
    public static final int FLAG = 4;
    public static final int PLAYER_STATE = 5;
    public static final int SLOT_LIST = 6;

    /**
     * Holds constants only and is never instantiated.
     */
    private ElementTypes() {
    }
}
