/*
 * Sets up the Nether as a constant Hell biome with id -1, ultra-warm and roofed. It has fixed red
 * fog, a fixed 0.5 sun value, no sky light and a light table with a raised floor.
 */
package unnamed;

public class NetherDimension extends Dimension
{
    @Override
    public void initBiomeSource()
    {
        this.biomeSource = new ConstantLayer(Biome.HELL, 0.0F);
        this.isUltraWarm = true;
        this.hasCeiling = true;
        // The negative id makes the base canPlaySound return true and gives the save folder
        // "DIM-1".
        this.dimensionId = -1;
    }

    @Override
    public Vec3 getFogColor(float skyBrightness, float partialTicks)
    {
        return Vec3.create(0.2F, 0.03F, 0.03F);
    }

    @Override
    public void buildLightTable() {
        // gamma 0.1 lifts the darkest level: level 0 gives 0.1 instead of 0, and level 15 still
        // gives 1.
        float gamma = 0.1F;
        
        for (int lv = 0; lv <= 15; lv++) {
            float dl = 1.0F - (float)lv / 15F;
            this.lightBrightnessTable[lv] = (1.0F - dl) / (dl * 3F + 1.0F) * (1.0F - gamma) + gamma;
            
        }
    }
    
    @Override
    public ChunkPrimer createChunkProvider()
    {
        return new HellRandomLevelSource(this.world, this.world.getSeed());
    }

    @Override
    public boolean isSurfaceWorld()
    {
        return false;
    }

    @Override
    public boolean isFloorAt(int x, int z) {
        return false;
    }
    
    @Override
    public float getSunBrightness(long timeOfDay, float partialTicks)
    {
        return 0.5F;
        
    }

    @Override
    public boolean hasSkyLight()
    {
        return false;
    }
    
    @Override
    public boolean isFogAt(int x, int z) {
        return true;
    }

    @Override
    public String getDisplayName() { return "Nether"; }

}
