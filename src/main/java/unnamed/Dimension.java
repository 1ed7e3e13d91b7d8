/*
 * Describes one world dimension. init copies the terrain type and generator options from the world
 * info, lets a subclass pick its biome source and flags through initBiomeSource, and then fills a
 * 16-entry light table. Most other methods either compute sky values (sun angle, moon phase, fog
 * and sunrise colors) from time and sky brightness, or forward to the world and its context.
 * Subclasses set dimensionId and hasCeiling in initBiomeSource. getActualHeight,
 * getRandomSpawnPoint, hasFixedTime and getSaveFolderName read those fields, so they depend on
 * init having run first.
 */
package unnamed;

public abstract class Dimension {

    /**
     * There are eight entries, so an index from getMoonPhase, which returns 0 to 7, stays in
     * range.
     */
    public static float[] brightnessFactors = new float[] {
        1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F
    };
    
    public World world;
    public Position2 levelType;
    public String generatorName;
    public BiomeSource biomeSource;
    public boolean isUltraWarm;
    public boolean hasCeiling;
    /**
     * Indexed by light level 0 to 15 and filled by buildLightTable during init.
     */
    public float[] lightBrightnessTable = new float[16];
    public int dimensionId;
    /**
     * getSunriseColor reuses this array on every call, so a caller that keeps the returned array
     * sees it change on the next call.
     */
    public float[] sunriseColor = new float[4];

    
    /**
     * world, levelType and generatorName must be set before initBiomeSource, because the base
     * version and createChunkProvider use them. initBiomeSource runs before buildLightTable, so
     * the fields a subclass sets there are in place by the end of init.
     */
    public void init(World world) {
        this.world = world;
        levelType = world.getWorldInfo().getTerrainType();
        generatorName = world.getWorldInfo().getGeneratorOptions();
        initBiomeSource();
        buildLightTable();
    }

    public void buildLightTable() {
        float gamma = 0.0F;
        
        // Maps each level to (1 - dl) / (3·dl + 1), where dl is the darkness fraction, then lifts
        // the floor by gamma. With gamma 0, level 0 gives 0, level 5 gives (1/3)/3 ≈ 0.111 and
        // level 15 gives 1.
        for (int lv = 0; lv <= 15; lv++) {
            float dl = 1.0F - (float)lv / 15F;
            this.lightBrightnessTable[lv] = (1.0F - dl) / (dl * 3F + 1.0F) * (1.0F - gamma) + gamma;
        }
        
    }

    public void initBiomeSource() {
        biomeSource = levelType.getBiomeSource(world);
    }

    public ChunkPrimer createChunkProvider() {
        return levelType.getChunkProvider(world, generatorName);
    }

    public boolean isFloorAt(int x, int z) {
        return world.getTopBlock(x, z) == Blocks.GRASS;
    }

    public float getSunBrightness(long timeOfDay, float partialTicks) {
        
        // Keeps only the position within a 24000-tick day; the quarter-day shift below makes time
        // 6000 map to angle 0.
        int time = (int) (timeOfDay % 24000L);
        float angle = ((float)time + partialTicks) / 24000F - 0.25F;
        // Wraps the angle back into 0..1; for example, time 0 gives -0.25, which becomes 0.75.
        if (angle < 0.0F)
            angle++;
        if (angle > 1.0F)
            angle--;
        
        float eq = angle;
        // Blends two-thirds linear angle with one-third cosine-eased angle. For time 0, cos(0.75π)
        // ≈ -0.707 gives an eased value of 0.854, and the result is 0.75 + (0.854 - 0.75) / 3 ≈
        // 0.785.
        angle = 1.0F - (float)((Math.cos((double)angle * Math.PI) + 1.0D) / 2D);
        angle = eq + (angle - eq) / 3F;
        return angle;
    }

    public int getMoonPhase(long day) {
        // Adding 8 before the final modulo keeps negative day counts in 0..7: -24000 gives -1,
        // then 7, and 48000 gives 2.
        return (int)(day / 24000L % 8L + 8L) % 8;
    }

    public boolean isSurfaceWorld() {
        return true;
    }

