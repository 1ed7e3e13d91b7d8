package unnamed;

import java.util.Random;

/**
 * Snow layer whose height comes from the low three bits: 1 to 8 layers of 2/16 each.
 */
public class SnowLayerBlock extends Block2 {
    public SnowLayerBlock() {
        super(Material.SNOW);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
        this.setLayerHeight(0);
    }

    @Override
    public void registerBlockIcons(IIconRegister p_149651_1_) {
        this.blockIcon = p_149651_1_.getResource("snow");
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World p_149668_1_, int p_149668_2_, int p_149668_3_, int p_149668_4_) {
        int l = p_149668_1_.getLightValue(p_149668_2_, p_149668_3_, p_149668_4_) & 7;
        // The collision top is l * 0.125 above the base, one layer lower than the drawn height. At
        // l = 0 the box is flat.
        return BoundingBox.getBoundingBox((double) p_149668_2_ + this.minX, (double) p_149668_3_ + this.minY, (double) p_149668_4_ + this.minZ, (double) p_149668_2_ + this.maxX, (double) ((float) p_149668_3_ + (float) l * 0.125F), (double) p_149668_4_ + this.maxZ);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public void setBlockBoundsForItemRender() {
        this.setLayerHeight(0);
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess p_149719_1_, int p_149719_2_, int p_149719_3_, int p_149719_4_) {
        this.setLayerHeight(p_149719_1_.getLightValue(p_149719_2_, p_149719_3_, p_149719_4_));
    }

    public void setLayerHeight(int p_150154_1_) {
        // The height is 2 * (1 + layers) / 16. For example, value 3 gives 8/16 = 0.5 and value 7
        // gives a full block.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, (float) (2 * (1 + (p_150154_1_ & 7))) / 16.0F, 1.0F);
    }

    @Override
    public boolean canPlaceBlockAt(World p_149742_1_, int p_149742_2_, int p_149742_3_, int p_149742_4_) {
        Block2 block = (p_149742_1_.getBlockState(p_149742_2_, p_149742_3_ - 1, p_149742_4_));
        // Never allowed on ice or packed ice. Allowed on a solid top, or on a full-height snow
        // layer with low bits 7. Otherwise the block below must be opaque and of a solid material.
        return block == Blocks.ICE || block == Blocks.PACKED_ICE ? false : (block.isTopSolid(p_149742_1_, p_149742_2_, p_149742_3_ - 1, p_149742_4_) ? true : (block == this && (p_149742_1_.getLightValue(p_149742_2_, p_149742_3_ - 1, p_149742_4_) & 7) == 7 ? true : (block.isOpaqueCube() ? block.material.isSolid() : false)));
    }

    @Override
    public void onNeighborBlockChange(World p_149695_1_, int p_149695_2_, int p_149695_3_, int p_149695_4_, Block2 p_149695_5_) {
        this.checkCanSurvive(p_149695_1_, p_149695_2_, p_149695_3_, p_149695_4_);
    }

    public boolean checkCanSurvive(World p_150155_1_, int x, int y, int z) {
        if (!canPlaceBlockAt(p_150155_1_, x, y, z)) {
            // Snow that loses its support is removed with no drop.
            p_150155_1_.setBlockToAir(x, y, z);
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public void harvestBlock(World p_149636_1_, PlayerEntity2 p_149636_2_, int p_149636_3_, int p_149636_4_, int p_149636_5_, int p_149636_6_) {
        super.harvestBlock(p_149636_1_, p_149636_2_, p_149636_3_, p_149636_4_, p_149636_5_, p_149636_6_);
        // The block is cleared after the parent harvest, so the cell ends up empty once the drops
        // are made.
        p_149636_1_.setBlockToAir(p_149636_3_, p_149636_4_, p_149636_5_);
    }

    @Override
    public Item getItemDropped(int p_149650_1_, Random p_149650_2_, int p_149650_3_) {
        return Items.snowball;
    }

    @Override
    public int quantityDropped(Random p_149745_1_) {
        return 1;
    }

    @Override
    public void updateTick(World p_149674_1_, int p_149674_2_, int p_149674_3_, int p_149674_4_, Random p_149674_5_) {
        // Melts to air, with no drop, when block light (not sky light) is above 11.
        if (p_149674_1_.getSavedLightValue(EnumSkyBlock.Block, p_149674_2_, p_149674_3_, p_149674_4_) > 11) {
            p_149674_1_.setBlockToAir(p_149674_2_, p_149674_3_, p_149674_4_);
        }
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess p_149646_1_, int p_149646_2_, int p_149646_3_, int p_149646_4_, int p_149646_5_) {
        // The top face always draws, since a thin layer does not fill its cell.
        return p_149646_5_ == 1 ? true : super.shouldSideBeRendered(p_149646_1_, p_149646_2_, p_149646_3_, p_149646_4_, p_149646_5_);
    }

    @Override
    public int quantityDropped(int p_149745_1_, int p_149745_2_, Random p_149745_3_) {
        // One snowball per layer: stored 0..7 gives 1..8.
        return (p_149745_1_ & 7) + 1;
    }

    @Override
    public boolean isReplaceable(IBlockAccess p_149879_1_, int p_149879_2_, int p_149879_3_, int p_149879_4_) {
        return p_149879_1_.getLightValue(p_149879_2_, p_149879_3_, p_149879_4_) < 7 && this.material.isFlammable();
    }
}
