package unnamed;

/**
 * Read-only block access by block coordinates.
 */
public interface IBlockAccess
{
    Block getBlockState(int var1, int var2, int var3);

    TileEntity getTileEntity(int var1, int var2, int var3);

    int getCombinedLight(int var1, int var2, int var3, int var4);

    int getLightValue(int var1, int var2, int var3);

    int getBlockDensity(int var1, int var2, int var3, int var4);

    boolean isBlockSolid(int var1, int var2, int var3);

    Biome getBiome(int x, int z);

    int getHeight();

    boolean isEmpty();

    /**
     * The last argument is returned when the position cannot be checked.
     */
    boolean isSideSolid(int x, int y, int z, Direction side, boolean _default);
}
