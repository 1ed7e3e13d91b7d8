/*
 * Gives read access to blocks, tile entities and light over a box of the world. The constructor
 * fetches the chunks the box touches, widened by a margin, into a two-dimensional array. Each
 * reader turns a block coordinate into an array index by shifting right by 4 and subtracting the
 * first chunk's coordinate. It then asks that chunk with the coordinate masked to 0..15. Positions
 * outside the array, outside heights 0..255 or in a chunk the world did not return read as air,
 * null, 0 or a default light value. Biomes come straight from the world.
 */
package unnamed;

public class ChunkCache2 implements IBlockAccess
{
    /** Reference to the World object. */
    public World world;

    /** The X position of the first cached chunk. */
    public int minChunkX;

    /** The Z position for the first cached chunk. */
    public int minChunkZ;

    /** The chunk array. */
    public Chunk[][] chunks;

    /** set by !chunk.getAreLevelsEmpty */
    public boolean empty;

    public ChunkCache2(World world, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int margin)
    {
        this.world = world;
        // Shifts bind looser than subtraction, so this is (minX - margin) >> 4, an arithmetic
        // shift rounding toward negative infinity: minX -5 with margin 1 gives chunk -1, not 0.
        this.minChunkX = minX - margin >> 4;
        this.minChunkZ = minZ - margin >> 4;
        int maxChunkX = maxX + margin >> 4;
        int maxChunkZ = maxZ + margin >> 4;
        // chunks[i][j] holds chunk (minChunkX + i, minChunkZ + j); blocks 0..40 with margin 0 span
        // chunks 0..2, so three slots per axis.
        this.chunks = new Chunk[maxChunkX - this.minChunkX + 1][maxChunkZ - this.minChunkZ + 1];
        this.empty = true;
        int chunkX;
        int chunkZ;
        Chunk chunk;

        for (chunkX = this.minChunkX; chunkX <= maxChunkX; ++chunkX)
        {
            for (chunkZ = this.minChunkZ; chunkZ <= maxChunkZ; ++chunkZ)
            {
                chunk = world.getChunkFromChunkCoords(chunkX, chunkZ);

                // Slots for chunks the world returns null for stay null, which every reader
                // checks.
                if (chunk != null)
                {
                    this.chunks[chunkX - this.minChunkX][chunkZ - this.minChunkZ] = chunk;
                }
            }
        }

        // Emptiness is judged only over the unwidened box and heights minY..maxY; one loaded chunk
        // with content there clears the flag. With a margin of 0 or more these indexes lie inside
        // the array.
        for (chunkX = minX >> 4; chunkX <= maxX >> 4; ++chunkX)
        {
            for (chunkZ = minZ >> 4; chunkZ <= maxZ >> 4; ++chunkZ)
            {
                chunk = this.chunks[chunkX - this.minChunkX][chunkZ - this.minChunkZ];

                if (chunk != null && !chunk.getAreLevelsEmpty(minY, maxY))
                {
                    this.empty = false;
                }
            }
        }
    }

    /**
     * set by !chunk.getAreLevelsEmpty
     */
    @Override
    public boolean isEmpty()
    {
        return this.empty;
    }

    /**
     * Returns the block at coords x,y,z
     */
    @Override
    public Block2 getBlockState(int x, int y, int z)
    {
        Block2 block = Blocks.AIR;

        // Heights outside 0..255 read as air without touching any chunk.
        if (y >= 0 && y < 256)
        {
            int indexX = (x >> 4) - this.minChunkX;
            int indexZ = (z >> 4) - this.minChunkZ;

            // A position beyond the cached chunks reads as air instead of indexing out of bounds.
            if (indexX < 0 || indexX >= this.chunks.length || indexZ < 0 || indexZ >= this.chunks[indexX].length)
            {
                return block;
            }

            Chunk chunk = this.chunks[indexX][indexZ];

            if (chunk != null)
            {
                // The & 15 gives the position inside the chunk even for negatives: x = -1 lies in
                // chunk -1 at local x 15.
                block = chunk.getBlock(x & 15, y, z & 15);
            }
        }

        return block;
    }


    /**
     * Returns the TileEntity associated with a given block in X,Y,Z coordinates, or null if no TileEntity exists
     */
    @Override
    public TileEntity getTileEntity(int x, int y, int z)
    {
        // y goes to the chunk unchecked; outside the cache or in a missing chunk the answer is
        // null.
        int indexX = (x >> 4) - this.minChunkX;
        int indexZ = (z >> 4) - this.minChunkZ;

        if (indexX >= 0 && indexX < this.chunks.length && indexZ >= 0 && indexZ < this.chunks[indexX].length)
        {
            return this.chunks[indexX][indexZ] == null ? null : this.chunks[indexX][indexZ].getTileEntity(x & 15, y, z & 15);
        }
        else
        {
            return null;
        }
    }


    /**
     * Packs sky light and block light (raised to at least the given minimum) into one value
     */
    @Override
    public int getCombinedLight(int x, int y, int z, int minBlockLight)
    {
        int sky = this.getLightFor(EnumSkyBlock.Sky, x, y, z);
        int block = this.getLightFor(EnumSkyBlock.Block, x, y, z);

        if (block < minBlockLight)
        {
            block = minBlockLight;
        }

        // Sky light sits from bit 20 and block light from bit 4: sky 15, block 3 and a minimum of
        // 5 pack as 15 << 20 | 5 << 4 = 15728720.
        return sky << 20 | block << 4;
    }


