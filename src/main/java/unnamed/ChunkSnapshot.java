/*
 * Captures one 16×16×16 section of a chunk: block states and metadata through a ChunkSectionData,
 * tile entities keyed by a packed local index, and the chunk column's biomes. load(pos) must run
 * before any getter, since chunkData, pos and biomes are null until then. A reference count
 * (retain/release) and a last-access stamp let the owning cache track use and expiry.
 */
package unnamed;

import it.unimi.dsi.fastutil.shorts.Short2ObjectMap;
import it.unimi.dsi.fastutil.shorts.Short2ObjectOpenHashMap;

import java.util.concurrent.atomic.AtomicInteger;

public class ChunkSnapshot {
    /**
     * Shared empty section used when the chunk has no section at this height or the position lies
     * outside the world's vertical range, so chunkData is never built from null.
     */
    private static final ChunkSection EMPTY_DATA = new ChunkSection(0, false);
    private final AtomicInteger refCount = new AtomicInteger(0);
    private final ChunkSnapshotCache owner;
    private final Short2ObjectMap<TileEntity> blockEntities;
    private ChunkSectionData chunkData;
    private final World world;
    private ChunkPos pos;
    private Biome[] biomes;
    /**
     * Stamped by the owning cache on each lookup and compared with the cache's clock during
     * cleanup.
     */
    private long lastAccess = Long.MAX_VALUE;

    ChunkSnapshot(final ChunkSnapshotCache owner, final World world) {
        this.owner = owner;
        this.world = world;
        this.blockEntities = new Short2ObjectOpenHashMap<>();
    }

    /**
     * Throws if the world returns no chunk. Otherwise it replaces the position, section data and
     * biome array and clears earlier tile entities, so a snapshot can be reloaded for another
     * position.
     */
    public void load(final ChunkPos pos) {
        final Chunk chunk = world.getChunk(pos.x, pos.z);
        if (chunk == null) {
            throw new RuntimeException("Couldn't retrieve chunk at " + pos.describe());
        }
        ChunkSection sectionData = getSectionData(chunk, pos);
        if (sectionData == null) {
            sectionData = EMPTY_DATA;
        }

        this.pos = pos;
        this.chunkData = new ChunkSectionData(chunk, sectionData);
        // Sized from the chunk's own biome array; the loop below fills only the 16×16 column
        // belonging to this section's x/z range.
        this.biomes = new Biome[chunk.getBiomes().length];
        this.blockEntities.clear();
        // Visits every block of the section, but only blocks whose state reports a tile entity for
        // their metadata cost a chunk lookup.
        for (int y = pos.getMinY(); y <= pos.getMaxY(); y++) {
            for (int z = pos.getMinZ(); z <= pos.getMaxZ(); z++) {
                for (int x = pos.getMinX(); x <= pos.getMaxX(); x++) {
                    final int rx = x & 0xF;
                    final int ry = y & 0xF;
                    final int rz = z & 0xF;
                    final Block2 block = chunkData.getBlockState(rx, ry, rz);
                    if (block.hasTileEntity(chunkData.getBlockData(rx, ry, rz))) {
                        // The chunk is queried with section-local x and z but the absolute world
                        // y.
                        final TileEntity tile = chunk.getTileEntity(x & 0xF, y, z & 0xF);
                        if (tile != null) {
                            this.blockEntities.put(ChunkPos.packLocalIndex(tile.xCoord & 0xF, tile.yCoord & 0xF, tile.zCoord & 0xF), tile);
                        }
                    }
                }
            }
        }
        for (int z = pos.getMinZ(); z <= pos.getMaxZ(); z++) {
            for (int x = pos.getMinX(); x <= pos.getMaxX(); x++) {
                // Column index is (z & 15) * 16 + (x & 15); for example world x=19, z=34 gives
                // 2*16 + 3 = 35, the same slot getBiome reads for local x=3, z=2.
                biomes[((z & 0xF) << 4) | (x & 0xF)] = world.getBiome(x, z);
            }
        }
    }

    public Block2 getBlockState(final int x, final int y, final int z) {
        return this.chunkData.getBlockState(x, y, z);
    }

    public int getBlockData(final int x, final int y, final int z) {
        return this.chunkData.getBlockData(x, y, z);
    }

    /**
     * Sky light is null when the world has no sky light or the section carries no sky data;
     * callers fall back to a default value in that case.
     */
    public NibbleArray getLightData(final EnumSkyBlock ws) {
        if (ws == EnumSkyBlock.Sky) {
            return (this.world.provider.hasSkyLight() && this.chunkData.hasSky) ? this.chunkData.getSkyLight() : null;
        }
        return this.chunkData.getBlockLight();
    }

    public Biome getBiome(final int x, final int y, final int z) {
        // x and z must be section-local 0–15; y is ignored because biomes are stored per column.
        return this.biomes[x | (z << 4)];
    }

    public TileEntity getBlockEntity(final int x, final int y, final int z) {
        return this.blockEntities.get(packLocal(x, y, z));
    }

    public ChunkPos getPos() {
        return this.pos;
    }

    /**
     * True for any y below 0 or at 256 and above.
     */
    public static boolean isOutsideWorld(final int yBlock) {
        return yBlock < 0 || yBlock >= 256;
    }

    /**
     * Only consults the chunk's section array when the section's lowest block lies inside the
     * world; pos.y is the section index into that array.
     */
    private static ChunkSection getSectionData(final Chunk chunk, final ChunkPos pos) {
        if (!isOutsideWorld(pos.getMinY())) {
            return chunk.getSections()[pos.y];
        }
        return null;
    }

    public void retain() {
        this.refCount.incrementAndGet();
    }

    /**
     * The count starts at 0, so this reports true once releases catch up with retains or exceed
     * them; the caller decides what to do then.
     */
    public boolean release() {
        return this.refCount.decrementAndGet() <= 0;
    }

    public long getLastAccess() {
        return this.lastAccess;
    }

    public void setLastAccess(final long time) {
        this.lastAccess = time;
    }

    public ChunkSnapshotCache getOwner() {
        return this.owner;
    }

    /**
     * Packs three section-local coordinates into 12 bits as x<<8 | z<<4 | y; for example x=1, y=2,
     * z=3 gives 256 | 48 | 2 = 306. Each value must be 0–15 or its bits overlap the next field.
     */
    private static short packLocal(final int rx, final int ry, final int rz) {
        return (short) (rx << 8 | rz << 4 | ry);
    }

    public AtomicInteger getRefCount() {
        return this.refCount;
    }

    public Short2ObjectMap<TileEntity> getBlockEntities() {
        return this.blockEntities;
    }

    public ChunkSectionData getChunkData() {
        return this.chunkData;
    }

    public World getWorld() {
        return this.world;
    }

    public ChunkPos getChunkPos() {
        return this.pos;
    }

    public Biome[] getBiomeArray() {
        return this.biomes;
    }
}
