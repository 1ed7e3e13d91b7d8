package unnamed;

/**
 * Names the table an entity's or container's loot is drawn from.
 */
public class LootTable {
    /**
     * Public and final, so it reads the same directly as through getName; the name is kept as
     * given, with no check.
     */
    public final String name;

    public LootTable(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
