/*
 * Defines a non-opaque iron block that stores the placer's quarter-turn facing in the low two
 * metadata bits and keeps ticking by requesting its own next update. onBlockPlacedBy requests the
 * first update and writes the facing. updateTick then requests another each time it runs. Each
 * block gets a GermoLeftTileEntity, and destroying it changes no other cell.
 */
package unnamed;

import java.util.Random;

public class GermoLeft45Block extends TileEntityBlock {
    public GermoLeft45Block() {
        super(Material.IRON_MATERIAL);
        this.setCreativeTab(MetrocraftMod.metroBlocksTab);
        this.setHardness(0.25f);
        this.setStepSound(soundTypeMetal);
        this.setTextureName("iron_block");
        this.setBlockName("GermoLeft45");
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    /**
     * Requests an update at this same position, passing 4 where the other calls pass 0; the
     * metadata argument is ignored and no neighbour is touched.
     */
    public void notifyNeighbors(final World world, final int x, final int y, final int z, final int metadata) {
        world.scheduleBlockUpdate(x, y, z, this, 4);
    }

    /**
     * Each tick requests the next one, so the single request made at placement becomes a repeating
     * chain.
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

    @Override
    public void onBlockDestroyed(final World world, final int x, final int y, final int z, final int metadata) {
    }

    @Override
    public TileEntity createTileEntity(final World world, final int metadata) {
        return new GermoLeftTileEntity();
    }

    @Override
    public void onBlockPlacedBy(final World world, final int x, final int y, final int z, final EntityLiving living, final ItemStack stack) {
        world.scheduleBlockUpdate(x, y, z, this, 0);
        // Yaw 90 gives 90*4/360+0.5 = 1.5, floored to 1; the & 0x3 keeps the index in 0–3 for
        // negative yaw too, e.g. -90 gives -0.5, floored to -1, masked to 3.
        final int facing = MathHelper.floor(living.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3;
        final int upperBits = world.getBlockMetadata(x, y, z) >> 2;
        // Facing goes into the low two metadata bits, the upper bits are kept.
        final int direction = (facing + 1) % 4;
        // The four branches amount to direction | upperBits << 2; facing 1 gives direction 2, and
        // with upperBits 1 the metadata becomes 6.
        if (direction == 0) {
            world.setBlockMetadata(x, y, z, upperBits << 2, 2);
        }
        if (direction == 1) {
            world.setBlockMetadata(x, y, z, 0x1 | upperBits << 2, 2);
        }
        if (direction == 2) {
            world.setBlockMetadata(x, y, z, 0x2 | upperBits << 2, 2);
        }
        if (direction == 3) {
            world.setBlockMetadata(x, y, z, 0x3 | upperBits << 2, 2);
        }
    }
}
