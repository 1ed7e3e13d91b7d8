package unnamed;

/**
 * Read-only block access by block coordinates.
 */
public interface IBlockAccess
{
    Block2 getBlockState(int var1, int var2, int var3);

    default Block2 getBlock(int x, int y, int z) {
        return this.getBlockState(x, y, z);
    }

    /**
     * The metadata at the position; getLightValue is what reports it here.
     */
    default int getBlockMetadata(int x, int y, int z) {
        return this.getLightValue(x, y, z);
    }

    /**
     * The strong power that the block at the position sends out toward the given side.
     */
    default int isBlockProvidingPowerTo(int x, int y, int z, int side) {
        return this.getBlock(x, y, z).isProvidingStrongPower(this, x, y, z, side);
    }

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
