/*
 * Holds one chunk column: blocks, metadata and light in up to sixteen ChunkSections, indexed by y
 * >> 4 and created on demand, plus per-column height, precipitation and biome arrays indexed by z
 * << 4 | x. setBlockState is the main write path. It swaps the block, runs the break and add hooks
 * on the server, keeps the height map and sky light in step through generateSkylightMap or
 * relightBlock, then creates or refreshes the tile entity. Tile entities live in a map keyed by y
 * << 8 | z << 4 | x and are created lazily by getTileEntity; entities are filed in sixteen lists
 * by floor(posY / 16). onChunkLoad and onChunkUnload hand both collections to the world, and
 * isModified drives needsSave.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A 16 x 256 x 16 column of the world: sixteen sections of blocks and light, a height map, the
 * biome of each column, and the entities and tile entities inside it. Coordinates passed to
 * the per-block methods are local (x and z 0 to 15).
 */
public class Chunk {
    public final World worldObj;
    public final int xPosition;
    public final int zPosition;
    /**
     * A null entry is a 16-high slice with nothing placed; readers treat it as air and writers
     * create it when needed.
     */
    public ChunkSection[] storageArrays = new ChunkSection[16];
    /**
     * Filled with -1 (255 once masked), meaning "not yet known"; getBiome fills entries in as they
     * are asked for.
     */
    public byte[] blockBiomeArray = new byte[256];
    /**
     * For each column, the lowest y whose block below is not transparent to light;
     * canBlockSeeTheSky treats y at or above it as open to the sky.
     */
    public int[] heightMap = new int[256];
    /**
     * -999 marks a column as stale; the constructor, generateHeightMap and setBlockState write
     * that value.
     */
    public int[] precipitationHeightMap = new int[256];
    /** Keyed by y << 8 | z << 4 | x. */
    public Map<Integer, TileEntity> tileEntities = new HashMap<>();
    /**
     * Sixteen lists, one per 16-block slice of height; copy-on-write lets the box queries iterate
     * while entities are added or removed.
     */
    public List<Entity>[] entityLists;
    /**
     * Set by onChunkLoad and cleared by onChunkUnload; it decides whether removeTileEntity acts
     * and whether addTileEntity registers the tile with the world.
     */
    public boolean isLoaded;
    public boolean terrainPopulated;
    public boolean lightPopulated;
    public boolean isModified;
    public boolean hasEntities;
    /**
     * Compared with the world time in needsSave; nothing in this class updates it.
     */
    public long lastSaveTime;
    public long inhabitedTime;
    /**
     * The smallest height map value; relightBlock can lower it, and only generateHeightMap resets
     * it.
     */
    public int heightMapMinimum;

    @SuppressWarnings("unchecked")
    public Chunk(World world, int x, int z) {
        this.worldObj = world;
        this.xPosition = x;
        this.zPosition = z;
        // Java cannot create an array of a generic type directly, hence the raw List array and the
        // unchecked suppression.
        this.entityLists = new List[16];
        for (int i = 0; i < 16; ++i) {
            this.entityLists[i] = new CopyOnWriteArrayList<>();
        }
        java.util.Arrays.fill(this.precipitationHeightMap, -999);
        java.util.Arrays.fill(this.blockBiomeArray, (byte) -1);
    }

    /** A chunk filled from a generator's block and metadata arrays, index (x * 16 + z) * height + y. */
    public Chunk(World world, Block2[] blocks, byte[] metadata, int x, int z) {
        this(world, x, z);
        // Height per column follows from the array length; for example, 32768 entries give 32768 /
        // 256 = 128.
        int height = blocks.length / 256;
        boolean sky = world.provider.hasSkyLight();
        for (int bx = 0; bx < 16; ++bx) {
            for (int bz = 0; bz < 16; ++bz) {
                for (int by = 0; by < height; ++by) {
                    // Worked index for height 128: bx 1, bz 2, by 3 gives 2048 | 256 | 3 = 2307.
                    Block2 block = blocks[bx * height * 16 | bz * height | by];
                    // Air and null are skipped, so slices that are entirely air keep null
                    // sections; the height map and light are left for finishGeneration or
                    // tickChunk to build.
                    if (block != null && block != Blocks.AIR) {
                        int section = by >> 4;
                        if (this.storageArrays[section] == null) {
                            this.storageArrays[section] = new ChunkSection(section << 4, sky);
                        }
                        this.storageArrays[section].setBlockState(bx, by & 15, bz, block);
                        // Only the low four bits of the generator's metadata byte are kept.
                        this.storageArrays[section].setMetadataAt(bx, by & 15, bz, metadata[bx * height * 16 | bz * height | by] & 15);
                    }
                }
            }
        }
    }

