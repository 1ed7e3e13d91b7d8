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
}
