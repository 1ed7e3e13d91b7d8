/*
 * Serves block, light, biome and tile-entity queries from a cube of section snapshots centred on
 * one section. buildRegion pulls the cube's sections from a ChunkSnapshotCache into a
 * ChunkRegionSnapshot. setRegion copies block states and metadata into arrays allocated once per
 * view and keeps references to each snapshot's biome and light arrays. Getters subtract the cube
 * origin from world coordinates and split the result into a section index and a block index.
 * Points outside the bounding box get air, metadata 0, no tile entity, the default biome or light
 * 0. setRegion must run before any getter, because region and bounds start null.
 */
package unnamed;

import java.util.Arrays;

public class LightingWorldView implements BlockView {
    /**
     * All light types; their count sizes the per-section light and default arrays.
     */
    private static final EnumSkyBlock[] sources = EnumSkyBlock.values();
    private static final int CHUNK_SIZE = 16;
    private static final int BLOCKS_PER_CHUNK = CHUNK_SIZE * CHUNK_SIZE * CHUNK_SIZE;
    /**
     * Used as a block offset: the bounds reach this many blocks past the centre section on each
     * side.
     */
    private static final int MARGIN_CHUNKS = 2;
    /**
     * Radius in sections: the computeRadius result shifted right by 4, i.e. divided by 16 blocks
     * per section.
     */
    private static final int lightRadius = PowerMath.computeRadius(2, CHUNK_SIZE) >> 4;
    private static final int sectionSpan = 1 + lightRadius * 2;
    /**
     * sectionIndex packs coordinates with shifts of sectionBits, which only works when this is a
     * power of two; if it is 4, sectionBits is bitCount(3) = 2.
     */
    private static final int sectionSpanPow2 = PowerMath.nextPowerOfTwo(sectionSpan);
    private static final int sectionBits = Integer.bitCount(sectionSpanPow2 - 1);
    /**
     * Slots are allocated for the padded cube, but only indices for coordinates below sectionSpan
     * are ever filled.
     */
    private static final int sectionVolume = sectionSpanPow2 * sectionSpanPow2 * sectionSpanPow2;

    private final World world;
    /**
     * One 4096-entry array per section slot, laid out in blockIndex order.
     */
    private final Block2[][] blockStates;
    private final int[][] blockData;
    /**
     * References into snapshot light arrays; null entries make getStoredLight return defaultLight
     * instead.
     */
    private final NibbleArray[][] lightStorage;
    /**
     * Replaced by setRegion with the region snapshot's own array.
     */
    private ChunkSnapshot[] chunkSnapshots;
    private final Biome[][] biomes;
    /**
     * World block coordinates of the cube's minimum corner, set by setRegion.
     */
    private int originX;
    private int originY;
    private int originZ;
    private final int height;
    /**
     * Per light type, the value reported where a section has no light array; sky defaults to 0 in
     * worlds without sky light.
     */
    private final int[] defaultLight;
    private ChunkPos region;
    BoundingBox2 bounds;

    /**
     * Returns null when the centre section is missing or empty, so callers must skip that region.
     * The bounds are the centre section's block range widened by MARGIN_CHUNKS on every side. For
     * example, if the section spans x 16–31, the bounds run 14–33. Every section within
     * lightRadius on each axis is fetched from the cache and stored at its offset from the start
     * corner.
     */
    public static ChunkRegionSnapshot buildRegion(final World world, final ChunkPos region, final ChunkSnapshotCache cache) {
        final Chunk centerChunk = world.getChunk(region.x, region.z);
        final ChunkSection sectionData = centerChunk.getSections()[region.y];
        if (sectionData == null || sectionData.isEmpty()) {
            return null;
        }
        BoundingBox2 bounds = new BoundingBox2(region.getMinX() - MARGIN_CHUNKS, region.getMinY() - MARGIN_CHUNKS, region.getMinZ() - MARGIN_CHUNKS, region.getMaxX() + MARGIN_CHUNKS, region.getMaxY() + MARGIN_CHUNKS, region.getMaxZ() + MARGIN_CHUNKS);
        int startX = region.x - lightRadius;
        int startY = region.y - lightRadius;
        int startZ = region.z - lightRadius;
        int endX = region.x + lightRadius;
        int endY = region.y + lightRadius;
        int endZ = region.z + lightRadius;
        ChunkSnapshot[] chunks = new ChunkSnapshot[sectionVolume];
        for (int x = startX; x <= endX; ++x) {
            for (int z = startZ; z <= endZ; ++z) {
                for (int y = startY; y <= endY; ++y) {
                    int rx = x - startX;
                    int ry = y - startY;
                    int rz = z - startZ;
                    // Positions above or below the world still get snapshots, which load fills
                    // from the shared empty section.
                    chunks[sectionIndex(rx, ry, rz)] = cache.get(x, y, z);
                }
            }
        }
        return new ChunkRegionSnapshot(region, chunks, bounds);
    }

