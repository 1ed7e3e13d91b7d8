/*
 * Sets up the End with a constant End biome, dimension id 1 and a ceiling. It has no sun value,
 * sky light, sunrise color or respawn, and uses dim, constant-tint fog, a fixed exit portal and a
 * fixed respawn height.
 */
package unnamed;

public class EndDimension extends Dimension
{
    @Override
    public void initBiomeSource()
    {
        // Runs from Dimension.init, so id 1 and hasCeiling are set before the light table is
        // built; hasCeiling makes getActualHeight return 128.
        this.biomeSource = new ConstantLayer(Biome.THE_END, 0.0F);
        this.dimensionId = 1;
        this.hasCeiling = true;
    }

    @Override
    public ChunkPrimer createChunkProvider()
    {
        return new NoiseChunkGenerator(this.world, this.world.getSeed());
    }

    @Override
    public float getSunBrightness(long timeOfDay, float partialTicks)
    {
        return 0.0F;
    }

    @Override
    public float[] getSunriseColor(float skyBrightness, float partialTicks)
    {
        // Callers of getSunriseColor must handle null for this dimension.
        return null;
    }

    @Override
    public Vec3 getFogColor(float skyBrightness, float partialTicks)
    {
        int color = 0xa080a0;
        float brightness = MathHelper.cos(skyBrightness * (float)Math.PI * 2.0F) * 2.0F + 0.5F;
        if(brightness < 0.0F)
        {
            brightness = 0.0F;
        }

        if(brightness > 1.0F)
        {
            brightness = 1.0F;
        }

        float r = (float)((color >> 16) & 0xff) / 255F;
        float g = (float)((color >> 8 ) & 0xff) / 255F;
        float b = (float)((color      ) & 0xff) / 255F;
        // brightness is multiplied by 0, so each channel is its packed 8-bit value over 255 times
        // 0.15, whatever skyBrightness is; the clamping above does not change the result.
        r *= brightness * 0.0F + 0.15F;
        g *= brightness * 0.0F + 0.15F;
        b *= brightness * 0.0F + 0.15F;
        return Vec3.create(r, g, b);
    }

    @Override
    public boolean canDoRespawn()
    {
        return false;
    }

    @Override
    public boolean hasSkyLight()
    {
        return false;
    }

    @Override
    public boolean isSurfaceWorld()
    {
        return false;
    }

    @Override
    public float getCloudHeight()
    {
        return 8F;
    }
    
    @Override
    public boolean isFloorAt(int x, int z) {
        // Any top block whose material blocks movement counts as floor, not only grass.
        return world.getTopBlock(x,z).getMaterial().blocksMovement();
    }

    @Override
    public BlockPos getExitPortal()
    {
    
        return new BlockPos(100, 50, 0);
    }
    
    @Override
    public int getRespawnHeight() {
        return 50;
    }

    @Override
    public boolean isFogAt(int x, int z) {
        return true;
    }

    @Override
    public String getDisplayName() { return "The End"; }
}
