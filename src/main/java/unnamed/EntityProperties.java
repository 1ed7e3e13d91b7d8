package unnamed;

/**
 * Extra data that a mod attaches to an entity, saved and loaded with it.
 */
public interface EntityProperties {
    void saveData(DataComponent nbt);

    void loadData(DataComponent nbt);

    /**
     * Gives the properties the entity and world they belong to.
     */
    void init(Entity entity, World world);
}
