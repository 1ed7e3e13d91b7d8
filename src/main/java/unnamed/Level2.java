/*
 * Declares the world view: time and weather, tile and block reads and edits, light and power
 * queries, raycasts, entity and animal lookups, spawning, sounds and particles, tag and data
 * stores, and access to the underlying world handle. Nearly every operation comes as an overload
 * or near-named pair taking either three ints or a Vector3. Raycasts add double arrays as a third
 * form.
 */
package unnamed;

public interface Level2 {
    long getTime();

    long getDayTime();

    boolean isRaining();

    Tile getTile(int x, int y, int z);

    Tile getTile(Vector3 pos);

    /**
     * getChunk takes only x and z and returns a Tile, like the per-block getters.
     */
    Tile getChunk(int x, int z);

    Tile getTileEntity(Vector3 pos);

    boolean isLoaded(Vector3 pos);

    boolean isLoadedAt(int x, int y, int z);

    boolean isEmptyBlock(Vector3 pos);
    boolean isLit(int x, int y, int z);

    /**
     * The At suffix does not mark one argument style throughout: removeTileAt, replaceTileAt and
     * dropTileAt take ints, while setItemAt, setSoundAt, activateAt and spawnEntityAt take a
     * Vector3, so read the parameter list.
     */
    boolean breakBlock(Vector3 pos, boolean flag);
    boolean placeBlock(int x, int y, int z, boolean flag);

    boolean removeTile(Vector3 pos, boolean flag);
    boolean removeTileAt(int x, int y, int z, boolean flag);

    boolean replaceTile(Vector3 pos, boolean flag);
    boolean replaceTileAt(int x, int y, int z, boolean flag);

    boolean dropTile(Vector3 pos, boolean flag);
    boolean dropTileAt(int x, int y, int z, boolean flag);

    int getHeight(int x, int z);

    int getLightLevel(Vector3 pos);
    int getTopY(int x, int z);

    int getBrightness(Vector3 pos);

    int getPower(int x, int y, int z);

    int getMeta(Vector3 pos);

    /**
     * isAreaClear takes three coordinates plus a width and a height, with no depth argument.
     */
    boolean isAreaClear(int x, int y, int z, int width, int height);

    boolean isValidTile(Vector3 pos, int id, int meta);
    boolean isSolid(int x, int y, int z);

    boolean isOpaque(Vector3 pos);

    int getLight(int x, int y, int z);

    int getData(Vector3 pos);
    int getSkyLight(int x, int y, int z);
    int getBlockLight(Vector3 pos);
    void playSound(Entity3 entity, String sample, float volume, float pitch);
    /**
     * A call whose argument is statically an Animal binds to this overload, not the Entity3 one.
     */
    void playSound(Animal animal, String sample, float volume, float pitch);
    void sendEvent(int eventType, SoundSource data);
    void setWeather(int weather);
    void resetTimer();

    void saveLevel();
    void flushChanges();
    Entity3 getEntity(int id);
    boolean hasEntity(Entity3 entity);

    /**
     * The find and findNearest families each search by entity, by three doubles or by Vector3,
     * each taking the radius dis.
     */
    Animal findAnimal(Entity3 entity, double dis);

    Animal findAnimalAt(double x, double y, double z, double dis);

    Animal findAnimalNear(Vector3 pos, double dis);

    Animal findNearestAnimal(Entity3 entity, double dis);

    Animal findNearestAnimalAt(double x, double y, double z, double dis);

    Animal findNearestAnimalNear(Vector3 pos, double dis);
    int getEntityId(Entity3 entity);

    Entity3[] getEntities();

    Entity3[] getEntitiesNear(Vector3 pos, double dis);

    Entity3[] getEntitiesIn(double x, double y, double z, double dis);

    void setSound(int x, int y, int z, SoundSource sample);
    void setSoundAt(Vector3 pos, SoundSource sample);

    void markDirty(int x, int y, int z);

    void notifyNeighbors(Vector3 pos);

    boolean isCached(int x, int y, int z);
    boolean isSeen(Vector3 pos);

    long getSeed();

    void updateTile(int x, int y, int z);

    void scheduleUpdate(Vector3 pos);

    boolean canSeeSky(int x, int y, int z);
    boolean isExposed(Vector3 pos);
    boolean isWet(int x, int y, int z);
    boolean isFlooded(Vector3 pos);
    String getName(int x, int y, int z);
    String getNameAt(Vector3 pos);
    boolean setItem(int x, int y, int z, ItemStack2 stack);
    boolean setItemAt(Vector3 pos, ItemStack2 stack);

