/*
 * Keeps the client world filled with chunks read from a local region cache around the player,
 * using a background thread started at init. Each pass reads the missing chunks in a square of
 * render-distance radius, nearest first, decodes them, registers them in the provider's chunk map
 * and loaded list, and queues render updates. It then queues unloading for chunks outside that
 * square. Pending tile-entity updates wait in a shared list until their chunk is in the map and
 * their tile entity exists. Chunk-map access is synchronized on the map itself, and world changes
 * go through MetrocraftMod.instance.submitTask.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.cazmusw.Start;

public class ChunkLoader implements DebugEventListener {
    private static final boolean enabled = true;
    /**
     * Iteration over a copy-on-write list works on a snapshot, so entries added during a pass are
     * seen on the next one. Entries stay here until applyEntry succeeds.
     */
    public static final List<TileEntityUpdatePacket> pendingEntries = new CopyOnWriteArrayList<>();
    /**
     * Set true at the end of each pass that reaches the loading step, and false while there is no
     * player or the player sits exactly at the origin.
     */
    public static boolean loaded = false;

    public ChunkLoader self() {
        return this;
    }

    private static final int INITIAL_DELAY = 500;
    /**
     * Milliseconds the loader sleeps between passes. While there is no usable player position it
     * drops to 500 / 25 = 20, so the loop polls faster until the player appears.
     */
    public static int loadDelay = INITIAL_DELAY;

    @Override
    public void onInit(InitEvent e) {
        if (!Start.running) {
            return;
        }

        // Runs until Start.running turns false. An exception is printed and the loop goes on, but
        // the sleep is skipped, so the next pass starts at once.
        Thread t = new Thread(() -> {
            while (Start.running) {
                try {
                    loadChunks();
                    removeUnloadedEntries();
                    Thread.sleep(loadDelay);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        t.setName("Chunk loader");
        // 10 is Thread.MAX_PRIORITY.
        t.setPriority(10);
        t.start();
    }

    public void removeUnloadedEntries() {
        GameClient game = GameClient.getInstance();
        if (game.world == null) return;

        List<TileEntityUpdatePacket> toRemove = new ArrayList<>();
        // The unload tasks queued by loadChunks synchronize on this same map, so a chunk cannot be
        // removed while entries are being checked against it.
        synchronized (game.world.chunkProvider.chunkMap) {
            for (TileEntityUpdatePacket entry : pendingEntries) {
                // Floor, then shift right by 4, turns a block coordinate into a chunk coordinate.
                // For example, x = -1.5 floors to -2, which becomes chunk -1, and x = 33.9 becomes
                // chunk 2.
                int chunkX = MathHelper.floor(entry.x) >> 4;
                int chunkZ = MathHelper.floor(entry.z) >> 4;
                if (!game.world.chunkProvider.chunkMap.containsKey(ChunkPos3.toLong(chunkX, chunkZ))) continue;
                // If the tile entity is not there yet, the entry stays in the list and is tried
                // again on a later pass.
                if (!applyEntry(entry)) continue;
                toRemove.add(entry);
            }
        }
        // Removal happens after the loop, so the snapshot being iterated is never changed
        // mid-pass.
        pendingEntries.removeAll(toRemove);
    }

    /**
     * Returns true only when the block is loaded and a tile entity exists there. A type from 1 to
     * 5 whose tile entity is of a different class also falls through to onDataPacket. Each applied
     * entry queues a render update for its single block.
     */
    public boolean applyEntry(TileEntityUpdatePacket e) {
        if (GameClient.getInstance().world.isBlockLoaded(e.getX(), e.getY(), e.getZ())) {
            TileEntity editedTą = GameClient.getInstance().world.getTileEntity(e.getX(), e.getY(), e.getZ());

            if (editedTą != null) {
                // Update types 1-5 are read straight from the entry's NBT, the rest go through the tile entity's packet handler
                if (e.getType() == 1 && editedTą instanceof MobSpawnerTileEntity) {
                    editedTą.readFromNBT(e.getNbt());
                } else if (e.getType() == 2 && editedTą instanceof DetectorTileEntity) {
                    editedTą.readFromNBT(e.getNbt());
                } else if (e.getType() == 3 && editedTą instanceof BeaconTileEntity) {
                    editedTą.readFromNBT(e.getNbt());
                } else if (e.getType() == 4 && editedTą instanceof SkullTileEntity) {
                    editedTą.readFromNBT(e.getNbt());
                } else if (e.getType() == 5 && editedTą instanceof FlowerPotTileEntity) {
                    editedTą.readFromNBT(e.getNbt());
                } else {
                    editedTą.onDataPacket(GameClient.getInstance().connection, e);
                }

                MetrocraftMod.instance.submitTask(() -> {
                    GameClient.getInstance().world.markRangeForRenderUpdate(e.x, e.y, e.z, e.x, e.y, e.z);
                });
                return true;
            }
        }
        return false;
    }


    public void loadChunks() throws IOException {
        GameClient game = GameClient.getInstance();

        // && binds tighter than ||, so a position of exactly (0, 0, 0) counts as "no player placed
        // yet".
        if (game == null || game.player == null || game.player.posY == 0 && game.player.posZ == 0 && game.player.posX == 0) {
            loaded = false;
            loadDelay = INITIAL_DELAY / 25;
            return;
        } else {
            loadDelay = INITIAL_DELAY;
        }


        // The chunk that holds the player is the centre of the square, not its minimum corner.
        final int minChunkX = MathHelper.floor(game.player.posX) >> 4;
        final int minChunkZ = MathHelper.floor(game.player.posZ) >> 4;

        // The side of the square is 2 * d + 1 chunks. For example, d = 8 gives 17 × 17 = 289
        // positions.
        final int MAX_DISTANCE = game.gameSettings.renderDistance;

        synchronized (game.world.chunkProvider.chunkMap) {
            List<ChunkPos> chunks = new ArrayList<>();

            for (int net1 = 0; net1 < MAX_DISTANCE * 2 + 1; net1++) {
                int px1 = (minChunkX - MAX_DISTANCE + net1);
                for (int net2 = 0; net2 < MAX_DISTANCE * 2 + 1; net2++) {
                    int pz1 = (minChunkZ - MAX_DISTANCE + net2);
                    chunks.add(new ChunkPos(px1, pz1));
                }
            }

            // Sorting by squared distance from the centre loads the nearest chunks first. With the
            // centre at (0, 0), chunk (1, 1) has key 2 and comes before (2, 0), which has key 4.
            chunks.sort(Comparator.comparingDouble((ChunkPos p) -> Math.pow((p.x - minChunkX), 2) + Math.pow((p.z - minChunkZ), 2)));

            for (ChunkPos chunkChunkPos : chunks) {
                int px = chunkChunkPos.x;
                int pz = chunkChunkPos.z;

                if (!game.world.chunkProvider.chunkMap.containsKey(ChunkPos3.toLong(px, pz))) {
                    var file = new File("resources/cache/map");
                    // px & 31 and pz & 31 give the chunk's slot inside its 32 × 32 region. For
                    // example, px = -1 gives 31.
                    DataInputStream buffer = RegionFileCache.getRegionFile(file, px, pz).getChunkDataInputStream(px & 31, pz & 31);
                    // A null stream means the cache holds no such chunk. The chunk stays out of
                    // the map, so it is tried again on every pass.
                    if (buffer != null) {
                        DataComponent nbttagcompound = CompressedStreamTools.read(buffer);
                        if (!nbttagcompound.hasKey("Level")) {
                            System.out.println("Level doesn't exist :c");
                            continue;
                        }
                        DataComponent level = nbttagcompound.getCompoundTag("Level");
                        Chunk chunk = readChunk(GameClient.getInstance().world, level);

                        // The chunk is registered in both the map and the loaded list before the
                        // Load event fires and before it is marked loaded.
                        game.world.chunkProvider.chunkMap.put(ChunkPos3.toLong(px, pz), chunk);
                        game.world.chunkProvider.loadedChunks.add(chunk);

                        EventBus2.instance.post(new ChunkEvents.Load(chunk));

                        chunk.isLoaded = true;

                        MetrocraftMod.instance.submitTask(() -> {
                            // Marks the whole column for a render update: 16 × 16 blocks from y 0
                            // to 256.
                            game.world.markRangeForRenderUpdate(px << 4, 0, pz << 4, (px << 4) + 15, 256, (pz << 4) + 15);
                            game.world.getChunkListener().onChunkLoaded(px, pz, 3);
                        });
                    } else {
                        System.out.println("Chunk doesn't exist, pls add it later " + px + " " + pz);
                    }
                }
            }

            loaded = true;

            // Unload chunks that are no longer within the render distance
            for (Chunk chunk : game.world.chunkProvider.loadedChunks) {
                int px = chunk.xPosition;
                int pz = chunk.zPosition;
                // Only chunks still in the map are considered, which skips those already removed
                // by an earlier unload task.
                if (!game.world.chunkProvider.chunkMap.containsKey(ChunkPos3.toLong(px, pz))) continue;
                // A linear scan of the square. Any loaded chunk with no matching position in it
                // gets unloaded.
                if (chunks.stream().noneMatch(ch -> ch.x == px && ch.z == pz)) {
                    // The task runs later, outside this lock, so it locks the map again before
                    // removing the chunk. An empty chunk skips tile-entity and entity cleanup and
                    // the Unload event, but is still removed.
                    MetrocraftMod.instance.submitTask(() -> {
                        if (!chunk.isEmpty()) {
                            chunk.isLoaded = false;
                            for (TileEntity te : chunk.tileEntities.values()) {
                                chunk.worldObj.markTileEntityForRemoval(te);
                            }
                            for (int i = 0; i < chunk.entityLists.length; i++) {
                                chunk.worldObj.unloadedEntities.addAll(chunk.entityLists[i]);
                            }
                            EventBus2.instance.post(new ChunkEvents.Unload(chunk));
                        }
                        synchronized (game.world.chunkProvider.chunkMap) {
                            game.world.chunkProvider.chunkMap.remove(ChunkPos3.toLong(px, pz));
                            game.world.chunkProvider.loadedChunks.remove(chunk);
                        }
                        game.world.getChunkListener().onChunkUnloaded(px, pz, 3);
                    });
                }
            }
        }
    }

    @Override
    public void onLoad() {

    }

    /**
     * Builds a Chunk from a "Level" compound. Tag type 10 is an NBT compound list and type 7 is a
     * byte array. Each section lands in one of 16 slots chosen by its Y byte, and slots with no
     * section stay null.
     */
    public Chunk readChunk(World world, DataComponent compound) {
        int i = compound.getInteger("xPos");
        int j = compound.getInteger("zPos");
        Chunk chunk = new Chunk(world, i, j);
        chunk.heightMap = compound.getIntArray("HeightMap");
        chunk.terrainPopulated = compound.getBoolean("TerrainPopulated");
        chunk.lightPopulated = compound.getBoolean("LightPopulated");
        chunk.inhabitedTime = compound.getLong("InhabitedTime");
        NBTTagList nbttaglist = compound.getTagList("Sections", 10);
        ChunkSection[] aextendedblockstorage = new ChunkSection[16];
        // Sky light is read only when the world's provider has sky light.
        boolean flag = world.provider.hasSkyLight();

        for (int k = 0; k < nbttaglist.tagCount(); ++k) {
            DataComponent nbttagcompound = nbttaglist.getCompoundTagAt(k);
            byte sectionY = nbttagcompound.getByte("Y");
            // The section's base block height is Y shifted left by 4. For example, Y = 3 gives 48.
            ChunkSection extendedblockstorage = new ChunkSection(sectionY << 4, flag);
            byte[] abyte = nbttagcompound.getByteArray("Blocks");

            extendedblockstorage.setBlockIds(abyte);

            if (nbttagcompound.hasKeyOfType("Add", 7)) {
                extendedblockstorage.setExtendedIds(new NibbleArray(nbttagcompound.getByteArray("Add"), 4));
            }

            extendedblockstorage.setMetadata(new NibbleArray(nbttagcompound.getByteArray("Data"), 4));
            extendedblockstorage.setBlockLight(new NibbleArray(nbttagcompound.getByteArray("BlockLight"), 4));

            if (flag) {
                extendedblockstorage.setSkyLight(new NibbleArray(nbttagcompound.getByteArray("SkyLight"), 4));
            }

            // Counts are recalculated only after all the section's arrays have been set.
            extendedblockstorage.recalculateCounts();
            aextendedblockstorage[sectionY] = extendedblockstorage;
        }

        chunk.setStorageArrays(aextendedblockstorage);

        if (compound.hasKeyOfType("Biomes", 7)) {
            chunk.setBiomeArray(compound.getByteArray("Biomes"));
        }

        NBTTagList tileEntities = compound.getTagList("TileEntities", 10);

        if (tileEntities != null) {
            for (NbtTag tileTag : tileEntities.tags) {
                // When createFromNBT returns null, that tile entity is skipped and the rest are
                // still added.
                TileEntity tileentity = TileEntity.createFromNBT((DataComponent) tileTag);

                if (tileentity != null) {
                    chunk.addTileEntity(tileentity);
                }
            }
        }

        return chunk;
    }

    @Override
    public DebugEventListener getSelf() {
        return this.self();
    }
}