    public boolean isAtPosition(int x, int z) {
        return x == this.xPosition && z == this.zPosition;
    }

    public ChunkSection[] getSections() {
        return this.storageArrays;
    }

    public ChunkSection[] getBlockStorageArray() {
        return this.storageArrays;
    }

    public void setStorageArrays(ChunkSection[] sections) {
        this.storageArrays = sections;
    }

    /**
     * Returns getSectionY of the highest non-null section, or 0 when there are none;
     * generateHeightMap and generateSkylightMap add 16 to it to get the start of their scan.
     */
    public int getTopFilledSegment() {
        for (int i = this.storageArrays.length - 1; i >= 0; --i) {
            if (this.storageArrays[i] != null) {
                return this.storageArrays[i].getSectionY();
            }
        }
        return 0;
    }

    /** True when every section from minY to maxY (block heights) is empty. */
    public boolean getAreLevelsEmpty(int minY, int maxY) {
        // y is clamped to 0..255, then tested once per 16 steps; for example, 0 to 47 checks y 0,
        // 16 and 32, one y per section.
        if (minY < 0) {
            minY = 0;
        }
        if (maxY >= 256) {
            maxY = 255;
        }
        for (int y = minY; y <= maxY; y += 16) {
            ChunkSection section = this.storageArrays[y >> 4];
            if (section != null && !section.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public boolean isEmpty() {
        // Always false, whatever the sections hold.
        return false;
    }

    // ---- blocks ----

    public Block2 getBlockState(int x, int y, int z) {
        // A y outside the sections, or a null section, reads as air.
        if (y >> 4 >= 0 && y >> 4 < this.storageArrays.length) {
            ChunkSection section = this.storageArrays[y >> 4];
            if (section != null) {
                return section.getBlockState(x, y & 15, z);
            }
        }
        return Blocks.AIR;
    }

    public Block2 getBlock(int x, int y, int z) {
        return this.getBlockState(x, y, z);
    }

    public int getBlockMetadata(int x, int y, int z) {
        // Metadata outside the sections, or in a null section, reads as 0.
        if (y >> 4 >= this.storageArrays.length || y < 0) {
            return 0;
        }
        ChunkSection section = this.storageArrays[y >> 4];
        return section != null ? section.getMetadataAt(x, y & 15, z) : 0;
    }

    /**
     * Places the block and its metadata, keeps height map and sky light in step and moves the tile
     * entity along. False when nothing changed.
     */
    public boolean setBlockState(int x, int y, int z, Block2 block, int meta) {
        int column = z << 4 | x;
        // A change at or above one below the precipitation height marks that column's value stale.
        if (y >= this.precipitationHeightMap[column] - 1) {
            this.precipitationHeightMap[column] = -999;
        }
        int oldHeight = this.heightMap[column];
        Block2 old = this.getBlockState(x, y, z);
        int oldMeta = this.getBlockMetadata(x, y, z);
        // Placing the same block with the same metadata is a no-op: no hooks run and no light is
        // recomputed.
        if (old == block && oldMeta == meta) {
            return false;
        }
        ChunkSection section = this.storageArrays[y >> 4];
        boolean newTop = false;
        if (section == null) {
            // Writing air into a missing section does nothing, so no empty section is created.
            if (block == Blocks.AIR) {
                return false;
            }
            section = this.storageArrays[y >> 4] = new ChunkSection(y >> 4 << 4, this.worldObj.provider.hasSkyLight());
            // A new section at or above the old top needs a full height and sky rebuild instead of
            // a single-column relight.
            newTop = y >= oldHeight;
        }
        int wx = this.xPosition * 16 + x;
        int wz = this.zPosition * 16 + z;
        // The new block is written before the old block's breakBlock runs, and old and oldMeta are
        // passed along to it.
        section.setBlockState(x, y & 15, z, block);
        // The server runs the break hook; the client only drops the old tile entity.
        if (!this.worldObj.isRemote) {
            old.breakBlock(this.worldObj, wx, y, wz, old, oldMeta);
        } else if (old.hasTileEntity(oldMeta)) {
            this.removeTileEntity(x, y, z);
        }
        // If a hook replaced the block, the method returns false and leaves metadata, light and
        // tile entity as the hook left them.
        if (section.getBlockState(x, y & 15, z) != block) {
            return false;
        }
        section.setMetadataAt(x, y & 15, z, meta);
        if (newTop) {
            this.generateSkylightMap();
        } else {
            // An opaque block at or above the old height raises the top, so relighting starts at y
            // + 1. A transparent block at oldHeight - 1 removes the top block, so relighting scans
            // down from y; for example, with height 64, glass placed at 63 starts the scan at 64.
            int opacity = block.getLightOpacity();
            if (opacity > 0) {
                if (y >= oldHeight) {
                    this.relightBlock(x, y + 1, z);
                }
            } else if (y == oldHeight - 1) {
                this.relightBlock(x, y, z);
            }
        }
        if (!this.worldObj.isRemote) {
            // onBlockAdded runs only on the server, after the metadata is already set.
            block.onBlockAdded(this.worldObj, wx, y, wz);
        }
        if (block.hasTileEntity(meta)) {
            // An existing tile entity is reused; otherwise the block creates one and the world
            // registers it, and either way the tile is told that its block changed.
            TileEntity tile = this.getTileEntity(x, y, z);
            if (tile == null) {
                tile = block.createTileEntity(this.worldObj, meta);
                if (tile != null) {
                    this.worldObj.setTileEntity(wx, y, wz, tile);
                }
            }
            if (tile != null) {
                tile.updateContainingBlockInfo();
            }
        }
        this.isModified = true;
        return true;
    }

    /**
     * Changes only metadata: no light update and no block hooks, and false when the section is
     * missing or the value is the same.
     */
    public boolean setBlockMetadata(int x, int y, int z, int meta) {
        ChunkSection section = this.storageArrays[y >> 4];
        if (section == null) {
            return false;
        }
        int old = section.getMetadataAt(x, y & 15, z);
        if (old == meta) {
            return false;
        }
        this.isModified = true;
        section.setMetadataAt(x, y & 15, z, meta);
        TileEntity tile = this.getTileEntity(x, y, z);
        if (tile != null) {
            tile.updateContainingBlockInfo();
            // blockMetadata is written after updateContainingBlockInfo, so it keeps the new value.
            tile.blockMetadata = meta;
        }
        return true;
    }

    // ---- height and light ----

    public int getHeightValue(int x, int z) {
        return this.heightMap[z << 4 | x];
    }

    /** Rebuilds the height map from the blocks, without touching light. */
    public void generateHeightMap() {
        int top = this.getTopFilledSegment();
        // MAX_VALUE ensures the first column's height becomes the minimum.
        this.heightMapMinimum = Integer.MAX_VALUE;
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                this.precipitationHeightMap[x + (z << 4)] = -999;
                int y;
                // Scans down from the top of the highest section; y stops just above the first
                // block with nonzero opacity, so a column with stone at 63 and air above gets 64,
                // and a fully transparent column gets 0.
                for (y = top + 16; y > 0; --y) {
                    if (this.getBlockState(x, y - 1, z).getLightOpacity() != 0) {
                        break;
                    }
                }
                this.heightMap[z << 4 | x] = y;
                if (y < this.heightMapMinimum) {
                    this.heightMapMinimum = y;
                }
            }
        }
        this.isModified = true;
    }

    /** Rebuilds the height map and fills sky light down each column until blocks absorb it. */
    public void generateSkylightMap() {
        this.generateHeightMap();
        if (!this.worldObj.provider.hasSkyLight()) {
            return;
        }
        // Light starts at 15 at the top of the highest section and each block subtracts its
        // opacity.
        int top = this.getTopFilledSegment();
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                int light = 15;
                int y = top + 16 - 1;
                do {
                    int opacity = this.getBlockState(x, y, z).getLightOpacity();
                    // Transparent blocks cost 1 only once light has already dropped below 15, so
                    // open air keeps full light down to the first block that absorbs any.
                    if (opacity == 0 && light != 15) {
                        opacity = 1;
                    }
                    light -= opacity;
                    // Only positive values are written, and only into sections that exist; the
                    // loop ends once light runs out or y reaches 1, so y 0 is never written.
                    if (light > 0) {
                        ChunkSection section = this.storageArrays[y >> 4];
                        if (section != null) {
                            section.setSkyLightAt(x, y & 15, z, light);
                        }
                    }
                    --y;
                } while (y > 0 && light > 0);
            }
        }
        this.isModified = true;
    }

    private void relightBlock(int x, int y, int z) {
        int column = z << 4 | x;
        // Finds the new top by scanning down from the higher of y and the current height while the
        // block below is transparent.
        int height = this.heightMap[column] & 255;
        int top = Math.max(y, height);
        while (top > 0 && this.getBlockState(x, top - 1, z).getLightOpacity() == 0) {
            --top;
        }
        // If the top did not move, there is nothing to relight.
        if (top == height) {
            return;
        }
        this.heightMap[column] = top;
        if (top < this.heightMapMinimum) {
            this.heightMapMinimum = top;
        }
        int wx = this.xPosition * 16 + x;
        int wz = this.zPosition * 16 + z;
        if (this.worldObj.provider.hasSkyLight()) {
            // Every y between the old and new top is handed to the world's sky light update, in
            // either direction.
            int from = Math.min(top, height);
            int to = Math.max(top, height);
            for (int ly = from; ly < to; ++ly) {
                this.worldObj.updateLightByType(EnumSkyBlock.Sky, wx, ly, wz);
            }
        }
        this.isModified = true;
    }

    public int getHeightValue(EnumSkyBlock type, int x, int y, int z) {
        return this.getLightFor(type, x, y, z);
    }

    public int getLightFor(EnumSkyBlock type, int x, int y, int z) {
        ChunkSection section = this.storageArrays[y >> 4];
        if (section == null) {
            // A missing section reports the type's full lightValue when it is open to the sky and
            // 0 otherwise, for block light as well as sky light.
            return this.canBlockSeeTheSky(x, y, z) ? type.lightValue : 0;
        }
        if (type == EnumSkyBlock.Sky) {
            return !this.worldObj.provider.hasSkyLight() ? 0 : section.getSkyLightAt(x, y & 15, z);
        }
        return section.getBlockLightAt(x, y & 15, z);
    }

    public void setHeightValue(EnumSkyBlock type, int x, int y, int z, int value) {
        ChunkSection section = this.storageArrays[y >> 4];
        if (section == null) {
            // A new section triggers generateSkylightMap before the write, so the value set below
            // overrides the computed one at this spot.
            section = this.storageArrays[y >> 4] = new ChunkSection(y >> 4 << 4, this.worldObj.provider.hasSkyLight());
            this.generateSkylightMap();
        }
        this.isModified = true;
        if (type == EnumSkyBlock.Sky) {
            if (this.worldObj.provider.hasSkyLight()) {
                section.setSkyLightAt(x, y & 15, z, value);
            }
        } else {
            section.setBlockLightAt(x, y & 15, z, value);
        }
    }

    public int getSkyLight(int x, int y, int z) {
        return this.getLightFor(EnumSkyBlock.Sky, x, y, z);
    }

    public int getBlockLight(int x, int y, int z) {
        return this.getLightFor(EnumSkyBlock.Block, x, y, z);
    }

    /** Sky light less the given darkening, or block light, whichever is brighter. */
    public int getLightLevel(int x, int y, int z, int skylightSubtracted) {
        ChunkSection section = this.storageArrays[y >> 4];
        if (section == null) {
            // A missing section counts as full sky less the darkening; for example, a darkening of
            // 11 gives 15 - 11 = 4, and a darkening of 15 or more gives 0.
            return this.worldObj.provider.hasSkyLight() && skylightSubtracted < EnumSkyBlock.Sky.lightValue ? EnumSkyBlock.Sky.lightValue - skylightSubtracted : 0;
        }
        int light = !this.worldObj.provider.hasSkyLight() ? 0 : section.getSkyLightAt(x, y & 15, z);
        light -= skylightSubtracted;
        int block = section.getBlockLightAt(x, y & 15, z);
        // For example, sky 15 with darkening 11 gives 4; with block light 7, the result is 7.
        return Math.max(light, block);
    }

    /** The metadata at local x, z (ChunkCache2 answers IBlockAccess's metadata slot with it). */
    public int getLightValue(int x, int y, int z) {
        return this.getBlockMetadata(x, y, z);
    }

    /** Brightness of the column's top at the given darkening. */
    public int getBrightness(int x, int z) {
        // The height can be 256 when the topmost block is at 255, so it is capped to stay inside
        // the sections.
        return this.getLightLevel(x, Math.min(255, this.getHeightValue(x, z)), z, 0);
    }

    public boolean canBlockSeeTheSky(int x, int y, int z) {
        return y >= this.heightMap[z << 4 | x];
    }

    public boolean isBlockLit(int x, int y, int z) {
        return this.canBlockSeeTheSky(x, y, z);
    }

    public boolean canSeeSky(int x, int y, int z, int skylightSubtracted) {
        // Needs both light at full daylight less the darkening and a position at or above the
        // height map.
        return this.getLightLevel(x, y, z, skylightSubtracted) >= 15 - skylightSubtracted && this.canBlockSeeTheSky(x, y, z);
    }

    // ---- biomes ----

    public byte[] getBiomeArray() {
        return this.blockBiomeArray;
    }

    public void setBiomeArray(byte[] biomes) {
        this.blockBiomeArray = biomes;
    }

    public Biome[] getBiomes() {
        Biome[] biomes = new Biome[256];
        for (int i = 0; i < 256; ++i) {
            int id = this.blockBiomeArray[i] & 255;
            // 255 is the "not yet known" marker and becomes null.
            biomes[i] = id == 255 ? null : Biome.getBiome(id);
        }
        return biomes;
    }

    /** The biome of the column, asking the source and remembering it the first time. */
    public Biome getBiome(int x, int z, BiomeSource source) {
        int id = this.blockBiomeArray[z << 4 | x] & 255;
        // The answer from the source is stored, so later calls skip it; an id with no registered
        // Biome falls back to PLAINS.
        if (id == 255) {
            Biome biome = source.getBlock((this.xPosition << 4) + x, (this.zPosition << 4) + z);
            id = biome.id;
            this.blockBiomeArray[z << 4 | x] = (byte) (id & 255);
        }
        Biome biome = Biome.getBiome(id);
        return biome == null ? Biome.PLAINS : biome;
    }

    // ---- entities ----

    public void addEntity(Entity entity) {
        // hasEntities is set here and never cleared in this class; needsSave relies on it.
        this.hasEntities = true;
        int section = MathHelper.floor(entity.posY / 16.0D);
        // Positions outside the column are clamped to the end lists; for example, posY -5 gives
        // -1, so list 0, and posY 300 gives 18, so list 15.
        section = Math.max(0, Math.min(this.entityLists.length - 1, section));
        this.entityLists[section].add(entity);
    }

    public void removeEntity(Entity entity) {
        this.removeEntityAt(entity, MathHelper.floor(entity.posY / 16.0D));
    }

    public void removeEntityAt(Entity entity, int section) {
        section = Math.max(0, Math.min(this.entityLists.length - 1, section));
        // If the entity is not in the expected list, for example because it moved since it was
        // added, it is removed from every list.
        if (!this.entityLists[section].remove(entity)) {
            for (List<Entity> list : this.entityLists) {
                list.remove(entity);
            }
        }
    }

    public void getEntitiesInBox(Entity except, BoundingBox box, List toAppendOn, EntityPredicates test) {
        // The two-block margin widens the range of slices searched, so entities filed in a
        // neighbouring slice whose boxes reach into the query box are still found; for example,
        // minY 15.5 starts at slice 0.
        int min = Math.max(0, MathHelper.floor((box.minY - 2.0D) / 16.0D));
        int max = Math.min(this.entityLists.length - 1, MathHelper.floor((box.maxY + 2.0D) / 16.0D));
        for (int i = min; i <= max; ++i) {
            for (Entity entity : this.entityLists[i]) {
                if (entity != except && entity.boundingBox.intersectsWith(box) && (test == null || test.isEntityApplicable(entity))) {
                    toAppendOn.add(entity);
                }
            }
        }
    }

    public void getEntitiesOfType(Class type, BoundingBox box, List toAppendOn, EntityPredicates test) {
        int min = Math.max(0, MathHelper.floor((box.minY - 2.0D) / 16.0D));
        int max = Math.min(this.entityLists.length - 1, MathHelper.floor((box.maxY + 2.0D) / 16.0D));
        for (int i = min; i <= max; ++i) {
            for (Entity entity : this.entityLists[i]) {
                if (type.isInstance(entity) && entity.boundingBox.intersectsWith(box) && (test == null || test.isEntityApplicable(entity))) {
                    toAppendOn.add(entity);
                }
            }
        }
    }

    // ---- tile entities ----

    public TileEntity getTileEntity(int x, int y, int z) {
        // For example, x 5, z 3, y 64 gives 16384 | 48 | 5 = 16437.
        int pos = y << 8 | z << 4 | x;
        TileEntity tile = this.tileEntities.get(pos);
        if (tile == null) {
            Block2 block = this.getBlockState(x, y, z);
            int meta = this.getBlockMetadata(x, y, z);
            if (!block.hasTileEntity(meta)) {
                return null;
            }
            // A missing tile is created when the block calls for one and is registered through the
            // world; the local variable is returned, not re-read from the map.
            tile = block.createTileEntity(this.worldObj, meta);
            if (tile == null) {
                return null;
            }
            this.worldObj.setTileEntity(this.xPosition * 16 + x, y, this.zPosition * 16 + z, tile);
        }
        // Invalidated tiles are dropped from the map and reported as absent.
        if (tile != null && tile.isInvalid()) {
            this.tileEntities.remove(pos);
            return null;
        }
        return tile;
    }

    public void addTileEntity(TileEntity tile) {
        // Converts the tile's world coordinates to local ones before storing it.
        int x = tile.xCoord - this.xPosition * 16;
        int z = tile.zCoord - this.zPosition * 16;
        this.setTileEntity(x, tile.yCoord, z, tile);
        if (this.isLoaded) {
            this.worldObj.addTileEntity(tile);
        }
    }

    public void setTileEntity(int x, int y, int z, TileEntity tile) {
        int pos = y << 8 | z << 4 | x;
        tile.setWorld(this.worldObj);
        tile.xCoord = this.xPosition * 16 + x;
        tile.yCoord = y;
        tile.zCoord = this.zPosition * 16 + z;
        // The tile gets its world and coordinates either way, but it is only stored when the block
        // here takes a tile entity; any tile it replaces is invalidated.
        if (this.getBlockState(x, y, z).hasTileEntity(this.getBlockMetadata(x, y, z))) {
            TileEntity old = this.tileEntities.get(pos);
            if (old != null) {
                old.invalidate();
            }
            tile.validate();
            this.tileEntities.put(pos, tile);
        }
    }

    public void removeTileEntity(int x, int y, int z) {
        // Only acts while the chunk is loaded.
        if (this.isLoaded) {
            TileEntity tile = this.tileEntities.remove(y << 8 | z << 4 | x);
            if (tile != null) {
                tile.invalidate();
            }
        }
    }

    // ---- load, unload, tick ----

    public void onChunkLoad() {
        this.isLoaded = true;
        this.worldObj.addTileEntities(this.tileEntities.values());
        for (List<Entity> list : this.entityLists) {
            this.worldObj.addLoadedEntities(list);
        }
    }

    public void onChunkUnload() {
        this.isLoaded = false;
        for (TileEntity tile : this.tileEntities.values()) {
            // Tiles are marked for removal by the world, not removed from the map.
            this.worldObj.markTileEntityForRemoval(tile);
        }
        for (List<Entity> list : this.entityLists) {
            this.worldObj.removeEntityList(list);
        }
    }

    /** Marks the chunk as generated: height map and light are ready. */
    public void finishGeneration() {
        this.generateSkylightMap();
        this.terrainPopulated = true;
        this.lightPopulated = true;
    }

    public void populateChunk() {
        this.terrainPopulated = true;
        this.isModified = true;
    }

    public boolean isPopulated(int x, int z) {
        return this.terrainPopulated;
    }

    public void tickChunk() {
        // Builds light once for a chunk that has been populated but not yet lit.
        if (!this.lightPopulated && this.terrainPopulated) {
            this.generateSkylightMap();
            this.lightPopulated = true;
        }
    }

    public void tickBlocks() {
        this.inhabitedTime++;
    }

    public boolean needsSave(boolean force) {
        if (force) {
            // A forced check saves when the chunk is modified, or when it has entities and the
            // world time differs from lastSaveTime. An unforced check with entities waits 600
            // ticks after lastSaveTime; otherwise only isModified counts.
            if (this.hasEntities && this.worldObj.getTotalWorldTime() != this.lastSaveTime || this.isModified) {
                return true;
            }
        } else if (this.hasEntities && this.worldObj.getTotalWorldTime() >= this.lastSaveTime + 600L) {
            return true;
        }
        return this.isModified;
    }

    public Random getRandomSeeded(long salt) {
        // Mixes x squared, x, z squared and z with fixed multipliers into the world seed; since +
        // binds tighter than ^, the salt is XORed into the whole sum. For example, x 1 and z 0
        // give seed + 0x4c1906 + 0x5ac0db, then XOR salt.
        return new Random(this.worldObj.getSeed() + (long) this.xPosition * this.xPosition * 0x4c1906L + (this.xPosition * 0x5ac0dbL) + (long) this.zPosition * this.zPosition * 0x4307a7L + (this.zPosition * 0x5f24fL) ^ salt);
    }
}
