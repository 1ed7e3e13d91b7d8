package unnamed;

/**
 * The labels equal the constant names.
 */
public enum LevelType {
    SURFACE("SURFACE"),
    UNDERGROUND("UNDERGROUND");

    private final String label;

    LevelType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /** The name of the map zone this level is drawn on; second name of getLabel. */
    public String getZoneName() {
        return this.getLabel();
    }
}
