/*
 * Stands in for a game world whose answers are fixed rather than computed: one plains biome, a
 * flat ground plane at height 63, most light getters pinned at 14, a clock and seed that read 1,
 * and no rain or thunder. Block, entity, sound and tick callbacks mostly do nothing, while entity
 * lists, pathing, explosions and player searches fall through to World. The constructor wires in
 * FlatProvider as the dimension and FlatSaveHandler for storage, and createChunkProvider hands out
 * EmptyChunkProvider. FlatSaveHandler and EmptyChunkProvider answer every call with null, false,
 * zero or nothing.
 */
package unnamed;

import com.google.common.collect.ImmutableSetMultimap;

import java.io.File;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/**
 * Several answers meet at the ground plane: heights report 63, isSolidOnSide holds for y up to 63,
 * isAboveGround and isValidSpawnLocation hold from 64 up, and isAboveWater from 63 up, so changing
 * the ground level means moving all of these together.
 */
public class FlatWorld extends World {

    /**
     * Passes World an empty name, a FlatSaveHandler, a FlatProvider and settings built over a
     * fresh DataComponent; difficulty can only be assigned after super(...) returns, so the World
     * constructor runs before HARD is set.
     */
    public FlatWorld() {
        super(new FlatSaveHandler(), "", new FlatProvider(), new WorldSettings(new Context(new DataComponent())), null);
        this.difficulty = Difficulty.HARD;
    }

    /**
     * Ignores the coordinates; getBiomeForCoords and FlatProvider.getBiome give the same biome, so
     * every biome lookup agrees across the whole world.
     */
    @Override
    public Biome getBiome(int x, int z) {
        return Biome.PLAINS;
    }

    @Override
    public Biome getBiomeForCoords(int x, int z) {
        return Biome.PLAINS;
    }

    @Override
    public ChunkLoader2 getChunkLoader() {
        return super.getChunkLoader();
    }

    @Override
    public void updateLoadedChunks() {
        super.updateLoadedChunks();
    }

    @Override
    public void applySettings(WorldSettings settings) {
        super.applySettings(settings);
    }

    @Override public void updateEntities() {
        super.updateEntities();
    }

    /**
     * Empty body, so the declared SessionLockException is never thrown and any lock-failure
     * handling in callers is never reached.
     */
    @Override public void checkSessionLock() throws SessionLockException {

    }

    /**
     * Discards the offset; with setWorldTime also empty and both time getters fixed at 1, no call
     * can move this world's clock.
     */
    @Override public void setTimeOffset(long time) {

    }

    /**
     * Fixed seed, matching FlatProvider.getSeed, so anything seeded from either source starts from
     * the same value.
     */
    @Override public long getWorldSeed() {
        return 1;
    }

    @Override public long getTotalWorldTime() {
        return 1;
    }

    @Override public long getWorldTime() {
        return 1;
    }

    @Override public void setWorldTime(long time) {

    }

    /**
     * A new BlockPos on each call at (0, 64, 0), one above the ground height 63, where
     * isAboveGround and isValidSpawnLocation first answer true; whatever setSpawnPoint passes to
     * World does not change this result.
     */
    @Override public BlockPos getSpawnPoint() {
        return new BlockPos(0, 64, 0);
    }

    @Override public void setSpawnPoint(int x, int y, int z) {
        super.setSpawnPoint(x, y, z);
    }

    /**
     * Does nothing; removeEntity and removeEntityList below are empty too, so no removal request
     * changes anything through this class.
     */
    @Override public void removeEntityFromWorld(Entity entity) {

    }

    /**
     * Refuses every player at every position; canUseBlockAt and FlatProvider.canDeployAt give the
     * same false.
     */
    @Override public boolean canDeployAt(PlayerEntity2 player, int x, int y, int z) {
        return false;
    }

    @Override public boolean canUseBlockAt(PlayerEntity2 player, int x, int y, int z) {
        return false;
    }

    @Override public void setEntityState(Entity entity, byte state) {

    }

    @Override public ChunkProvider getChunkSource() {
        return super.getChunkSource();
    }

    /**
     * Block state changes are ignored and nothing is stored, so later getBlock calls still answer
     * from the height rule alone.
     */
    @Override public void onBlockStateChanged(int x, int y, int z, Block2 block, int w, int v) {

    }

    @Override public StorageFolder getSaveHandler() {
        return super.getSaveHandler();
    }

    @Override public Context getWorldInfo() {
        return super.getWorldInfo();
    }

    @Override public WorldBorder getWorldBorder() {
        return super.getWorldBorder();
    }

    /**
     * Drops the reset, while setSpawnFlags further down still passes its flags to World.
     */
    @Override public void resetSpawnFlags() {

    }

