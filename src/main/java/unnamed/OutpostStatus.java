package unnamed;

/**
 * Where an outpost's fight stands, as the server sends it by ordinal. Only the states that the
 * client tells apart are named; their order on the wire is not known here.
 */
public enum OutpostStatus {
    /**
     * Decoded by ordinal, so wire value 0 is IN_PROGRESS and 1 is CLEARED; reordering would swap
     * them.
     */
    IN_PROGRESS("Идёт бой", ColorPalette.ORANGE),
    CLEARED("Зачищен", ColorPalette.LIME);

    private final String displayName;
    private final int color;

    OutpostStatus(String displayName, int color) {
        this.displayName = displayName;
        this.color = color;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getColor() {
        return this.color;
    }
}
