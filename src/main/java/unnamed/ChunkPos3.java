package unnamed;

/**
 * Chunk coordinate pair; fields are public and mutable, yet the hash is cached.
 */
public class ChunkPos3
{
    public int hashCache = 0;

    public int x;
    public int z;

    public ChunkPos3(int var1, int var2)
    {
        this.x = var1;
        this.z = var2;
    }

    public static long toLong(int var0, int var1)
    {
        // Packs x into the low 32 bits and z into the high 32; the mask stops a negative x from
        // sign-filling the z half.
        return (long)var0 & 4294967295L | ((long)var1 & 4294967295L) << 32;
    }

    @Override
    public int hashCode()
    {
        // Zero means "not yet computed", so a pair that really hashes to 0 is recomputed each
        // call. Changing x or z after hashing leaves a stale hash.
        if (this.hashCache == 0)
        {
            this.hashCache = 1664525 * this.x + 1013904223 ^ 1664525 * (this.z ^ -559038737) + 1013904223;
        }

        return this.hashCache;
    }

    @Override
    public boolean equals(Object var1)
    {
        if (this == var1)
        {
            return true;
        }
        else if (!(var1 instanceof ChunkPos3))
        {
            return false;
        }
        else
        {
            ChunkPos3 var2 = (ChunkPos3)var1;
            return this.x == var2.x && this.z == var2.z;
        }
    }

    public int getCenterX()
    {
        // Block coordinate of the chunk's middle, e.g. chunk 2 gives 2 * 16 + 8 = 40.
        return (this.x << 4) + 8;
    }

    public int getCenterZ()
    {
        return (this.z << 4) + 8;
    }

    public BlockPos5 getBlockPos(int var1)
    {
        return new BlockPos5(this.getCenterX(), var1, this.getCenterZ());
    }

    @Override
    public String toString()
    {
        return "[" + this.x + ", " + this.z + "]";
    }


}
