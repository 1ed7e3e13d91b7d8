package unnamed;

/**
 * How hard an outpost is, as the server sends it by ordinal; the card draws one mark per
 * difficulty level. Only the kind that the client tells apart is named; the others and their order
 * on the wire are not known here.
 */
public enum OutpostDifficulty {
    WORLD_BOSS("Мировой босс", ColorPalette.RED, 3);

    private final String displayName;
    private final int color;
    private final int difficultyLevel;

    OutpostDifficulty(String displayName, int color, int difficultyLevel) {
        this.displayName = displayName;
        this.color = color;
        this.difficultyLevel = difficultyLevel;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getColor() {
        return this.color;
    }

    public int getDifficultyLevel() {
        return this.difficultyLevel;
    }
}
