/*
 * Places slab-like blocks and merges a matching half into a full block. On use, clicking the
 * exposed face of a source block whose type matches the stack's damage swaps that block for the
 * result block. Otherwise tryPlaceBlock tests the neighbor on the clicked side, and if that fails
 * the parent's normal placement runs. canPlaceBlockOnSide repeats the same two checks, so
 * placement is allowed wherever a merge would happen. Metadata keeps the type in bits 0-2 and a
 * half flag in bit 3.
 */
package unnamed;

public class DualBlockItem extends ItemBlock {
    /**
     * When true, onItemUse skips all merging and uses the parent's placement, but
     * canPlaceBlockOnSide still applies the merge checks.
     */
    public boolean useDefaultPlacement;
    public SlabBlock sourceBlock;
    public SlabBlock resultBlock;

    /**
     * The first block goes to the parent; source is the half that gets merged and result is the
     * block it turns into.
     */
    public DualBlockItem(Block2 sourceBlock, SlabBlock source, SlabBlock result, boolean useDefaultPlacement) {
        super(sourceBlock);
        this.sourceBlock = source;
        this.resultBlock = result;
        this.useDefaultPlacement = useDefaultPlacement;
        setMaxDamage(0);
        setHasSubtypes(true);
    }

    @Override
    public IIcon getIconFromDamage(int damage) {
        // The icon comes from the block registered for this item, side 2, with the damage value as
        // its metadata.
        return Block2.getBlockFromItem(this).getIcon(2, damage);
    }

    @Override
    public int getMetadata(int damage) {
        return damage;
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        return sourceBlock.getVariantName(stack.getItemDamage());
    }

    @Override
    public boolean onItemUse(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (useDefaultPlacement) {
            return super.onItemUse(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
        }

        if (stack.stackSize == 0) {
            return false;
        }

        if (!player.canPlaceBlockAt(x, y, z, side, stack)) {
            return false;
        }

        Block2 block = world.getBlock(x, y, z);
        int metadata = world.getBlockMetadata(x, y, z);
        // Example: metadata 10 gives type 2 with the flag set, so only a click on side 0 with a
        // damage-2 stack merges it.
        int type = metadata & 7;
        boolean flag = (metadata & 8) != 0;

        if ((side == 1 && !flag || side == 0 && flag) && block == sourceBlock && type == stack.getItemDamage()) {
            // A merge needs no entity inside the result block's collision box and a successful
            // setBlock; the new metadata is the bare type, so bit 3 is dropped.
            if (world.checkNoEntityCollision(resultBlock.getCollisionBox(world, x, y, z), null) && world.setBlock(x, y, z, resultBlock, type, 3)) {
                world.playSoundEffect(x + 0.5F, y + 0.5F, z + 0.5F, resultBlock.stepSound.getPlaceSound(), (resultBlock.stepSound.getVolume() + 1.0F) / 2.0F, resultBlock.stepSound.getPitch() * 0.8F);
                --stack.stackSize;
            }

            // Returns true even when the merge was blocked, so neither tryPlaceBlock nor the
            // parent placement runs.
            return true;
        } else {
            return tryPlaceBlock(stack, player, world, x, y, z, side) || super.onItemUse(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
        }
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, int xPlacement, int yPlacement, int zPlacement, int orientation, PlayerEntity2 player, ItemStack stack) {
        // The clicked coordinates are kept for the parent check at the end, because the steps
        // below move the placement ones.
        int x = xPlacement;
        int y = yPlacement;
        int z = zPlacement;
        Block2 block = world.getBlock(xPlacement, yPlacement, zPlacement);
        int metadata = world.getBlockMetadata(xPlacement, yPlacement, zPlacement);
        int type = metadata & 7;
        boolean flag = (metadata & 8) != 0;

        if ((orientation == 1 && !flag || orientation == 0 && flag) && block == sourceBlock && type == stack.getItemDamage()) {
            return true;
        } else {
            if (orientation == 0) {
                --yPlacement;
            }

            if (orientation == 1) {
                ++yPlacement;
            }

            if (orientation == 2) {
                --zPlacement;
            }

            if (orientation == 3) {
                ++zPlacement;
            }

            if (orientation == 4) {
                --xPlacement;
            }

            if (orientation == 5) {
                ++xPlacement;
            }

            Block2 block2 = world.getBlock(xPlacement, yPlacement, zPlacement);
            int metadata2 = world.getBlockMetadata(xPlacement, yPlacement, zPlacement) & 7;
            // The neighbor test masks off bit 3, so either half of a matching type qualifies.
            return block2 == sourceBlock && metadata2 == stack.getItemDamage() || super.canPlaceBlockOnSide(world, x, y, z, orientation, player, stack);
        }
    }

    public boolean tryPlaceBlock(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int orientation) {
        // Sides 0 to 5 step y-1, y+1, z-1, z+1, x-1 and x+1; any other value leaves the clicked
        // position unchanged.
        if (orientation == 0) {
            --y;
        }

        if (orientation == 1) {
            ++y;
        }

        if (orientation == 2) {
            --z;
        }

        if (orientation == 3) {
            ++z;
        }

        if (orientation == 4) {
            --x;
        }

        if (orientation == 5) {
            ++x;
        }

        Block2 block = world.getBlock(x, y, z);
        int metadata = world.getBlockMetadata(x, y, z) & 7;

        // Returns true whenever a matching neighbor exists, even if the collision check or
        // setBlock failed and nothing was used up.
        if (block == sourceBlock && metadata == stack.getItemDamage()) {
            if (world.checkNoEntityCollision(resultBlock.getCollisionBox(world, x, y, z), null) && world.setBlock(x, y, z, resultBlock, metadata, 3)) {
                world.playSoundEffect(x + 0.5F, y + 0.5F, z + 0.5F, resultBlock.stepSound.getPlaceSound(), (resultBlock.stepSound.getVolume() + 1.0F) / 2.0F, resultBlock.stepSound.getPitch() * 0.8F);
                --stack.stackSize;
            }

            return true;
        } else {
            return false;
        }
    }
}
