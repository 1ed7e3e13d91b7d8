/*
 * Static entry point to the part registry backend. Each lookup fetches the backend and returns
 * null when there is none. tryPlace replaces the registry block at a position with a new block and
 * carries every part from the old container into the new one.
 */
package unnamed;

/**
 * Static access point to the active {@link PartRegistryBackend}.
 * @see PartRegistryBackend
 * @see PartType for the structure of registered {@link Part}s.
 */
public class PartRegistry {
    private static PartRegistryBackend backend;

    private static boolean backendDisabled;

    /**
     * Unless backendDisabled is set, every call reloads the field from
     * DefaultBackends.defaultBackend, so the stored value only lasts while disabled.
     * Synchronization guards that field.
     */
    public static synchronized PartRegistryBackend getBackend() {
        if (!backendDisabled) {
            backend = DefaultBackends.defaultBackend;
        }
        return backend;
    }

    public static PartContainer getContainer(PartHolder part) {
        PartRegistryBackend backend = getBackend();
        return backend == null ? null : backend.getContainer(part);
    }

    public static Block2 getBlock() {
        PartRegistryBackend backend = getBackend();
        return backend == null ? null : backend.getBlock();
    }

    public static PartType<?> getPartType(int id) {
        PartRegistryBackend backend = getBackend();
        return backend == null ? null : backend.getPartType(id);
    }

    public static boolean tryPlace(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z,
            int side, Block2 newBlock, int metadata) {
        // Placement fails without a registry block, or when the target block is not that block.
        Block2 currentBlock = getBlock();
        if (currentBlock == null)
            return false;

        if (world.getBlock(x, y, z) != currentBlock)
            return false;

        // The old container must be read before setBlock, because setBlock replaces the tile
        // entity and the old one is no longer reachable afterwards. The cast expects the tile
        // entity to be a PartHolder.
        PartContainer oldContainer = ((PartHolder) world.getTileEntity(x, y, z)).getContainer();

        // this will give us a new tile entity.
        if (!world.setBlock(x, y, z, newBlock, metadata, 2))
            return false;

        PartContainer newContainer = ((PartHolder) world.getTileEntity(x, y, z)).getContainer();

        // Parts are added one at a time to the new container, in the old container's order.
        for (Part part : oldContainer.getParts()) {
            newContainer.addPart(part);
        }

        // onPlaced runs only after all parts have been copied across.
        newBlock.onPlaced(world, x, y, z, player, stack);

        return true;
    }
}
