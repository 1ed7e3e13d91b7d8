package unnamed;

/**
 * Interface for container implementations.
 * Provides container management for inventory operations.
 */
public interface ContainerApi {

    /** Get the container size */
    int getCapacity();

    /** Get an item from this container */
    ItemStack2 getItem(int slotIndex);

    /** Set an item in this container */
    void setItem(int slotIndex, ItemStack2 stack);

    /** Get the container owner */
    Inventory getOwner();

    /** Get the menu for this container */
    Container getMenu();

    /** Add an item to this container */
    int insertItem(ItemStack2 stack, boolean simulate, boolean force);

    /** Get raw items array */
    ItemStack2[] getItems();

    /** Check if container is full */
    boolean isFull();

    /** Mark the container as changed */
    void markDirty();

    /** Check if a player can use this container */
    boolean canAccess(Player player);
}