    /**
     * Thunder and rain gradients read 0 for any partial tick, and the strength setters around them
     * discard their input, which keeps isRaining and isThundering false; getRainStrength,
     * getThunderStrength and the other strength getters further down still come from World.
     */
    @Override public float getThunderGradient(float partial) {
        return 0;
    }

    @Override public void setRainStrength(float strength) {

    }

    @Override public float getRainGradient(float partial) {
        return 0;
    }

    @Override public void setThunderStrength(float strength) {

    }

    @Override public boolean isRaining() {
        return false;
    }

    @Override public boolean isThundering() {
        return false;
    }

    /**
     * Answers false here and in canFreezeAt, while canSnowAt and canBlockFreeze below answer true;
     * each method stands on its own, so changing one does not affect the other.
     */
    @Override public boolean canSnowAtPos(int x, int y, int z) {
        return false;
    }

    @Override public boolean canFreezeAt(int x, int y, int z) {
        return false;
    }

    /**
     * Drops the data object; loadData and getUniqueDataId still delegate to World, so whatever
     * they return comes from World's own handling, not from this call.
     */
    @Override public void setData(String name, WorldSavedData data) {

    }

    @Override public WorldSavedData loadData(Class type, String name) {
        return super.loadData(type, name);
    }

    @Override public int getUniqueDataId(String name) {
        return super.getUniqueDataId(name);
    }

    /**
     * Block events, range invalidation and player block events are all discarded; nothing is
     * forwarded or queued by these three methods.
     */
    @Override public void sendBlockEvent(int x, int y, int z, int w, int v) {

    }

    @Override public void markBlockRangeDirty(int x, int y, int z, int w, int v) {

    }

    @Override public void onBlockEventPlayer(PlayerEntity2 player, int x, int y, int z, int w, int v) {

    }

    /**
     * Both heights are 256 and match FlatProvider's getHeight and getActualHeight.
     */
    @Override public int getHeight() {
        return 256;
    }

    @Override public int getActualHeight() {
        return 256;
    }

    @Override public Random getRandom(int x, int y, int z) {
        return super.getRandom(x, y, z);
    }

    @Override public BlockPos5 findStructure(String name, int x, int y, int z) {
        return super.findStructure(name, x, y, z);
    }

    /**
     * Never reports chunk loading, consistent with EmptyChunkProvider holding no chunks.
     */
    @Override public boolean isLoadingChunks() {
        return false;
    }

    /**
     * AIR for every column, even though getHeightValue reports 63, so the top-block and height
     * queries describe different things.
     */
    @Override
    public Block2 getTopBlock(int x, int z) {
        return Blocks.AIR;
    }

    /**
     * Strictly above the ground plane: y = 64 gives true, y = 63 gives false; isValidSpawnLocation
     * reuses this test.
     */
    @Override
    public boolean isAboveGround(int x, int y, int z) {
        return y > 63;
    }

    /**
     * Random ticks and block changes are refused everywhere, while canUpdateBlock,
     * isValidBlockPlacement, canBlockBeSet and canPlaceBlock all answer true.
     */
    @Override
    public boolean canRandomTick(int x, int y, int z, int w) {
        return false;
    }

    @Override
    public boolean canChangeBlock(int x, int y, int z, int w, int v, int u) {
        return false;
    }

    @Override
    public Chunk getChunkAt(int x, int z) {
        return super.getChunkAt(x, z);
    }

    @Override
    public boolean canUpdateBlock(int x, int y, int z, Block2 block, int a, int b) {
        return true;
    }

    /**
     * 0 for every position, unlike getBlockLight and the other light getters below, which report
     * 14.
     */
    @Override
    public int getBlockLightValue(int x, int y, int z) {
        return 0;
    }

    @Override
    public boolean isValidBlockPlacement(int x, int y, int z, int w, int v) {
        return true;
    }

    @Override
    public boolean canSnowAt(int x, int y, int z) {
        return true;
    }

    /**
     * Ignores the flag and applies isAboveGround: the fixed spawn point (0, 64, 0) passes because
     * 64 > 63, while any y of 63 or lower fails.
     */
    @Override
    public boolean isValidSpawnLocation(int x, int y, int z, boolean flag) {
        return isAboveGround(x, y, z);
    }

    @Override
    public boolean canBlockBeSet(int x, int y, int z, Block2 block) {
        return true;
    }

    /**
     * This hook and the six block callbacks after it have empty bodies, so block additions,
     * removals, metadata changes and neighbor notifications stop here.
     */
    @Override
    public void onBlockAdded(int x, int y, int z) {

    }

    @Override
    public void onBlockRemoved(int x, int y, int z, Block2 block) {

    }

