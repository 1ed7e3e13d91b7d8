package unnamed;

/**
 * The dispenser block a behaviour acts from: its world, its block position, its centre and the
 * side it faces.
 */
public class BlockSource {

    /**
     * Position is fixed at construction; facing and tile entity are read from the world on every
     * call.
     */
    public final World world;
    public final int blockX;
    public final int blockY;
    public final int blockZ;

    public BlockSource(World world, int blockX, int blockY, int blockZ) {
        this.world = world;
        this.blockX = blockX;
        this.blockY = blockY;
        this.blockZ = blockZ;
    }

    public World getWorld() {
        return this.world;
    }

    /** The centre of the block. */
    public double getX() {
        // Adds 0.5 to the corner, so block 3 gives 3.5.
        return this.blockX + 0.5D;
    }

    public double getY() {
        return this.blockY + 0.5D;
    }

    public double getZ() {
        return this.blockZ + 0.5D;
    }

    public int getBlockX() {
        return this.blockX;
    }

    public int getBlockY() {
        return this.blockY;
    }

    public int getBlockZ() {
        return this.blockZ;
    }

    /** The side the dispenser faces: the low three bits of its metadata. */
    public int getFacing() {
        // Bits above the low three are masked off, so metadata 13 still gives facing 5.
        return this.world.getBlockMetadata(this.blockX, this.blockY, this.blockZ) & 7;
    }

    public TileEntity getTileEntity() {
        return this.world.getTileEntity(this.blockX, this.blockY, this.blockZ);
    }
}
