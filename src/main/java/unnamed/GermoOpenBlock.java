/*
 * Defines a non-opaque iron block that stores the placer's quarter-turn facing in the low two
 * metadata bits, keeping the higher bits, and starts a self-rescheduling update chain on
 * placement. Each instance gets a TechneTileEntity. Destroying it changes no other cell, and
 * placement fills none.
 */
package unnamed;

import java.util.Random;

public class GermoOpenBlock extends TileEntityBlock {
    public GermoOpenBlock() {
        super(Material.IRON_MATERIAL);
        this.setCreativeTab(MetrocraftMod.metroBlocksTab);
        this.setHardness(0.25f);
        this.setStepSound(soundTypeMetal);
        this.setTextureName("iron_block");
        this.setBlockName("GermoOpen");
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    /**
     * Requesting the next update from each tick keeps the chain started in onBlockPlacedBy
     * running.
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
        return new TechneTileEntity();
    }

    @Override
    public void onBlockPlacedBy(final World world, final int x, final int y, final int z, final EntityLiving living, final ItemStack stack) {
        world.scheduleBlockUpdate(x, y, z, this, 0);
        // Yaw 270 gives 270*4/360+0.5 = 3.5, floored to 3, so direction (3+1)%4 = 0 and the low
        // two bits become 00; & 0x3 keeps negative yaw in 0–3.
        final int facing = MathHelper.floor(living.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3;
        final int upperBits = world.getBlockMetadata(x, y, z) >> 2;
        // Facing goes into the low two metadata bits, the upper bits are kept.
        final int direction = (facing + 1) % 4;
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
