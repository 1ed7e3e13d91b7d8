package unnamed;

/**
 * Groups of sounds whose volume the player sets apart; the name keys the saved option and the
 * translation, the id numbers the slider of each group.
 */
public enum SoundCategory {
    /**
     * Ids run 0 to 6 in declaration order. A new group needs the next id and its own name.
     */
    MASTER("master", 0),
    MUSIC("music", 1),
    /**
     * Names differ from constant names: BLOCKS saves as block and MOBS as hostile.
     */
    BLOCKS("block", 2),
    MOBS("hostile", 3),
    ANIMALS("neutral", 4),
    PLAYERS("player", 5),
    AMBIENT("ambient", 6);

    private final String name;
    private final int id;

    SoundCategory(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public int getId() {
        return this.id;
    }

    /**
     * The FMOD mixer bus of the group, under bus:/.
     */
    public String getBusName() {
        return this.name;
    }
}
