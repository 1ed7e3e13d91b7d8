package unnamed;

/**
 * A blank map; using it makes a filled map of the area around the player.
 */
public class ItemEmptyMap extends Item {

    public ItemEmptyMap() {
        this.setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, PlayerEntity2 player) {
        // Each use takes a fresh map number from the world, so every filled map is a separate map.
        ItemStack map = new ItemStack(Items.filledMap, 1, world.getUniqueDataId("map"));
        --stack.stackSize;
        // Using the last blank map puts the filled map in its place in hand.
        if (stack.stackSize <= 0) {
            return map;
        }
        // With a full inventory, the map is dropped at the player.
        if (!player.inventory.addItemStackToInventory(map.copy())) {
            player.dropItemStack(map, false);
        }
        return stack;
    }
}
