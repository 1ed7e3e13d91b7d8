package unnamed;

/**
 * Read-only block access by block coordinates.
 */
public interface IBlockAccess
{
    Block2 getBlockState(int x, int y, int z);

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

    TileEntity getTileEntity(int x, int y, int z);

    int getCombinedLight(int x, int y, int z, int minBlockLight);

    int getLightValue(int x, int y, int z);

    int getBlockDensity(int x, int y, int z, int side);

    boolean isBlockSolid(int x, int y, int z);

    Biome getBiome(int x, int z);

    int getHeight();

    boolean isEmpty();

    /**
     * The last argument is returned when the position cannot be checked.
     */
    boolean isSideSolid(int x, int y, int z, Direction side, boolean _default);
}