    @Override
    public void onBlockMetaChanged(int x, int y, int z, int meta) {

    }

    @Override
    public void onNeighborRemoved(int x, int y, int z, int w, int v, int u) {

    }

    @Override
    public void notifyNeighbors(int x, int y, int z, Block2 block) {

    }

    @Override
    public void onBlockEvent(int x, int y, int z, Block2 block, int meta) {

    }

    @Override
    public void onBlockNeighborChanged(int x, int y, int z, Block2 block) {

    }

    /**
     * No entity can stand anywhere, independent of the solid ground reported by isSolidOnSide.
     */
    @Override
    public boolean canEntityStand(int x, int y, int z, Block2 block) {
        return false;
    }

    /**
     * Threshold sits one below isAboveGround: y = 63 is above water but not above ground, y = 62
     * is neither.
     */
    @Override
    public boolean isAboveWater(int x, int y, int z) {
        return y > 62;
    }

    /**
     * Sky, block and combined light getters all return 14 whatever the light type, flag or
     * position, and setLightAt and markLightDirty discard their input, so the value never changes;
     * getBrightness and getBlockLightOpacity still go to World.
     */
    @Override
    public int getSkyLight(int x, int y, int z) {
        return 14;
    }

    @Override
    public int getBlockLight(int x, int y, int z) {
        return 14;
    }

    @Override
    public int getLightValue(int x, int y, int z, boolean flag) {
        return 14;
    }

    /**
     * Column height is 63 for every x and z, shared with getTopSolidHeight, getSpawnHeight and
     * FlatProvider.getRespawnHeight; getColumnHeight alone still delegates to World.
     */
    @Override
    public int getHeightValue(int x, int z) {
        return 63;
    }

    @Override
    public int getTopSolidHeight(int x, int z) {
        return 63;
    }

    @Override
    public int getLightAt(EnumSkyBlock type, int x, int y, int z) {
        return 14;
    }

    @Override public void calculateInitialSkylight() {
        super.calculateInitialSkylight();
    }

    @Override
    public int getLightBrightness(EnumSkyBlock type, int x, int y, int z) {
        return 14;
    }

    @Override
    public void setLightAt(EnumSkyBlock type, int x, int y, int z, int value) {

    }

    @Override
    public void markLightDirty(int x, int y, int z) {

    }

    @Override
    public int getCombinedLight(int x, int y, int z, int w) {
        return 14;
    }

    @Override
    public float getBrightness(int x, int y, int z) {
        return super.getBrightness(x, y, z);
    }

    /**
     * True regardless of the HARD difficulty assigned in the constructor;
     * FlatProvider.isLowDifficulty also answers true.
     */
    @Override
    public boolean isLowDifficulty() {
        return true;
    }

    /**
     * Each rayTraceBlocks overload returns null, so callers get no hit at all and must handle null
     * rather than a miss result.
     */
    @Override
    public RayTraceResult rayTraceBlocks(Vec3 start, Vec3 end) {
        return null;
    }

    @Override
    public RayTraceResult rayTraceBlocks(Vec3 start, Vec3 end, boolean stop) {
        return null;
    }

    @Override
    public RayTraceResult rayTraceBlocks(Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLastUncollidable) {
        return null;
    }

    /**
     * Sound playback, records and particles are all discarded by this and the following overloads,
     * with no argument read.
     */
    @Override
    public void playSoundAtEntity(Entity entity, String name, float volume, float pitch) {

    }

    @Override
    public void playSoundAtPlayer(PlayerEntity2 player, String name, float volume, float pitch) {

    }

    @Override
    public void playSoundAt(double x, double y, double z, String name, float volume, float pitch) {

    }

    @Override
    public void playSoundAt(double x, double y, double z, String name, float volume, float pitch, boolean flag) {

    }

    @Override
    public void playRecord(String name, int x, int y, int z) {

    }

    @Override
    public void spawnParticle(String name, double x, double y, double z, double w, double v, double u) {

    }

    /**
     * Rejects every entity; together with the empty entity callbacks and list adders, this class
     * records no entities itself, though getLoadedEntityList and the box queries still read
     * World's lists.
     */
    @Override
    public boolean canAddEntity(Entity entity) {
        return false;
    }

    @Override public boolean isBlockProvidingPower(int x, int y, int z) {
        return false;
    }

    @Override public boolean canBlockFreeze(int x, int y, int z, boolean flag) {
        return true;
    }

    /**
     * No entity ever has a player near it by this method, even though getClosestPlayer and the
     * related lookups below delegate to World.
     */
    @Override
    public boolean hasPlayerNear(Entity entity) {
        return false;
    }

    @Override
    public void onEntityAdded(Entity entity) {

    }