    @Override
    public int getLightValue(int x, int y, int z)
    {
        if (y < 0)
        {
            return 0;
        }
        else if (y >= 256)
        {
            return 0;
        }
        else
        {
            int indexX = (x >> 4) - this.minChunkX;
            int indexZ = (z >> 4) - this.minChunkZ;

            if (indexX < 0 || indexX >= this.chunks.length || indexZ < 0 || indexZ >= this.chunks[indexX].length)
            {
                return 0;
            }
            else if (this.chunks[indexX][indexZ] == null)
            {
                return 0;
            }
            else
            {
                return this.chunks[indexX][indexZ].getLightValue(x & 15, y, z & 15);
            }
        }
    }

    /**
     * Reports the strong power the block at the position gives toward side, evaluated against this
     * cache.
     */
    @Override
    public int getBlockDensity(int x, int y, int z, int side)
    {
        return this.getBlockState(x, y, z).isProvidingStrongPower(this, x, y, z, side);
    }

    @Override
    public Biome getBiome(int x, int z)
    {
        // Not limited to the cached chunks; any column is read from the world.
        return this.world.getBiome(x, z);
    }


    @Override
    public boolean isBlockSolid(int x, int y, int z)
    {
        return this.getBlockState(x, y, z).isSolid(this, x, y, z);
    }

    /**
     * Blocks that use their neighbours' light take the brightest of the five neighbours above and beside them.
     */
    public int getLightFor(EnumSkyBlock type, int x, int y, int z)
    {
        // Heights are clamped rather than rejected, so y = -3 reads layer 0 and y = 300 reads
        // layer 255.
        if (y < 0)
        {
            y = 0;
        }

        if (y >= 256)
        {
            y = 255;
        }

        // Past 30,000,000 blocks horizontally the type's default is returned: 15 for sky, 0 for
        // block light.
        if (y >= 0 && y < 256 && x >= -30000000 && z >= -30000000 && x < 30000000 && z <= 30000000)
        {
            // A provider without sky light makes sky light 0 everywhere in the cache.
            if (type == EnumSkyBlock.Sky && !this.world.provider.hasSkyLight())
            {
                return 0;
            }
            else
            {
                Block2 block = this.getBlockState(x, y, z);
                int light;
                int east;
                int west;
                int south;

                // Neighbours are read through getLightFromChunk, which has no neighbour rule, so a
                // neighbour that also uses neighbour light gives its stored value and the lookup
                // never recurses. The block below is not sampled.
                if (block.usesNeighborLight())
                {
                    light = this.getLightFromChunk(type, x, y + 1, z);
                    east = this.getLightFromChunk(type, x + 1, y, z);
                    west = this.getLightFromChunk(type, x - 1, y, z);
                    south = this.getLightFromChunk(type, x, y, z + 1);
                    int north = this.getLightFromChunk(type, x, y, z - 1);

                    if (east > light)
                    {
                        light = east;
                    }

                    if (west > light)
                    {
                        light = west;
                    }

                    if (south > light)
                    {
                        light = south;
                    }

                    if (north > light)
                    {
                        light = north;
                    }

                    return light;
                }
                else
                {
                    // As in the other readers, a position outside the cache or in an unloaded
                    // chunk reads as 0.
                    int indexX = (x >> 4) - this.minChunkX;
                    int indexZ = (z >> 4) - this.minChunkZ;

                    if (indexX < 0 || indexX >= this.chunks.length || indexZ < 0 || indexZ >= this.chunks[indexX].length || this.chunks[indexX][indexZ] == null)
                    {
                        return 0;
                    }

                    return this.chunks[indexX][indexZ].getLightFor(type, x & 15, y, z & 15);
                }
            }
        }
        else
        {
            return type.lightValue;
        }
    }

    /**
     * Reads the stored light directly, without the neighbour rule; it has the same range and null
     * checks as the branch above.
     */
    public int getLightFromChunk(EnumSkyBlock type, int x, int y, int z)
    {
        if (y < 0)
        {
            y = 0;
        }

        if (y >= 256)
        {
            y = 255;
        }

        if (y >= 0 && y < 256 && x >= -30000000 && z >= -30000000 && x < 30000000 && z <= 30000000)
        {
            int indexX = (x >> 4) - this.minChunkX;
            int indexZ = (z >> 4) - this.minChunkZ;

            if (indexX < 0 || indexX >= this.chunks.length || indexZ < 0 || indexZ >= this.chunks[indexX].length || this.chunks[indexX][indexZ] == null)
            {
                return 0;
            }

            return this.chunks[indexX][indexZ].getLightFor(type, x & 15, y, z & 15);
        }
        else
        {
            return type.lightValue;
        }
    }

    @Override
    public int getHeight()
    {
        // Matches the 0..255 height range the readers accept.
        return 256;
    }

    /**
     * Is the block at the specified location a solid block?  Args: x, y, z
     */
    @Override
    public boolean isSideSolid(int x, int y, int z, Direction side, boolean defaultValue)
    {
        // Horizontal positions past 30,000,000 return defaultValue without reading a block;
        // heights are not checked here, and out-of-range heights read as air through
        // getBlockState.
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000)
        {
            return this.getBlockState(x, y, z).isSideSolid(this, x, y, z, side);
        }
        else
        {
            return defaultValue;
        }
    }
}
