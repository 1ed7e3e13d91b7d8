package unnamed;

/**
 * What scripts see of a spawner entity: its numbered slots of stored creatures and the creatures
 * it has spawned.
 */
public interface SlotListApi {
    /** The spawned creature at this index, or null. */
    Creature<?> getItem(int index);

    /** Spawns the creature stored in the slot at this place, or returns null. */
    Creature<?> findItem(int slot, int x, int y, int z, Level2 level);

    /**
     * This does the same as findItem, with the place given as a vector.
     */
    Creature<?> findItemAt(int slot, Vector3 position, Level2 level);

    /** Stores the creature's data in the slot. */
    void setItem(int slot, Creature<?> creature);

    /** Forgets every spawned creature. */
    void clearItems();

    Creature<?>[] getAllItems();

    boolean isReadOnly();

    /**
     * This is true when nothing is spawned, whatever the slots hold.
     */
    boolean isEmpty();

    boolean containsName(ServerPlayerView<EntityPlayerMP> player);
}
