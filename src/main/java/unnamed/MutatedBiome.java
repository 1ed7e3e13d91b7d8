/*
 * Wraps a base biome as a mutated variant. The constructor copies the base's terrain, climate and
 * colour settings and gives it its own copies of the four spawn lists. Height and height variation
 * are then raised. Most overrides forward to the base, so surface, features, colours, class and
 * category follow it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public class MutatedBiome extends Biome {
    public Biome base;

    public MutatedBiome(int id, Biome base) {
        super(id);
        this.base = base;
        withFoliageColor(base.foliageColor, true);
        name = base.name + " M";
        topBlock = base.topBlock;
        fillerBlock = base.fillerBlock;
        waterColor = base.waterColor;
        baseHeight = base.baseHeight;
        heightVariation = base.heightVariation;
        temperature = base.temperature;
        rainfall = base.rainfall;
        skyColor = base.skyColor;
        hasSnow = base.hasSnow;
        hasRain = base.hasRain;
        // The lists are copied into new ArrayLists, so later edits here leave the base's lists
        // unchanged.
        secondarySpawns = new ArrayList<>(base.secondarySpawns);
        primarySpawns = new ArrayList<>(base.primarySpawns);
        ambientSpawns = new ArrayList<>(base.ambientSpawns);
        waterSpawns = new ArrayList<>(base.waterSpawns);
        temperature = base.temperature;
        rainfall = base.rainfall;
        // These run after the plain copies, so they take effect; for example, base 0.1 and 0.2
        // become 0.2 and 0.4.
        baseHeight = base.baseHeight + 0.1F;
        heightVariation = base.heightVariation + 0.2F;
    }

    @Override
    public void decorate(World world, Random random, int chunkX, int chunkY) {
        // Runs the base's decorator with this biome, so decorate overrides in the base's class are
        // skipped.
        base.decorator.decorate(world, random, this, chunkX, chunkY);
    }

    @Override
    public void buildSurface(World world, Random random, Block2[] blocks, byte[] metadata, int chunkX, int chunkY, double noiseVal) {
        base.buildSurface(world, random, blocks, metadata, chunkX, chunkY, noiseVal);
    }

    @Override
    public float getTemperature() {
        return base.getTemperature();
    }

    @Override
    public BlockCheckFeature pickFeature(Random rnd) {
        return base.pickFeature(rnd);
    }

    @Override
    public int getWaterColor(int x, int y, int z) {
        return base.getWaterColor(x, y, y);
    }

    @Override
    public int getGrassColor(int x, int y, int z) {
        return base.getGrassColor(x, y, y);
    }

    @Override
    public Class getBiomeClass() {
        return base.getBiomeClass();
    }

    @Override
    public boolean isSimilarTo(Biome otherBiome) {
        return base.isSimilarTo(otherBiome);
    }

    @Override
    public Category getCategory() {
        return base.getCategory();
    }
}
