package unnamed;

/**
 * How hard the world is: decides hunger, mob damage and whether hostile mobs spawn at all.
 */
public enum Difficulty {
    PEACEFUL(0, "options.difficulty.peaceful"),
    EASY(1, "options.difficulty.easy"),
    NORMAL(2, "options.difficulty.normal"),
    HARD(3, "options.difficulty.hard");

    private static final Difficulty[] BY_ID = new Difficulty[values().length];

    static {
        for (Difficulty difficulty : values()) {
            // BY_ID is indexed by id, so the ids must be exactly 0..3, with no gaps or repeats.
            BY_ID[difficulty.id] = difficulty;
        }
    }

    private final int id;
    private final String translationKey;

    Difficulty(int id, String translationKey) {
        this.id = id;
        this.translationKey = translationKey;
    }

    public int getId() {
        return this.id;
    }

    public int getDifficultyId() {
        return this.id;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    /** Out-of-range ids wrap around the four levels. */
    public static Difficulty byId(int id) {
        // floorMod keeps negative ids in range: byId(-1) gives HARD and byId(5) gives EASY.
        return BY_ID[Math.floorMod(id, BY_ID.length)];
    }
}
