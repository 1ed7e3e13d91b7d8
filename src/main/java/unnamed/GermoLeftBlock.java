/*
 * Defines a non-opaque block that writes the placer's facing into its metadata on placement and
 * fills a fixed 19-cell frame beside it with TechneBlockMod.EMPTY. On destruction it sets that
 * same frame to air. The frame runs along one horizontal axis. The block's own row covers offsets
 * 1 to 4. The rows one below and one and two above cover offsets 0 to 4, so they include the cells
 * straight above and below the block. onBlockDestroyed picks the axis from the metadata value, so
 * the mapping in both methods must stay in step. Ticking is a self-rescheduling chain that
 * placement starts.
 */
package unnamed;

import java.util.Random;

public class GermoLeftBlock extends TileEntityBlock {
    public GermoLeftBlock() {
        super(Material.IRON_MATERIAL);
        this.setCreativeTab(MetrocraftMod.metroBlocksTab);
        this.setHardness(0.25f);
        this.setStepSound(soundTypeMetal);
        this.setTextureName("iron_block");
        this.setBlockName("GermoLeft");
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    /**
     * Requests an update at this position, passing 4 instead of the 0 used elsewhere; metadata is
     * ignored and no other cell is touched.
     */
    public void notifyNeighbors(final World world, final int x, final int y, final int z, final int metadata) {
        world.scheduleBlockUpdate(x, y, z, this, 4);
    }

    /**
     * Requesting the next update from inside each tick keeps the chain started at placement going.
     */
    @Override
    public void updateTick(final World world, final int x, final int y, final int z, final Random random) {
        world.scheduleBlockUpdate(x, y, z, this, 0);
    }

    @Override
    public int tickRate(final World world) {
        return 1;
    }

    @Override
    public int getRenderType() {
        return -1;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    /**
     * Metadata 0 clears toward +z, 1 toward -x, 2 toward -z and 3 toward +x, the mapping
     * onBlockPlacedBy writes. Any other value matches no branch, so nothing is cleared. The
     * branches list the same 19 offsets placement used, in a different order, which does not
     * change the result since each cell is set on its own.
     */
    @Override
    public void onBlockDestroyed(final World world, final int x, final int y, final int z, final int metadata) {
        // Clears the cells that were filled on placement for the stored facing.
        if (metadata == 2) {
            // Facing 2, along -z: row y at z-1..z-4, rows y-1, y+1 and y+2 at z..z-4.
            world.setBlockToAir(x, y, z - 1);
            world.setBlockToAir(x, y, z - 3);
            world.setBlockToAir(x, y, z - 2);
            world.setBlockToAir(x, y, z - 4);
            world.setBlockToAir(x, y + 1, z - 1);
            world.setBlockToAir(x, y + 1, z - 3);
            world.setBlockToAir(x, y + 1, z - 2);
            world.setBlockToAir(x, y + 1, z - 4);
            world.setBlockToAir(x, y + 1, z);
            world.setBlockToAir(x, y + 2, z - 1);
            world.setBlockToAir(x, y + 2, z - 3);
            world.setBlockToAir(x, y + 2, z - 2);
            world.setBlockToAir(x, y + 2, z - 4);
            world.setBlockToAir(x, y + 2, z);
            world.setBlockToAir(x, y - 1, z - 1);
            world.setBlockToAir(x, y - 1, z - 3);
            world.setBlockToAir(x, y - 1, z - 4);
            world.setBlockToAir(x, y - 1, z);
            world.setBlockToAir(x, y - 1, z - 2);
        }
        if (metadata == 3) {
            // Facing 3, along +x: row y at x+1..x+4, rows y-1, y+1 and y+2 at x..x+4.
            world.setBlockToAir(x + 1, y, z);
            world.setBlockToAir(x + 3, y, z);
            world.setBlockToAir(x + 2, y, z);
            world.setBlockToAir(x + 4, y, z);
            world.setBlockToAir(x + 1, y + 1, z);
            world.setBlockToAir(x + 3, y + 1, z);
            world.setBlockToAir(x + 2, y + 1, z);
            world.setBlockToAir(x + 4, y + 1, z);
            world.setBlockToAir(x, y + 1, z);
            world.setBlockToAir(x + 1, y + 2, z);
            world.setBlockToAir(x + 3, y + 2, z);
            world.setBlockToAir(x + 2, y + 2, z);
            world.setBlockToAir(x + 4, y + 2, z);
            world.setBlockToAir(x, y + 2, z);
            world.setBlockToAir(x + 1, y - 1, z);
            world.setBlockToAir(x + 3, y - 1, z);
            world.setBlockToAir(x + 4, y - 1, z);
            world.setBlockToAir(x, y - 1, z);
            world.setBlockToAir(x + 2, y - 1, z);
        }
        if (metadata == 0) {
            // Facing 0, along +z: row y at z+1..z+4, rows y-1, y+1 and y+2 at z..z+4.
            world.setBlockToAir(x, y, z + 3);
            world.setBlockToAir(x, y, z + 1);
            world.setBlockToAir(x, y, z + 4);
            world.setBlockToAir(x, y, z + 2);
            world.setBlockToAir(x, y + 1, z + 3);
            world.setBlockToAir(x, y + 1, z + 1);
            world.setBlockToAir(x, y + 1, z + 4);
            world.setBlockToAir(x, y + 1, z + 2);
            world.setBlockToAir(x, y + 1, z);
            world.setBlockToAir(x, y + 2, z + 3);
            world.setBlockToAir(x, y + 2, z + 1);
            world.setBlockToAir(x, y + 2, z + 4);
            world.setBlockToAir(x, y + 2, z + 2);
            world.setBlockToAir(x, y + 2, z);
            world.setBlockToAir(x, y - 1, z + 3);
            world.setBlockToAir(x, y - 1, z + 1);
            world.setBlockToAir(x, y - 1, z + 4);
            world.setBlockToAir(x, y - 1, z);
            world.setBlockToAir(x, y - 1, z + 2);
        }
        if (metadata == 1) {
            // Facing 1, along -x: row y at x-1..x-4, rows y-1, y+1 and y+2 at x..x-4.
            world.setBlockToAir(x - 4, y, z);
            world.setBlockToAir(x - 1, y, z);
            world.setBlockToAir(x - 3, y, z);
            world.setBlockToAir(x - 2, y, z);
            world.setBlockToAir(x - 3, y + 1, z);
            world.setBlockToAir(x - 1, y + 1, z);
            world.setBlockToAir(x - 4, y + 1, z);
            world.setBlockToAir(x - 2, y + 1, z);
            world.setBlockToAir(x, y + 1, z);
            world.setBlockToAir(x - 3, y + 2, z);
            world.setBlockToAir(x - 1, y + 2, z);
            world.setBlockToAir(x - 4, y + 2, z);
            world.setBlockToAir(x - 2, y + 2, z);
            world.setBlockToAir(x, y + 2, z);
            world.setBlockToAir(x - 3, y - 1, z);
            world.setBlockToAir(x - 1, y - 1, z);
            world.setBlockToAir(x - 4, y - 1, z);
            world.setBlockToAir(x, y - 1, z);
            world.setBlockToAir(x - 2, y - 1, z);
        }
    }

    /**
     * Unlike the other two blocks here, this one creates a PressTileEntity for its position.
     */
    @Override
    public TileEntity createTileEntity(final World world, final int metadata) {
        return new PressTileEntity();
    }

    /**
     * The update is requested before the metadata and frame are written. The code does not check
     * what occupies a frame cell before calling setBlock on it.
     */
    @Override
    public void onBlockPlacedBy(final World world, final int x, final int y, final int z, final EntityLiving living, final ItemStack stack) {
        world.scheduleBlockUpdate(x, y, z, this, 0);
        // Yaw 0 gives 0.5, floored to 0, so direction 1 and the frame goes toward -x; yaw 180
        // gives 2.5, floored to 2, so direction 3 and the frame goes toward +x.
        final int facing = MathHelper.floor(living.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3;
        // Reads the metadata already at this position so the bits above the low two carry into the
        // new value.
        final int upperBits = world.getBlockMetadata(x, y, z) >> 2;
        // Facing goes into the low two metadata bits, the upper bits are kept.
        final int direction = (facing + 1) % 4;
        // Direction 0 extends the frame toward +z, 1 toward -x, 2 toward -z and 3 toward +x;
        // onBlockDestroyed relies on exactly this mapping.
        if (direction == 0) {
            world.setBlockMetadata(x, y, z, upperBits << 2, 2);
            // Row y starts at offset 1 because the block itself sits at offset 0.
            world.setBlock(x, y, z + 3, TechneBlockMod.EMPTY);
            world.setBlock(x, y, z + 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y, z + 4, TechneBlockMod.EMPTY);
            world.setBlock(x, y, z + 2, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z + 3, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z + 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z + 4, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z + 2, TechneBlockMod.EMPTY);
            // Rows y+1, y+2 and y-1 also cover offset 0, the cells directly above and below the
            // block.
            world.setBlock(x, y + 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z + 3, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z + 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z + 4, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z + 2, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z + 3, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z + 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z + 4, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z + 2, TechneBlockMod.EMPTY);
        }
        if (direction == 1) {
            world.setBlockMetadata(x, y, z, 0x1 | upperBits << 2, 2);
            // Toward -x: row y at x-1..x-4, other rows at x..x-4.
            world.setBlock(x - 3, y, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 4, y, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 1, y, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 2, y, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 4, y + 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 1, y + 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 3, y + 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 2, y + 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 3, y + 2, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 1, y + 2, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 4, y + 2, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 2, y + 2, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 3, y - 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 1, y - 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 4, y - 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 2, y - 1, z, TechneBlockMod.EMPTY);
        }
        if (direction == 2) {
            world.setBlockMetadata(x, y, z, 0x2 | upperBits << 2, 2);
            // Toward -z: row y at z-1..z-4, other rows at z..z-4.
            world.setBlock(x, y, z - 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y, z - 3, TechneBlockMod.EMPTY);
            world.setBlock(x, y, z - 2, TechneBlockMod.EMPTY);
            world.setBlock(x, y, z - 4, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z - 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z - 3, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z - 2, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z - 4, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z - 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z - 3, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z - 2, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z - 4, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z - 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z - 3, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z - 4, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z - 2, TechneBlockMod.EMPTY);
        }
        if (direction == 3) {
            world.setBlockMetadata(x, y, z, 0x3 | upperBits << 2, 2);
            // Toward +x: row y at x+1..x+4, other rows at x..x+4.
            world.setBlock(x + 1, y, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 3, y, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 2, y, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 4, y, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 1, y + 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 3, y + 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 2, y + 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 4, y + 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 1, y + 2, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 3, y + 2, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 2, y + 2, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 4, y + 2, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 1, y - 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 3, y - 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 4, y - 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 2, y - 1, z, TechneBlockMod.EMPTY);
        }
    }
}
