// Stands in for spark's me.lucko.spark.common.platform.world.ChunkInfo: what one chunk holds.
package me.lucko.spark.common.platform.world;

public interface ChunkInfo<E> {
    int getX();

    int getZ();

    CountMap<E> getEntityCounts();

    String entityTypeName(E type);
}
