/*
 * Block item that, used on a snow layer, adds one layer in place instead of placing a new block;
 * every other case goes to the parent's placement.
 */
package unnamed;

public class StagedBlockItem extends ItemHalfBlock {
    public StagedBlockItem(Block2 block, Block2 halfBlock) {
        super(block, halfBlock);
    }

    @Override
    public boolean onItemUse(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (stack.stackSize == 0) {
            return false;
        }

        if (!player.canPlaceBlockAt(x, y, z, side, stack)) {
            return false;
        }

        if (world.getBlock(x, y, z) == Blocks.SNOW_LAYER) {
            int metadata = world.getBlockMetadata(x, y, z);
            int layers = metadata & 7;

            // The low three bits count layers, and a count of 7 is not raised. Example: metadata 9
            // holds 1 layer and becomes 2 | 8 = 10, keeping the upper bits.
            if (layers <= 6 && world.checkNoEntityCollision(block.getCollisionBox(world, x, y, z), null) && world.setBlockMetadataWithNotify(x, y, z, layers + 1 | metadata & ~7, 2)) {
                world.playSoundEffect((x + 0.5F), (y + 0.5F), (z + 0.5F), block.stepSound.getPlaceSound(), (block.stepSound.getVolume() + 1.0F) / 2.0F, block.stepSound.getPitch() * 0.8F);
                --stack.stackSize;
                return true;
            }
        }

        // Also reached when the layer count is full or the collision check or metadata update
        // fails.
        return super.onItemUse(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
    }
}