    /**
     * Only the sectionSpan³ slots that setRegion fills get block arrays, pre-filled with air and
     * metadata 0. Biome and light entries are assigned later, per region.
     */
    public LightingWorldView(final World world) {
        this.world = world;
        this.height = world.getHeight();
        this.defaultLight = new int[sources.length];
        this.defaultLight[EnumSkyBlock.Sky.ordinal()] = world.provider.hasSkyLight() ? EnumSkyBlock.Sky.lightValue : 0;
        this.defaultLight[EnumSkyBlock.Block.ordinal()] = EnumSkyBlock.Block.lightValue;
        this.chunkSnapshots = new ChunkSnapshot[sectionVolume];
        this.blockStates = new Block2[sectionVolume][];
        this.blockData = new int[sectionVolume][];
        this.biomes = new Biome[sectionVolume][];
        this.lightStorage = new NibbleArray[sectionVolume][sources.length];
        for (int x = 0; x < sectionSpan; ++x) {
            for (int y = 0; y < sectionSpan; ++y) {
                for (int z = 0; z < sectionSpan; ++z) {
                    final int index = LightingWorldView.sectionIndex(x, y, z);
                    this.blockStates[index] = new Block2[BLOCKS_PER_CHUNK];
                    Arrays.fill(this.blockStates[index], Blocks.AIR);
                    this.blockData[index] = new int[BLOCKS_PER_CHUNK];
                }
            }
        }
    }

    /**
     * The snapshot must hold a section in every used slot, because getBiomeArray is called on each
     * one.
     */
    public void setRegion(final ChunkRegionSnapshot snapshot) {
        this.region = snapshot.getRegion();
        this.chunkSnapshots = snapshot.getSections();
        this.bounds = snapshot.getBounds();
        // Subtraction binds tighter than the shift, so this is (x − lightRadius) * 16; for example
        // x=5 with radius 1 gives 64.
        this.originX = this.region.x - lightRadius << 4;
        this.originY = this.region.y - lightRadius << 4;
        this.originZ = this.region.z - lightRadius << 4;
        Arrays.fill(this.biomes, null);
        for (int x = 0; x < sectionSpan; ++x) {
            for (int y = 0; y < sectionSpan; ++y) {
                for (int z = 0; z < sectionSpan; ++z) {
                    final int index = LightingWorldView.sectionIndex(x, y, z);
                    final ChunkSnapshot section = this.chunkSnapshots[index];
                    // Only the centre section is copied whole. Neighbours are copied only where
                    // they overlap the bounds, and the rest of their arrays keeps earlier
                    // contents. Bounds-checked getters never read those cells.
                    this.fillSection(this.blockStates[index], this.blockData[index], section, snapshot.getBounds());
                    this.biomes[index] = section.getBiomeArray();
                    this.lightStorage[index][EnumSkyBlock.Block.ordinal()] = section.getLightData(EnumSkyBlock.Block);
                    this.lightStorage[index][EnumSkyBlock.Sky.ordinal()] = section.getLightData(EnumSkyBlock.Sky);
                }
            }
        }
    }

    /**
     * Positions below y 0, at y 256 and above, or beyond ±30,000,000 horizontally report full sky
     * light 15 with the given emittance.
     */
    @Override
    public int getPackedLight(final int x, final int y, final int z, final int blockEmittance) {
        if (y < 0 || y >= 256 || x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return 15 << 20 | blockEmittance << 4;
        }
        int skyLight = getSmoothedLight(EnumSkyBlock.Sky, x, y, z);
        int blockLight = getSmoothedLight(EnumSkyBlock.Block, x, y, z);
        // Block light is raised to at least the emittance passed in.
        if (blockLight < blockEmittance) {
            blockLight = blockEmittance;
        }
        if (DynamicLights.isEnabled() && !this.getBlockState(x, y, z).isOpaque()) {
            return DynamicLights.getInstance().apply(x, y, z, skyLight << 20 | blockLight << 4);
        }
        // Sky light sits at bit 20 and block light at bit 4; for example sky 15 and block 7 give
        // 15728640 | 112 = 15728752.
        return skyLight << 20 | blockLight << 4;
    }