    boolean setTileAt(int x, int y, int z, Tile tile);
    boolean setTile(Vector3 pos, Tile tile);
    void activate(int x, int y, int z);
    void activateAt(Vector3 pos);
    boolean isPowered(int x, int y, int z);
    boolean isPoweredAt(Vector3 pos);
    boolean isIndirectlyPowered(int x, int y, int z);
    boolean isIndirectlyPoweredAt(Vector3 pos);

    /**
     * Raycasts take either an origin and direction as double arrays or a from and to Vector3, then
     * a step count, and optionally the three stop and ignore flags; raycast returns a position,
     * raycastTile the hit tile.
     */
    Vector3 raycast(double[] origin, double[] dir, int steps, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast);
    Vector3 raycast(double[] origin, double[] dir, int steps);
    Vector3 raycast(Vector3 from, Vector3 to, int steps, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast);
    Vector3 raycast(Vector3 from, Vector3 to, int steps);
    Tile raycastTile(double[] origin, double[] dir, int steps, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast);
    Tile raycastTile(double[] origin, double[] dir, int steps);
    Tile raycastTile(Vector3 from, Vector3 to, int steps, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast);
    Tile raycastTile(Vector3 from, Vector3 to, int steps);
    Vector3 getOffset(Vector3 pos, int fac);

    Entity3[] raycastEntities(double[] origin, double[] dir, int steps, double radius, double height, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast);
    /**
     * This overload adds an Entity3 array ahead of the ray arguments, matching
     * Creature.getLookedAtEntities.
     */
    Entity3[] raycastEntities(Entity3[] collide, double[] origin, double[] dir, int steps, double radius, double height, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast);
    Entity3[] raycastEntities(Vector3 from, Vector3 to, int steps, double radius, double height, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast);
    Entity3[] raycastEntities(double[] origin, double[] dir, int steps, double radius, double height);
    Entity3[] raycastEntities(Vector3 from, Vector3 to, int steps, double radius, double height);

    Animal getAnimal(String uuid);
    Animal getAnimalByName(String name);

    /**
     * setTime takes the same long type that getTime and getDayTime return.
     */
    void setTime(long time);

    boolean isDay();

    boolean isNight();
    void setSpawning(boolean set);
    void setSpawnPoint(double x, double y, double z);
    void addSpawn(Vector3 pos);
    void spawnParticle(String name, double x1, double y1, double z1, double x2, double y2, double z2, double speed, int count);
    void spawnParticleAt(String name, Vector3 pos1, double x2, double y2, double z2, double speed, int count);

    /**
     * createStack builds a stack from a String id, a count and a damage value.
     */
    ItemStack2 createStack(String modId, int count, int damage);
    /**
     * Marked deprecated, so a caller outside this type gets a compiler deprecation warning.
     */
    @Deprecated
    EffectSettingsApi getEffectSettings(String name);

    /**
     * This store repeats the Entity3 tag and data operations with the same signatures, but
     * declared on the level.
     */
    Object getTag(String key);
    void setTag(String key, Object value);
    boolean hasTag(String key);
    void removeTag(String key);
    void clearTags();
    String[] getTagNames();
    Object getData(String key);
    void setData(String key, Object value);
    boolean hasData(String key);
    void removeData(String key);
    void clearData();
    String[] getDataNames();

    /**
     * Both playSoundAt overloads take no sample name, unlike playSound above.
     */
    void playSoundAt(double x, double y, double z, float vol, boolean norm, boolean persist);
    void playSoundAt(Vector3 pos, float vol, boolean norm, boolean persist);
    Animal[] getAnimals();
    String[] getNames();
    String getBiomeName(int x, int z);
    String getBiomeNameAt(Vector3 pos);
    /**
     * spawnEntity variants take an int id and a name; the Named forms drop the trailing boolean.
     */
    Entity3 spawnEntity(int x, int y, int z, int id, String name, boolean bool);
    Entity3 spawnEntityAt(Vector3 pos, int id, String name, boolean bool);
    Entity3 spawnEntityNamed(int x, int y, int z, int id, String name);
    Entity3 spawnEntityNamedAt(Vector3 pos, int id, String name);

    Stats getStats();
    /**
     * Two handles are exposed, getWorldServer and getHandle, with different declared types.
     */
    WorldServer getWorldServer();
    /** The world this surface reads and writes. */
    World getHandle();
    int getDimension();
}
