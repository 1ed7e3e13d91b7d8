package unnamed;

/**
 * The materials a gauge's indicator can be made of: the item set on the gauge, by its registry
 * name, and at the same index the block stack the indicator is drawn with, since only a block can
 * be drawn as its faces.
 */
public class ItemTable {
    public static final String[] names = {"iron_ingot", "gold_ingot", "diamond", "emerald"};
    /**
     * Must keep the same length and order as names: index i here is the block drawn for names[i].
     */
    public static final ItemStack[] stacks = {new ItemStack(Blocks.IRON_BLOCK), new ItemStack(Blocks.GOLD_BLOCK), new ItemStack(Blocks.DIAMOND_BLOCK), new ItemStack(Blocks.EMERALD_BLOCK)};
}
