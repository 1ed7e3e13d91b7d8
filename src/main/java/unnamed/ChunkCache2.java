package unnamed;

/**
 * Read-only view over a rectangle of chunks copied at construction, so lookups index an array
 * instead of going through the world; anything outside the rectangle reads as air, no tile entity
 * or zero light.
 */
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

    /**
     * Arguments are the world, min x, min y, min z, max x, max y, max z in block coordinates, then
     * a margin in blocks added on every horizontal side.
     */
    public ChunkCache2(World var1, int var2, int var3, int var4, int var5, int var6, int var7, int var8)
    {
        this.world = var1;
        // The shift binds after the subtraction, so this is (x - margin) >> 4; an arithmetic shift
        // floors, e.g. -1 >> 4 is -1, not 0.
        this.minChunkX = var2 - var8 >> 4;
        this.minChunkZ = var4 - var8 >> 4;
        int var9 = var5 + var8 >> 4;
        int var10 = var7 + var8 >> 4;
        // Both bounds are inclusive, hence the +1: blocks 0..31 with margin 0 give chunks 0..1, a
        // width of 2.
        this.chunks = new Chunk[var9 - this.minChunkX + 1][var10 - this.minChunkZ + 1];
        this.empty = true;
        int var11;
        int var12;
        Chunk var13;

        for (var11 = this.minChunkX; var11 <= var9; ++var11)
        {
            for (var12 = this.minChunkZ; var12 <= var10; ++var12)
            {
                var13 = var1.getChunkFromChunkCoords(var11, var12);

                // Chunks the world does not return stay null in the array, and every reader must
                // check for that.
                if (var13 != null)
                {
                    this.chunks[var11 - this.minChunkX][var12 - this.minChunkZ] = var13;
                }
            }
        }

        // Emptiness is judged only on the unpadded range, so content that lies only in the margin
        // leaves the cache marked empty.
        for (var11 = var2 >> 4; var11 <= var5 >> 4; ++var11)
        {
            for (var12 = var4 >> 4; var12 <= var7 >> 4; ++var12)
            {
                var13 = this.chunks[var11 - this.minChunkX][var12 - this.minChunkZ];

                // Any one non-empty chunk in the y range clears the flag; with no loaded chunks it
                // stays true.
                if (var13 != null && !var13.getAreLevelsEmpty(var3, var6))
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
    public Block2 getBlockState(int var1, int var2, int var3)
    {
        Block2 var4 = Blocks.AIR;

        // Heights outside 0..255 are always air, before any chunk lookup.
        if (var2 >= 0 && var2 < 256)
        {
            int var5 = (var1 >> 4) - this.minChunkX;
            int var6 = (var3 >> 4) - this.minChunkZ;

            // Checking the inner length too keeps a coordinate just outside the cached rectangle
            // from throwing.
            if (var5 < 0 || var5 >= this.chunks.length || var6 < 0 || var6 >= this.chunks[var5].length)
            {
                return var4;
            }

            Chunk var7 = this.chunks[var5][var6];

            if (var7 != null)
            {
                // Masking with 15 gives the in-chunk offset; for negative x, -1 & 15 is 15, which
                // matches the floored chunk index.
                var4 = var7.getBlock(var1 & 15, var2, var3 & 15);
            }
        }

        return var4;
    }


    /**
     * Returns the TileEntity associated with a given block in X,Y,Z coordinates, or null if no TileEntity exists
     */
    @Override
    public TileEntity getTileEntity(int var1, int var2, int var3)
    {
        int var4 = (var1 >> 4) - this.minChunkX;
        int var5 = (var3 >> 4) - this.minChunkZ;

        if (var4 >= 0 && var4 < this.chunks.length && var5 >= 0 && var5 < this.chunks[var4].length)
        {
            return this.chunks[var4][var5] == null ? null : this.chunks[var4][var5].getTileEntity(var1 & 15, var2, var3 & 15);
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
    public int getCombinedLight(int var1, int var2, int var3, int var4)
    {
        // Sky light goes into bits 20 and up and block light into bits 4 and up, e.g. sky 15 and
        // block 7 give 15 << 20 | 7 << 4.
        int var5 = this.getLightFor(EnumSkyBlock.Sky, var1, var2, var3);
        int var6 = this.getLightFor(EnumSkyBlock.Block, var1, var2, var3);

        // The fourth argument is a floor for block light only; sky light is never raised.
        if (var6 < var4)
        {
            var6 = var4;
        }

        return var5 << 20 | var6 << 4;
    }


    @Override
    public int getLightValue(int var1, int var2, int var3)
    {
        // Below the world and above the top both read as unlit.
        if (var2 < 0)
        {
            return 0;
        }
        else if (var2 >= 256)
        {
            return 0;
        }
        else
        {
            int var4 = (var1 >> 4) - this.minChunkX;
            int var5 = (var3 >> 4) - this.minChunkZ;

            if (var4 < 0 || var4 >= this.chunks.length || var5 < 0 || var5 >= this.chunks[var4].length)
            {
                return 0;
            }
            else if (this.chunks[var4][var5] == null)
            {
                return 0;
            }
            else
            {
                return this.chunks[var4][var5].getLightValue(var1 & 15, var2, var3 & 15);
            }
        }
    }

    @Override
    public int getBlockDensity(int var1, int var2, int var3, int var4)
    {
        Block2 var5 = this.getBlockState(var1, var2, var3);
        return var5.isProvidingStrongPower(this, var1, var2, var3, var4);
    }

    @Override
    public Biome getBiome(int x, int z)
    {
        return this.world.getBiome(x, z);
    }


    @Override
    public boolean isBlockSolid(int var1, int var2, int var3)
    {
        Block2 var4 = this.getBlockState(var1, var2, var3);
        return var4.isSolid(this, var1, var2, var3);
    }

    /**
     * Blocks that use their neighbours' light take the brightest of the five neighbours above and beside them.
     */
    public int getLightFor(EnumSkyBlock var1, int var2, int var3, int var4)
    {
        if (var3 < 0)
        {
            var3 = 0;
        }

        if (var3 >= 256)
        {
            var3 = 255;
        }

        if (var3 >= 0 && var3 < 256 && var2 >= -30000000 && var4 >= -30000000 && var2 < 30000000 && var4 <= 30000000)
        {
            // Without sky, sky light is 0 wherever the position is in range.
            if (var1 == EnumSkyBlock.Sky && !this.world.provider.hasSkyLight())
            {
                return 0;
            }
            else
            {
                Block2 var5 = this.getBlockState(var2, var3, var4);
                int var7;
                int var8;
                int var9;
                int var10;

                if (var5.usesNeighborLight())
                {
                    // Only the block above and the four horizontal neighbours are read; the one
                    // below never counts.
                    var7 = this.getLightFromChunk(var1, var2, var3 + 1, var4);
                    var8 = this.getLightFromChunk(var1, var2 + 1, var3, var4);
                    var9 = this.getLightFromChunk(var1, var2 - 1, var3, var4);
                    var10 = this.getLightFromChunk(var1, var2, var3, var4 + 1);
                    int var11 = this.getLightFromChunk(var1, var2, var3, var4 - 1);

                    if (var8 > var7)
                    {
                        var7 = var8;
                    }

                    if (var9 > var7)
                    {
                        var7 = var9;
                    }

                    if (var10 > var7)
                    {
                        var7 = var10;
                    }

                    if (var11 > var7)
                    {
                        var7 = var11;
                    }

                    return var7;
                }
                else
                {
                    // As in the other readers, a position outside the cache or in an unloaded
                    // chunk reads as 0.
                    var7 = (var2 >> 4) - this.minChunkX;
                    var8 = (var4 >> 4) - this.minChunkZ;

                    if (var7 < 0 || var7 >= this.chunks.length || var8 < 0 || var8 >= this.chunks[var7].length || this.chunks[var7][var8] == null)
                    {
                        return 0;
                    }

                    return this.chunks[var7][var8].getLightFor(var1, var2 & 15, var3, var4 & 15);
                }
            }
        }
        else
        {
            // Outside the horizontal limit sky reads as full (15) and block light as 0.
            return var1.lightValue;
        }
    }

    /**
     * Reads the stored light directly, without the neighbour rule; it has the same range and null
     * checks as the branch above.
     */
    public int getLightFromChunk(EnumSkyBlock var1, int var2, int var3, int var4)
    {
        if (var3 < 0)
        {
            var3 = 0;
        }

        if (var3 >= 256)
        {
            var3 = 255;
        }

        if (var3 >= 0 && var3 < 256 && var2 >= -30000000 && var4 >= -30000000 && var2 < 30000000 && var4 <= 30000000)
        {
            int var5 = (var2 >> 4) - this.minChunkX;
            int var6 = (var4 >> 4) - this.minChunkZ;

            if (var5 < 0 || var5 >= this.chunks.length || var6 < 0 || var6 >= this.chunks[var5].length || this.chunks[var5][var6] == null)
            {
                return 0;
            }

            return this.chunks[var5][var6].getLightFor(var1, var2 & 15, var3, var4 & 15);
        }
        else
        {
            return var1.lightValue;
        }
    }

    @Override
    public int getHeight()
    {
        return 256;
    }

    /**
     * Is the block at the specified location a solid block?  Args: x, y, z
     */
    @Override
    public boolean isSideSolid(int x, int y, int z, Direction side, boolean defaultValue)
    {
        // Outside the world limit the caller's default answers in place of any block lookup.
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000)
        {
            Block2 var6 = this.getBlockState(x, y, z);
            return var6.isSideSolid(this, x, y, z, side);
        }
        else
        {
            return defaultValue;
        }
    }
}
