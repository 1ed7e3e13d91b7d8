/*
 * Holds one level's state and runs its tick. tick() advances the weather, the total and day clocks
 * and the sky darkening, runs scheduled block ticks that are due, selects the chunks around the
 * players and random-ticks blocks in them, then ticks villages. Block reads and writes go to the
 * chunk at (x >> 4, z >> 4) with local coordinates (x & 15, z & 15); a block change relights the
 * position and, depending on its flags, notifies listeners and neighbours. Entities are tracked in
 * loadedEntityList, the chunk lists and entitiesById, which spawn, update and removal keep in
 * step; tile entities added during updateTileEntities wait in addedTileEntityList until the pass
 * ends. Many methods are alternate names that forward to one implementation.
 */
package unnamed;

import com.google.common.collect.ImmutableSetMultimap;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One loaded level: its chunks, entities, tile entities, scheduled block ticks, light, weather and
 * clock. Block positions are plain x, y, z ints; y runs from 0 to getHeight() - 1.
 */
public class World implements IBlockAccess {

    /**
     * True for the client-side world: neighbour notifications are skipped, weather timers are not
     * counted down, and setBlock's flag 4 suppresses listener updates.
     */
    public boolean isRemote;
    public Random rand = new Random();
    /**
     * The same Random under a second name. getRandom and getSeededRandom reseed it, so every later
     * draw from either name continues from that seed.
     */
    public Random random = this.rand;
    public Difficulty difficulty = Difficulty.NORMAL;
    public boolean allowHostileSpawns = true;
    public boolean allowAnimalSpawns = true;
    public final Dimension provider;
    public final StorageFolder saveHandler;
    public StorageFolder storage;
    public Context context;
    public final Profiler profiler;
    public ChunkProvider chunkProvider;
    /**
     * Copy-on-write, so loops over it continue safely while entities are added or removed, at the
     * cost of copying the list on each change.
     */
    public List<Entity> loadedEntityList = new CopyOnWriteArrayList<>();
    /**
     * Entities queued by removeEntityList; updateEntities removes them from loadedEntityList and
     * the id map at the start of its next run.
     */
    public List<Entity> unloadedEntities = new ArrayList<>();
    public List<PlayerEntity2> playerEntities = new ArrayList<>();
    public List<Entity> weatherEffects = new ArrayList<>();
    public List<TileEntity> loadedTileEntityList = new ArrayList<>();
    /**
     * Tile entities added while processingLoadedTiles is true. They are merged into
     * loadedTileEntityList and their chunks when updateTileEntities finishes.
     */
    public List<TileEntity> addedTileEntityList = new ArrayList<>();
    /**
     * Tile entities to unload at the end of the next updateTileEntities pass.
     */
    public List<TileEntity> tileEntitiesToRemove = new ArrayList<>();
    public List<WorldListener2> worldAccesses = new ArrayList<>();
    /**
     * Filled by onEntityAdded and emptied by onEntityRemoved; getEntityByID reads only this map.
     */
    public Map<Integer, Entity> entitiesById = new HashMap<>();
    public VillageCollection villageCollection;
    public VillageCollection villages;
    public AbstractSlotModel scoreboard = new AbstractSlotModel();
    public WorldBorder worldBorder = new WorldBorder();
    public Map<String, WorldSavedData> sharedData = new HashMap<>();
    /**
     * Last id handed out per name by getUniqueDataId.
     */
    public Map<String, Integer> dataIds = new HashMap<>();
    public Calendar calendar = Calendar.getInstance();
    /**
     * How far sky light is darkened, from 0 to 11, as set from calculateSkylightSubtracted; values
     * below 4 count as day.
     */
    public int skylightSubtracted;
    /**
     * Each previous value holds last tick's strength, so getRainStrength and getThunderStrength
     * can interpolate within a tick by the partial-tick fraction.
     */
    public float prevRainingStrength;
    public float rainingStrength;
    public float prevThunderingStrength;
    public float thunderingStrength;
    public int lastLightningBolt;
    /**
     * When true, scheduling a block tick runs it at once instead of queueing it.
     */
    public boolean scheduledUpdatesAreImmediate;
    /**
     * True only during updateTileEntities' main loop. While it is set, tile additions and lookups
     * go through addedTileEntityList, so the loaded list is not changed by adds during its
     * iteration.
     */
    public boolean processingLoadedTiles;
    public boolean findingSpawnPoint;
    /** True when there are players and every one of them is asleep. */
    public boolean allPlayersSleeping;
    /**
     * State of the generator that picks random-tick positions in updateBlocks. It advances three
     * times for each non-empty chunk section on every call.
     */
    public int updateLCG = new Random().nextInt();
    /**
     * Packed chunk keys around the players, rebuilt by each tickChunks; updateBlocks and
     * spawnInitialEntities walk it.
     */
    public Set<Long> activeChunkSet = new HashSet<>();
    /**
     * pendingTicks keeps the run order (time, then priority, then id), and pendingTickSet keeps
     * identity (position and block), so the same block at the same place is queued only once
     * however often it is scheduled.
     */
    public final Set<ScheduledTick> pendingTicks = new TreeSet<>();
    public final Set<ScheduledTick> pendingTickSet = new HashSet<>();
    /**
     * Gives each queued tick an id, so ticks with the same due time and priority run in the order
     * they were scheduled.
     */
    private long nextTickEntry;

    public World(StorageFolder saveHandler, String name, Dimension provider, WorldSettings settings, Profiler profiler) {
        this.saveHandler = saveHandler;
        this.storage = saveHandler;
        this.profiler = profiler;
        this.context = saveHandler.getRoot();
        // Reuses the saved level data when the save has it, only renaming it; otherwise new data
        // is built from the settings.
        if (this.context == null) {
            this.context = new Context(settings, name);
        } else {
            this.context.setName(name);
        }
        this.provider = provider;
        // The provider is initialized with this world before the chunk provider is built from it.
        // The initial sky light and weather calculations need the context set up above.
        this.provider.init(this);
        this.chunkProvider = new ChunkProvider(this, this.createChunkProvider());
        this.villageCollection = new VillageCollection(this);
        this.villages = this.villageCollection;
        this.calculateInitialSkylight();
        this.calculateInitialWeather();
    }

    // ---- chunks ----

    public ChunkPrimer createChunkProvider() {
        return this.provider.createChunkProvider();
    }

    public ChunkLoader2 getChunkLoader() {
        return this.saveHandler.createReader(this.provider);
    }

    public ChunkProvider getChunkProvider() {
        return this.chunkProvider;
    }

    public ChunkProvider getChunkSource() {
        return this.chunkProvider;
    }

    public Chunk getChunk(int chunkX, int chunkZ) {
        // Goes through the provider for any coordinates; the block methods below call straight
        // into the chunk it returns.
        return this.chunkProvider.provideChunk(chunkX, chunkZ);
    }

    public Chunk getChunkFromChunkCoords(int chunkX, int chunkZ) {
        return this.getChunk(chunkX, chunkZ);
    }

    public Chunk getChunkAt(int chunkX, int chunkZ) {
        return this.getChunk(chunkX, chunkZ);
    }

    public Chunk getChunkFromBlockCoords(int x, int z) {
        // An arithmetic shift floors negative values, so x = -1 falls in chunk -1 at local x (-1 &
        // 15) = 15.
        return this.getChunk(x >> 4, z >> 4);
    }

    public Chunk getLoadedChunk(int chunkX, int chunkZ) {
        // Looks only in the provider's loaded map, never calls provideChunk, and gives null for a
        // chunk that is not there.
        return this.chunkProvider.chunkMap.get(ChunkPos3.toLong(chunkX, chunkZ));
    }

    public boolean chunkExists(int chunkX, int chunkZ) {
        return this.chunkProvider.chunkExists(chunkX, chunkZ);
    }

    public boolean blockExists(int x, int y, int z) {
        // Combines a fixed 0 to 255 height check with whether the column's chunk exists; the
        // provider's height is not consulted.
        return y >= 0 && y < 256 && this.chunkExists(x >> 4, z >> 4);
    }

    public boolean isBlockLoaded(int x, int y, int z) {
        return this.blockExists(x, y, z);
    }

