/*
 * Defines a snowy biome that can add ice spikes and ice patches before the parent decoration. Only
 * instances built with hasSpikes get a snow top and the extra features. The mutation always has
 * spikes.
 */
package unnamed;

import java.util.Random;

public class IceSpikesBiome extends Biome {
    public boolean hasSpikes;
    public IceSpikeGenerator iceSpikeFeature = new IceSpikeGenerator();
    /**
     * The ice patch generator is built with the argument 4.
     */
    public IceGenerator iceFeature = new IceGenerator(4);

    public IceSpikesBiome(int id, boolean hasSpikes) {
        super(id);
        this.hasSpikes = hasSpikes;
        if (hasSpikes) {
            this.topBlock = Blocks.SNOW;
        }
        secondarySpawns.clear();
    }

    @Override
    public void decorate(World world, Random rand, int x, int z) {
        if (this.hasSpikes) {
            // Three spike attempts and two ice attempts per chunk, each at the surface height of a
            // random column offset by 8.
            for (int i = 0; i < 3; i++) {
                int nx = x + rand.nextInt(16) + 8;
                int nz = z + rand.nextInt(16) + 8;
                this.iceSpikeFeature.generate(world, rand, nx, world.getHeight(nx, nz), nz);
            }
            for (int i = 0; i < 2; i++) {
                int nx = x + rand.nextInt(16) + 8;
                int nz = z + rand.nextInt(16) + 8;
                this.iceFeature.generate(world, rand, nx, world.getHeight(nx, nz), nz);
            }
        }
        super.decorate(world, rand, x, z);
    }

    @Override
    public BlockCheckFeature pickFeature(Random rand) {
        // A new tree generator is created on each call.
        return new BirchTreeGenerator(false);
    }

    @Override
    public Biome createMutation() {
        // The climate record takes the parent's temperature and rainfall plus 0.1 each.
        Biome biome = new IceSpikesBiome(this.id + 128, true).setColor(13828095, true).setName(this.name + " Spikes").disableRain().setTemperatureRainfall(0.0F, 0.5F).setClimate(new Biome.Climate(this.temperature + 0.1F, this.rainfall + 0.1F));
        // The fields are then set to the parent's values plus 0.3 and plus 0.4.
        biome.temperature = this.temperature + 0.3F;
        biome.rainfall = this.rainfall + 0.4F;
        return biome;
    }
}