    @Override
    public void onEntityRemoved(Entity entity) {

    }

    @Override
    public void onEntityLoad(Entity entity) {

    }

    @Override
    public void onEntityUnload(Entity entity) {

    }

    /**
     * Registers through World, but removeWorldAccess below is empty, so a listener added here
     * cannot be removed through this class.
     */
    @Override
    public void addWorldAccess(WorldListener2 access) {
        super.addWorldAccess(access);
    }

    @Override
    public List getEntitiesWithin(Entity entity, BoundingBox box) {
        return super.getEntitiesWithin(entity, box);
    }

    @Override
    public List getCollidingBoxes(BoundingBox box) {
        return super.getCollidingBoxes(box);
    }

    /**
     * Fixed at 6 for any partial tick.
     */
    @Override
    public int getSkyLightFactor(float partial) {
        return 6;
    }

    @Override
    public void removeWorldAccess(WorldListener2 access) {

    }

    @Override
    public float getStarBrightness(float partial) {
        return super.getStarBrightness(partial);
    }

    @Override
    public Vec3 getSkyColor(Entity entity, float partial) {
        return super.getSkyColor(entity, partial);
    }

    @Override
    public Vec3 getFogColorAt(Entity entity, float partial) {
        return super.getFogColorAt(entity, partial);
    }

    @Override
    public float getRainStrength(float partial) {
        return super.getRainStrength(partial);
    }

    @Override
    public int getRainDuration() {
        return super.getRainDuration();
    }

    @Override
    public float getWeatherStrength() {
        return super.getWeatherStrength();
    }

    @Override
    public float getRainBrightness(float partial) {
        return super.getRainBrightness(partial);
    }

    @Override
    public Vec3 getSunVector(float partial) {
        return super.getSunVector(partial);
    }

    @Override
    public Vec3 getMoonVector(float partial) {
        return super.getMoonVector(partial);
    }

    @Override
    public Vec3 getStarVector(float partial) {
        return super.getStarVector(partial);
    }

    /**
     * Delegates to World, so unlike getHeightValue its answer is not pinned to 63.
     */
    @Override
    public int getColumnHeight(int x, int z) {
        return super.getColumnHeight(x, z);
    }

    @Override
    public int getSpawnHeight(int x, int z) {
        return 63;
    }

    @Override
    public float getThunderStrength(float partial) {
        return super.getThunderStrength(partial);
    }

    @Override
    public float getRainStrengthScaled(float partial) {
        return super.getRainStrengthScaled(partial);
    }

    /**
     * Block ticks, scheduled updates and triggers are dropped; delay and priority are never read,
     * so nothing scheduled here ever runs.
     */
    @Override
    public void onBlockTick(int x, int y, int z, Block2 block, int meta) {

    }

    @Override
    public void scheduleUpdate(int x, int y, int z, Block2 block, int delay, int priority) {

    }

    @Override
    public void onBlockTriggered(int x, int y, int z, Block2 block, int w, int v) {

    }

    @Override
    public void flushChunks() {

    }

    @Override public void initialize() {
        super.initialize();
    }

    @Override
    public void setSpawnFlags(boolean hostile, boolean animals) {
        super.setSpawnFlags(hostile, animals);
    }

    /**
     * Empty, so a driver calling tick advances nothing, while updateEntities, updateBlocks and
     * updateLoadedChunks still run World's code when called directly.
     */
    @Override
    public void tick() {

    }

    @Override public void spawnInitialEntities() {
        super.spawnInitialEntities();
    }

    /**
     * Weather updates here and in updateWeatherState do nothing, keeping the fixed clear-weather
     * answers above unchanged.
     */
    @Override
    public void updateWeatherEffects() {

    }

    @Override
    public void updateBlocks() {
        super.updateBlocks();
    }

    /**
     * Chunk load notices and chunk ticks are ignored, which fits a provider that never yields a
     * chunk.
     */
    @Override
    public void onChunkLoaded(int x, int z, Chunk chunk) {

    }

    @Override public void tickChunks() {

    }

    /**
     * Discards the collection, as addEntityList and removeEntityList do with their lists.
     */
    @Override
    public void addLoadedEntities(Collection collection) {

    }

    @Override
    public void removeEntity(Entity entity) {

    }

    @Override
    public void updateEntityState(Entity entity, boolean flag) {

    }

    /**
     * Every box counts as free of blocks and entities, and the liquid, fire and material queries
     * that follow all answer false, so these queries never report an obstacle or a fluid.
     */
    @Override
    public boolean isFreeSpace(BoundingBox box) {
        return true;
    }

    @Override
    public boolean checkNoEntityCollision(BoundingBox box, Entity entity) {
        return true;
    }