    /**
     * For blocks that use neighbour light, the result is the highest stored light among y+1, x±1
     * and z±1; the block's own cell and y−1 are not consulted.
     */
    private int getSmoothedLight(final EnumSkyBlock type, final int x, final int y, final int z) {
        if (this.getBlockState(x, y, z).usesNeighborLight()) {
            int highest = this.getStoredLight(type, x, y + 1, z);
            final int upLight = this.getStoredLight(type, x + 1, y, z);
            final int leftLight = this.getStoredLight(type, x - 1, y, z);
            final int forwardLight = this.getStoredLight(type, x, y, z + 1);
            final int backwardLight = this.getStoredLight(type, x, y, z - 1);
            if (upLight > highest) {
                highest = upLight;
            }
            if (leftLight > highest) {
                highest = leftLight;
            }
            if (forwardLight > highest) {
                highest = forwardLight;
            }
            if (backwardLight > highest) {
                highest = backwardLight;
            }
            return highest;
        }
        return this.getStoredLight(type, x, y, z);
    }

    @Override
    public int getLightValue(final int x, final int y, final int z, final int blockEmittance) {
        final Block2 state = this.getBlockState(x, y, z);
        return state.getLightValue(this, x, y, z, blockEmittance);
    }

    @Override
    public boolean isOccluding(final int x, final int y, final int z) {
        return this.getBlockState(x, y, z).isOccluding(this, x, y, z);
    }

