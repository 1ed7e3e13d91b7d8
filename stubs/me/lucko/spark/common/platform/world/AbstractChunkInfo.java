// Stands in for spark's me.lucko.spark.common.platform.world.AbstractChunkInfo: a chunk by its
// coordinates.
package me.lucko.spark.common.platform.world;

public abstract class AbstractChunkInfo<E> implements ChunkInfo<E> {
    private final int x;
    private final int z;

    protected AbstractChunkInfo(int x, int z) {
        this.x = x;
        this.z = z;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getZ() {
        return z;
    }
}