    @Override
    public boolean containsAnyLiquid(BoundingBox box) {
        return false;
    }

    @Override
    public boolean isInWater(BoundingBox box) {
        return false;
    }

    @Override public void updateWeatherState() {

    }

    @Override
    public boolean isOnFire(BoundingBox box) {
        return false;
    }

    @Override
    public boolean isMaterialInBox(BoundingBox box, Material material, Entity entity) {
        return false;
    }

    @Override
    public boolean containsMaterial(BoundingBox box, Material material) {
        return false;
    }

    @Override
    public boolean containsMaterialBelow(BoundingBox box, Material material) {
        return false;
    }

    /**
     * Both explosion variants and getBlockDensity fall through to World unchanged.
     */
    @Override
    public Explosion createExplosion(Entity entity, double x, double y, double z, float strength, boolean flag) {
        return super.createExplosion(entity, x, y, z, strength, flag);
    }

    @Override
    public Explosion createExplosionFull(Entity entity, double x, double y, double z, float strength, boolean fire, boolean destroyBlocks) {
        return super.createExplosionFull(entity, x, y, z, strength, fire, destroyBlocks);
    }

    @Override
    public float getBlockDensity(Vec3 vec, BoundingBox box) {
        return super.getBlockDensity(vec, box);
    }

    /**
     * Any player may mine anywhere, at any value of the last argument.
     */
    @Override
    public boolean canMineAt(PlayerEntity2 player, int x, int y, int z, int w) {
        return true;
    }

    @Override
    public String getDebugInfo() {
        return "";
    }

    @Override
    public String getProviderName() {
        return "";
    }

    /**
     * No tile entity is ever stored, since the setter, adder and remover below are empty, so this
     * returns null for every position and callers must null-check.
     */
    @Override
    public TileEntity getTileEntity(int x, int y, int z) {
        return null;
    }

    @Override
    public void setTileEntity(int x, int y, int z, TileEntity tile) {

    }

    @Override
    public void removeTileEntity(int x, int y, int z) {

    }

    @Override
    public void addTileEntity(TileEntity tile) {

    }

    @Override
    public boolean isBlockInShadow(int x, int y, int z) {
        return false;
    }

    /**
     * False for every position and flag, even where isValidSpawnLocation answers true.
     */
    @Override public boolean canCreatureSpawnAt(int x, int y, int z, boolean flag) {
        return false;
    }

    @Override
    public boolean isLiquidAt(int x, int y, int z, boolean flag) {
        return false;
    }

    /**
     * Face and side solidity answer false, while isSolidOnSide answers true at or below 63; which
     * of these a caller asks decides whether the ground looks solid.
     */
    @Override
    public boolean isSolidFaceAt(int x, int y, int z, boolean flag) {
        return false;
    }

    @Override
    public boolean isSideSolid(int x, int y, int z, boolean flag) {
        return false;
    }

    @Override
    public boolean isLit(int x, int y, int z) {
        return false;
    }

    @Override
    public boolean isBlockTopSolid(int x, int y, int z) {
        return false;
    }

    @Override
    public boolean isLightSourceAt(EnumSkyBlock type, int x, int y, int z) {
        return false;
    }

    /**
     * Never daytime, whatever the flag, even though the sun and star vectors come from World.
     */
    @Override
    public boolean isDayTime(boolean flag) {
        return false;
    }

    /**
     * Returns null instead of an empty list, so callers iterating the result need a null check.
     */
    @Override
    public List getTileEntitiesInChunk(Chunk chunk, boolean flag) {
        return null;
    }

    @Override
    public List getEntitiesWithinBox(Entity entity, BoundingBox box) {
        return super.getEntitiesWithinBox(entity, box);
    }

    @Override
    public List getEntitiesMatching(Entity entity, BoundingBox box, EntityPredicates predicate) {
        return super.getEntitiesMatching(entity, box, predicate);
    }

    @Override
    public List getEntitiesOfType(Class type, BoundingBox box) {
        return super.getEntitiesOfType(type, box);
    }

    @Override
    public List getEntitiesOfTypeMatching(Class type, BoundingBox box, EntityPredicates predicate) {
        return super.getEntitiesOfTypeMatching(type, box, predicate);
    }

    /**
     * Finds nothing; countEntitiesOfType and countEntities report 0 as well, even though the list
     * getters around them still read World's entities.
     */
    @Override
    public Entity findNearestEntity(Class type, BoundingBox box, Entity entity) {
        return null;
    }

    @Override
    public List getLoadedEntityList() {
        return super.getLoadedEntityList();
    }

    @Override
    public void invalidateTileEntity(int x, int y, int z, TileEntity tile) {

    }

    @Override
    public int countEntitiesOfType(Class type) {
        return 0;
    }

