package unnamed;

/**
 * Read-only view of blocks, light and biomes used for rendering and lighting.
 */
public interface BlockView {
    /** Sky light in the high word and block light (at least blockEmittance) in the low word. */
    int getPackedLight(int x, int y, int z, int blockEmittance);

    int getLightValue(int x, int y, int z, int blockEmittance);

    boolean isOccluding(int x, int y, int z);

    Biome getBiome(int x, int z);

    int getHeight();

    boolean isRemote();

    boolean isSideVisible(int x, int y, int z, Direction dir, boolean def);

    /**
     * The block comes from getBlockState and its data word from getBlockData, in separate calls.
     */
    Block2 getBlockState(int x, int y, int z);

    int getBlockData(int x, int y, int z);

    TileEntity getBlockEntity(int x, int y, int z);

    World getWorld();
}
