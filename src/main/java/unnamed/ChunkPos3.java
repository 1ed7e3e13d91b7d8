/*
 * Chunk coordinates with value equality, a cached hash, packing into one long, and the block at
 * the chunk's centre.
 */
package unnamed;

public class ChunkPos3
{
    public int hashCache = 0;

    public int x;
    public int z;

    public ChunkPos3(int x, int z)
    {
        this.x = x;
        this.z = z;
    }

    public static long toLong(int x, int z)
    {
        // x fills the low 32 bits and z the high 32; masking stops a negative x from filling the
        // upper half, so x = -1, z = 1 gives 8589934591.
        return (long)x & 4294967295L | ((long)z & 4294967295L) << 32;
    }

    @Override
    public int hashCode()
    {
        // Cached after the first call, so x and z must not change afterwards; a hash of 0 is
        // recomputed each time.
        if (this.hashCache == 0)
        {
            this.hashCache = 1664525 * this.x + 1013904223 ^ 1664525 * (this.z ^ -559038737) + 1013904223;
        }

        return this.hashCache;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof ChunkPos3))
        {
            return false;
        }
        else
        {
            ChunkPos3 pos = (ChunkPos3)other;
            return this.x == pos.x && this.z == pos.z;
        }
    }

    public int getCenterX()
    {
        // Chunk 2 starts at block 32, so its centre is 40.
        return (this.x << 4) + 8;
    }

    public int getCenterZ()
    {
        return (this.z << 4) + 8;
    }

    public BlockPos5 getBlockPos(int y)
    {
        return new BlockPos5(this.getCenterX(), y, this.getCenterZ());
    }

    @Override
    public String toString()
    {
        return "[" + this.x + ", " + this.z + "]";
    }


}