    @Override
    public void addEntityList(List list) {

    }

    @Override
    public void removeEntityList(List list) {

    }

    /**
     * Allows any block at any position, side, entity and stack.
     */
    @Override
    public boolean canPlaceBlock(Block2 block, int x, int y, int z, boolean flag, int side, Entity entity, ItemStack stack) {
        return true;
    }

    @Override
    public Path getPathToEntity(Entity entity, Entity target, float range, boolean a, boolean b, boolean c, boolean d) {
        return super.getPathToEntity(entity, target, range, a, b, c, d);
    }

    @Override
    public Path getPathToPosition(Entity entity, int x, int y, int z, float range, boolean a, boolean b, boolean c, boolean d) {
        return super.getPathToPosition(entity, x, y, z, range, a, b, c, d);
    }

    @Override
    public int getRenderDistance() {
        return 0;
    }

    /**
     * Redstone queries report no power and no solid or redstone blocks anywhere.
     */
    @Override
    public int getIndirectPowerLevel(int x, int y, int z, int side) {
        return 0;
    }

    @Override
    public int getDirectPower(int x, int y, int z) {
        return 0;
    }

    @Override
    public boolean isRedstoneBlock(int x, int y, int z, int side) {
        return false;
    }

    @Override
    public int getRedstoneLevel(int x, int y, int z, int side) {
        return 0;
    }

    @Override
    public boolean isSolidBlock(int x, int y, int z) {
        return false;
    }

    @Override
    public int getBlockPowerOutput(int x, int y, int z) {
        return 0;
    }

    @Override
    public PlayerEntity2 getClosestPlayerToEntity(Entity entity, double distance) {
        return super.getClosestPlayerToEntity(entity, distance);
    }

    @Override
    public PlayerEntity2 getClosestPlayer(double x, double y, double z, double distance) {
        return super.getClosestPlayer(x, y, z, distance);
    }

    @Override
    public PlayerEntity2 getPlayerEntityByEntity(Entity entity, double distance) {
        return super.getPlayerEntityByEntity(entity, distance);
    }

    @Override
    public PlayerEntity2 getNearestPlayer(double x, double y, double z, double distance) {
        return super.getNearestPlayer(x, y, z, distance);
    }

    @Override
    public PlayerEntity2 getPlayerEntityByName(String name) {
        return super.getPlayerEntityByName(name);
    }

    @Override
    public double getSunAngle() {
        return super.getSunAngle();
    }

    @Override
    public CrashReportCategory addWorldInfoToCrashReport(CrashReport report) {
        return super.addWorldInfoToCrashReport(report);
    }

    @Override
    public void sendBlockBreakProgress(int id, int x, int y, int z, int progress) {

    }

    @Override
    public Calendar getCurrentDate() {
        return super.getCurrentDate();
    }

    @Override
    public void makeFireworks(double x, double y, double z, double motionX, double motionY, double motionZ, DataComponent data) {

    }

    @Override
    public AbstractSlotModel getScoreboard() {
        return super.getScoreboard();
    }

    @Override
    public void updateNeighborOutputs(int x, int y, int z, Block2 block) {

    }

    @Override
    public float getAreaDifficulty(double x, double y, double z) {
        return super.getAreaDifficulty(x, y, z);
    }

    @Override
    public float getBlockDifficulty(int x, int y, int z) {
        return super.getBlockDifficulty(x, y, z);
    }

    @Override
    public void resetTickState() {

    }

    @Override
    public void markTileEntityForRemoval(TileEntity tile) {

    }

    /**
     * True for any side when y is at most 63, so y = 63 is solid and y = 64 is not, the exact
     * complement of isAboveGround; the flag overload below ignores its flag and uses the same
     * rule.
     */
    @Override
    public boolean isSolidOnSide(int x, int y, int z, Direction side) {
        return y <= 63;
    }

    @Override
    public boolean isSolidOnSide(int x, int y, int z, Direction side, boolean flag) {
        return y <= 63;
    }

    @Override
    public ImmutableSetMultimap<ChunkPos3, ChunkManager.Ticket> getPersistentChunks() {
        return super.getPersistentChunks();
    }

    @Override
    public int getBlockLightOpacity(int x, int y, int z) {
        return super.getBlockLightOpacity(x, y, z);
    }

    @Override
    public int countEntities(CreatureType type, boolean flag) {
        return 0;
    }

    /**
     * Neither blocks nor chunks are reported to exist, though getBlock still answers for every
     * position.
     */
    @Override
    public boolean blockExists(int x, int y, int z) {
        return false;
    }

    @Override
    public boolean chunkExists(int x, int z) {
        return false;
    }

