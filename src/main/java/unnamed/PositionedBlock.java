package unnamed;

/**
 * A block at a fixed position of a world, read live.
 */
public interface PositionedBlock {
    /**
     * Each getter reads current state, so values can change between calls.
     */
    World getWorld();

    double getCenterX();

    double getCenterY();

    double getCenterZ();

    int getBlockX();

    int getBlockY();

    int getBlockZ();

    int getLightValue();

    TileEntity getTileEntity();
}
