package unnamed;

/**
 * How hard an outpost is, as the server sends it by ordinal; the card draws one mark per
 * difficulty level, and the map's icon atlas has a column for each but the world boss's.
 */
public enum OutpostDifficulty {
    /** The three tunnel difficulties of the map's legend. */
    EASY("Лёгкий", ColorPalette.LIME, 1),
    MEDIUM("Средний", ColorPalette.ORANGE, 2),
    HARD("Тяжёлый", ColorPalette.RED, 3),
    /**
     * Sent by ordinal, so entries must not be reordered. The world boss shares HARD's color and
     * three marks; only its name tells the two apart.
     */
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
