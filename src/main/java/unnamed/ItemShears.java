/*
 * Shears stack to one, last 238 uses and sit in the tools tab; they speed up, harvest and wear on
 * a few soft blocks and treat every other block as a plain item does.
 */
package unnamed;

/**
 * Cuts webs, leaves, wool and vines quickly; wears down by one for each block broken.
 */
public class ItemShears extends Item {

    public ItemShears() {
        this.setMaxStackSize(1);
        this.setMaxDamage(238);
        this.setCreativeTab(CreativeTabs.TOOLS);
    }

    @Override
    public boolean onBlockDestroyed(ItemStack stack, World world, Block2 block, int x, int y, int z, EntityLiving entity) {
        // Only leaves, web, tall grass, vine and tripwire cost a use here; any other block goes to
        // Item's own handling.
        if (block.getMaterial() != Material.leaves && block != Blocks.WEB && block != Blocks.TALL_GRASS && block != Blocks.VINE && block != Blocks.TRIPWIRE) {
            return super.onBlockDestroyed(stack, world, block, x, y, z, entity);
        }
        stack.damageItem(1, entity);
        return true;
    }

    @Override
    public boolean canHarvestBlock(Block2 block, ItemStack stack) {
        return block == Blocks.WEB || block == Blocks.REDSTONE_WIRE || block == Blocks.TRIPWIRE;
    }

    @Override
    public float getStrVsBlock(ItemStack stack, Block2 block) {
        // Web and leaves give 15, wool gives 5, and anything else gets the base speed.
        return block != Blocks.WEB && block.getMaterial() != Material.leaves
                ? (block == Blocks.WOOL ? 5.0F : super.getStrVsBlock(stack, block)) : 15.0F;
    }
}
