/*
 * Thin, randomly ticking snow block whose height comes from the low three bits of the position's
 * getLightValue: setLayerHeight turns them into bounds, the collision box derives its own height
 * from them, and the same bits set how many snowballs drop. It needs support below, checked on
 * placement and on each neighbour change, and is cleared in bright block light.
 */
package unnamed;

import java.util.Random;

public class SnowLayerBlock extends Block2 {
    public SnowLayerBlock() {
        super(Material.SNOW);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
        this.setLayerHeight(0);
    }

    @Override
    public void registerBlockIcons(IIconRegister register) {
        this.blockIcon = register.getResource("snow");
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        int l = world.getLightValue(x, y, z) & 7;
        // The collision top is y + l/8, one eighth below the rendered height 2(1 + l)/16; l = 0
        // gives a box with no height, l = 7 reaches 0.875.
        return BoundingBox.getBoundingBox((double) x + this.minX, (double) y + this.minY, (double) z + this.minZ, (double) x + this.maxX, (double) ((float) y + (float) l * 0.125F), (double) z + this.maxZ);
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
    public void setBlockBoundsBasedOnState(IBlockAccess access, int x, int y, int z) {
        this.setLayerHeight(access.getLightValue(x, y, z));
    }

    public void setLayerHeight(int meta) {
        // Height is 2 * (1 + (meta & 7)) / 16: meta 0 gives 0.125, 3 gives 0.5 and 7 gives a full
        // 1.0.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, (float) (2 * (1 + (meta & 7))) / 16.0F, 1.0F);
    }

    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        Block2 block = (world.getBlockState(x, y - 1, z));
        // Ice and packed ice never hold it; otherwise a top-solid block, a full stack of this
        // block (low bits 7) or an opaque block of solid material does.
        return block == Blocks.ICE || block == Blocks.PACKED_ICE ? false : (block.isTopSolid(world, x, y - 1, z) ? true : (block == this && (world.getLightValue(x, y - 1, z) & 7) == 7 ? true : (block.isOpaqueCube() ? block.material.isSolid() : false)));
    }

    @Override
    public void onNeighborBlockChange(World world, int x, int y, int z, Block2 neighbor) {
        this.checkCanSurvive(world, x, y, z);
    }

    public boolean checkCanSurvive(World world, int x, int y, int z) {
        if (!canPlaceBlockAt(world, x, y, z)) {
            // Unsupported snow is cleared to air and reported as not surviving.
            world.setBlockToAir(x, y, z);
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public void harvestBlock(World world, PlayerEntity2 player, int x, int y, int z, int meta) {
        super.harvestBlock(world, player, x, y, z, meta);
        // The position is cleared after the superclass harvest.
        world.setBlockToAir(x, y, z);
    }

    @Override
    public Item getItemDropped(int meta, Random random, int fortune) {
        return Items.snowball;
    }

    @Override
    public int quantityDropped(Random random) {
        return 1;
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        // Cleared once stored block light exceeds 11; unlike FragileBlock, this path calls no drop
        // method.
        if (world.getSavedLightValue(EnumSkyBlock.Block, x, y, z) > 11) {
            world.setBlockToAir(x, y, z);
        }
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess access, int x, int y, int z, int side) {
        return side == 1 ? true : super.shouldSideBeRendered(access, x, y, z, side);
    }

    @Override
    public int quantityDropped(int meta, int fortune, Random random) {
        // One snowball per layer: low bits 0..7 give 1..8.
        return (meta & 7) + 1;
    }

    @Override
    public boolean isReplaceable(IBlockAccess access, int x, int y, int z) {
        // Replaceable only while the value is below 7 and the material reports itself flammable.
        return access.getLightValue(x, y, z) < 7 && this.material.isFlammable();
    }
}
