/*
 * Wraps a Context given at construction and forwards every getter, plus toData and writeData, to
 * it, while every setter has an empty body. Callers can therefore hand this object to code that
 * expects a Context without letting that code change the wrapped state through it. The superclass
 * is built around its own fresh DataComponent, but the overridden methods answer from the wrapped
 * object instead.
 */
package unnamed;

// Passes every read on to the wrapped context and ignores every write.
public class ReadOnlyContext extends Context
{
    /**
     * Wrapped context, public and non-final, so reassigning it changes every later answer; if it
     * is null, each forwarding method throws NullPointerException.
     */
    public Context manager;

    public ReadOnlyContext(Context worldInfo)
    {
        // The fresh DataComponent given to the superclass is not what the overridden getters read;
        // they all go to manager.
        super(new DataComponent());
        manager = worldInfo;
    }

    @Override
    public DataComponent toData()
    {
        return manager.toData();
    }

    @Override
    public DataComponent writeData(DataComponent tag)
    {
        // writeData is forwarded rather than ignored, so its result comes from the wrapped context
        // like the getters do.
        return manager.writeData(tag);
    }

    @Override
    public long getSeed()
    {
        return manager.getSeed();
    }

    @Override
    public int getSpawnX()
    {
        return manager.getSpawnX();
    }

    @Override
    public int getSpawnY()
    {
        return manager.getSpawnY();
    }

    @Override
    public int getSpawnZ()
    {
        return manager.getSpawnZ();
    }

    @Override
    public long getTotalTime()
    {
        return manager.getTotalTime();
    }

    @Override
    public long getWorldTime()
    {
        return manager.getWorldTime();
    }

    @Override
    public long getDiskSize()
    {
        return manager.getDiskSize();
    }

    @Override
    public DataComponent getPlayerData()
    {
        return manager.getPlayerData();
    }

    @Override
    public int getDimension()
    {
        return manager.getDimension();
    }

    @Override
    public String getName()
    {
        return manager.getName();
    }

    @Override
    public int getVersion()
    {
        return manager.getVersion();
    }

    @Override
    public long getLastPlayed()
    {
        return manager.getLastPlayed();
    }

    @Override
    public boolean isThundering()
    {
        return manager.isThundering();
    }

    @Override
    public int getThunderTime()
    {
        return manager.getThunderTime();
    }

    @Override
    public boolean isRaining()
    {
        return manager.isRaining();
    }

    @Override
    public int getRainTime()
    {
        return manager.getRainTime();
    }

    @Override
    public WorldSettings.GameType getGameType()
    {
        return manager.getGameType();
    }

    /**
     * Each setter below silently does nothing: the call succeeds, no error reaches the caller, and
     * a later getter still returns the wrapped context's value.
     */
    @Override
    public void setWorldTime(int worldTime)
    {
    }

    @Override
    public void setRainState(int rainState)
    {
    }

    @Override
    public void setSeed(long seed)
    {
    }

    @Override
    public void setThunderState(int thunderState)
    {
    }

    @Override
    public void setTotalTime(long totalTime)
    {
    }

    @Override
    public void setSpawn(int spawnX, int spawnY, int spawnZ)
    {
    }

    @Override
    public void setName(String name)
    {
    }

    @Override
    public void setCleanWeatherTime(int cleanWeatherTime)
    {
    }

    @Override
    public void setRaining(boolean raining)
    {
    }

    @Override
    public void setRainTime(int rainTime)
    {
    }

    @Override
    public void setThundering(boolean thundering)
    {
    }

    @Override
    public void setThunderTime(int thunderTime)
    {
    }

    @Override
    public boolean isMapFeaturesEnabled()
    {
        return manager.isMapFeaturesEnabled();
    }

    @Override
    public boolean isHardcore()
    {
        return manager.isHardcore();
    }

    @Override
    public Position2 getTerrainType()
    {
        return manager.getTerrainType();
    }

    /**
     * Ignored like the other setters, so getTerrainType keeps returning the wrapped context's
     * terrain type.
     */
    @Override
    public void setTerrainType(Position2 terrainType)
    {
    }

    @Override
    public boolean areCommandsAllowed()
    {
        return manager.areCommandsAllowed();
    }

    @Override
    public boolean isInitialized()
    {
        return manager.isInitialized();
    }

    /**
     * Ignored, so isMapFeaturesEnabled still reports the wrapped context's setting.
     */
    @Override
    public void setMapFeaturesEnabled(boolean mapFeaturesEnabled)
    {
    }

    @Override
    public Controller2 getController()
    {
        return manager.getController();
    }
}
