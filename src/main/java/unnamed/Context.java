/*
 * Holds one world's saved level facts. A Context is built either from a level.dat "Data" compound,
 * with missing keys falling back to defaults, or from WorldSettings for a new world. writeData and
 * toData both serialise through the private write, and differ only in which player compound goes
 * in. The many getters and setters read and change the fields in between.
 */
package unnamed;

/**
 * Saved facts of one world: seed, type, spawn point, clocks and weather. Read from and written
 * to the "Data" compound of level.dat.
 */
public class Context {
    public long seed;
    public Position2 terrainType = Position2.DEFAULT;
    public String generatorOptions = "";
    public int spawnX;
    /**
     * 64 lasts only for a Context built from WorldSettings, because the data constructor
     * overwrites it with the stored SpawnY.
     */
    public int spawnY = 64;
    public int spawnZ;
    public long totalTime;
    public long worldTime;
    public long lastPlayed;
    public long sizeOnDisk;
    /**
     * The Player compound found at load, or null when the data has none. toData writes it back
     * unchanged.
     */
    public DataComponent playerTag;
    /**
     * Read from the Player compound's Dimension key, so it stays 0 when the data has no Player.
     */
    public int dimension;
    public String levelName = "";
    public int saveVersion;
    public boolean raining;
    public int rainTime;
    public boolean thundering;
    public int thunderTime;
    public WorldSettings.GameType gameType = WorldSettings.GameType.SURVIVAL;
    public boolean mapFeatures = true;
    public boolean hardcore;
    public boolean allowCommands;
    public boolean initialized;
    public int cleanWeatherTime;
    /**
     * Neither constructor reads it and write does not save it, so each Context starts with a fresh
     * one.
     */
    public Controller2 controller = new Controller2();

    public Context(DataComponent data) {
        this.seed = data.getLong("RandomSeed");
        // Without a generatorName, the terrain type stays DEFAULT and the options stay empty, even
        // if generatorOptions is stored.
        if (data.hasKey("generatorName")) {
            Position2 type = Position2.parse(data.getString("generatorName"));
            // A name that parse does not recognise (parse returns null) falls back to DEFAULT.
            this.terrainType = type == null ? Position2.DEFAULT : type;
            if (data.hasKey("generatorOptions")) {
                this.generatorOptions = data.getString("generatorOptions");
            }
        }
        this.gameType = WorldSettings.GameType.byId(data.getInt("GameType"));
        // A missing MapFeatures key means features are on. Only a stored false turns them off.
        this.mapFeatures = !data.hasKey("MapFeatures") || data.getBoolean("MapFeatures");
        this.spawnX = data.getInt("SpawnX");
        this.spawnY = data.getInt("SpawnY");
        this.spawnZ = data.getInt("SpawnZ");
        this.totalTime = data.getLong("Time");
        // Without a DayTime key, the day clock starts equal to the total time. For example, Time
        // 24000 gives worldTime 24000.
        this.worldTime = data.hasKey("DayTime") ? data.getLong("DayTime") : this.totalTime;
        this.lastPlayed = data.getLong("LastPlayed");
        this.sizeOnDisk = data.getLong("SizeOnDisk");
        this.levelName = data.getString("LevelName");
        this.saveVersion = data.getInt("version");
        this.rainTime = data.getInt("rainTime");
        this.raining = data.getBoolean("raining");
        this.thunderTime = data.getInt("thunderTime");
        this.thundering = data.getBoolean("thundering");
        this.hardcore = data.getBoolean("hardcore");
        // A missing initialized key counts as already initialized. A world built from
        // WorldSettings starts at false instead.
        this.initialized = !data.hasKey("initialized") || data.getBoolean("initialized");
        this.cleanWeatherTime = data.getInt("clearWeatherTime");
        // Without a stored allowCommands, commands are allowed only when the game type is
        // CREATIVE.
        this.allowCommands = data.hasKey("allowCommands") ? data.getBoolean("allowCommands") : this.gameType == WorldSettings.GameType.CREATIVE;
        if (data.hasKey("Player")) {
            this.playerTag = data.getCompoundTag("Player");
            this.dimension = this.playerTag.getInt("Dimension");
        }
    }

    /**
     * Spawn, clocks and weather keep their field defaults, playerTag stays null and initialized
     * stays false.
     */
    public Context(WorldSettings settings, String name) {
        this.seed = settings.getSeed();
        this.gameType = settings.gameType;
        this.mapFeatures = settings.mapFeatures;
        this.levelName = name;
        this.hardcore = settings.hardcore;
        this.terrainType = settings.terrainType;
        this.generatorOptions = settings.generatorOptions;
    }

    /** Writes the world's data with the given player compound in place of the stored one. */
    public DataComponent writeData(DataComponent player) {
        DataComponent data = new DataComponent();
        this.write(data, player);
        return data;
    }

    /** Writes the world's data with the player compound read at load. */
    public DataComponent toData() {
        DataComponent data = new DataComponent();
        this.write(data, this.playerTag);
        return data;
    }