    /**
     * Builds a new EmptyChunkProvider on each call rather than caching one, so two calls never
     * return the same instance.
     */
    @Override
    public ChunkPrimer createChunkProvider() {
        return new EmptyChunkProvider();
    }

    /**
     * Lookup is handed to EntityLookup with this world as context rather than resolved here.
     */
    @Override
    public Entity getEntityByID(int id) {
        return EntityLookup.findById(id, this);
    }

    /**
     * Null for every coordinate, while getChunkAt still delegates to World.
     */
    @Override
    public Chunk getLoadedChunk(int x, int z) {
        return null;
    }

    // ground level is y = 63; above it reads as UPPER_LAYER (air), and the ground itself is solid
    // only through the side tests, so its blocks read as air too
    @Override
    public Block2 getBlock(int x, int y, int z) {
        return y > 63 ? Blocks.UPPER_LAYER : Blocks.AIR;
    }

    /**
     * Dimension paired with FlatWorld, mirroring its fixed values: plains biome, heights of 256,
     * seed and time of 1, spawn at (0, 64, 0) and respawn height 63; sky, fog, cloud and renderer
     * methods fall through to Dimension.
     */
    public static class FlatProvider extends Dimension {
        /**
         * Leaves the light table unbuilt; nothing in this class fills it.
         */
        @Override
        public void buildLightTable() {

        }

        @Override public void initBiomeSource() {
            super.initBiomeSource();
        }

        @Override public ChunkPrimer createChunkProvider() {
            return super.createChunkProvider();
        }

        @Override public float getSunBrightness(long time, float partial) {
            return super.getSunBrightness(time, partial);
        }

        @Override public int getMoonPhase(long time) {
            return super.getMoonPhase(time);
        }

        /**
         * Reports a surface world with sky light that allows respawning and has no fixed time,
         * though setTime below discards its argument.
         */
        @Override public boolean isSurfaceWorld() {
            return true;
        }

        @Override public float[] getSunriseColor(float a, float b) {
            return super.getSunriseColor(a, b);
        }

        @Override public Vec3 getFogColor(float a, float b) {
            return super.getFogColor(a, b);
        }

        @Override public boolean hasSkyLight() {
            return true;
        }

        @Override public float getCloudHeight() {
            return super.getCloudHeight();
        }

        @Override public boolean canDoRespawn() {
            return true;
        }

        @Override public BlockPos getExitPortal() {
            return super.getExitPortal();
        }

        @Override public int getRespawnHeight() {
            return 63;
        }

        @Override public boolean hasFixedTime() {
            return false;
        }

        @Override public double getWorldBorderScale() {
            return super.getWorldBorderScale();
        }

        @Override public boolean isFogAt(int x, int z) {
            return false;
        }

        /**
         * Drops the id, and getSaveFolderName returns null, so this dimension sets neither an id
         * nor a folder name of its own.
         */
        @Override public void setDimensionId(int id) {

        }

        @Override public String getSaveFolderName() {
            return null;
        }

        @Override public String getEnterMessage() {
            return "";
        }

        @Override public String getLeaveMessage() {
            return "";
        }

        @Override public double getCoordinateScale() {
            return super.getCoordinateScale();
        }

        @Override public DimensionRenderer getSkyRenderer() {
            return super.getSkyRenderer();
        }

        @Override public void setSkyRenderer(DimensionRenderer renderer) {
            super.setSkyRenderer(renderer);
        }

        @Override public DimensionRenderer getCloudRenderer() {
            return super.getCloudRenderer();
        }

        @Override public void setCloudRenderer(DimensionRenderer renderer) {
            super.setCloudRenderer(renderer);
        }

        @Override public DimensionRenderer getWeatherRenderer() {
            return super.getWeatherRenderer();
        }

        @Override public void setWeatherRenderer(DimensionRenderer renderer) {
            super.setWeatherRenderer(renderer);
        }

        /**
         * Random spawn and spawn point both return a new (0, 64, 0) on each call, with no
         * randomness involved.
         */
        @Override public BlockPos getRandomSpawnPoint() {
            return new BlockPos(0, 64, 0);
        }

        /**
         * No sound may play anywhere, matching the empty sound methods of FlatWorld.
         */
        @Override public boolean canPlaySound(String name, double x, double y, double z) {
            return false;
        }

        @Override public int getSpawnPriority(EntityPlayerMP player) {
            return 0;
        }

        @Override public Biome getBiome(int x, int z) {
            return Biome.PLAINS;
        }

        @Override public boolean isLowDifficulty() {
            return true;
        }

        @Override public Vec3 getSkyColor(Entity entity, float partial) {
            return super.getSkyColor(entity, partial);
        }