    public float[] getSunriseColor(float skyBrightness, float partialTicks)
    {
        // fixed position in the sunrise band, tinted by the current fog color
        float position = 0.4F * 0.5F + 0.5F;
        // position is fixed at 0.7, so sin(0.7π) ≈ 0.809 and alpha ≈ 1 - 0.191·0.99 ≈ 0.811, which
        // squared is ≈ 0.658.
        float alpha = 1.0F - (1.0F - MathHelper.sin(position * (float)Math.PI)) * 0.99F;
        alpha *= alpha;
        // Each channel is 0.7 times the matching fog color component read from RenderHelper2.
        sunriseColor[0] = position * RenderHelper2.fogColorBuffer.getFogColor().x;
        sunriseColor[1] = position * RenderHelper2.fogColorBuffer.getFogColor().y;
        sunriseColor[2] = position * RenderHelper2.fogColorBuffer.getFogColor().z;
        sunriseColor[3] = alpha;
        
        return sunriseColor;
    }

    public Vec3 getFogColor(float skyBrightness, float partialTicks)
    {
        boolean isDay = DayNightHelper.isDay(this, skyBrightness);
        // Computes cos(2π·skyBrightness)·2 + 0.5, clamped to 0..1: skyBrightness 0 gives 1, 0.25
        // gives 0.5 and 0.5 gives 0.
        float brightness = MathHelper.clamp(MathHelper.cos(skyBrightness * (float)Math.PI * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
        // Daytime uses the shared FogColors values; otherwise the fog is a fixed pale blue.
        float r = (isDay ? FogColors.colors[0] : 192F/255F);
        float g = (isDay ? FogColors.colors[1] : 216F/255F);
        float b = (isDay ? FogColors.colors[2] : 255F/255F);
        // At zero brightness, red and green keep 6% of their value and blue keeps 9%, so the
        // darkest fog leans blue.
        r *= brightness * 0.94F + 0.06F;
        g *= brightness * 0.94F + 0.06F;
        b *= brightness * 0.91F + 0.09F;
        return Vec3.create(r, g, b);
    }

    public boolean hasSkyLight() {
        return true;
    }

    public static Dimension forId(int id) {
        return DimensionRegistry.get(id);
    }

    public float getCloudHeight() { return levelType.getCloudHeight(); }

    public boolean canDoRespawn() {
        return true;
    }

    public BlockPos getExitPortal() {
        return null;
    }

    public int getRespawnHeight() {
        return levelType.getRespawnHeight(world);
    }

    public boolean hasFixedTime() {
        return levelType.allowsFixedTime(hasCeiling);
    }

    public double getWorldBorderScale() {
        return levelType.getScale();
    }

    public boolean isFogAt(int x, int z) {
        return false;
    }

    public abstract String getDisplayName();

    /**
     * Null until a setter is called; the getters below return whatever was set, including null.
     */
    public DimensionRenderer skyRenderer = null;
    public DimensionRenderer cloudRenderer = null;
    public DimensionRenderer weatherRenderer = null;

    

    public void setDimensionId(int id) {
        this.dimensionId = id;
    }

    public String getSaveFolderName() {
        // Dimension 0 returns null; any other id gives a name such as "DIM-1" or "DIM1".
        return dimensionId == 0 ? null : "DIM" + dimensionId;
    }

    public String getEnterMessage() {
        // Chooses by runtime subclass, so subclasses other than these two get null, as does the
        // base case.
        if(this instanceof EndDimension) {
            return "Entering the End";
        } else if(this instanceof NetherDimension) {
            return "Entering the Nether";
        } else {
            return null;
        }
    }

    public String getLeaveMessage() {
        if(this instanceof EndDimension) {
            return "Leaving the End";
        } else if(this instanceof NetherDimension) {
            return "Leaving the Nether";
        } else {
            return null;
        }
    }

    public double getCoordinateScale() {
        // Only NetherDimension reports 8; every other subclass reports 1.
        if(this instanceof NetherDimension) {
            return 8D;
        } else {
            return 1.0D;
        }
    }

    public DimensionRenderer getSkyRenderer() {
        return skyRenderer;
    }

    public void setSkyRenderer(DimensionRenderer skyRenderer) {
        this.skyRenderer = skyRenderer;
    }

    public DimensionRenderer getCloudRenderer() {
        return cloudRenderer;
    }

    public void setCloudRenderer(DimensionRenderer cloudRenderer) {
        this.cloudRenderer = cloudRenderer;
    }

    public DimensionRenderer getWeatherRenderer() {
        return weatherRenderer;
    }

    public void setWeatherRenderer(DimensionRenderer weatherRenderer) {
        this.weatherRenderer = weatherRenderer;
    }

    public BlockPos getRandomSpawnPoint() {
        // Starts from a copy of the world spawn. The spawn is randomized only when the dimension
        // has no ceiling, the game type is not adventure and GameConfig.randomizeSpawn is on.
        BlockPos blockpos = new BlockPos(world.getSpawnPoint());
        boolean isAdventure = world.getWorldInfo().getGameType() == WorldSettings.GameType.ADVENTURE;
        int radius = this.levelType.getSpawnRadius();
        int rzoff = radius / 2;
        if (!hasCeiling && !isAdventure && GameConfig.randomizeSpawn) {
            // nextInt(radius) needs a radius above 0 or Random throws. With radius 20, each offset
            // lies in -10..9, and Y is then taken from the top of the new column.
            blockpos.posX += world.random.nextInt(radius) - rzoff;
            blockpos.posZ += world.random.nextInt(radius) - rzoff;
            blockpos.posY = world.getTopY(blockpos.posX, blockpos.posZ);
        }
        return blockpos;
    }

    public boolean canPlaySound(String name, double x, double y, double z) {
        // True only for negative ids, such as the Nether's -1.
        return dimensionId < 0;
    }

    public int getSpawnPriority(EntityPlayerMP player) {
        return 0;
    }

    public Biome getBiome(int x, int z) {
        return world.getBiome(x,z);
    }

    public boolean isLowDifficulty() {
        // True when the difficulty id is below 4.
        return world.difficulty.getId() < 4;
    }

    public float getRainStrength(float timeDelta) {
        return world.getRainStrength(timeDelta);
    }

    public float getWeatherStrength() {
        return world.getWeatherStrength();
    }

    public Vec3 getSkyColor(Entity entity, float timeDelta) {
        return world.getSkyColor(entity, timeDelta);
    }

    public Vec3 getCloudColor(float timeDelta) {
        return world.getCloudColor(timeDelta);
    }

    public float getStarBrightness(float partialTicks) {
        return world.getStarBrightness(partialTicks);
    }

    public float getThunderStrength(float timeDelta) {
        return world.getThunderStrength(timeDelta);
    }

    public void setSpawnFlags(boolean spawnMonsters, boolean spawnAnimals) {
        world.allowHostileSpawns = spawnMonsters;
        world.allowAnimalSpawns = spawnAnimals;
    }

    public void resetSpawnState() {
        world.resetSpawnState();
    }

    public void updateWeatherState() {
        world.updateWeatherState();
    }

    public boolean trySetBlock(int x, int y, int z, boolean flag) {
        return world.trySetBlock(x, y, z, flag);
    }

    public boolean tryReplaceBlock(int x, int y, int z, boolean flag) {
        return world.tryReplaceBlock(x, y, z, flag);
    }

    public void setTime(long time) {
        world.context.setWorldTime(time);
    }

    public long getSeed() {
        return world.context.getSeed();
    }

    public long getWorldTime() {
        return world.context.getWorldTime();
    }

    public BlockPos getSpawnPoint() {
        Context inf = world.context;
        // Builds a new BlockPos on each call from the context's stored spawn coordinates.
        return new BlockPos(inf.getSpawnX(), inf.getSpawnY(), inf.getSpawnZ());
    }

    public void setSpawnPoint(int x, int y, int z) {
        world.context.setSpawnPosition(x, y, z);
    }

    public boolean canDeployAt(PlayerEntity2 player, int x, int y, int z) {
        return world.canDeployAt(player, x, y, z);
    }

    public boolean isChunkEmpty(int x, int y, int z) {
        return world.getChunk(x, z).isEmpty();
    }

    public int getHeight() {
        return 256;
    }

    public int getActualHeight() {
        // Gives 128 for dimensions whose initBiomeSource set hasCeiling, such as the End and the
        // Nether, and 256 otherwise.
        return hasCeiling ? 128 : 256;
    }

    public double getSunAngle() {
        return world.context.getTerrainType().getSunAngle(world);
    }

    public void clearWeather() {
        // Clears both the timers and the flags for rain and thunder.
        world.context.setRainTime(0);
        world.context.setRaining(false);
        world.context.setThunderTime(0);
        world.context.setThundering(false);
    }

    public boolean canSpawnMob(Chunk chunk) {
        return true;
    }

    public boolean isValidSpawn(Chunk chunk) {
        return true;
    }

    
    
    
}