    private void write(DataComponent data, DataComponent player) {
        data.putLong("RandomSeed", this.seed);
        data.putString("generatorName", this.terrainType.getName());
        data.putString("generatorOptions", this.generatorOptions);
        data.putInt("GameType", this.gameType.getId());
        data.putBoolean("MapFeatures", this.mapFeatures);
        data.putInt("SpawnX", this.spawnX);
        data.putInt("SpawnY", this.spawnY);
        data.putInt("SpawnZ", this.spawnZ);
        data.putLong("Time", this.totalTime);
        data.putLong("DayTime", this.worldTime);
        data.putLong("SizeOnDisk", this.sizeOnDisk);
        // LastPlayed is always stamped with the current time, so the loaded lastPlayed is never
        // written back.
        data.putLong("LastPlayed", System.currentTimeMillis());
        data.putString("LevelName", this.levelName);
        data.putInt("version", this.saveVersion);
        data.putInt("rainTime", this.rainTime);
        data.putBoolean("raining", this.raining);
        data.putInt("thunderTime", this.thunderTime);
        data.putBoolean("thundering", this.thundering);
        data.putBoolean("hardcore", this.hardcore);
        data.putBoolean("allowCommands", this.allowCommands);
        data.putBoolean("initialized", this.initialized);
        data.putInt("clearWeatherTime", this.cleanWeatherTime);
        // With no player compound, a reload of this data gives a null playerTag and dimension 0.
        if (player != null) {
            data.put("Player", player);
        }
    }

    public long getSeed() {
        return this.seed;
    }

    public Position2 getTerrainType() {
        return this.terrainType;
    }

    /**
     * Returns the same field as getTerrainType.
     */
    public Position2 getLevelType() {
        return this.terrainType;
    }

    public String getGeneratorOptions() {
        return this.generatorOptions;
    }

    public WorldSettings.GameType getGameType() {
        return this.gameType;
    }

    public int getSpawnX() {
        return this.spawnX;
    }

    public int getSpawnY() {
        return this.spawnY;
    }

    public int getSpawnZ() {
        return this.spawnZ;
    }

    public void setSpawnPosition(int x, int y, int z) {
        this.spawnX = x;
        this.spawnY = y;
        this.spawnZ = z;
    }

    public long getTotalTime() {
        return this.totalTime;
    }

    public void setTotalTime(long time) {
        this.totalTime = time;
    }

    public long getWorldTime() {
        return this.worldTime;
    }

    public void setWorldTime(long time) {
        this.worldTime = time;
    }

    public boolean isRaining() {
        return this.raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public int getRainTime() {
        return this.rainTime;
    }

    public void setRainTime(int time) {
        this.rainTime = time;
    }

    public boolean isThundering() {
        return this.thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public int getThunderTime() {
        return this.thunderTime;
    }

    public void setThunderTime(int time) {
        this.thunderTime = time;
    }

    public boolean isHardcore() {
        return this.hardcore;
    }

    public boolean isMapFeaturesEnabled() {
        return this.mapFeatures;
    }

    public String getName() {
        return this.levelName;
    }

    public void setName(String name) {
        this.levelName = name;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Same effect as setSpawnPosition.
     */
    public void setSpawn(int x, int y, int z) {
        this.setSpawnPosition(x, y, z);
    }

    public void setSeed(long seed) {
        this.seed = seed;
    }

    public void setTerrainType(Position2 type) {
        this.terrainType = type;
    }

    public boolean hasMapFeatures() {
        return this.mapFeatures;
    }

    public void setMapFeaturesEnabled(boolean enabled) {
        this.mapFeatures = enabled;
    }

    public boolean areCommandsAllowed() {
        return this.allowCommands;
    }

    public long getDiskSize() {
        return this.sizeOnDisk;
    }

    public DataComponent getPlayerData() {
        return this.playerTag;
    }

    public int getDimension() {
        return this.dimension;
    }

    public int getVersion() {
        return this.saveVersion;
    }

    public void setSaveVersion(int version) {
        this.saveVersion = version;
    }

    /**
     * The value read at load, which is 0 for a Context built from WorldSettings.
     */
    public long getLastPlayed() {
        return this.lastPlayed;
    }

    /**
     * An int argument picks this overload, which widens the value to long into the same field as
     * setWorldTime(long).
     */
    public void setWorldTime(int time) {
        this.worldTime = time;
    }

    /** Starts or stops rain: a positive state makes it rain. */
    public void setRainState(int state) {
        this.raining = state > 0;
    }

    public void setThunderState(int state) {
        // Same rule as setRainState: thunder is on only for a state above 0, so 0 or any negative
        // value stops it.
        this.thundering = state > 0;
    }

    /** Ticks of clear weather forced before rain may start again. */
    public void setCleanWeatherTime(int time) {
        this.cleanWeatherTime = time;
    }

    public Controller2 getController() {
        return this.controller;
    }
}
