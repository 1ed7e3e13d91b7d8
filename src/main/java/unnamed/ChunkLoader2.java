/*
 * Declares the chunk I/O operations a world uses: loading a chunk by coordinates, saving a chunk
 * or only its entities, plus saveAll and tick hooks.
 */
package unnamed;

import java.io.IOException;

public interface ChunkLoader2 {
    public abstract Chunk loadChunk(World world, int chunkX, int chunkZ)
            throws IOException;

    public abstract void saveChunk(World world, Chunk chunk)
            throws WorldException, IOException;

    public abstract void saveEntities(World world, Chunk chunk);

    public abstract void saveAll();

    public abstract void tick();

}