        @Override public Vec3 getCloudColor(float partial) {
            return super.getCloudColor(partial);
        }

        @Override public float getThunderStrength(float partial) {
            return super.getThunderStrength(partial);
        }

        /**
         * Unlike FlatWorld.setSpawnFlags, which passes through to World, this and the spawn-reset
         * and weather-state methods after it do nothing.
         */
        @Override public void setSpawnFlags(boolean hostile, boolean animals) {

        }

        @Override public void resetSpawnState() {

        }

        @Override public void updateWeatherState() {

        }

        /**
         * Block set and replace attempts fail for every position and flag.
         */
        @Override public boolean trySetBlock(int x, int y, int z, boolean flag) {
            return false;
        }

        @Override public boolean tryReplaceBlock(int x, int y, int z, boolean flag) {
            return false;
        }

        @Override public void setTime(long time) {

        }

        /**
         * Seed and time read 1 and setTime discards its argument, so they cannot drift from
         * FlatWorld's values.
         */
        @Override public long getSeed() {
            return 1;
        }

        @Override public long getWorldTime() {
            return 1;
        }

        /**
         * Passes through to Dimension, but getSpawnPoint below ignores anything stored.
         */
        @Override public void setSpawnPoint(int x, int y, int z) {
            super.setSpawnPoint(x, y, z);
        }

        @Override public boolean canDeployAt(PlayerEntity2 player, int x, int y, int z) {
            return false;
        }

        @Override public boolean isChunkEmpty(int x, int y, int z) {
            return false;
        }

        @Override public int getHeight() {
            return 256;
        }

        @Override public int getActualHeight() {
            return 256;
        }

        @Override public double getSunAngle() {
            return super.getSunAngle();
        }

        @Override public void clearWeather() {

        }

        /**
         * No chunk allows mob spawning or counts as a valid spawn.
         */
        @Override public boolean canSpawnMob(Chunk chunk) {
            return false;
        }

        @Override public boolean isValidSpawn(Chunk chunk) {
            return false;
        }

        @Override public String getDisplayName() {
            return "";
        }

        @Override public BlockPos getSpawnPoint() {
            return new BlockPos(0, 64, 0);
        }

        /**
         * Every column has a floor, and isFogAt reports fog in none of them.
         */
        @Override public boolean isFloorAt(int x, int z) {
            return true;
        }
    }

    /**
     * Storage that keeps nothing: every getter returns null, write, remove and flush do nothing,
     * and checkIntegrity never throws, so a world built with it cannot load or persist data
     * through it.
     */
    public static class FlatSaveHandler implements StorageFolder {
        @Override
        public Context getRoot() {
            return null;
        }

        @Override
        public void checkIntegrity() throws WorldException {

        }

        /**
         * Null instead of a chunk reader, so anything asking this handler for chunk data gets no
         * reader at all.
         */
        @Override
        public ChunkLoader2 createReader(Dimension oldProvider) {
            return null;
        }

        @Override
        public void write(Context info, DataComponent properties) {

        }

        @Override
        public void remove(Context info) {

        }

        @Override
        public Resolver getResolver() {
            return null;
        }

        @Override
        public void flush() {

        }

        @Override
        public File getDirectory() {
            return null;
        }

        @Override
        public File resolveFile(String name) {
            return null;
        }

        @Override
        public String getName() {
            return null;
        }
    }

    /**
     * Chunk source with no chunks: existence checks fail, provide and load return null, saving
     * reports false and the loaded count is 0.
     */
    public static class EmptyChunkProvider implements ChunkPrimer {
        @Override
        public boolean chunkExists(int x, int z) {
            return false;
        }

        /**
         * Callers receive null, not an empty chunk, and must handle it.
         */
        @Override
        public Chunk provideChunk(int x, int z) {
            return null;
        }

        @Override
        public Chunk loadChunk(int x, int z) {
            return null;
        }

        @Override
        public void populate(ChunkPrimer source, int x, int z) {

        }

        @Override
        public boolean saveChunks(boolean flag, TitleDisplay context) {
            return false;
        }

        @Override
        public boolean canSave() {
            return false;
        }

        @Override
        public boolean unloadQueued() {
            return false;
        }

        @Override
        public String getProviderName() {
            return null;
        }

        /**
         * Null rather than an empty list for creature spawn candidates.
         */
        @Override
        public List getPossibleCreatures(CreatureType type, int x, int y, int z) {
            return null;
        }

        @Override
        public BlockPos5 getNearestStructure(World world, String name, int x, int y, int z) {
            return null;
        }

        @Override
        public int getLoadedChunkCount() {
            return 0;
        }

        @Override
        public void recreateStructures(int x, int z) {

        }

        @Override
        public void tick() {

        }
    }

}
