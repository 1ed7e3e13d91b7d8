package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Base for half and double slabs. Bit 8 of the per-position value marks a half slab in the upper
 * half; the low three bits are the variant.
 */
public abstract class SlabBlock extends Block2 {
    public boolean fullCube;

    public SlabBlock(boolean fullCube, Material material) {
        super(material);
        this.fullCube = fullCube;

        if (fullCube) {
            // A double slab takes brightness from its neighbours. The opacity of 255 is set in
            // both cases.
            useNeighborBrightness = true;
        }
        else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
        setLightOpacity(255);
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess p_149719_1_, int p_149719_2_, int p_149719_3_, int p_149719_4_) {
        if (this.fullCube) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        else {
            // With bit 8 set, the half slab sits in the top half, y 0.5..1.
            boolean flag = (p_149719_1_.getLightValue(p_149719_2_, p_149719_3_, p_149719_4_) & 8) != 0;

            if (flag) {
                this.setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
            }
            else {
                this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
            }
        }
    }

    @Override
    public void setBlockBoundsForItemRender() {
        if (this.fullCube) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
    }

    @Override
    public void addCollisionBoxesToList(World p_149743_1_, int p_149743_2_, int p_149743_3_, int p_149743_4_, BoundingBox p_149743_5_, List p_149743_6_, Entity p_149743_7_) {
        // Bounds must match this position's half before the parent adds collision boxes.
        this.setBlockBoundsBasedOnState(p_149743_1_, p_149743_2_, p_149743_3_, p_149743_4_);
        super.addCollisionBoxesToList(p_149743_1_, p_149743_2_, p_149743_3_, p_149743_4_, p_149743_5_, p_149743_6_, p_149743_7_);
    }

    public abstract String getVariantName(int blockMetadata);

    @Override
    public boolean isOpaqueCube() {
        return this.fullCube;
    }

    @Override
    public int onBlockPlaced(World p_149660_1_, int p_149660_2_, int p_149660_3_, int p_149660_4_, int p_149660_5_, float p_149660_6_, float p_149660_7_, float p_149660_8_, int p_149660_9_) {
        // Returns the variant unchanged for double slabs. A half slab placed against the bottom
        // face (side 0), or on a side face hit above the midpoint, gets bit 8 and sits in the top
        // half.
        return this.fullCube ? p_149660_9_ : (p_149660_5_ != 0 && (p_149660_5_ == 1 || p_149660_7_ <= 0.5D) ? p_149660_9_ : p_149660_9_ | 8);
    }

    @Override
    public int quantityDropped(Random p_149745_1_) {
        // A double slab drops two items of the variant.
        return this.fullCube ? 2 : 1;
    }

    @Override
    public int getDamageValue(World p_149692_1_, int p_149692_2_, int p_149692_3_, int p_149692_4_) {
        // Masks off bit 8 so top and bottom halves give the same item. For example, stored 9
        // becomes variant 1.
        return super.getDamageValue(p_149692_1_, p_149692_2_, p_149692_3_, p_149692_4_) & 7;
    }

    @Override
    public int damageDropped(int p_149692_1_) {
        return p_149692_1_ & 7;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return this.fullCube;
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess p_149646_1_, int p_149646_2_, int p_149646_3_, int p_149646_4_, int p_149646_5_) {
        if (this.fullCube) {
            return super.shouldSideBeRendered(p_149646_1_, p_149646_2_, p_149646_3_, p_149646_4_, p_149646_5_);
        }
        else if (p_149646_5_ != 1 && p_149646_5_ != 0 && !super.shouldSideBeRendered(p_149646_1_, p_149646_2_, p_149646_3_, p_149646_4_, p_149646_5_)) {
            return false;
        }
        else {
            // Looks at the half bit of the block this face belongs to, the cell opposite the given
            // side.
            boolean flag = (p_149646_1_.getLightValue(p_149646_2_ + EnumFacing.offsetX[EnumFacing.opposites[p_149646_5_]], p_149646_3_ + EnumFacing.offsetY[EnumFacing.opposites[p_149646_5_]], p_149646_4_ + EnumFacing.offsetZ[EnumFacing.opposites[p_149646_5_]]) & 8) != 0;
            // For a top half, the bottom face always draws. The top face draws when the parent
            // allows it. A side face draws unless it touches a listed slab in the same top half. A
            // bottom half follows the mirrored rule.
            return flag ? (p_149646_5_ == 0 ? true : (p_149646_5_ == 1 && super.shouldSideBeRendered(p_149646_1_, p_149646_2_, p_149646_3_, p_149646_4_, p_149646_5_) ? true : (!isSlabMaterial(p_149646_1_.getBlockState(p_149646_2_, p_149646_3_, p_149646_4_)) ? true : (p_149646_1_.getLightValue(p_149646_2_, p_149646_3_, p_149646_4_) & 8) == 0))) : (p_149646_5_ == 1 ? true : (p_149646_5_ == 0 && super.shouldSideBeRendered(p_149646_1_, p_149646_2_, p_149646_3_, p_149646_4_, p_149646_5_) ? true : (!isSlabMaterial(p_149646_1_.getBlockState(p_149646_2_, p_149646_3_, p_149646_4_)) ? true : (p_149646_1_.getLightValue(p_149646_2_, p_149646_3_, p_149646_4_) & 8) != 0)));
        }
    }

    public static boolean isSlabMaterial(Block2 material) {
        return material == Blocks.STONE_SLAB || material == Blocks.WOODEN_SLAB;
    }

    @Override
    public Item getItem(World p_149694_1_, int p_149694_2_, int p_149694_3_, int p_149694_4_) {
        // Double slabs give the matching single-slab item. Anything unlisted falls back to the
        // stone slab item.
        return isSlabMaterial(this) ? Item.getItemFromBlock(this) : (this == Blocks.DOUBLE_STONE_SLAB ? Item.getItemFromBlock(Blocks.STONE_SLAB) :
                (this == Blocks.DOUBLE_WOODEN_SLAB ? Item.getItemFromBlock(Blocks.WOODEN_SLAB) : Item.getItemFromBlock(Blocks.STONE_SLAB))
        );
    }
}
