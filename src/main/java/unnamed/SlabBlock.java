/*
 * Abstract base for slabs that are either a full double block or a half block, chosen once by
 * fullCube. For half slabs, bit 8 of the position's value, read through getLightValue, selects the
 * upper half: onBlockPlaced sets it, while bounds, collision and face culling read it and the
 * damage and drop methods strip it. Subclasses name each variant through getVariantName.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class SlabBlock extends Block2 {
    /**
     * Fixed at construction; it decides bounds, opacity, drop count and normal-block rendering.
     */
    public boolean fullCube;

    public SlabBlock(boolean fullCube, Material material) {
        super(material);
        this.fullCube = fullCube;

        if (fullCube) {
            useNeighborBrightness = true;
        }
        else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
        setLightOpacity(255);
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess access, int x, int y, int z) {
        if (this.fullCube) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        else {
            boolean flag = (access.getLightValue(x, y, z) & 8) != 0;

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
    public void addCollisionBoxesToList(World world, int x, int y, int z, BoundingBox mask, List list, Entity entity) {
        // Collision uses the per-position bounds, so an upper slab collides only in its top half.
        this.setBlockBoundsBasedOnState(world, x, y, z);
        super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
    }

    public abstract String getVariantName(int blockMetadata);

    @Override
    public boolean isOpaqueCube() {
        return this.fullCube;
    }

    @Override
    public int onBlockPlaced(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        // Half slabs placed on a top face (side 1) stay lower; on a bottom face (side 0), or on a
        // side face hit above 0.5, bit 8 makes them upper. Example: side 2 with hitY 0.7 returns
        // meta | 8.
        return this.fullCube ? meta : (side != 0 && (side == 1 || hitY <= 0.5D) ? meta : meta | 8);
    }

    @Override
    public int quantityDropped(Random random) {
        // A double slab drops two items, a half slab one.
        return this.fullCube ? 2 : 1;
    }

    @Override
    public int getDamageValue(World world, int x, int y, int z) {
        // Masking with 7 clears bit 8, so upper and lower halves of a variant report the same
        // damage.
        return super.getDamageValue(world, x, y, z) & 7;
    }

    @Override
    public int damageDropped(int meta) {
        return meta & 7;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return this.fullCube;
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess access, int x, int y, int z, int side) {
        if (this.fullCube) {
            return super.shouldSideBeRendered(access, x, y, z, side);
        }
        else if (side != 1 && side != 0 && !super.shouldSideBeRendered(access, x, y, z, side)) {
            return false;
        }
        else {
            // For a half slab, top and bottom faces skip the superclass check above. Bit 8 is read
            // one step back along the opposite of side: if set, the bottom face always draws, the
            // top draws when the superclass allows, and otherwise the face draws against a
            // non-slab block or a slab without bit 8; a clear bit mirrors this with top and bottom
            // swapped.
            boolean flag = (access.getLightValue(x + EnumFacing.offsetX[EnumFacing.opposites[side]], y + EnumFacing.offsetY[EnumFacing.opposites[side]], z + EnumFacing.offsetZ[EnumFacing.opposites[side]]) & 8) != 0;
            return flag ? (side == 0 ? true : (side == 1 && super.shouldSideBeRendered(access, x, y, z, side) ? true : (!isSlabMaterial(access.getBlockState(x, y, z)) ? true : (access.getLightValue(x, y, z) & 8) == 0))) : (side == 1 ? true : (side == 0 && super.shouldSideBeRendered(access, x, y, z, side) ? true : (!isSlabMaterial(access.getBlockState(x, y, z)) ? true : (access.getLightValue(x, y, z) & 8) != 0)));
        }
    }

    public static boolean isSlabMaterial(Block2 material) {
        return material == Blocks.STONE_SLAB || material == Blocks.WOODEN_SLAB;
    }

    @Override
    public Item getItem(World world, int x, int y, int z) {
        // Half slabs give their own item; the double stone and double wooden slabs give the
        // matching half-slab item, and any other block falls back to the stone slab item.
        return isSlabMaterial(this) ? Item.getItemFromBlock(this) : (this == Blocks.DOUBLE_STONE_SLAB ? Item.getItemFromBlock(Blocks.STONE_SLAB) :
                (this == Blocks.DOUBLE_WOODEN_SLAB ? Item.getItemFromBlock(Blocks.WOODEN_SLAB) : Item.getItemFromBlock(Blocks.STONE_SLAB))
        );
    }
}
