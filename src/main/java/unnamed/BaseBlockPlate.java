/*
 * A small plant block that must stand on grass, dirt or farmland. Placement checks the block
 * below. Neighbour changes and random ticks both re-check it, and once the ground no longer
 * qualifies the block drops as an item and becomes air. It has no collision box, is not opaque,
 * and draws through render type 1 instead of as a full cube.
 */
package unnamed;

import java.util.Random;

/**
 * A small plant standing on the block below it; it breaks and drops when that block can no longer
 * hold it.
 */
public class BaseBlockPlate extends Block2 {

    public BaseBlockPlate(Material material) {
        super(material);
        this.setTickRandomly(true);
        // The bounds are centred in the cell, 0.4 wide and 0.6 tall (f * 3).
        float f = 0.2F;
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f * 3.0F, 0.5F + f);
    }

    public BaseBlockPlate() {
        this(Material.plants);
    }

    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        // Both the parent's placement rule and the ground rule must pass.
        return super.canPlaceBlockAt(world, x, y, z) && this.canPlaceBlockOn(world.getBlock(x, y - 1, z));
    }

    public boolean canPlaceBlockOn(Block2 block) {
        return block == Blocks.GRASS || block == Blocks.DIRT || block == Blocks.FARMLAND;
    }

    @Override
    public void onNeighborBlockChange(World world, int x, int y, int z, Block2 neighbor) {
        super.onNeighborBlockChange(world, x, y, z, neighbor);
        this.checkAndDropBlock(world, x, y, z);
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        // Random ticking is switched on in the constructor, so the ground is re-checked even when
        // no neighbour changes.
        this.checkAndDropBlock(world, x, y, z);
    }

    public void checkAndDropBlock(World world, int x, int y, int z) {
        if (!this.canBlockStay(world, x, y, z)) {
            // The metadata is read before setBlock replaces the block, so the drop still sees the
            // plant's own value.
            this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlock(x, y, z, Blocks.AIR, 0, 2);
        }
    }

    @Override
    public boolean canBlockStay(World world, int x, int y, int z) {
        return this.canPlaceBlockOn(world.getBlock(x, y - 1, z));
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        return null;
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
    public int getRenderType() {
        return 1;
    }
}
