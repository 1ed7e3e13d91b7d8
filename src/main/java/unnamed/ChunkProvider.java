/*
 * Keeps a world's loaded chunks in memory and decides where each missing one comes from. chunkMap
 * answers lookups; loadedChunks holds the same chunks in load order for saving and bulk unloading,
 * and both change together under a lock on chunkMap. provideChunk returns the chunk from the map,
 * or an empty chunk on a client or generator-less world, or else calls loadChunk. loadChunk reads
 * from the loader, falls back to the generator, registers the chunk, then tries to populate it and
 * its neighbours. Unloading has two steps: positions are queued first, then each tick unloadQueued
 * saves and drops up to 100 of them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The chunks a world holds in memory, keyed by ChunkPos3.toLong. A missing chunk is read from
 * the world's chunk loader, else built by the dimension's generator and then populated once its
 * neighbours exist; a client world (no generator) answers an empty chunk for anything not sent.
 */
public class ChunkProvider implements ChunkPrimer {
    public final World world;
    public final ChunkPrimer generator;
    public final ChunkLoader2 loader;
    public final Map<Long, Chunk> chunkMap = new HashMap<>();
    public final List<Chunk> loadedChunks = new ArrayList<>();
    /**
     * Keys waiting to be unloaded; loadChunk takes a key out again, so a chunk requested before
     * its turn stays loaded.
     */
    public final Set<Long> chunksToUnload = new HashSet<>();
    /**
     * One shared placeholder at 0, 0, returned for any position that cannot be read or generated;
     * it is never put into chunkMap.
     */
    public final Chunk emptyChunk;
    /**
     * True only while loadChunk is reading, generating or populating, and cleared in its finally
     * block even when that fails.
     */
    public boolean loading;

    public ChunkProvider(World world, ChunkPrimer generator) {
        this.world = world;
        this.generator = generator;
        this.loader = world.getChunkLoader();
        this.emptyChunk = new EmptyChunk(world, 0, 0);
    }

    @Override
    public boolean chunkExists(int x, int z) {
        return this.chunkMap.containsKey(ChunkPos3.toLong(x, z));
    }

    @Override
    public Chunk provideChunk(int x, int z) {
        Chunk chunk = this.chunkMap.get(ChunkPos3.toLong(x, z));
        if (chunk != null) {
            return chunk;
        }
        // A client world only has the chunks the server sent, so a missing position is never
        // loaded or generated here.
        if (this.world.isRemote || this.generator == null) {
            return this.emptyChunk;
        }
        return this.loadChunk(x, z);
    }

    @Override
    public Chunk loadChunk(int x, int z) {
        long key = ChunkPos3.toLong(x, z);
        // Cancels a pending unload before the map check, so asking again for a chunk that is
        // already loaded still keeps it.
        this.chunksToUnload.remove(key);
        Chunk chunk = this.chunkMap.get(key);
        if (chunk != null) {
            return chunk;
        }
        this.loading = true;
        try {
            chunk = this.readChunk(x, z);
            if (chunk == null) {
                if (this.generator == null) {
                    return this.emptyChunk;
                }
                // The generator is used only when the loader has nothing stored; a null from it
                // returns the placeholder without registering anything.
                chunk = this.generator.provideChunk(x, z);
                if (chunk == null) {
                    return this.emptyChunk;
                }
            }
            // The chunk must be in chunkMap before population, because tryPopulate and chunkExists
            // find chunks only through the map.
            synchronized (this.chunkMap) {
                this.chunkMap.put(key, chunk);
                this.loadedChunks.add(chunk);
            }
            chunk.onChunkLoad();
            this.populateAround(chunk, x, z);
        } finally {
            this.loading = false;
        }
        return chunk;
    }

    private Chunk readChunk(int x, int z) {
        if (this.loader == null) {
            return null;
        }
        try {
            Chunk chunk = this.loader.loadChunk(this.world, x, z);
            if (chunk != null) {
                // A chunk just read matches its stored copy, so its save time is set to the
                // current world time.
                chunk.lastSaveTime = this.world.getTotalWorldTime();
            }
            return chunk;
        } catch (Exception e) {
            // Loader errors become unchecked; the finally block still clears loading, and nothing
            // is added to the map.
            throw new RuntimeException("Failed to read chunk " + x + ", " + z, e);
        }
    }

    /** A chunk is populated once it and its east, south and south-east neighbours are loaded. */
    private void populateAround(Chunk chunk, int x, int z) {
        if (this.generator == null) {
            return;
        }
        // Loading (x, z) can complete the square of any chunk it is the east, south or south-east
        // neighbour of, so four candidates are checked. For example, loading (5, 7) populates (4,
        // 7) if (4, 8) and (5, 8) are already loaded.
        this.tryPopulate(x, z);
        this.tryPopulate(x - 1, z);
        this.tryPopulate(x, z - 1);
        this.tryPopulate(x - 1, z - 1);
    }

