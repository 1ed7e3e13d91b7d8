/*
 * Stackable item, 16 per stack, that on right-click uses one item unless the player builds
 * instantly, plays a sound and spawns a ThrownSnowball.
 */
package unnamed;

public class BowItem extends Item {
    public BowItem() {
        maxStackSize = 16;
        setCreativeTab(CreativeTabs.TAB_MISC);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, PlayerEntity2 player) {
        if (!player.abilities.instabuild) {
            --stack.stackSize;
        }

        // Pitch is 0.4 / (r * 0.4 + 0.8) for r in [0, 1): 0.5 at r = 0, nearing 0.333 as r nears
        // 1.
        world.playSoundAtEntity(player, "random.bow", 0.5F, 0.4F / (itemRand.nextFloat() * 0.4F + 0.8F));

        if (!world.isRemote) {
            world.spawnEntityInWorld(new ThrownSnowball(world, player));
        }

        return stack;
    }
}
