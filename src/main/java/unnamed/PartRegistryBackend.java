/*
 * Contract for a registry backend. It hands out part containers for holders, exposes the registry
 * block and its item id, and maps numeric ids to part types and item stacks. Registering a type or
 * building a stack from an id may throw IllegalArgumentException.
 */
package unnamed;

public interface PartRegistryBackend {

    public PartContainer getContainer(PartHolder part);

    public void registerBlock(Block2 block, int itemId);

    public PartType<?> getPartType(int id);

    public Block2 getBlock();

    public void registerPartType(PartType<?> partType) throws IllegalArgumentException;

    public ItemStack createStack(int id, int stackSize) throws IllegalArgumentException;

    public int getItemId(ItemStack stack) throws NullPointerException, IllegalArgumentException;
}