    /**
     * Only x and z are bounds-checked, against minY, and the bottom layer of sections is always
     * read. Because the origin is a multiple of 16, world x & 15 and z & 15 match section-local
     * coordinates.
     */
    @Override
    public Biome getBiome(final int x, final int z) {
        if (!inBounds(this.bounds, x, this.bounds.minY, z)) {
            return Biome.DEFAULT;
        }
        final int rx = x - this.originX;
        final int ry = 0;
        final int rz = z - this.originZ;
        final Biome[] biomes = this.biomes[sectionIndex(rx >> 4, ry >> 4, rz >> 4)];
        final Biome biome = biomes[(x & 0xF) | (z & 0xF) << 4];
        return (biome == null) ? Biome.DEFAULT : biome;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public boolean isRemote() {
        return false;
    }

    @Override
    public boolean isSideVisible(final int x, final int y, final int z, final Direction dir, final boolean bl) {
        final Block2 state = this.getBlockState(x, y, z);
        return state.shouldSideRender(this, x, y, z, dir);
    }

    /**
     * Coordinates are world block coordinates, masked to 0–15 for both the snapshot and the
     * destination array. The y, z, x loop order follows blockIndex's layout.
     */
    private static void copyRange(final Block2[] blocks, final int[] datas, final ChunkSnapshot snapshot, final int minY, final int maxY, final int minZ, final int maxZ, final int minX, final int maxX) {
        for (int y = minY; y <= maxY; ++y) {
            for (int z = minZ; z <= maxZ; ++z) {
                for (int x = minX; x <= maxX; ++x) {
                    final int index = blockIndex(x & 0xF, y & 0xF, z & 0xF);
                    blocks[index] = snapshot.getBlockState(x & 0xF, y & 0xF, z & 0xF);
                    datas[index] = snapshot.getBlockData(x & 0xF, y & 0xF, z & 0xF);
                }
            }
        }
    }

    private void fillSection(final Block2[] blocks, final int[] datas, final ChunkSnapshot snapshot, final BoundingBox2 bounds) {
        if (region.equals(snapshot.getPos())) {
            this.fillFromSnapshot(blocks, datas, snapshot);
        } else {
            this.fillClipped(blocks, datas, snapshot, bounds);
        }
    }

    /**
     * Copies the intersection of the bounds and this section. When they do not overlap, a minimum
     * exceeds its maximum and nothing is copied. For example, bounds 14–33 and a section spanning
     * 48–63 give minX 48 and maxX 33.
     */
    private void fillClipped(final Block2[] blocks, final int[] datas, final ChunkSnapshot snapshot, final BoundingBox2 bounds) {
        final ChunkPos cpos = snapshot.getPos();
        int minX = Math.max(bounds.minX, cpos.getMinX());
        int maxX = Math.min(bounds.maxX, cpos.getMaxX());
        int minY = Math.max(bounds.minY, cpos.getMinY());
        int maxY = Math.min(bounds.maxY, cpos.getMaxY());
        int minZ = Math.max(bounds.minZ, cpos.getMinZ());
        int maxZ = Math.min(bounds.maxZ, cpos.getMaxZ());
        copyRange(blocks, datas, snapshot, minY, maxY, minZ, maxZ, minX, maxX);
    }

    private void fillFromSnapshot(final Block2[] blocks, final int[] datas, final ChunkSnapshot snapshot) {
        final ChunkPos cpos = snapshot.getPos();
        int minX = cpos.getMinX();
        int maxX = cpos.getMaxX();
        int minY = cpos.getMinY();
        int maxY = cpos.getMaxY();
        int minZ = cpos.getMinZ();
        int maxZ = cpos.getMaxZ();
        copyRange(blocks, datas, snapshot, minY, maxY, minZ, maxZ, minX, maxX);
    }

    /**
     * For example, with origin x 64, world x 85 gives rx 21: section column 21 >> 4 = 1 and local
     * 21 & 15 = 5.
     */
    @Override
    public Block2 getBlockState(final int x, final int y, final int z) {
        if (!inBounds(this.bounds, x, y, z)) {
            return Blocks.AIR;
        }
        final int rx = x - this.originX;
        final int ry = y - this.originY;
        final int rz = z - this.originZ;
        return this.blockStates[sectionIndex(rx >> 4, ry >> 4, rz >> 4)][blockIndex(rx & 0xF, ry & 0xF, rz & 0xF)];
    }

    /**
     * Takes coordinates relative to the origin with no bounds check, so callers must stay inside
     * the cube.
     */
    public Block2 getBlockStateRaw(final int x, final int y, final int z) {
        return this.blockStates[sectionIndex(x >> 4, y >> 4, z >> 4)][blockIndex(x & 0xF, y & 0xF, z & 0xF)];
    }

    public int getBlockDataRaw(final int x, final int y, final int z) {
        return this.blockData[sectionIndex(x >> 4, y >> 4, z >> 4)][blockIndex(x & 0xF, y & 0xF, z & 0xF)];
    }

    @Override
    public int getBlockData(final int x, final int y, final int z) {
        if (!inBounds(this.bounds, x, y, z)) {
            return 0;
        }
        final int rx = x - this.originX;
        final int ry = y - this.originY;
        final int rz = z - this.originZ;
        return this.blockData[sectionIndex(rx >> 4, ry >> 4, rz >> 4)][blockIndex(rx & 0xF, ry & 0xF, rz & 0xF)];
    }

    @Override
    public TileEntity getBlockEntity(final int x, final int y, final int z) {
        if (!inBounds(this.bounds, x, y, z)) {
            return null;
        }
        final int rx = x - this.originX;
        final int ry = y - this.originY;
        final int rz = z - this.originZ;
        // The tile entity comes straight from the snapshot rather than from a copied array.
        return this.chunkSnapshots[sectionIndex(rx >> 4, ry >> 4, rz >> 4)].getBlockEntity(rx & 0xF, ry & 0xF, rz & 0xF);
    }

    /**
     * y is clamped to 0–255 after the bounds check, which matters where the bounds reach below 0
     * or above 255, as they do for sections at the world's top or bottom.
     */
    public int getStoredLight(final EnumSkyBlock type, final int x, final int y, final int z) {
        if (!inBounds(this.bounds, x, y, z)) {
            return 0;
        }
        int clampedY = MathHelper.clamp(y, 0, 255);
        final int rx = x - this.originX;
        final int ry = clampedY - this.originY;
        final int rz = z - this.originZ;
        final NibbleArray datas = this.lightStorage[sectionIndex(rx >> 4, ry >> 4, rz >> 4)][type.ordinal()];
        if (datas == null) {
            return this.defaultLight[type.ordinal()];
        }
        return datas.get(rx & 0xF, ry & 0xF, rz & 0xF);
    }

    public static int blockIndex(final int x, final int y, final int z) {
        // For example x=5, y=2, z=3 gives 512 | 48 | 5 = 565.
        return y << 8 | z << 4 | x;
    }

    /**
     * y is shifted twice, so each axis gets sectionBits bits. With sectionBits 2, (x=1, y=2, z=3)
     * gives 32 | 12 | 1 = 45.
     */
    public static int sectionIndex(final int x, final int y, final int z) {
        return y << sectionBits << sectionBits | z << sectionBits | x;
    }

    public static int columnIndex(final int x, final int z) {
        return z << sectionBits | x;
    }

    /**
     * With the flag off, the result is 0.9 in worlds with sky light and 1.0 otherwise. With it on,
     * the face decides: down 0.5, up 1.0, north and south 0.8, and any other face 0.6.
     */
    public float getDirectionalShade(final Direction dir, final boolean bl) {
        if (!bl) {
            return this.world.provider.hasSkyLight() ? 0.9f : 1.0f;
        }
        float f;
        switch (dir) {
            case DOWN: {
                f = 0.5f;
                break;
            }
            case UP: {
                f = 1.0f;
                break;
            }
            case NORTH:
            case SOUTH: {
                f = 0.8f;
                break;
            }
            default: {
                f = 0.6f;
                break;
            }
        }
        return f;
    }

    @Override
    public World getWorld() {
        return this.world;
    }

    /**
     * All six limits are inclusive.
     */
    private static boolean inBounds(final BoundingBox2 bounds, final int x, final int y, final int z) {
        return x >= bounds.minX && x <= bounds.maxX && y >= bounds.minY && y <= bounds.maxY && z >= bounds.minZ && z <= bounds.maxZ;
    }

    public ChunkPos getRegion() {
        return this.region;
    }
}