    private void tryPopulate(int x, int z) {
        Chunk chunk = this.chunkMap.get(ChunkPos3.toLong(x, z));
        // terrainPopulated makes population happen at most once per chunk, however many neighbour
        // loads come later.
        if (chunk != null && !chunk.terrainPopulated && this.chunkExists(x + 1, z) && this.chunkExists(x, z + 1) && this.chunkExists(x + 1, z + 1)) {
            this.populate(this, x, z);
        }
    }

    @Override
    public void populate(ChunkPrimer provider, int x, int z) {
        Chunk chunk = this.provideChunk(x, z);
        if (!chunk.terrainPopulated) {
            // The flag is set before the generator runs, so a nested tryPopulate reached during
            // population skips this chunk.
            chunk.terrainPopulated = true;
            if (this.generator != null) {
                this.generator.populate(provider, x, z);
                // Marked modified so that the next save writes out the blocks that population
                // added.
                chunk.isModified = true;
            }
        }
    }

    public void unloadChunksIfNotNearSpawn(int x, int z) {
        // This only queues the key: the chunk stays loaded until unloadQueued reaches it, and the
        // set keeps a repeated key once.
        this.chunksToUnload.add(ChunkPos3.toLong(x, z));
    }

    public void unloadAllChunks() {
        for (Chunk chunk : this.loadedChunks) {
            this.unloadChunksIfNotNearSpawn(chunk.xPosition, chunk.zPosition);
        }
    }

    @Override
    public boolean saveChunks(boolean saveAll, TitleDisplay progress) {
        if (this.loader == null) {
            // Without a loader there is nowhere to write, so saving is reported as finished.
            return true;
        }
        int saved = 0;
        // Iterates over a copy, so chunks loaded or unloaded during saving do not disturb the
        // loop.
        for (Chunk chunk : new ArrayList<>(this.loadedChunks)) {
            if (chunk.needsSave(saveAll)) {
                try {
                    this.loader.saveChunk(this.world, chunk);
                    // These flags are reset only on success; a chunk whose save throws keeps its
                    // state and is tried again on a later save.
                    chunk.isModified = false;
                    chunk.lastSaveTime = this.world.getTotalWorldTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Counts attempts, failed ones included. Without saveAll, the 24th attempt returns
                // false to signal that work remains. For example, 30 dirty chunks take two calls:
                // 24, then the last 6.
                if (++saved == 24 && !saveAll) {
                    return false;
                }
            }
        }
        if (saveAll) {
            // Only a full save also asks the loader to flush everything it has pending.
            this.loader.saveAll();
        }
        return true;
    }

    @Override
    public boolean canSave() {
        return this.loader != null;
    }

    /** Unloads up to 100 of the chunks queued for unloading, saving each first. */
    @Override
    public boolean unloadQueued() {
        Iterator<Long> it = this.chunksToUnload.iterator();
        // At most 100 keys are handled per call; the rest wait for the next tick.
        for (int i = 0; i < 100 && it.hasNext(); ++i) {
            long key = it.next();
            // Each key leaves the queue before the map lookup, so a key whose chunk is already
            // gone is simply dropped.
            it.remove();
            Chunk chunk = this.chunkMap.get(key);
            if (chunk == null) {
                continue;
            }
            // onChunkUnload runs before the save, and the chunk leaves the map even if the save
            // throws.
            chunk.onChunkUnload();
            if (this.loader != null) {
                try {
                    this.loader.saveChunk(this.world, chunk);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            synchronized (this.chunkMap) {
                this.chunkMap.remove(key);
                this.loadedChunks.remove(chunk);
            }
        }
        if (this.loader != null) {
            this.loader.tick();
        }
        // Returns whatever the generator's own unloadQueued returns, or false when there is no
        // generator.
        return this.generator != null && this.generator.unloadQueued();
    }

    @Override
    public String getProviderName() {
        return "ServerChunkCache: " + this.chunkMap.size() + " Drop: " + this.chunksToUnload.size();
    }

    @Override
    public List getPossibleCreatures(CreatureType type, int x, int y, int z) {
        return this.generator == null ? new ArrayList() : this.generator.getPossibleCreatures(type, x, y, z);
    }

    @Override
    public BlockPos5 getNearestStructure(World world, String name, int x, int y, int z) {
        return this.generator == null ? null : this.generator.getNearestStructure(world, name, x, y, z);
    }

    @Override
    public int getLoadedChunkCount() {
        // Counts only the map, so queued chunks still count until they are actually unloaded.
        return this.chunkMap.size();
    }

    @Override
    public void recreateStructures(int x, int z) {
        if (this.generator != null) {
            this.generator.recreateStructures(x, z);
        }
    }

    @Override
    public void tick() {
        // Each tick does nothing but process the unload queue.
        this.unloadQueued();
    }
}
