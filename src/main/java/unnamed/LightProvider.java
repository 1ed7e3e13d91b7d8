package unnamed;

import org.joml.Vector3f;

/**
 * Supplies the light level and colour tint for stacks a player holds.
 */
public interface LightProvider {

    /**
     * Shared, mutable Vector3f; callers that modify a returned tint change it for everyone.
     */
    Vector3f WHITE = new Vector3f(1, 1, 1);

    /**
     * Gets the light level emitted by the given stack.
     *
     * @param player The {@link PlayerEntity2} to get light level for.
     * @param stack  The {@link ItemStack} to get light level for.
     * @return The light level of the block the stack places, or 0 for other items.
     */
    default int getLightLevel(PlayerEntity2 player, ItemStack stack) {
        // Only block items give light, taking the value of the block they place; everything else
        // is 0.
        if (stack.getItem() instanceof ItemBlock itemBlock)
            return itemBlock.block.getLightValue();

        return 0;
    }

    default Vector3f getTint(PlayerEntity2 player, ItemStack stack) {
        return WHITE;
    }
}
