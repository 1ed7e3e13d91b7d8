/*
 * Places this item's block in the world from a click on a block face. onItemUse picks the target
 * cell, checks the player, the height and the world's rules, and asks the block for its placed
 * metadata. placeBlockAt then sets the block and runs the block's placement callbacks. The sound
 * and the loss of one item follow only a successful placement. Names, creative tab and sub-items
 * come from the block, and so does the icon unless an icon name was registered.
 */
package unnamed;

import java.util.List;

/**
 * The item form of a block: using it on a block face places the block next to that face.
 */
public class ItemBlock extends Item {

    public final Block2 block;

    public ItemBlock(Block2 block) {
        this.block = block;
    }

    public Block2 getBlock() {
        return this.block;
    }

    public Block2 getBlockInstance() {
        return this.block;
    }

    @Override
    public String getUnlocalizedName() {
        return this.block.getUnlocalizedName();
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        return this.block.getUnlocalizedName();
    }

    @Override
    public IIcon getIconFromDamage(int damage) {
        // The item has its own icon only when registerIcons found an icon name; otherwise the
        // block's icon for side 1 is drawn, with the damage used as its metadata.
        return this.itemIcon != null ? this.itemIcon : this.block.getIcon(1, damage);
    }

    @Override
    public void registerIcons(IIconRegister register) {
        if (this.iconString != null) {
            this.itemIcon = register.getResource(this.iconString);
        }
    }

    @Override
    public CreativeTabs getCreativeTab() {
        return this.block.getCreativeTab();
    }

    public void getSubItems(Item item, CreativeTabs tab, List list) {
        this.block.getSubBlocks(item, tab, list);
    }

    public void addInformation(ItemStack stack, PlayerEntity2 player, List list, boolean advanced) {
    }

    @Override
    public boolean onItemUse(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        Block2 clicked = world.getBlock(x, y, z);
        // A snow layer whose low three metadata bits are 0 is filled in its own cell instead of
        // built on.
        if (clicked == Blocks.SNOW_LAYER && (world.getBlockMetadata(x, y, z) & 7) < 1) {
            side = 1;
        } else if (!clicked.isReplaceable(world, x, y, z)) {
            switch (side) {
                case 0: --y; break;
                case 1: ++y; break;
                case 2: --z; break;
                case 3: ++z; break;
                case 4: --x; break;
                case 5: ++x; break;
            }
        }

        if (stack.stackSize == 0) {
            return false;
        }
        if (!player.canPlaceBlockAt(x, y, z, side, stack)) {
            return false;
        }
        // A solid block is refused in the top cell, y 255.
        if (y == 255 && this.block.getMaterial().isSolid()) {
            return false;
        }
        if (world.canPlaceEntityOnSide(this.block, x, y, z, false, side, null, stack)) {
            // The damage becomes metadata through getMetadata, and then the block may change it
            // for the face and the hit point.
            int meta = this.getMetadata(stack.getItemDamage());
            int placedMeta = this.block.onBlockPlaced(world, x, y, z, side, hitX, hitY, hitZ, meta);
            if (this.placeBlockAt(stack, player, world, x, y, z, side, hitX, hitY, hitZ, placedMeta)) {
                Block2.SoundType sound = this.block.stepSound;
                // The volume lies halfway between the block's volume and 1, and the pitch is 0.8
                // times the block's.
                world.playSoundEffect(x + 0.5F, y + 0.5F, z + 0.5F, sound.getPlaceSound(), (sound.getVolume() + 1.0F) / 2.0F, sound.getPitch() * 0.8F);
                --stack.stackSize;
            }
            // This is still true when placeBlockAt refused, but then no sound plays and the stack
            // keeps its count.
            return true;
        }
        return false;
    }

    public boolean canPlaceBlockOnSide(World world, int x, int y, int z, int side, PlayerEntity2 player, ItemStack stack) {
        Block2 clicked = world.getBlock(x, y, z);
        // Unlike onItemUse, any snow layer is placed into here, whatever its metadata.
        if (clicked == Blocks.SNOW_LAYER) {
            side = 1;
        } else if (!clicked.isReplaceable(world, x, y, z)) {
            switch (side) {
                case 0: --y; break;
                case 1: ++y; break;
                case 2: --z; break;
                case 3: ++z; break;
                case 4: --x; break;
                case 5: ++x; break;
            }
        }
        return world.canPlaceEntityOnSide(this.block, x, y, z, false, side, null, stack);
    }

    /**
     * Sets the block with the given metadata and lets it react to the placement; false when the
     * world refused the change.
     */
    public boolean placeBlockAt(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {
        if (!world.setBlock(x, y, z, this.block, metadata, 3)) {
            return false;
        }
        // The callbacks run only when the block read back is this item's block; otherwise the set
        // still counts as success.
        if (world.getBlock(x, y, z) == this.block) {
            this.block.onBlockPlacedBy(world, x, y, z, player, stack);
            this.block.onPostBlockPlaced(world, x, y, z, metadata);
        }
        return true;
    }
}