    public boolean isAreaLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // The y range only rejects boxes entirely above or below the world. Otherwise every chunk
        // column that the x/z range touches must exist: x from 0 to 31 checks columns 0 and 1.
        if (maxY < 0 || minY >= 256) {
            return false;
        }
        for (int cx = minX >> 4; cx <= maxX >> 4; ++cx) {
            for (int cz = minZ >> 4; cz <= maxZ >> 4; ++cz) {
                if (!this.chunkExists(cx, cz)) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean areChunksLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return this.isAreaLoaded(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public boolean isLoadingChunks() {
        return this.chunkProvider.loading;
    }

    public void updateLoadedChunks() {
        // Rebuilt from scratch on each call. Each player adds a square of (2·7 + 1)² = 225 chunk
        // keys, and overlapping squares merge in the set.
        this.activeChunkSet.clear();
        for (PlayerEntity2 player : this.playerEntities) {
            int cx = MathHelper.floor(player.posX / 16.0D);
            int cz = MathHelper.floor(player.posZ / 16.0D);
            int range = this.getRenderDistance();
            for (int dx = -range; dx <= range; ++dx) {
                for (int dz = -range; dz <= range; ++dz) {
                    this.activeChunkSet.add(ChunkPos3.toLong(cx + dx, cz + dz));
                }
            }
        }
    }

    public void flushChunks() {
        this.chunkProvider.saveChunks(true, null);
    }

    public void onChunkLoaded(int chunkX, int chunkZ, Chunk chunk) {
        chunk.onChunkLoad();
    }

    public List getTileEntitiesInChunk(Chunk chunk, boolean remove) {
        // Returns a copy of the chunk's tile entities; with remove, they are also queued for
        // unloading in the next updateTileEntities.
        List<TileEntity> list = new ArrayList<>(chunk.tileEntities.values());
        if (remove) {
            for (TileEntity tile : list) {
                this.markTileEntityForRemoval(tile);
            }
        }
        return list;
    }

    // ---- blocks ----

    public int getHeight() {
        return this.provider.getHeight();
    }

    public int getActualHeight() {
        return this.provider.getActualHeight();
    }

    public boolean isEmpty() {
        // Empty only when there are no loaded entities and no chunks in the provider's map.
        return this.loadedEntityList.isEmpty() && this.chunkProvider.chunkMap.isEmpty();
    }

    public Block2 getBlock(int x, int y, int z) {
        // Outside 0 to 255 the result is air without any chunk lookup; inside that range getChunk
        // is asked even for a column that is not loaded.
        if (y < 0 || y >= 256) {
            return Blocks.AIR;
        }
        return this.getChunk(x >> 4, z >> 4).getBlockState(x & 15, y, z & 15);
    }

    public Block2 getBlockState(int x, int y, int z) {
        return this.getBlock(x, y, z);
    }

    public Block2 getBlockAt(int x, int y, int z) {
        return this.getBlock(x, y, z);
    }

    public Block2 getBlockType(int x, int y, int z) {
        return this.getBlock(x, y, z);
    }

    public int getBlockMetadata(int x, int y, int z) {
        if (y < 0 || y >= 256) {
            return 0;
        }
        return this.getChunk(x >> 4, z >> 4).getBlockMetadata(x & 15, y, z & 15);
    }

    public int getMetadata(int x, int y, int z) {
        return this.getBlockMetadata(x, y, z);
    }

    public boolean isAirBlock(int x, int y, int z) {
        return this.getBlock(x, y, z) == Blocks.AIR;
    }

    public boolean isAir(int x, int y, int z) {
        return this.isAirBlock(x, y, z);
    }

    public boolean setBlock(int x, int y, int z, Block2 block, int meta, int flags) {
        if (y < 0 || y >= 256) {
            return false;
        }
        Chunk chunk = this.getChunk(x >> 4, z >> 4);
        Block2 old = chunk.getBlockState(x & 15, y, z & 15);
        // When the chunk does not take the change, nothing is relit or notified and false is
        // returned.
        if (!chunk.setBlockState(x & 15, y, z & 15, block, meta)) {
            return false;
        }
        // Light at the position is recomputed after each successful change, before listeners or
        // neighbours hear of it.
        this.updateAllLightTypes(x, y, z);
        // Flag bit 2 tells listeners through markBlockForUpdate, and on the client bit 4
        // suppresses that. Bit 1 notifies the six neighbours with the old block, on the server
        // only. The four-argument setBlock passes 3, which does both.
        if ((flags & 2) != 0 && (!this.isRemote || (flags & 4) == 0)) {
            this.markBlockForUpdate(x, y, z);
        }
        if (!this.isRemote && (flags & 1) != 0) {
            this.notifyBlockChange(x, y, z, old);
        }
        return true;
    }

    public boolean setBlock(int x, int y, int z, Block2 block) {
        return this.setBlock(x, y, z, block, 0, 3);
    }

    public boolean setBlockToAir(int x, int y, int z) {
        return this.setBlock(x, y, z, Blocks.AIR, 0, 3);
    }

    /**
     * Takes the same flags as setBlock, but there is no relight because only the metadata changes.
     */
    public boolean setBlockMetadataWithNotify(int x, int y, int z, int meta, int flags) {
        if (y < 0 || y >= 256) {
            return false;
        }
        Chunk chunk = this.getChunk(x >> 4, z >> 4);
        Block2 block = chunk.getBlockState(x & 15, y, z & 15);
        if (!chunk.setBlockMetadata(x & 15, y, z & 15, meta)) {
            return false;
        }
        if ((flags & 2) != 0 && (!this.isRemote || (flags & 4) == 0)) {
            this.markBlockForUpdate(x, y, z);
        }
        if (!this.isRemote && (flags & 1) != 0) {
            this.notifyBlockChange(x, y, z, block);
        }
        return true;
    }

    public boolean setBlockMetadata(int x, int y, int z, int meta, int flags) {
        return this.setBlockMetadataWithNotify(x, y, z, meta, flags);
    }

    public boolean setMetadata(int x, int y, int z, int meta, int flags) {
        return this.setBlockMetadataWithNotify(x, y, z, meta, flags);
    }

    /** Sets the block with neighbour updates when flag is set, without when it is not. */
    public boolean trySetBlock(int x, int y, int z, boolean flag) {
        return this.setBlock(x, y, z, Blocks.AIR, 0, flag ? 3 : 2);
    }

    /** Breaks the block, dropping it as items when flag is set. */
    public boolean tryReplaceBlock(int x, int y, int z, boolean flag) {
        Block2 block = this.getBlock(x, y, z);
        if (block == Blocks.AIR) {
            return false;
        }
        int meta = this.getBlockMetadata(x, y, z);
        // Plays aux effect 2001 with data = block id + (meta << 12): id 5 with meta 2 gives 5 +
        // 8192 = 8197.
        this.playAuxSFX(2001, x, y, z, Block2.getIdFromBlock(block) + (meta << 12));
        if (flag) {
            // Items drop before the block is replaced, while the block and its metadata are still
            // in place.
            block.dropBlockAsItem(this, x, y, z, meta, 0);
        }
        return this.setBlock(x, y, z, Blocks.AIR, 0, 3);
    }

    public boolean canBlockBeSet(int x, int y, int z, Block2 block) {
        return y >= 0 && y < 256 && this.getBlock(x, y, z).getMaterial().isFlammable();
    }

    public boolean canPlaceBlock(Block2 block, int x, int y, int z, boolean ignoreEntities, int side, Entity entity, ItemStack stack) {
        Block2 old = this.getBlock(x, y, z);
        // With ignoreEntities no box is built and entities are not checked. Otherwise any live
        // entity marked preventEntitySpawning inside the new block's collision box, other than the
        // given entity, blocks placement.
        BoundingBox box = ignoreEntities ? null : block.getCollisionBoundingBoxFromPool(this, x, y, z);
        if (box != null && !this.checkNoEntityCollision(box, entity)) {
            return false;
        }
        // Both checks must pass: the old block must be replaceable, and the new block must accept
        // this side and stack.
        return old.isReplaceable(this, x, y, z) && block.canReplace(this, x, y, z, side, stack);
    }

    public boolean isValidBlockPlacement(int x, int y, int z, int side, int meta) {
        return y >= 0 && y < 256 && this.blockExists(x, y, z);
    }

    public boolean canChangeBlock(int x, int y, int z, int side, int meta, int flags) {
        return this.blockExists(x, y, z);
    }

    public boolean canUpdateBlock(int x, int y, int z, Block2 block, int meta, int flags) {
        return this.blockExists(x, y, z);
    }

    public boolean canMineAt(PlayerEntity2 player, int x, int y, int z, int side) {
        return true;
    }

    public boolean canDeployAt(PlayerEntity2 player, int x, int y, int z) {
        return true;
    }

    public boolean canUseBlockAt(PlayerEntity2 player, int x, int y, int z) {
        return true;
    }

    public Block2 getTopBlock(int x, int z) {
        int y;
        // Starts at y 63 and climbs while the block above is not air, then returns the block just
        // below the first air.
        for (y = 63; !this.isAirBlock(x, y + 1, z); ++y) {
        }
        return this.getBlock(x, y, z);
    }

    public int getHeightValue(int x, int z) {
        // Outside ±30,000,000 the height reads as 64, and a column whose chunk does not exist
        // reads as 0.
        if (x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return 64;
        }
        if (!this.chunkExists(x >> 4, z >> 4)) {
            return 0;
        }
        return this.getChunk(x >> 4, z >> 4).getHeightValue(x & 15, z & 15);
    }

    public int getHeight(int x, int z) {
        return this.getHeightValue(x, z);
    }

    public int getColumnHeight(int x, int z) {
        return this.getHeightValue(x, z);
    }

    public int getSpawnHeight(int x, int z) {
        return this.getTopSolidOrLiquidBlock(x, z);
    }

    public int getTopY(int x, int z) {
        return this.getTopSolidOrLiquidBlock(x, z);
    }

    /** First y above the highest block that blocks movement or holds a liquid, leaves excluded. */
    public int getTopSolidOrLiquidBlock(int x, int z) {
        Chunk chunk = this.getChunk(x >> 4, z >> 4);
        int lx = x & 15;
        int lz = z & 15;
        // Scans down from the top of the highest filled section (its base + 15) to y = 1; y = 0 is
        // never checked, and a column where nothing matches gives -1.
        for (int y = chunk.getTopFilledSegment() + 15; y > 0; --y) {
            Block2 block = chunk.getBlockState(lx, y, lz);
            Material material = block.getMaterial();
            // && binds tighter than ||, so any liquid counts, and leaves are skipped only among
            // materials that block movement.
            if (material.blocksMovement() && material != Material.leaves || material.isLiquid()) {
                return y + 1;
            }
        }
        return -1;
    }

    public int getTopBlockY(int x, int z) {
        return this.getTopSolidOrLiquidBlock(x, z);
    }

    public int getTopSolidHeight(int x, int z) {
        Chunk chunk = this.getChunk(x >> 4, z >> 4);
        for (int y = chunk.getTopFilledSegment() + 15; y > 0; --y) {
            Block2 block = chunk.getBlockState(x & 15, y, z & 15);
            if (block.getMaterial().blocksMovement()) {
                return y + 1;
            }
        }
        return -1;
    }

    public boolean isAboveGround(int x, int y, int z) {
        // An unloaded column has height 0, so every y at 0 or above counts as above ground there.
        return y >= this.getHeightValue(x, z);
    }

    public boolean isAboveWater(int x, int y, int z) {
        // A fixed height test: any y above 62 counts, whatever block is there.
        return y > 62;
    }

    public boolean canSeeSky(int x, int y, int z) {
        return this.getChunk(x >> 4, z >> 4).canBlockSeeTheSky(x & 15, y, z & 15);
    }

    public boolean isBlockInShadow(int x, int y, int z) {
        return !this.canSeeSky(x, y, z);
    }

    public boolean isBlockSolid(int x, int y, int z) {
        return this.getBlock(x, y, z).getMaterial().isSolid();
    }

    public boolean isSolidBlock(int x, int y, int z) {
        return this.getBlock(x, y, z).isNormalCube();
    }

    public boolean isBlockNormalCubeDefault(int x, int y, int z, boolean def) {
        // Outside ±30,000,000, or in a missing or empty chunk, the caller's default is returned
        // and no chunk is loaded.
        if (x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return def;
        }
        Chunk chunk = this.getLoadedChunk(x >> 4, z >> 4);
        if (chunk == null || chunk.isEmpty()) {
            return def;
        }
        return this.getBlock(x, y, z).isNormalCube();
    }

    public boolean isBlocked(int x, int y, int z) {
        return this.getBlock(x, y, z).getMaterial().blocksMovement();
    }

    public boolean isLiquidAt(int x, int y, int z, boolean flowingToo) {
        Material material = this.getBlock(x, y, z).getMaterial();
        return material.isLiquid() && (flowingToo || this.getBlockMetadata(x, y, z) == 0);
    }

    public boolean isSideSolid(int x, int y, int z, Direction side) {
        return this.isSideSolid(x, y, z, side, false);
    }

    public boolean isSideSolid(int x, int y, int z, Direction side, boolean def) {
        if (x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return def;
        }
        Chunk chunk = this.getLoadedChunk(x >> 4, z >> 4);
        if (chunk == null || chunk.isEmpty()) {
            return def;
        }
        return this.getBlock(x, y, z).isSideSolid(this, x, y, z, side);
    }

    public boolean isSolidOnSide(int x, int y, int z, Direction side) {
        return this.isSideSolid(x, y, z, side);
    }

    public boolean isSolidOnSide(int x, int y, int z, Direction side, boolean def) {
        return this.isSideSolid(x, y, z, side, def);
    }

    public boolean isSideSolid(int x, int y, int z, boolean def) {
        return this.isSideSolid(x, y, z, Direction.UP, def);
    }

    public boolean isSolidFaceAt(int x, int y, int z, boolean def) {
        return this.isSideSolid(x, y, z, Direction.UP, def);
    }

    public boolean isBlockTopSolid(int x, int y, int z) {
        return this.isSideSolid(x, y, z, Direction.UP);
    }

    public static boolean doesBlockHaveSolidTopSurface(World world, int x, int y, int z) {
        return world.isSideSolid(x, y, z, Direction.UP);
    }

    /** Whether the block at x, y, z in the world is air. */
    public static boolean isAirBlock(World world, int x, int y, int z) {
        return world.isAirBlock(x, y, z);
    }

    public static boolean hasSolidTop(World world, int x, int y, int z) {
        return doesBlockHaveSolidTopSurface(world, x, y, z);
    }

    public static boolean hasSolidTopSurface(World world, int x, int y, int z) {
        return doesBlockHaveSolidTopSurface(world, x, y, z);
    }

    public static boolean canStandAt(World world, int x, int y, int z) {
        // Needs a spot two blocks tall: a solid top surface below the feet, and air at the feet
        // and at head height.
        return doesBlockHaveSolidTopSurface(world, x, y - 1, z) && world.isAirBlock(x, y, z) && world.isAirBlock(x, y + 1, z);
    }

    public boolean canEntityStand(int x, int y, int z, Block2 block) {
        // Only the feet block is checked, and it must not block movement; a block with a solid top
        // must be below it.
        return this.doesBlockHaveSolidTopSurface(this, x, y - 1, z) && !this.getBlock(x, y, z).getMaterial().blocksMovement();
    }

    public boolean isValidSpawnLocation(int x, int y, int z, boolean flag) {
        return this.canEntityStand(x, y, z, this.getBlock(x, y, z));
    }

    public boolean canCreatureSpawnAt(int x, int y, int z, boolean hostile) {
        // The switch for the kind asked about, hostile or animal, must be on, and the position
        // must allow standing.
        return (hostile ? this.allowHostileSpawns : this.allowAnimalSpawns) && this.isValidSpawnLocation(x, y, z, hostile);
    }

    // ---- tile entities ----

    public TileEntity getTileEntity(int x, int y, int z) {
        if (y < 0 || y >= 256) {
            return null;
        }
        // During the tile pass a tile waiting in addedTileEntityList is found first, so a tile
        // placed in this pass is visible before it reaches its chunk.
        if (this.processingLoadedTiles) {
            for (TileEntity tile : this.addedTileEntityList) {
                if (!tile.isInvalid() && tile.xCoord == x && tile.yCoord == y && tile.zCoord == z) {
                    return tile;
                }
            }
        }
        Chunk chunk = this.getLoadedChunk(x >> 4, z >> 4);
        return chunk == null ? null : chunk.getTileEntity(x & 15, y, z & 15);
    }

    public void setTileEntity(int x, int y, int z, TileEntity tile) {
        if (tile == null || tile.isInvalid()) {
            return;
        }
        if (this.processingLoadedTiles) {
            // During the pass the tile is only queued, replacing any queued tile at the same
            // position; the chunk receives it when the pass ends.
            tile.xCoord = x;
            tile.yCoord = y;
            tile.zCoord = z;
            this.addedTileEntityList.removeIf(t -> t.xCoord == x && t.yCoord == y && t.zCoord == z);
            this.addedTileEntityList.add(tile);
        } else {
            // Outside the pass the tile goes straight into the list and, if the chunk is loaded,
            // into the chunk. The list is not checked for duplicates.
            this.loadedTileEntityList.add(tile);
            Chunk chunk = this.getLoadedChunk(x >> 4, z >> 4);
            if (chunk != null) {
                chunk.setTileEntity(x & 15, y, z & 15, tile);
            }
        }
    }

    public void addTileEntity(TileEntity tile) {
        if (this.processingLoadedTiles) {
            this.addedTileEntityList.add(tile);
        } else {
            this.loadedTileEntityList.add(tile);
        }
    }

    public void addTileEntities(Collection<TileEntity> tiles) {
        if (this.processingLoadedTiles) {
            this.addedTileEntityList.addAll(tiles);
        } else {
            this.loadedTileEntityList.addAll(tiles);
        }
    }

    public void removeTileEntity(int x, int y, int z) {
        TileEntity tile = this.getTileEntity(x, y, z);
        // During the pass the tile is only invalidated and unqueued; the update loop removes it
        // from the loaded list and its chunk when it next reaches it. Otherwise it leaves both
        // lists and its chunk at once.
        if (tile != null && this.processingLoadedTiles) {
            tile.invalidate();
            this.addedTileEntityList.remove(tile);
        } else {
            if (tile != null) {
                this.addedTileEntityList.remove(tile);
                this.loadedTileEntityList.remove(tile);
            }
            Chunk chunk = this.getLoadedChunk(x >> 4, z >> 4);
            if (chunk != null) {
                chunk.removeTileEntity(x & 15, y, z & 15);
            }
        }
    }

    public void markTileEntityForRemoval(TileEntity tile) {
        this.tileEntitiesToRemove.add(tile);
    }

    public void invalidateTileEntity(int x, int y, int z, TileEntity tile) {
        // Invalidates the tile now and queues its chunk unload for the next pass.
        tile.invalidate();
        this.markTileEntityForRemoval(tile);
    }

    public void updateTileEntities() {
        this.processingLoadedTiles = true;
        // An explicit iterator is used because invalid tiles are removed through it during the
        // loop.
        Iterator<TileEntity> it = this.loadedTileEntityList.iterator();
        while (it.hasNext()) {
            TileEntity tile = it.next();
            // Only valid tiles that have a world and sit at a loaded position are ticked. A tile
            // that invalidates itself during its tick is removed in the same step.
            if (!tile.isInvalid() && tile.hasWorldObj() && this.blockExists(tile.xCoord, tile.yCoord, tile.zCoord)) {
                tile.updateEntity();
            }
            if (tile.isInvalid()) {
                it.remove();
                Chunk chunk = this.getLoadedChunk(tile.xCoord >> 4, tile.zCoord >> 4);
                if (chunk != null) {
                    chunk.removeTileEntity(tile.xCoord & 15, tile.yCoord, tile.zCoord & 15);
                }
            }
        }
        // Queued unloads are told through onChunkUnload and leave the list; their chunk entries
        // are not touched here.
        if (!this.tileEntitiesToRemove.isEmpty()) {
            for (TileEntity tile : this.tileEntitiesToRemove) {
                tile.onChunkUnload();
            }
            this.loadedTileEntityList.removeAll(this.tileEntitiesToRemove);
            this.tileEntitiesToRemove.clear();
        }
        this.processingLoadedTiles = false;
        // Then the queued tiles are merged: each valid one is added to the list if absent, put
        // into its loaded chunk and reported to listeners, and invalid ones are dropped with the
        // queue.
        for (TileEntity tile : this.addedTileEntityList) {
            if (!tile.isInvalid()) {
                if (!this.loadedTileEntityList.contains(tile)) {
                    this.loadedTileEntityList.add(tile);
                }
                Chunk chunk = this.getLoadedChunk(tile.xCoord >> 4, tile.zCoord >> 4);
                if (chunk != null) {
                    chunk.setTileEntity(tile.xCoord & 15, tile.yCoord, tile.zCoord & 15, tile);
                }
                this.markBlockForUpdate(tile.xCoord, tile.yCoord, tile.zCoord);
            }
        }
        this.addedTileEntityList.clear();
    }

    // ---- neighbour notification and scheduled ticks ----

    public void markBlockForUpdate(int x, int y, int z) {
        // Listeners are told in the order they were added; with no listeners nothing happens.
        for (WorldListener2 listener : this.worldAccesses) {
            listener.notifyBlockChanged(x, y, z);
        }
    }

    public void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        for (WorldListener2 listener : this.worldAccesses) {
            listener.markBlocksDirty(minX, minY, minZ, maxX, maxY, maxZ);
        }
    }

    public void markRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.markBlockRangeForRenderUpdate(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** Told when whole chunks arrive or leave; the flags say which parts changed. */
    public interface ChunkListener {
        void onChunkLoaded(int chunkX, int chunkZ, int flags);

        void onChunkUnloaded(int chunkX, int chunkZ, int flags);
    }

    /** By default a chunk that arrives or leaves is redrawn whole. */
    public ChunkListener chunkListener = new ChunkListener() {
        @Override
        public void onChunkLoaded(int chunkX, int chunkZ, int flags) {
            // Chunk (cx, cz) covers blocks cx·16 to cx·16 + 15 over the full 0 to 255 height, so
            // chunk 2 is x 32 to 47.
            World.this.markBlockRangeForRenderUpdate(chunkX << 4, 0, chunkZ << 4, (chunkX << 4) + 15, 255, (chunkZ << 4) + 15);
        }

        @Override
        public void onChunkUnloaded(int chunkX, int chunkZ, int flags) {
            World.this.markBlockRangeForRenderUpdate(chunkX << 4, 0, chunkZ << 4, (chunkX << 4) + 15, 255, (chunkZ << 4) + 15);
        }
    };

    public ChunkListener getChunkListener() {
        return this.chunkListener;
    }

    public void markBlockRangeDirty(int x, int z, int minY, int maxY, int unused) {
        // The y bounds may arrive in either order; they are swapped so that the range runs upward.
        if (minY > maxY) {
            int t = maxY;
            maxY = minY;
            minY = t;
        }
        this.markBlockRangeForRenderUpdate(x, minY, z, x, maxY, z);
    }

    public void notifyBlockChange(int x, int y, int z, Block2 block) {
        this.notifyBlocksOfNeighborChange(x, y, z, block);
    }

    public void notifyBlocksOfNeighborChange(int x, int y, int z, Block2 block) {
        // Neighbours are told in the order -x, +x, -y, +y, -z, +z. Each one's
        // onNeighborBlockChange receives the block passed in, which setBlock gives as the old
        // block.
        this.notifyBlockOfNeighborChange(x - 1, y, z, block);
        this.notifyBlockOfNeighborChange(x + 1, y, z, block);
        this.notifyBlockOfNeighborChange(x, y - 1, z, block);
        this.notifyBlockOfNeighborChange(x, y + 1, z, block);
        this.notifyBlockOfNeighborChange(x, y, z - 1, block);
        this.notifyBlockOfNeighborChange(x, y, z + 1, block);
    }

    public void notifyNeighbors(int x, int y, int z, Block2 block) {
        this.notifyBlocksOfNeighborChange(x, y, z, block);
    }

    /** Notifies the six neighbours except the one on the given side (0 down ... 5 east). */
    public void notifyBlocksOfNeighborChangeExcept(int x, int y, int z, Block2 block, int side) {
        // Side numbers match the neighbour skipped: 0 is y - 1, 1 is y + 1, 2 is z - 1, 3 is z +
        // 1, 4 is x - 1 and 5 is x + 1.
        if (side != 4) this.notifyBlockOfNeighborChange(x - 1, y, z, block);
        if (side != 5) this.notifyBlockOfNeighborChange(x + 1, y, z, block);
        if (side != 0) this.notifyBlockOfNeighborChange(x, y - 1, z, block);
        if (side != 1) this.notifyBlockOfNeighborChange(x, y + 1, z, block);
        if (side != 2) this.notifyBlockOfNeighborChange(x, y, z - 1, block);
        if (side != 3) this.notifyBlockOfNeighborChange(x, y, z + 1, block);
    }

    public void notifyBlockOfNeighborChange(int x, int y, int z, Block2 block) {
        // The client never runs neighbour reactions.
        if (this.isRemote) {
            return;
        }
        this.getBlock(x, y, z).onNeighborBlockChange(this, x, y, z, block);
    }

    public void notifyBlockOfStateChange(int x, int y, int z, Block2 block) {
        this.notifyBlockOfNeighborChange(x, y, z, block);
    }

    public void onBlockNeighborChanged(int x, int y, int z, Block2 block) {
        this.notifyBlockOfNeighborChange(x, y, z, block);
    }

    public void updateNeighborOutputs(int x, int y, int z, Block2 block) {
        this.notifyBlocksOfNeighborChange(x, y, z, block);
    }

    public void onBlockStateChanged(int x, int y, int z, Block2 block, int oldMeta, int newMeta) {
        this.markBlockForUpdate(x, y, z);
    }

    public void onBlockAdded(int x, int y, int z) {
        this.getBlock(x, y, z).onBlockAdded(this, x, y, z);
    }

    public void onBlockRemoved(int x, int y, int z, Block2 block) {
        // The metadata is read from the world at call time, so calling this before the block is
        // replaced passes its old value.
        block.breakBlock(this, x, y, z, block, this.getBlockMetadata(x, y, z));
    }

    public void onBlockMetaChanged(int x, int y, int z, int meta) {
        this.markBlockForUpdate(x, y, z);
    }

    public void onNeighborRemoved(int x, int y, int z, int nx, int ny, int nz) {
        this.notifyBlockOfNeighborChange(x, y, z, this.getBlock(nx, ny, nz));
    }

    public void onBlockEvent(int x, int y, int z, Block2 block, int meta) {
        this.notifyBlocksOfNeighborChange(x, y, z, block);
    }

    public void scheduleBlockUpdate(int x, int y, int z, Block2 block, int delay) {
        this.scheduleBlockUpdateWithPriority(x, y, z, block, delay, 0);
    }

    public void scheduleBlockUpdateWithPriority(int x, int y, int z, Block2 block, int delay, int priority) {
        ScheduledTick tick = new ScheduledTick(x, y, z, block);
        // Immediate mode runs the tick now, but only if the block is still there, and queues
        // nothing.
        if (this.scheduledUpdatesAreImmediate) {
            if (this.getBlock(x, y, z) == block) {
                block.updateTick(this, x, y, z, this.rand);
            }
            return;
        }
        // The due time is measured in total world time, which tick() advances every tick, not by
        // the day clock.
        tick.time = this.getTotalWorldTime() + delay;
        tick.priority = priority;
        tick.id = this.nextTickEntry++;
        // pendingTickSet's equality ignores time and priority, so a tick for a position and block
        // that is already queued is dropped and the earlier due time stands.
        if (this.pendingTickSet.add(tick)) {
            this.pendingTicks.add(tick);
        }
    }

    public void scheduleUpdate(int x, int y, int z, Block2 block, int delay, int priority) {
        this.scheduleBlockUpdateWithPriority(x, y, z, block, delay, priority);
    }

    public boolean isBlockTickScheduled(int x, int y, int z, Block2 block) {
        // Works because equality uses only position and block; the probe tick carries no time.
        return this.pendingTickSet.contains(new ScheduledTick(x, y, z, block));
    }

    public void onBlockTick(int x, int y, int z, Block2 block, int meta) {
        // Skips the tick when another block has replaced the one it was scheduled for.
        if (this.getBlock(x, y, z) == block) {
            block.updateTick(this, x, y, z, this.rand);
        }
    }

    public void onBlockTriggered(int x, int y, int z, Block2 block, int eventId, int param) {
        if (this.getBlock(x, y, z) == block) {
            block.onBlockEventReceived(this, x, y, z, eventId, param);
        }
    }

    public void sendBlockEvent(int x, int y, int z, int eventId, int param) {
        this.onBlockTriggered(x, y, z, this.getBlock(x, y, z), eventId, param);
    }

    /** Runs the scheduled block ticks that are due, at most 1000 per call. */
    public boolean tickUpdates(boolean all) {
        // Takes at most 1000 ticks from the front of the time-ordered set; without all, it stops
        // at the first tick that is not yet due.
        int count = Math.min(this.pendingTicks.size(), 1000);
        Iterator<ScheduledTick> it = this.pendingTicks.iterator();
        // Due ticks are collected and removed before any runs, so a block that reschedules itself
        // in updateTick is queued afresh instead of into the set being iterated.
        List<ScheduledTick> due = new ArrayList<>();
        for (int i = 0; i < count && it.hasNext(); ++i) {
            ScheduledTick tick = it.next();
            if (!all && tick.time > this.getTotalWorldTime()) {
                break;
            }
            it.remove();
            this.pendingTickSet.remove(tick);
            due.add(tick);
        }
        for (ScheduledTick tick : due) {
            // A tick runs only when every chunk within 8 blocks is loaded; otherwise it is
            // dropped, not requeued.
            if (this.isAreaLoaded(tick.x - 8, tick.y - 8, tick.z - 8, tick.x + 8, tick.y + 8, tick.z + 8)) {
                this.onBlockTick(tick.x, tick.y, tick.z, tick.block, 0);
            }
        }
        // Returns true while ticks remain queued, due or not.
        return !this.pendingTicks.isEmpty();
    }

    public void resetTickState() {
        this.pendingTicks.clear();
        this.pendingTickSet.clear();
    }

    public boolean canRandomTick(int x, int y, int z, int range) {
        return this.isAreaLoaded(x - range, y - range, z - range, x + range, y + range, z + range);
    }

    /** Random block ticks in the chunks around the players. */
    public void updateBlocks() {
        // Iterates over a copy of the active set, so a tick that changes the set does not disturb
        // the loop.
        for (long key : new ArrayList<>(this.activeChunkSet)) {
            Chunk chunk = this.chunkProvider.chunkMap.get(key);
            if (chunk == null) {
                continue;
            }
            int baseX = chunk.xPosition * 16;
            int baseZ = chunk.zPosition * 16;
            for (ChunkSection section : chunk.getSections()) {
                if (section == null || section.isEmpty()) {
                    continue;
                }
                for (int i = 0; i < 3; ++i) {
                    // Each step multiplies the state by 3 and adds the constant in wrapping int
                    // arithmetic. Bits 0 to 3, 8 to 11 and 16 to 19 of r then give local x, z and
                    // y, so three random positions are picked in each non-empty section.
                    this.updateLCG = this.updateLCG * 3 + 1013904223;
                    int r = this.updateLCG >> 2;
                    int lx = r & 15;
                    int lz = r >> 8 & 15;
                    int ly = r >> 16 & 15;
                    Block2 block = section.getBlockState(lx, ly, lz);
                    if (block.getTickRandomly()) {
                        // The local y is offset by the section's base y, and x and z by the
                        // chunk's base coordinates.
                        block.updateTick(this, baseX + lx, ly + section.getSectionY(), baseZ + lz, this.rand);
                    }
                }
            }
        }
    }

    public void tickChunks() {
        // Active chunks are rebuilt from player positions before random ticking uses them.
        this.updateLoadedChunks();
        this.updateBlocks();
    }

    // ---- light ----

    public int getSkyLight(int x, int y, int z) {
        return this.getSavedLightValue(EnumSkyBlock.Sky, x, y, z);
    }

    public int getBlockLight(int x, int y, int z) {
        return this.getSavedLightValue(EnumSkyBlock.Block, x, y, z);
    }

    public int getSavedLightValue(EnumSkyBlock type, int x, int y, int z) {
        // y below 0 reads as y 0. Above the world, outside ±30,000,000, or in an unloaded chunk,
        // the type's default lightValue is returned.
        if (y < 0) {
            y = 0;
        }
        if (y >= 256) {
            return type.lightValue;
        }
        if (x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return type.lightValue;
        }
        Chunk chunk = this.getLoadedChunk(x >> 4, z >> 4);
        if (chunk == null) {
            return type.lightValue;
        }
        // Returns the chunk's stored light of this type at the local position.
        return chunk.getHeightValue(type, x & 15, y, z & 15);
    }

    public int getLightAt(EnumSkyBlock type, int x, int y, int z) {
        return this.getSavedLightValue(type, x, y, z);
    }

    public void setLightAt(EnumSkyBlock type, int x, int y, int z, int value) {
        // Writes outside the world or into an unloaded chunk are dropped; a successful write tells
        // listeners through markLightDirty.
        if (y < 0 || y >= 256 || x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return;
        }
        Chunk chunk = this.getLoadedChunk(x >> 4, z >> 4);
        if (chunk == null) {
            return;
        }
        chunk.setHeightValue(type, x & 15, y, z & 15, value);
        this.markLightDirty(x, y, z);
    }

    public void markLightDirty(int x, int y, int z) {
        for (WorldListener2 listener : this.worldAccesses) {
            listener.notifyLightChanged(x, y, z);
        }
    }

    /** The brighter neighbour of a half slab or farmland counts for the block itself. */
    public int getLightValue(int x, int y, int z, boolean useNeighbors) {
        if (x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return 15;
        }
        // With useNeighbors, a block flagged getUseNeighborBrightness takes the brightest of the
        // five neighbours above and beside it, not the one below. Each neighbour is read without
        // that rule, so there is no deeper recursion.
        if (useNeighbors && this.getBlock(x, y, z).getUseNeighborBrightness()) {
            int light = this.getLightValue(x, y + 1, z, false);
            light = Math.max(light, this.getLightValue(x + 1, y, z, false));
            light = Math.max(light, this.getLightValue(x - 1, y, z, false));
            light = Math.max(light, this.getLightValue(x, y, z + 1, false));
            light = Math.max(light, this.getLightValue(x, y, z - 1, false));
            return light;
        }
        if (y < 0) {
            return 0;
        }
        // y above 255 reads as 255, and the chunk combines its stored light with
        // skylightSubtracted.
        if (y >= 256) {
            y = 255;
        }
        return this.getChunk(x >> 4, z >> 4).getLightLevel(x & 15, y, z & 15, this.skylightSubtracted);
    }

    /** IBlockAccess's three-int slot: the metadata at the position, as the blocks read it. */
    public int getLightValue(int x, int y, int z) {
        return this.getBlockMetadata(x, y, z);
    }

    /** Light at the block itself, without taking the brightest neighbour of slabs and farmland. */
    public int getFullBlockLightValue(int x, int y, int z) {
        return this.getLightValue(x, y, z, false);
    }

    public int getBlockLightValue(int x, int y, int z) {
        return this.getLightValue(x, y, z, true);
    }

    public int getLightLevel(int x, int y, int z) {
        return this.getLightValue(x, y, z, true);
    }

    public int getLightBrightness(EnumSkyBlock type, int x, int y, int z) {
        return this.getSavedLightValue(type, x, y, z);
    }

    public boolean isLightSourceAt(EnumSkyBlock type, int x, int y, int z) {
        return this.getBlock(x, y, z).getLightValue() > 0;
    }

    public boolean isLit(int x, int y, int z) {
        return this.getLightValue(x, y, z, true) > 7;
    }

    /** Packed sky and block light for rendering: sky in the high word, block in the low word. */
    public int getCombinedLight(int x, int y, int z, int minBlockLight) {
        int sky = this.getSavedLightValue(EnumSkyBlock.Sky, x, y, z);
        int block = this.getSavedLightValue(EnumSkyBlock.Block, x, y, z);
        if (block < minBlockLight) {
            block = minBlockLight;
        }
        // Sky light fills bits 20 and up and block light bits 4 and up: sky 15 with block 7 gives
        // (15 << 20) | (7 << 4) = 15728752. Block light is raised to minBlockLight first.
        return sky << 20 | block << 4;
    }

    public float getBrightness(int x, int y, int z) {
        // Indexes the provider's table by the combined light, 0 to 15.
        return this.provider.lightBrightnessTable[this.getLightValue(x, y, z, true)];
    }

    public int getBlockLightOpacity(int x, int y, int z) {
        if (y < 0 || y >= 256) {
            return 0;
        }
        return this.getBlock(x, y, z).getLightOpacity();
    }

    public int getBlockDensity(int x, int y, int z, int side) {
        return this.getBlock(x, y, z).isProvidingStrongPower(this, x, y, z, side);
    }

    public void updateAllLightTypes(int x, int y, int z) {
        // Sky light is updated only for providers that have it; block light is always updated.
        if (this.provider.hasSkyLight()) {
            this.updateLightByType(EnumSkyBlock.Sky, x, y, z);
        }
        this.updateLightByType(EnumSkyBlock.Block, x, y, z);
    }

    private int computeLight(EnumSkyBlock type, int x, int y, int z) {
        // A block under open sky gets full sky light.
        if (type == EnumSkyBlock.Sky && this.canSeeSky(x, y, z)) {
            return 15;
        }
        Block2 block = this.getBlock(x, y, z);
        int light = type == EnumSkyBlock.Sky ? 0 : block.getLightValue();
        // Opacity is at least 1, so light falls by at least 1 per block. An opaque (15) block that
        // emits nothing gets its emitted value without reading neighbours.
        int opacity = Math.max(1, block.getLightOpacity());
        if (opacity >= 15 && light <= 0) {
            return light;
        }
        for (int[] d : NEIGHBOURS) {
            // Otherwise the result is the brightest neighbour minus this block's opacity, or its
            // own emission if that is higher: a neighbour at 12 seen through air gives 11.
            int n = this.getSavedLightValue(type, x + d[0], y + d[1], z + d[2]) - opacity;
            if (n > light) {
                light = n;
            }
        }
        return light;
    }

    private static final int[][] NEIGHBOURS = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};

    /**
     * Relights around a changed position: first darkens everything the old value lit, then
     * spreads light back in from the edges and from the position itself. Limited to 17 blocks.
     */
    public boolean updateLightByType(EnumSkyBlock type, int x, int y, int z) {
        // Needs every chunk within 17 blocks loaded; otherwise nothing changes and false is
        // returned.
        if (!this.isAreaLoaded(x - 17, y - 17, z - 17, x + 17, y + 17, z + 17)) {
            return false;
        }
        ArrayDeque<int[]> darken = new ArrayDeque<>();
        ArrayDeque<int[]> relight = new ArrayDeque<>();
        int old = this.getSavedLightValue(type, x, y, z);
        int now = this.computeLight(type, x, y, z);
        // Only a drop in light needs a darkening pass first; a rise goes straight to relighting.
        if (now < old) {
            darken.add(new int[] {x, y, z, old});
            this.setLightAt(type, x, y, z, 0);
            while (!darken.isEmpty()) {
                int[] p = darken.poll();
                for (int[] d : NEIGHBOURS) {
                    int nx = p[0] + d[0], ny = p[1] + d[1], nz = p[2] + d[2];
                    if (Math.abs(nx - x) > 17 || Math.abs(ny - y) > 17 || Math.abs(nz - z) > 17 || ny < 0 || ny >= 256) {
                        continue;
                    }
                    int nl = this.getSavedLightValue(type, nx, ny, nz);
                    // A neighbour dimmer than the light it came from may have been lit by it, so
                    // it is zeroed and carries the darkening onward. A neighbour at least as
                    // bright has another source and is queued to relight from. Neighbours already
                    // at 0 are left alone.
                    if (nl > 0 && nl < p[3]) {
                        this.setLightAt(type, nx, ny, nz, 0);
                        darken.add(new int[] {nx, ny, nz, nl});
                    } else if (nl >= p[3]) {
                        relight.add(new int[] {nx, ny, nz});
                    }
                }
                // Every darkened position is queued for relighting, so light from the remaining
                // sources flows back in.
                relight.add(new int[] {p[0], p[1], p[2]});
            }
        }
        // The changed position itself is queued in every case, including when its light did not
        // drop.
        relight.add(new int[] {x, y, z});
        while (!relight.isEmpty()) {
            int[] p = relight.poll();
            int cur = this.getSavedLightValue(type, p[0], p[1], p[2]);
            int want = this.computeLight(type, p[0], p[1], p[2]);
            if (want != cur) {
                this.setLightAt(type, p[0], p[1], p[2], want);
            }
            // A position at 1 or less cannot light a neighbour, since opacity is at least 1, so
            // spreading stops there.
            if (want <= 1) {
                continue;
            }
            for (int[] d : NEIGHBOURS) {
                int nx = p[0] + d[0], ny = p[1] + d[1], nz = p[2] + d[2];
                if (Math.abs(nx - x) > 17 || Math.abs(ny - y) > 17 || Math.abs(nz - z) > 17 || ny < 0 || ny >= 256) {
                    continue;
                }
                // A neighbour receives want minus its own opacity: 14 into air gives 13.
                int opacity = Math.max(1, this.getBlockLightOpacity(nx, ny, nz));
                if (this.getSavedLightValue(type, nx, ny, nz) < want - opacity) {
                    // Raised at once, so a neighbour is queued again only when its light rises.
                    this.setLightAt(type, nx, ny, nz, want - opacity);
                    relight.add(new int[] {nx, ny, nz});
                }
            }
        }
        return true;
    }

    public void calculateInitialSkylight() {
        // Computed at partial tick 1.0 from the current clock and weather.
        int light = this.calculateSkylightSubtracted(1.0F);
        if (light != this.skylightSubtracted) {
            this.skylightSubtracted = light;
        }
    }

    public int calculateSkylightSubtracted(float partial) {
        float angle = this.getCelestialAngle(partial);
        // cos(angle·2π)·2 + 0.5 is 2.5 at angle 0, when getSunVector points straight up, and -1.5
        // at 0.5. One minus that, clamped to 0..1 and inverted, gives 1 at angle 0 and 0 at 0.5.
        float f = 1.0F - (MathHelper.cos(angle * (float) Math.PI * 2.0F) * 2.0F + 0.5F);
        f = Math.max(0.0F, Math.min(1.0F, f));
        f = 1.0F - f;
        // Full rain and full thunder each scale the brightness by 1 - 5/16 = 11/16.
        f = (float) ((double) f * (1.0D - (double) (this.getRainStrength(partial) * 5.0F) / 16.0D));
        f = (float) ((double) f * (1.0D - (double) (this.getThunderStrength(partial) * 5.0F) / 16.0D));
        f = 1.0F - f;
        // Angle 0 with clear weather gives 0, and angle 0.5 gives 11. Full rain at angle 0 gives
        // (1 - 11/16)·11 ≈ 3.4, truncated to 3.
        return (int) (f * 11.0F);
    }

    public int getSkyLightFactor(float partial) {
        return this.calculateSkylightSubtracted(partial);
    }

    // ---- time, sky and weather ----

    public long getSeed() {
        return this.context.getSeed();
    }

    public long getWorldSeed() {
        return this.getSeed();
    }

    public long getTotalWorldTime() {
        return this.context.getTotalTime();
    }

    public long getWorldTime() {
        return this.context.getWorldTime();
    }

    public void setWorldTime(long time) {
        this.context.setWorldTime(time);
    }

    /** Moves the day clock by the given number of ticks. */
    public void setTimeOffset(long time) {
        this.context.setWorldTime(this.context.getWorldTime() + time);
    }

    public float getCelestialAngle(float partial) {
        // The time of day is taken modulo 24000 and shifted back a quarter, with -0.25 wrapping to
        // 0.75. The cosine-eased value then replaces a third of the linear one. Time 6000 gives 0,
        // and time 0 gives about 0.785.
        int t = (int) (this.getWorldTime() % 24000L);
        float f = ((float) t + partial) / 24000.0F - 0.25F;
        if (f < 0.0F) {
            ++f;
        }
        if (f > 1.0F) {
            --f;
        }
        float g = f;
        f = 1.0F - (float) ((Math.cos((double) f * Math.PI) + 1.0D) / 2.0D);
        return g + (f - g) / 3.0F;
    }

    public double getSunAngle() {
        return this.getCelestialAngle(1.0F) * Math.PI * 2.0D;
    }

    public int getMoonPhase() {
        // Whole days since time 0, wrapped to 0..7; adding 8 and taking % 8 again keeps negative
        // times in range.
        return (int) (this.getWorldTime() / 24000L % 8L + 8L) % 8;
    }

    public boolean isDaytime() {
        // Day means the sky is darkened by less than 4 of its 11 steps.
        return this.skylightSubtracted < 4;
    }

    public boolean isDayTime(boolean flag) {
        return this.isDaytime();
    }

    public float getSunBrightness(float partial) {
        // Uses the same curve as the sky darkening with 0.2 in place of 0.5, then maps to 0.2 at
        // night and 1.0 in clear day.
        float f = 1.0F - (MathHelper.cos(this.getCelestialAngle(partial) * (float) Math.PI * 2.0F) * 2.0F + 0.2F);
        f = Math.max(0.0F, Math.min(1.0F, f));
        f = 1.0F - f;
        f = (float) ((double) f * (1.0D - (double) (this.getRainStrength(partial) * 5.0F) / 16.0D));
        f = (float) ((double) f * (1.0D - (double) (this.getThunderStrength(partial) * 5.0F) / 16.0D));
        return f * 0.8F + 0.2F;
    }

    public float getStarBrightness(float partial) {
        // 0 at angle 0, rising to 0.5 at angle 0.5, eased by squaring.
        float f = 1.0F - (MathHelper.cos(this.getCelestialAngle(partial) * (float) Math.PI * 2.0F) * 2.0F + 0.25F);
        f = Math.max(0.0F, Math.min(1.0F, f));
        return f * f * 0.5F;
    }

    public Vec3 getSkyColor(Entity entity, float partial) {
        float f = MathHelper.cos(this.getCelestialAngle(partial) * (float) Math.PI * 2.0F) * 2.0F + 0.5F;
        f = Math.max(0.0F, Math.min(1.0F, f));
        int x = MathHelper.floor(entity.posX);
        int z = MathHelper.floor(entity.posZ);
        // The biome at the entity's column is looked up twice; the sky color comes from its
        // temperature at the entity's height.
        int color = this.getBiome(x, z).getSkyColorByTemp(this.getBiome(x, z).getFloatTemperature(x, MathHelper.floor(entity.posY), z));
        float r = (float) (color >> 16 & 255) / 255.0F * f;
        float g = (float) (color >> 8 & 255) / 255.0F * f;
        float b = (float) (color & 255) / 255.0F * f;
        float rain = this.getRainStrength(partial);
        if (rain > 0.0F) {
            // Rain pulls each channel toward 0.6 times the luminance, weighted 0.3, 0.59 and 0.11;
            // full rain keeps a quarter of the original color.
            float grey = (r * 0.3F + g * 0.59F + b * 0.11F) * 0.6F;
            float keep = 1.0F - rain * 0.75F;
            r = r * keep + grey * (1.0F - keep);
            g = g * keep + grey * (1.0F - keep);
            b = b * keep + grey * (1.0F - keep);
        }
        return Vec3.create(r, g, b);
    }

    public Vec3 getFogColorAt(Entity entity, float partial) {
        return this.provider.getFogColor(this.getCelestialAngle(partial), partial);
    }

    public Vec3 getCloudColor(float partial) {
        float f = MathHelper.cos(this.getCelestialAngle(partial) * (float) Math.PI * 2.0F) * 2.0F + 0.5F;
        f = Math.max(0.0F, Math.min(1.0F, f));
        float r = f * 0.9F + 0.1F;
        float g = f * 0.9F + 0.1F;
        float b = f * 0.85F + 0.15F;
        float rain = this.getRainStrength(partial);
        if (rain > 0.0F) {
            float grey = (r * 0.3F + g * 0.59F + b * 0.11F) * 0.6F;
            // Clouds lose more color in rain: full rain keeps only 5% of it.
            float keep = 1.0F - rain * 0.95F;
            r = r * keep + grey * (1.0F - keep);
            g = g * keep + grey * (1.0F - keep);
            b = b * keep + grey * (1.0F - keep);
        }
        return Vec3.create(r, g, b);
    }

    /** Direction of the sun from the viewer, as a unit vector. */
    public Vec3 getSunVector(float partial) {
        double a = this.getCelestialAngle(partial) * Math.PI * 2.0D;
        // Angle 0 gives (0, 1, 0), straight up; angle 0.25 gives (-1, 0, 0).
        return Vec3.create(-Math.sin(a), Math.cos(a), 0.0D);
    }

    public Vec3 getMoonVector(float partial) {
        Vec3 sun = this.getSunVector(partial);
        return Vec3.create(-sun.xPos, -sun.yPos, -sun.zPos);
    }

    public Vec3 getStarVector(float partial) {
        return this.getMoonVector(partial);
    }

    public float getRainStrength(float partial) {
        // Linear between last tick's strength and this tick's: partial 0.5 between 0.2 and 0.6
        // gives 0.4.
        return this.prevRainingStrength + (this.rainingStrength - this.prevRainingStrength) * partial;
    }

    public float getRainGradient(float partial) {
        return this.getRainStrength(partial);
    }

    public float getRainBrightness(float partial) {
        return 1.0F - this.getRainStrength(partial) * 0.5F;
    }

    public float getRainStrengthScaled(float partial) {
        return this.getRainStrength(partial) * this.getThunderStrength(partial);
    }

    public void setRainStrength(float strength) {
        // Sets both values, so nothing interpolates from the old strength.
        this.prevRainingStrength = strength;
        this.rainingStrength = strength;
    }

    public float getThunderStrength(float partial) {
        // Thunder is scaled by rain, so there is no thunder without rain: thunder 1 under rain 0.5
        // gives 0.5.
        return (this.prevThunderingStrength + (this.thunderingStrength - this.prevThunderingStrength) * partial) * this.getRainStrength(partial);
    }

    public float getThunderGradient(float partial) {
        return this.getThunderStrength(partial);
    }

    public void setThunderStrength(float strength) {
        this.prevThunderingStrength = strength;
        this.thunderingStrength = strength;
    }

    public float getWeatherStrength() {
        return this.rainingStrength;
    }

    public int getRainDuration() {
        return this.context.getRainTime();
    }

    public boolean isRaining() {
        // Both thresholds use full-tick strengths: rain above 0.2 counts as raining, and
        // rain-scaled thunder above 0.9 as thundering.
        return this.getRainStrength(1.0F) > 0.2F;
    }

    public boolean isThundering() {
        return this.getThunderStrength(1.0F) > 0.9F;
    }

    public boolean isRainingAt(int x, int y, int z) {
        // Requires rain, open sky, nothing solid or liquid above y, and a biome that neither has
        // snow enabled nor forbids lightning.
        if (!this.isRaining() || !this.canSeeSky(x, y, z) || this.getTopSolidOrLiquidBlock(x, z) > y) {
            return false;
        }
        Biome biome = this.getBiome(x, z);
        return !biome.getEnableSnow() && biome.canSpawnLightningBolt();
    }

    public void calculateInitialWeather() {
        // A loaded world that is raining starts at full strength instead of fading in. Thunder is
        // set only inside the raining branch.
        if (this.context.isRaining()) {
            this.rainingStrength = 1.0F;
            if (this.context.isThundering()) {
                this.thunderingStrength = 1.0F;
            }
        }
    }

    /** Counts down the rain and thunder timers and eases the strengths toward their targets. */
    public void updateWeatherState() {
        // Worlds with a ceiling skip weather updates entirely.
        if (this.provider.hasCeiling) {
            return;
        }
        if (!this.isRemote) {
            int thunderTime = this.context.getThunderTime();
            // A timer at 0 or below is reloaded: 3600 to 15599 ticks while thundering, otherwise
            // 12000 to 179999. When a running timer reaches 0 the state flips, and the next call
            // reloads the timer for the new state.
            if (thunderTime <= 0) {
                this.context.setThunderTime(this.context.isThundering() ? this.rand.nextInt(12000) + 3600 : this.rand.nextInt(168000) + 12000);
            } else {
                this.context.setThunderTime(--thunderTime);
                if (thunderTime <= 0) {
                    this.context.setThundering(!this.context.isThundering());
                }
            }
            int rainTime = this.context.getRainTime();
            if (rainTime <= 0) {
                // Rain time is reloaded to 12000 to 23999 while raining and 12000 to 179999
                // otherwise.
                this.context.setRainTime(this.context.isRaining() ? this.rand.nextInt(12000) + 12000 : this.rand.nextInt(168000) + 12000);
            } else {
                this.context.setRainTime(--rainTime);
                if (rainTime <= 0) {
                    this.context.setRaining(!this.context.isRaining());
                }
            }
        }
        this.prevThunderingStrength = this.thunderingStrength;
        // Strengths move 0.01 per tick toward 1 or 0, so a full change takes 100 ticks. This runs
        // on both the client and the server.
        this.thunderingStrength += this.context.isThundering() ? 0.01F : -0.01F;
        this.thunderingStrength = Math.max(0.0F, Math.min(1.0F, this.thunderingStrength));
        this.prevRainingStrength = this.rainingStrength;
        this.rainingStrength += this.context.isRaining() ? 0.01F : -0.01F;
        this.rainingStrength = Math.max(0.0F, Math.min(1.0F, this.rainingStrength));
    }

    public void updateWeatherEffects() {
        this.weatherEffects.removeIf(e -> e.isDead);
    }

    public void resetSpawnState() {
        // Clears the weather timers and flags; the zero timers are reloaded by the next
        // updateWeatherState.
        this.context.setRainTime(0);
        this.context.setRaining(false);
        this.context.setThunderTime(0);
        this.context.setThundering(false);
    }

    public void resetSpawnFlags() {
        this.allowHostileSpawns = true;
        this.allowAnimalSpawns = true;
    }

    public void setSpawnFlags(boolean hostile, boolean animals) {
        this.allowHostileSpawns = hostile;
        this.allowAnimalSpawns = animals;
    }

    public boolean canSnowAtPos(int x, int y, int z) {
        return this.canSnowAt(x, y, z, true);
    }

    public boolean canSnowAt(int x, int y, int z) {
        return this.canSnowAt(x, y, z, true);
    }

    /** Snow may lie here: cold biome, open sky, low block light, and (when checkLight) air above a solid block. */
    public boolean canSnowAt(int x, int y, int z, boolean checkLight) {
        Biome biome = this.getBiome(x, z);
        // Anything warmer than 0.15 is ruled out; with checkLight false, temperature alone
        // decides.
        if (biome.getFloatTemperature(x, y, z) > 0.15F) {
            return false;
        }
        if (!checkLight) {
            return true;
        }
        // Also requires block light below 10, air at the spot and a snow layer placeable there;
        // outside 0 to 255 the answer is false.
        if (y >= 0 && y < 256 && this.getSavedLightValue(EnumSkyBlock.Block, x, y, z) < 10) {
            Block2 block = this.getBlock(x, y, z);
            return block.getMaterial() == Material.air && Blocks.SNOW_LAYER.canPlaceBlockAt(this, x, y, z);
        }
        return false;
    }

    public boolean canFreezeAt(int x, int y, int z) {
        return this.canBlockFreeze(x, y, z, false);
    }

    public boolean canBlockFreeze(int x, int y, int z) {
        return this.canBlockFreeze(x, y, z, false);
    }

    /** Still water here may turn to ice; with edgeOnly only water next to a non-water block counts. */
    public boolean canBlockFreeze(int x, int y, int z, boolean edgeOnly) {
        Biome biome = this.getBiome(x, z);
        if (biome.getFloatTemperature(x, y, z) > 0.15F) {
            return false;
        }
        if (y < 0 || y >= 256 || this.getSavedLightValue(EnumSkyBlock.Block, x, y, z) >= 10) {
            return false;
        }
        Block2 block = this.getBlock(x, y, z);
        // Only still water (metadata 0) can freeze.
        if (block.getMaterial() != Material.water || this.getBlockMetadata(x, y, z) != 0) {
            return false;
        }
        if (!edgeOnly) {
            return true;
        }
        // With edgeOnly, at least one of the four horizontal neighbours must not be water.
        return !this.isWater(x - 1, y, z) || !this.isWater(x + 1, y, z) || !this.isWater(x, y, z - 1) || !this.isWater(x, y, z + 1);
    }

    private boolean isWater(int x, int y, int z) {
        return this.getBlock(x, y, z).getMaterial() == Material.water;
    }

    // ---- biomes and generation ----

    public Biome getBiome(int x, int z) {
        // A loaded column reads the chunk's stored biome; otherwise the biome source is asked
        // directly.
        if (this.blockExists(x, 0, z)) {
            return this.getChunk(x >> 4, z >> 4).getBiome(x & 15, z & 15, this.provider.biomeSource);
        }
        return this.provider.biomeSource.getBlock(x, z);
    }

    public Biome getBiomeForCoords(int x, int z) {
        return this.getBiome(x, z);
    }

    public Biome getBiomeGenForCoords(int x, int z) {
        return this.getBiome(x, z);
    }

    public BiomeSource getBiomeSource() {
        return this.provider.biomeSource;
    }

    public Random getRandom(int x, int y, int z) {
        // Reseeds the shared rand and returns it, so the same position and seed always give the
        // same sequence, and every other user of rand continues from this seed.
        long seed = (long) x * 341873128712L + (long) z * 132897987541L + this.getSeed() + (long) y;
        this.rand.setSeed(seed);
        return this.rand;
    }

    public BlockPos5 findStructure(String name, int x, int y, int z) {
        return this.chunkProvider.getNearestStructure(this, name, x, y, z);
    }

    public float getAreaDifficulty(double x, double y, double z) {
        return this.getBlockDifficulty(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    /** 0 to about 1.5: grows with the days the world has run, the time spent in the chunk and the moon. */
    public float getBlockDifficulty(int x, int y, int z) {
        float total = 0.0F;
        // The days part is total time over 1,440,000 ticks, capped at 1 and weighted 0.25.
        float day = Math.min(1.0F, (float) this.getTotalWorldTime() / 1440000.0F) * 0.25F;
        float chunk = 0.0F;
        if (this.blockExists(x, y, z)) {
            // The chunk part is inhabited time over 3,600,000, capped at 1, plus the moon factor
            // times 0.25, counted only for an existing block.
            chunk = Math.min(1.0F, (float) this.getChunk(x >> 4, z >> 4).inhabitedTime / 3600000.0F);
            chunk += this.getCurrentMoonPhaseFactor() * 0.25F;
        }
        total += day + chunk * 0.75F;
        // The sum scales by difficulty id over 2. At full values and id 2 it is 0.25 + 1.25·0.75 =
        // 1.1875.
        return total * this.difficulty.getId() / 2.0F;
    }

    public float getCurrentMoonPhaseFactor() {
        return MOON_PHASE_FACTORS[this.getMoonPhase()];
    }

    /**
     * Indexed by moon phase: 1 at phase 0, falling to 0 at phase 4 and rising again.
     */
    private static final float[] MOON_PHASE_FACTORS = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

    public boolean isLowDifficulty() {
        return this.difficulty.getId() <= 1;
    }

    // ---- spawn ----

    public BlockPos getSpawnPoint() {
        return new BlockPos(this.context.getSpawnX(), this.context.getSpawnY(), this.context.getSpawnZ());
    }

    public void setSpawnPoint(int x, int y, int z) {
        this.context.setSpawnPosition(x, y, z);
    }

    public void initialize() {
        this.findingSpawnPoint = true;
        int x = 0;
        int z = 0;
        int tries = 0;
        // A random walk from (0, 0), moving -63 to +63 blocks on each axis per step until the
        // provider reports a floor, for at most 1000 steps. The last position is used even if no
        // floor was found.
        while (!this.provider.isFloorAt(x, z) && tries++ < 1000) {
            x += this.rand.nextInt(64) - this.rand.nextInt(64);
            z += this.rand.nextInt(64) - this.rand.nextInt(64);
        }
        // Spawn y is the first y above the top solid or liquid block, or -1 when the column has
        // none.
        this.context.setSpawnPosition(x, this.getTopSolidOrLiquidBlock(x, z), z);
        this.findingSpawnPoint = false;
        this.context.setInitialized(true);
    }

    public void spawnInitialEntities() {
        for (long key : new ArrayList<>(this.activeChunkSet)) {
            Chunk chunk = this.chunkProvider.chunkMap.get(key);
            if (chunk != null) {
                chunk.onChunkLoad();
            }
        }
    }

    public void applySettings(WorldSettings settings) {
        // Replaces the level data with fresh data built from the settings, keeping only the name.
        this.context = new Context(settings, this.context.getName());
    }

    public void checkSessionLock() throws WorldException {
        this.saveHandler.checkIntegrity();
    }

    public StorageFolder getSaveHandler() {
        return this.saveHandler;
    }

    public Context getWorldInfo() {
        return this.context;
    }

    public Context getContext() {
        return this.context;
    }

    public Map<String, WorldSavedData> getSharedData() {
        return this.sharedData;
    }

    public WorldBorder getWorldBorder() {
        return this.worldBorder;
    }

    public Controller2 getGameRules() {
        return this.context.getController();
    }

    public AbstractSlotModel getScoreboard() {
        return this.scoreboard;
    }

    public Calendar getCurrentDate() {
        // Refreshes the calendar from the system clock only on ticks divisible by 600, so it can
        // lag behind the real time in between.
        if (this.getTotalWorldTime() % 600L == 0L) {
            this.calendar.setTimeInMillis(System.currentTimeMillis());
        }
        return this.calendar;
    }

    public int getRenderDistance() {
        return 7;
    }

    public String getDebugInfo() {
        return "All: " + this.loadedEntityList.size();
    }

    public String getProviderName() {
        return this.chunkProvider.getProviderName();
    }

    public CrashReportCategory addWorldInfoToCrashReport(CrashReport report) {
        CrashReportCategory category = report.makeCategory("Affected level");
        category.addCrashSection("Level name", this.context.getName());
        category.addCrashSection("All players", this.playerEntities.size() + " total");
        category.addCrashSection("Chunk stats", this.chunkProvider.getProviderName());
        return category;
    }

    public ImmutableSetMultimap<ChunkPos3, ChunkManager.Ticket> getPersistentChunks() {
        return ChunkManager.getPersistentChunksFor(this);
    }

    // ---- saved data ----

    public void setData(String name, WorldSavedData data) {
        this.sharedData.put(name, data);
    }

    public WorldSavedData loadData(Class type, String name) {
        WorldSavedData data = this.sharedData.get(name);
        // Data already in memory is returned without touching the file.
        if (data != null) {
            return data;
        }
        File file = this.saveHandler.resolveFile(name);
        // With no file, the result is null and nothing is cached.
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            // The data class needs a public constructor that takes the name. Its contents come
            // from the "data" compound of the compressed file, and any failure is rethrown
            // unchecked.
            data = (WorldSavedData) type.getConstructor(String.class).newInstance(name);
            java.io.FileInputStream in = new java.io.FileInputStream(file);
            try {
                data.readFromNBT(CompressedStreamTools.readCompressed(in).getCompoundTag("data"));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new RuntimeException("Failed to load saved data " + name, e);
        }
        // Cached, so later calls return the same object.
        this.sharedData.put(name, data);
        return data;
    }

    public int getUniqueDataId(String name) {
        Integer id = this.dataIds.get(name);
        // Ids count up from 0 per name: the first call gives 0 and the second 1.
        int next = id == null ? 0 : id + 1;
        this.dataIds.put(name, next);
        return next;
    }

    // ---- listeners, sounds and effects ----

    public void addWorldAccess(WorldListener2 listener) {
        this.worldAccesses.add(listener);
    }

    public void removeWorldAccess(WorldListener2 listener) {
        this.worldAccesses.remove(listener);
    }

    public void playSoundAtEntity(Entity entity, String name, float volume, float pitch) {
        for (WorldListener2 listener : this.worldAccesses) {
            // Each listener gets the sound at the entity's posY minus yOffset.
            listener.playSound(name, entity.posX, entity.posY - entity.yOffset, entity.posZ, volume, pitch);
        }
    }

    public void playSoundAtPlayer(PlayerEntity2 player, String name, float volume, float pitch) {
        for (WorldListener2 listener : this.worldAccesses) {
            listener.playSoundAtEntity(player, name, player.posX, player.posY - player.yOffset, player.posZ, volume, pitch);
        }
    }

    public void playSoundAt(double x, double y, double z, String name, float volume, float pitch) {
        for (WorldListener2 listener : this.worldAccesses) {
            listener.playSound(name, x, y, z, volume, pitch);
        }
    }

    public void playSoundAt(double x, double y, double z, String name, float volume, float pitch, boolean delayed) {
        this.playSoundAt(x, y, z, name, volume, pitch);
    }

    public void playSound(double x, double y, double z, String name, float volume, float pitch) {
        this.playSoundAt(x, y, z, name, volume, pitch);
    }

    public void playSound(double x, double y, double z, String name, float volume, float pitch, boolean delayed) {
        this.playSoundAt(x, y, z, name, volume, pitch, delayed);
    }

    /** How long the client's player has been using its held item; 0 when it uses none. */
    public int getUseCount() {
        // Reads the player from the client singleton, not from this world's player list.
        PlayerEntity2 player = ru.cazmusw.GameClient.getInstance().player;
        return player != null ? player.getItemInUseCount() : 0;
    }

    public void playSoundEffect(double x, double y, double z, String name, float volume, float pitch) {
        this.playSoundAt(x, y, z, name, volume, pitch);
    }

    public void playSoundEffect(double x, double y, double z, String name, float volume, float pitch, boolean delayed) {
        this.playSoundAt(x, y, z, name, volume, pitch);
    }

    public void playRecord(String name, int x, int y, int z) {
        for (WorldListener2 listener : this.worldAccesses) {
            listener.playRecord(name, x, y, z);
        }
    }

    public void spawnParticle(String name, double x, double y, double z, double vx, double vy, double vz) {
        for (WorldListener2 listener : this.worldAccesses) {
            listener.spawnParticle(name, x, y, z, vx, vy, vz);
        }
    }

    public void playEvent(int id, int x, int y, int z, int data) {
        this.playAuxSFX(id, x, y, z, data);
    }

    public void playAuxSFX(int id, int x, int y, int z, int data) {
        this.onBlockEventPlayer(null, id, x, y, z, data);
    }

    public void onBlockEventPlayer(PlayerEntity2 player, int id, int x, int y, int z, int data) {
        for (WorldListener2 listener : this.worldAccesses) {
            listener.playEventAtEntity(player, id, x, y, z, data);
        }
    }

    public void sendBlockBreakProgress(int entityId, int x, int y, int z, int progress) {
        for (WorldListener2 listener : this.worldAccesses) {
            listener.broadcastEvent(entityId, x, y, z, progress);
        }
    }

    public void makeFireworks(double x, double y, double z, double motionX, double motionY, double motionZ, DataComponent data) {
    }

    public void setEntityState(Entity entity, byte state) {
    }

    // ---- entities ----

    public boolean canAddEntity(Entity entity) {
        int cx = MathHelper.floor(entity.posX / 16.0D);
        int cz = MathHelper.floor(entity.posZ / 16.0D);
        // Players are always accepted; other entities need their chunk column to exist.
        return entity instanceof PlayerEntity2 || this.chunkExists(cx, cz);
    }

    public boolean spawnEntityInWorld(Entity entity) {
        if (!this.canAddEntity(entity)) {
            return false;
        }
        // When posting the JoinWorld event returns true, the spawn is cancelled and nothing is
        // added anywhere.
        if (EventBus2.bus.post(new EntityEvents.JoinWorld(entity, this))) {
            return false;
        }
        if (entity instanceof PlayerEntity2) {
            this.playerEntities.add((PlayerEntity2) entity);
        }
        // Added to its chunk, then the main list, then the id map, and then listeners are told.
        this.getChunk(MathHelper.floor(entity.posX / 16.0D), MathHelper.floor(entity.posZ / 16.0D)).addEntity(entity);
        this.loadedEntityList.add(entity);
        this.onEntityAdded(entity);
        return true;
    }

    public boolean spawnEntity(Entity entity) {
        return this.spawnEntityInWorld(entity);
    }

    public void onEntityAdded(Entity entity) {
        // A second entity with the same id replaces the first one in the map.
        this.entitiesById.put(entity.getEntityId(), entity);
        for (WorldListener2 listener : this.worldAccesses) {
            listener.onEntityAdded(entity);
        }
    }

    public void onEntityRemoved(Entity entity) {
        this.entitiesById.remove(entity.getEntityId());
        for (WorldListener2 listener : this.worldAccesses) {
            listener.onEntityRemoved(entity);
        }
    }

    public void onEntityLoad(Entity entity) {
        this.onEntityAdded(entity);
    }

    public void onEntityUnload(Entity entity) {
        this.onEntityRemoved(entity);
    }

    public void removeEntity(Entity entity) {
        // Only marks the entity dead and drops it from the player list; updateEntities takes it
        // out of its chunk, the list and the map on its next pass.
        entity.setDead();
        if (entity instanceof PlayerEntity2) {
            this.playerEntities.remove(entity);
        }
    }

    public void removeEntityFromWorld(Entity entity) {
        // Unlike removeEntity, this also removes the entity from its chunk, the list and the id
        // map at once.
        entity.setDead();
        if (entity instanceof PlayerEntity2) {
            this.playerEntities.remove(entity);
        }
        Chunk chunk = this.getLoadedChunk(MathHelper.floor(entity.posX / 16.0D), MathHelper.floor(entity.posZ / 16.0D));
        if (chunk != null) {
            chunk.removeEntity(entity);
        }
        this.loadedEntityList.remove(entity);
        this.onEntityRemoved(entity);
    }

    public void addLoadedEntities(Collection entities) {
        for (Object o : entities) {
            Entity entity = (Entity) o;
            // Loaded entities join the list and the id map but not a chunk list, and no JoinWorld
            // event is posted.
            this.loadedEntityList.add(entity);
            this.onEntityLoad(entity);
        }
    }

    public void addEntityList(List list) {
        this.addLoadedEntities(list);
    }

    public void removeEntityList(List list) {
        // Deferred: these entities leave at the start of the next updateEntities.
        this.unloadedEntities.addAll(list);
    }

    public Entity getEntityByID(int id) {
        return this.entitiesById.get(id);
    }

    public Entity getEntityById(int id) {
        return this.getEntityByID(id);
    }

    public List getLoadedEntityList() {
        return this.loadedEntityList;
    }

    public int countEntitiesOfType(Class type) {
        int count = 0;
        for (Entity entity : this.loadedEntityList) {
            if (type.isAssignableFrom(entity.getClass())) {
                ++count;
            }
        }
        return count;
    }

    public int countEntities(CreatureType type, boolean forSpawnCount) {
        int count = 0;
        for (Entity entity : this.loadedEntityList) {
            if (type.getCreatureClass().isAssignableFrom(entity.getClass())) {
                ++count;
            }
        }
        return count;
    }

    public boolean hasPlayerNear(Entity entity) {
        // Within 128 blocks.
        return this.getClosestPlayerToEntity(entity, 128.0D) != null;
    }

    /** Ticks every loaded entity and drops the dead and the unloaded ones. */
    public void updateEntities() {
        // Index loop with i-- after a removal, so the entity that moves into slot i is not
        // skipped.
        for (int i = 0; i < this.weatherEffects.size(); ++i) {
            Entity entity = this.weatherEffects.get(i);
            entity.onUpdate();
            if (entity.isDead) {
                this.weatherEffects.remove(i--);
            }
        }
        // Queued unloads are processed first, so they are not ticked.
        this.loadedEntityList.removeAll(this.unloadedEntities);
        for (Entity entity : this.unloadedEntities) {
            this.onEntityUnload(entity);
        }
        this.unloadedEntities.clear();
        for (int i = 0; i < this.loadedEntityList.size(); ++i) {
            Entity entity = this.loadedEntityList.get(i);
            if (!entity.isDead) {
                this.updateEntityState(entity, true);
            }
            // Checked again after the tick, so an entity that dies during its update is removed in
            // the same pass.
            if (entity.isDead) {
                Chunk chunk = this.getLoadedChunk(MathHelper.floor(entity.posX / 16.0D), MathHelper.floor(entity.posZ / 16.0D));
                if (chunk != null) {
                    chunk.removeEntity(entity);
                }
                this.loadedEntityList.remove(i--);
                this.onEntityRemoved(entity);
            }
        }
        // Tile entities run after all entities have been updated.
        this.updateTileEntities();
    }

    /**
     * Ticks one entity and keeps it in the entity list of the chunk it stands in. Where it stood
     * before the tick is kept as its last tick position, which frames draw it from towards where
     * it stands now.
     */
    public void updateEntityState(Entity entity, boolean forceUpdate) {
        int oldCx = MathHelper.floor(entity.posX / 16.0D);
        int oldCz = MathHelper.floor(entity.posZ / 16.0D);
        // The last-tick position is saved before onUpdate moves the entity.
        entity.lastTickPosX = entity.posX;
        entity.lastTickPosY = entity.posY;
        entity.lastTickPosZ = entity.posZ;
        entity.onUpdate();
        int cx = MathHelper.floor(entity.posX / 16.0D);
        int cz = MathHelper.floor(entity.posZ / 16.0D);
        // Chunk membership changes only when the chunk column changes. An unloaded old or new
        // chunk is skipped, which can leave the entity in no chunk list.
        if (cx != oldCx || cz != oldCz) {
            Chunk old = this.getLoadedChunk(oldCx, oldCz);
            if (old != null) {
                old.removeEntity(entity);
            }
            Chunk chunk = this.getLoadedChunk(cx, cz);
            if (chunk != null) {
                chunk.addEntity(entity);
            }
        }
    }

    public List getEntitiesWithinBox(Entity except, BoundingBox box) {
        return this.getEntitiesMatching(except, box, null);
    }

    public List getEntitiesWithin(Entity except, BoundingBox box) {
        return this.getEntitiesMatching(except, box, null);
    }

    public List getEntitiesWithinAABBExcludingEntity(Entity except, BoundingBox box) {
        return this.getEntitiesMatching(except, box, null);
    }

    public List getEntitiesMatching(Entity except, BoundingBox box, EntityPredicates predicate) {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : this.loadedEntityList) {
            // A linear scan over all loaded entities. except is compared by identity, and a null
            // predicate accepts every entity.
            if (entity != except && entity.boundingBox.intersectsWith(box) && (predicate == null || predicate.isEntityApplicable(entity))) {
                list.add(entity);
            }
        }
        return list;
    }

    public List getEntitiesOfType(Class type, BoundingBox box) {
        return this.getEntitiesOfTypeMatching(type, box, null);
    }

    /** Second name of getEntitiesWithinAABB: the entities of the type inside the box. */
    public List getEntitiesWithin(Class type, BoundingBox box) {
        return this.getEntitiesWithinAABB(type, box);
    }

    public List getEntitiesWithinAABB(Class type, BoundingBox box) {
        return this.getEntitiesOfTypeMatching(type, box, null);
    }

    public List getEntitiesWithinAABB(Class type, BoundingBox box, EntityPredicates test) {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : this.loadedEntityList) {
            if (type.isInstance(entity) && entity.boundingBox.intersectsWith(box) && (test == null || test.isEntityApplicable(entity))) {
                list.add(entity);
            }
        }
        return list;
    }

    public List getEntitiesOfTypeMatching(Class type, BoundingBox box, EntityPredicates predicate) {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : this.loadedEntityList) {
            if (type.isInstance(entity) && entity.boundingBox.intersectsWith(box) && (predicate == null || predicate.isEntityApplicable(entity))) {
                list.add(entity);
            }
        }
        return list;
    }

    public Entity findNearestEntity(Class type, BoundingBox box, Entity entity) {
        Entity nearest = null;
        double best = Double.MAX_VALUE;
        for (Object o : this.getEntitiesOfType(type, box)) {
            Entity other = (Entity) o;
            if (other != entity) {
                double d = entity.getDistanceSqToEntity(other);
                // Because of <=, the later of two equally near entities wins. The entity itself is
                // skipped, and no match gives null.
                if (d <= best) {
                    nearest = other;
                    best = d;
                }
            }
        }
        return nearest;
    }

    public PlayerEntity2 getClosestPlayerToEntity(Entity entity, double distance) {
        return this.getClosestPlayer(entity.posX, entity.posY, entity.posZ, distance);
    }

    /** Nearest player within distance; a negative distance means any distance. */
    public PlayerEntity2 getClosestPlayer(double x, double y, double z, double distance) {
        PlayerEntity2 nearest = null;
        double best = -1.0D;
        for (PlayerEntity2 player : this.playerEntities) {
            double d = player.getDistanceSq(x, y, z);
            // Squared distances are compared with distance², so distance 8 allows a squared
            // distance below 64.
            if ((distance < 0.0D || d < distance * distance) && (best == -1.0D || d < best)) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    public PlayerEntity2 getPlayerEntityByEntity(Entity entity, double distance) {
        return this.getClosestPlayerToEntity(entity, distance);
    }

    public PlayerEntity2 getNearestPlayer(double x, double y, double z, double distance) {
        return this.getClosestPlayer(x, y, z, distance);
    }

    public PlayerEntity2 getPlayerEntityByName(String name) {
        for (PlayerEntity2 player : this.playerEntities) {
            // An exact, case-sensitive match; the first listed player with that name wins.
            if (name.equals(player.getName())) {
                return player;
            }
        }
        return null;
    }

    // ---- collision and materials ----

    /** Block collision boxes and the boxes of colliding entities that meet the given box. */
    public List getCollidingBoxes(BoundingBox box) {
        List<BoundingBox> list = new ArrayList<>();
        int minX = MathHelper.floor(box.minX);
        // Adding 1 before flooring makes the bound exclusive beyond the max edge: minX 0.2 and
        // maxX 3.5 visit block columns 0 to 3.
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int minY = MathHelper.floor(box.minY);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int minZ = MathHelper.floor(box.minZ);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);
        for (int x = minX; x < maxX; ++x) {
            for (int z = minZ; z < maxZ; ++z) {
                // Columns without a chunk are skipped; y 64 only serves to pass blockExists's
                // height check.
                if (!this.blockExists(x, 64, z)) {
                    continue;
                }
                // Starts one block below the box, so a block whose collision box reaches above its
                // own cell is also found.
                for (int y = minY - 1; y < maxY; ++y) {
                    this.getBlock(x, y, z).addCollisionBoxesToList(this, x, y, z, box, list, null);
                }
            }
        }
        return list;
    }

    public List getCollidingBoundingBoxes(BoundingBox box) {
        return this.getCollidingBoxes(box);
    }

    public List getCollidingBoundingBoxes(Entity entity, BoundingBox box) {
        List list = this.getCollidingBoxes(box);
        // Entities are searched in a box grown by 0.25, but only those whose own box meets the
        // original box are kept.
        for (Object o : this.getEntitiesWithinBox(entity, box.expand(0.25D, 0.25D, 0.25D))) {
            BoundingBox other = ((Entity) o).getBoundingBox();
            if (other != null && other.intersectsWith(box)) {
                list.add(other);
            }
        }
        return list;
    }

    public boolean isFreeSpace(BoundingBox box) {
        return this.getCollidingBoxes(box).isEmpty();
    }

    /** Whether no living, solid entity is inside the box. */
    public boolean checkNoEntityCollision(BoundingBox box) {
        return this.checkNoEntityCollision(box, null);
    }

    public boolean checkNoEntityCollision(BoundingBox box, Entity except) {
        for (Object o : this.getEntitiesWithinBox(null, box)) {
            Entity entity = (Entity) o;
            // Dead entities and entities without preventEntitySpawning never count as a collision.
            if (!entity.isDead && entity.preventEntitySpawning && entity != except) {
                return false;
            }
        }
        return true;
    }

    private boolean anyMaterial(BoundingBox box, java.util.function.Predicate<Material> test) {
        int minX = MathHelper.floor(box.minX);
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int minY = MathHelper.floor(box.minY);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int minZ = MathHelper.floor(box.minZ);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    if (test.test(this.getBlock(x, y, z).getMaterial())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean containsAnyLiquid(BoundingBox box) {
        return this.anyMaterial(box, Material::isLiquid);
    }

    public boolean isInWater(BoundingBox box) {
        return this.anyMaterial(box, m -> m == Material.water);
    }

    public boolean isOnFire(BoundingBox box) {
        return this.anyMaterial(box, m -> m == Material.fire || m == Material.lava);
    }

    public boolean containsMaterial(BoundingBox box, Material material) {
        return this.anyMaterial(box, m -> m == material);
    }

    public boolean containsMaterialBelow(BoundingBox box, Material material) {
        return this.containsMaterial(box.offset(0.0D, -1.0D, 0.0D), material);
    }

    /** True when the box meets the material; no entity is pushed. */
    public boolean isMaterialInBox(BoundingBox box, Material material) {
        return this.containsMaterial(box, material);
    }

    /** True when the box meets the material; a water flow pushes the entity when it does. */
    public boolean isMaterialInBox(BoundingBox box, Material material, Entity entity) {
        boolean found = this.containsMaterial(box, material);
        if (found && entity != null && material.isLiquid()) {
            Vec3 flow = Vec3.create(0.0D, 0.0D, 0.0D);
            // The flow of every matching block is summed into one vector and added to the entity
            // once.
            for (int x = MathHelper.floor(box.minX); x < MathHelper.floor(box.maxX + 1.0D); ++x) {
                for (int y = MathHelper.floor(box.minY); y < MathHelper.floor(box.maxY + 1.0D); ++y) {
                    for (int z = MathHelper.floor(box.minZ); z < MathHelper.floor(box.maxZ + 1.0D); ++z) {
                        Block2 block = this.getBlock(x, y, z);
                        if (block.getMaterial() == material) {
                            block.velocityToAddToEntity(this, x, y, z, entity, flow);
                        }
                    }
                }
            }
            entity.addVelocity(flow.xPos, flow.yPos, flow.zPos);
        }
        return found;
    }

    /** Share of rays from the box's sample points to vec that no block stops. */
    public float getBlockDensity(Vec3 vec, BoundingBox box) {
        // The sample step per axis is 1 / (2·size + 1): a box 0.6 wide gives 1/2.2 ≈ 0.45, so
        // samples fall at 0, 0.45 and 0.91 along it.
        double dx = 1.0D / ((box.maxX - box.minX) * 2.0D + 1.0D);
        double dy = 1.0D / ((box.maxY - box.minY) * 2.0D + 1.0D);
        double dz = 1.0D / ((box.maxZ - box.minZ) * 2.0D + 1.0D);
        // A step is negative only for an inverted box, which gives 0.
        if (dx < 0.0D || dy < 0.0D || dz < 0.0D) {
            return 0.0F;
        }
        int clear = 0;
        int total = 0;
        for (float fx = 0.0F; fx <= 1.0F; fx = (float) ((double) fx + dx)) {
            for (float fy = 0.0F; fy <= 1.0F; fy = (float) ((double) fy + dy)) {
                for (float fz = 0.0F; fz <= 1.0F; fz = (float) ((double) fz + dz)) {
                    double x = box.minX + (box.maxX - box.minX) * (double) fx;
                    double y = box.minY + (box.maxY - box.minY) * (double) fy;
                    double z = box.minZ + (box.maxZ - box.minZ) * (double) fz;
                    if (this.rayTraceBlocks(Vec3.create(x, y, z), vec) == null) {
                        ++clear;
                    }
                    ++total;
                }
            }
        }
        // The share of samples whose ray reaches vec without a block hit: 9 clear of 27 gives
        // 0.33.
        return (float) clear / (float) total;
    }

    public float getExposure(Vec3 vec, BoundingBox box) {
        return this.getBlockDensity(vec, box);
    }

    public Explosion createExplosion(Entity entity, double x, double y, double z, float strength, boolean destroyBlocks) {
        return this.createExplosionFull(entity, x, y, z, strength, false, destroyBlocks);
    }

    public Explosion createExplosion(Entity entity, double x, double y, double z, float strength, boolean fire, boolean destroyBlocks) {
        return this.createExplosionFull(entity, x, y, z, strength, fire, destroyBlocks);
    }

    public Explosion createExplosionFull(Entity entity, double x, double y, double z, float strength, boolean fire, boolean destroyBlocks) {
        Explosion explosion = new Explosion(this, entity, x, y, z, strength);
        explosion.causesFire = fire;
        explosion.destroysBlocks = destroyBlocks;
        explosion.doExplosionA();
        // Both explosion stages run at once; the flags are set between construction and the first
        // stage.
        explosion.doExplosionB(true);
        return explosion;
    }

    // ---- ray traces ----

    public RayTraceResult rayTrace(Vec3 start, Vec3 end) {
        return this.rayTraceBlocks(start, end, false, false, false);
    }

    public RayTraceResult rayTraceBlocks(Vec3 start, Vec3 end) {
        return this.rayTraceBlocks(start, end, false, false, false);
    }

    public RayTraceResult rayTraceBlocks(Vec3 start, Vec3 end, boolean stopOnLiquid) {
        return this.rayTraceBlocks(start, end, stopOnLiquid, false, false);
    }

    /**
     * Walks the blocks on the line from start to end, at most 200, and returns the first hit. With
     * ignoreNoBox blocks without a collision box are passed; with returnLastUncollidable the last
     * such block is returned when nothing is hit.
     */
    public RayTraceResult rayTraceBlocks(Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLastUncollidable) {
        // A NaN in any coordinate gives no hit.
        if (Double.isNaN(start.xPos) || Double.isNaN(start.yPos) || Double.isNaN(start.zPos) || Double.isNaN(end.xPos) || Double.isNaN(end.yPos) || Double.isNaN(end.zPos)) {
            return null;
        }
        // start is copied because the walk moves it along the line.
        start = Vec3.create(start.xPos, start.yPos, start.zPos);
        int endX = MathHelper.floor(end.xPos);
        int endY = MathHelper.floor(end.yPos);
        int endZ = MathHelper.floor(end.zPos);
        int x = MathHelper.floor(start.xPos);
        int y = MathHelper.floor(start.yPos);
        int z = MathHelper.floor(start.zPos);
        RayTraceResult hit = this.traceBlock(x, y, z, start, end, stopOnLiquid, ignoreNoBox);
        if (hit != null) {
            return hit;
        }
        RayTraceResult last = null;
        // About 200 cell steps after the first block; a longer line stops early and gives null or
        // the last passed block.
        for (int steps = 200; steps-- >= 0; ) {
            if (x == endX && y == endY && z == endZ) {
                return returnLastUncollidable ? last : null;
            }
            boolean moveX = true, moveY = true, moveZ = true;
            double nx = 999.0D, ny = 999.0D, nz = 999.0D;
            // The next boundary on each axis is the cell's face toward the end. An axis already in
            // its end cell does not move and keeps 999.
            if (endX > x) nx = x + 1.0D; else if (endX < x) nx = x; else moveX = false;
            if (endY > y) ny = y + 1.0D; else if (endY < y) ny = y; else moveY = false;
            if (endZ > z) nz = z + 1.0D; else if (endZ < z) nz = z; else moveZ = false;
            double tx = 999.0D, ty = 999.0D, tz = 999.0D;
            double ddx = end.xPos - start.xPos;
            double ddy = end.yPos - start.yPos;
            double ddz = end.zPos - start.zPos;
            // t is the fraction of the remaining segment up to that boundary; the axis with the
            // smallest t is crossed next.
            if (moveX) tx = (nx - start.xPos) / ddx;
            if (moveY) ty = (ny - start.yPos) / ddy;
            if (moveZ) tz = (nz - start.zPos) / ddz;
            int side;
            if (tx < ty && tx < tz) {
                // The side is the face entered: 4 or 5 for x, 0 or 1 for y, 2 or 3 for z, with the
                // lower number when moving in the positive direction.
                side = endX > x ? 4 : 5;
                start = Vec3.create(nx, start.yPos + ddy * tx, start.zPos + ddz * tx);
            } else if (ty < tz) {
                side = endY > y ? 0 : 1;
                start = Vec3.create(start.xPos + ddx * ty, ny, start.zPos + ddz * ty);
            } else {
                side = endZ > z ? 2 : 3;
                start = Vec3.create(start.xPos + ddx * tz, start.yPos + ddy * tz, nz);
            }
            x = MathHelper.floor(start.xPos);
            // When moving toward lower x, the crossing point lies on the current cell's low face,
            // and flooring gives that same cell, so one is subtracted to enter the next cell; y
            // and z work the same way.
            if (side == 5) --x;
            y = MathHelper.floor(start.yPos);
            if (side == 1) --y;
            z = MathHelper.floor(start.zPos);
            if (side == 3) --z;
            hit = this.traceBlock(x, y, z, start, end, stopOnLiquid, ignoreNoBox);
            if (hit != null) {
                return hit;
            }
            if (returnLastUncollidable) {
                last = new RayTraceResult(x, y, z, side, start);
            }
        }
        return returnLastUncollidable ? last : null;
    }

    private RayTraceResult traceBlock(int x, int y, int z, Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreNoBox) {
        Block2 block = this.getBlock(x, y, z);
        int meta = this.getBlockMetadata(x, y, z);
        // With ignoreNoBox, a block without a collision box is passed over. Otherwise
        // canCollideCheck decides, and the block's own ray trace gives the hit point.
        if (ignoreNoBox && block.getCollisionBoundingBoxFromPool(this, x, y, z) == null) {
            return null;
        }
        if (!block.canCollideCheck(meta, stopOnLiquid)) {
            return null;
        }
        return block.collisionRayTrace(this, x, y, z, start, end);
    }

    // ---- redstone ----

    public int isBlockProvidingPowerTo(int x, int y, int z, int side) {
        return this.getBlock(x, y, z).isProvidingStrongPower(this, x, y, z, side);
    }

    /** Strongest power that the six neighbours send straight into this block. */
    public int getDirectPower(int x, int y, int z) {
        int power = 0;
        // Each neighbour is asked for the strong power it sends toward this block, with the
        // matching side number; the check stops early at 15.
        power = Math.max(power, this.isBlockProvidingPowerTo(x, y - 1, z, 0));
        if (power >= 15) return power;
        power = Math.max(power, this.isBlockProvidingPowerTo(x, y + 1, z, 1));
        if (power >= 15) return power;
        power = Math.max(power, this.isBlockProvidingPowerTo(x, y, z - 1, 2));
        if (power >= 15) return power;
        power = Math.max(power, this.isBlockProvidingPowerTo(x, y, z + 1, 3));
        if (power >= 15) return power;
        power = Math.max(power, this.isBlockProvidingPowerTo(x - 1, y, z, 4));
        if (power >= 15) return power;
        return Math.max(power, this.isBlockProvidingPowerTo(x + 1, y, z, 5));
    }

    public int getBlockPowerOutput(int x, int y, int z) {
        return this.getDirectPower(x, y, z);
    }

    public boolean isBlockProvidingPower(int x, int y, int z) {
        return this.getDirectPower(x, y, z) > 0;
    }

    /** Power the block at x, y, z gives toward the given side: strong power through normal cubes. */
    public int getIndirectPowerLevel(int x, int y, int z, int side) {
        Block2 block = this.getBlock(x, y, z);
        // A normal cube passes on the strong power reaching it, and any other block gives its own
        // weak power.
        if (block.isNormalCube()) {
            return this.getDirectPower(x, y, z);
        }
        return block.isProvidingWeakPower(this, x, y, z, side);
    }

    public int getRedstoneLevel(int x, int y, int z, int side) {
        return this.getIndirectPowerLevel(x, y, z, side);
    }

    public boolean isRedstoneBlock(int x, int y, int z, int side) {
        return this.getIndirectPowerLevel(x, y, z, side) > 0;
    }

    public boolean isBlockIndirectlyGettingPowered(int x, int y, int z) {
        // Each neighbour is checked through getIndirectPowerLevel with the same side numbers as
        // getDirectPower; the first one above 0 settles it.
        return this.getIndirectPowerLevel(x, y - 1, z, 0) > 0
                || this.getIndirectPowerLevel(x, y + 1, z, 1) > 0
                || this.getIndirectPowerLevel(x, y, z - 1, 2) > 0
                || this.getIndirectPowerLevel(x, y, z + 1, 3) > 0
                || this.getIndirectPowerLevel(x - 1, y, z, 4) > 0
                || this.getIndirectPowerLevel(x + 1, y, z, 5) > 0;
    }

    public boolean isBlockPowered(int x, int y, int z) {
        return this.isBlockIndirectlyGettingPowered(x, y, z);
    }

    // ---- paths ----

    public Path getPathToEntity(Entity entity, Entity target, float range, boolean openDoors, boolean closedDoors, boolean avoidWater, boolean canSwim) {
        int x = MathHelper.floor(entity.posX);
        int y = MathHelper.floor(entity.posY + 1.0D);
        int z = MathHelper.floor(entity.posZ);
        // The path cache reaches range + 16 blocks around the entity, measured from one block
        // above its feet.
        int r = (int) (range + 16.0F);
        ChunkCache2 cache = new ChunkCache2(this, x - r, y - r, z - r, x + r, y + r, z + r, 0);
        return new PathFinder(cache, openDoors, closedDoors, avoidWater, canSwim).findPathToEntity(entity, target, range);
    }

    public Path getPathToPosition(Entity entity, int tx, int ty, int tz, float range, boolean openDoors, boolean closedDoors, boolean avoidWater, boolean canSwim) {
        int x = MathHelper.floor(entity.posX);
        int y = MathHelper.floor(entity.posY);
        int z = MathHelper.floor(entity.posZ);
        // Here the cache reaches range + 8 blocks around the entity's feet.
        int r = (int) (range + 8.0F);
        ChunkCache2 cache = new ChunkCache2(this, x - r, y - r, z - r, x + r, y + r, z + r, 0);
        return new PathFinder(cache, openDoors, closedDoors, avoidWater, canSwim).findPathToBlock(entity, tx, ty, tz, range);
    }

    // ---- names other callers use ----

    public boolean canPlaceEntityOnSide(Block2 block, int x, int y, int z, boolean ignoreEntities, int side, Entity entity, ItemStack stack) {
        return this.canPlaceBlock(block, x, y, z, ignoreEntities, side, entity, stack);
    }

    public boolean isMaterialInBB(BoundingBox box, Material material) {
        return this.containsMaterial(box, material);
    }

    public Entity getClosestEntity(Class type, BoundingBox box, Entity entity) {
        return this.findNearestEntity(type, box, entity);
    }

    public Entity getClosestEntityOfClass(Class type, BoundingBox box, Entity entity) {
        return this.findNearestEntity(type, box, entity);
    }

    public PlayerEntity2 findNearestPlayer(Entity entity, double distance) {
        return this.getClosestPlayerToEntity(entity, distance);
    }

    public PlayerEntity2 getPlayerByName(String name) {
        return this.getPlayerEntityByName(name);
    }

    public PlayerEntity2 findPlayer(String name) {
        return this.getPlayerEntityByName(name);
    }

    public boolean addEntity(Entity entity) {
        return this.spawnEntityInWorld(entity);
    }

    public TileEntity getBlockEntity(int x, int y, int z) {
        return this.getTileEntity(x, y, z);
    }

    public void setLightValue(EnumSkyBlock type, int x, int y, int z, int value) {
        this.setLightAt(type, x, y, z, value);
    }

    public int getLightmapCoords(int x, int y, int z, int minBlockLight) {
        return this.getCombinedLight(x, y, z, minBlockLight);
    }

    public int getIndirectPowerLevelTo(int x, int y, int z, int side) {
        return this.getIndirectPowerLevel(x, y, z, side);
    }

    public boolean setBlockAndMetadata(int x, int y, int z, Block2 block, int meta, int flags) {
        return this.setBlock(x, y, z, block, meta, flags);
    }

    public BiomeSource getBiomeProvider() {
        return this.getBiomeSource();
    }

    /** A random generator that depends only on the world seed, a grid position and a salt. */
    public Random getSeededRandom(int x, int z, int salt) {
        long seed = (long) x * 341873128712L + (long) z * 132897987541L + this.getSeed() + (long) salt;
        this.rand.setSeed(seed);
        return this.rand;
    }

    public Entity findEntityOfClass(Class type, BoundingBox box, Entity entity) {
        return this.findNearestEntity(type, box, entity);
    }

    public Path findPath(Entity entity, Entity target, float range, boolean openDoors, boolean closedDoors, boolean avoidWater, boolean canSwim) {
        return this.getPathToEntity(entity, target, range, openDoors, closedDoors, avoidWater, canSwim);
    }

    public List getEntitiesExcluding(Entity except, BoundingBox box) {
        return this.getEntitiesWithinBox(except, box);
    }

    public List getEntitiesInAABBExcludingEntity(Entity except, BoundingBox box) {
        return this.getEntitiesWithinBox(except, box);
    }

    public List getEntitiesOfClass(Class type, BoundingBox box) {
        return this.getEntitiesOfType(type, box);
    }

    public int getLightBrightnessForSkyBlocks(int x, int y, int z, int minBlockLight) {
        return this.getCombinedLight(x, y, z, minBlockLight);
    }

    public float getLocalDifficulty(double x, double y, double z) {
        return this.getAreaDifficulty(x, y, z);
    }

    public boolean isAnyLiquid(BoundingBox box) {
        return this.containsAnyLiquid(box);
    }

    public boolean isPowered(int x, int y, int z) {
        return this.isBlockPowered(x, y, z);
    }

    public boolean removeBlock(int x, int y, int z) {
        return this.setBlockToAir(x, y, z);
    }

    public void sendEntityStatus(Entity entity, byte state) {
        this.setEntityState(entity, state);
    }

    /** Marks the chunk holding the tile entity as changed so that it is saved. */
    public void markTileEntityChunkModified(int x, int y, int z, TileEntity tile) {
        Chunk chunk = this.getLoadedChunk(x >> 4, z >> 4);
        if (chunk != null) {
            // Only sets the chunk's modified flag; an unloaded chunk is left as it is.
            chunk.isModified = true;
        }
    }

    public void updateAllPlayersSleepingFlag() {
        // Starts true only when there are players, and the first awake player found makes it
        // false.
        this.allPlayersSleeping = !this.playerEntities.isEmpty();
        for (PlayerEntity2 player : this.playerEntities) {
            if (!player.isPlayerSleeping()) {
                this.allPlayersSleeping = false;
                break;
            }
        }
    }

    // ---- tick ----

    public void tick() {
        this.updateWeatherState();
        // Total time advances on every tick; the day clock advances only when the provider's time
        // is not fixed.
        this.context.setTotalTime(this.context.getTotalTime() + 1L);
        if (!this.provider.hasFixedTime()) {
            this.context.setWorldTime(this.context.getWorldTime() + 1L);
        }
        int light = this.calculateSkylightSubtracted(1.0F);
        if (light != this.skylightSubtracted) {
            this.skylightSubtracted = light;
        }
        // Order: due block ticks, then chunk selection and random ticks, then villages. Entities
        // and tile entities are updated separately by updateEntities.
        this.tickUpdates(false);
        this.tickChunks();
        this.villageCollection.tick();
    }

    /** One pending block tick: position, block, due time and priority; ordered by time, then priority, then order of scheduling. */
    public static class ScheduledTick implements Comparable<ScheduledTick> {
        public final int x;
        public final int y;
        public final int z;
        public final Block2 block;
        public long time;
        public int priority;
        public long id;

        public ScheduledTick(int x, int y, int z, Block2 block) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.block = block;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ScheduledTick)) {
                return false;
            }
            ScheduledTick t = (ScheduledTick) o;
            // Equality ignores time, priority and id, so pendingTickSet treats a rescheduled block
            // as a duplicate.
            return this.x == t.x && this.y == t.y && this.z == t.z && this.block == t.block;
        }

        @Override
        public int hashCode() {
            // Uses only the position, so different blocks at one position share a hash but stay
            // unequal.
            return (this.x * 1024 * 1024 + this.z * 1024 + this.y) * 256;
        }

        @Override
        public int compareTo(ScheduledTick t) {
            if (this.time != t.time) {
                return this.time < t.time ? -1 : 1;
            }
            if (this.priority != t.priority) {
                // A lower priority value runs first.
                return this.priority - t.priority;
            }
            // The id breaks the remaining ties, so the TreeSet never treats two different ticks as
            // equal and drops one.
            return Long.compare(this.id, t.id);
        }
    }
}
