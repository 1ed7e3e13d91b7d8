/*
 * Declares the operations a world uses to get its chunks: checking for and supplying or loading
 * chunks by chunk coordinates, populating them, saving with progress reporting, per-tick work, and
 * queries for spawnable creatures, nearest named structures and the loaded chunk count.
 */
package unnamed;

import java.util.List;

public interface ChunkPrimer {

    public abstract boolean chunkExists(int x, int z);

    public abstract Chunk provideChunk(int x, int z);

    public abstract Chunk loadChunk(int x, int z);

    /**
     * The provider passed in is itself a ChunkPrimer, so population can read chunks through
     * another provider.
     */
    public abstract void populate(ChunkPrimer provider, int x, int z);

    public abstract boolean saveChunks(boolean saveAll, TitleDisplay progress);

    public abstract boolean canSave();

    public abstract boolean unloadQueued();

    public abstract String getProviderName();

    public abstract List getPossibleCreatures(CreatureType type, int x, int y, int z);

    public abstract BlockPos5 getNearestStructure(World world, String name, int x, int y, int z);
    
    public abstract int getLoadedChunkCount();
    
    public abstract void recreateStructures(int x, int z);
    
    public abstract void tick();
}
