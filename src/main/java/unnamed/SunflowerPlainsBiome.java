/*
 * Defines plains with a replaced flower list, horses and a flower-dense noise region. Decoration
 * reads the same noise at a 1/200 scale. Where it is under -0.8, it raises flowers to 15 and cuts
 * grass to 5. Elsewhere it restores the default counts and plants seven clusters. The mutation
 * reuses the class with extraSunflowers set, adding ten more clusters with block id 0.
 */
package unnamed;

import java.util.Random;

public class SunflowerPlainsBiome extends Biome {
    /**
     * Set only by createMutation.
     */
    public boolean extraSunflowers;

    public SunflowerPlainsBiome(int id) {
        super(id);
        setTemperatureRainfall(0.8F, 0.4F);
        setClimate(defaultClimate);
        secondarySpawns.add(new Biome.SpawnEntry(EntityHorse.class, 5, 2, 6));

        this.decorator.treesPerChunk = -999;
        this.decorator.flowersPerChunk = 4;
        this.decorator.grassPerChunk = 10;

        // The weighted list is emptied before the new entries are added.
        flowers.clear();
        addFlower(Blocks.RED_FLOWER, 4, 3);
        addFlower(Blocks.RED_FLOWER, 5, 3);
        addFlower(Blocks.RED_FLOWER, 6, 3);
        addFlower(Blocks.RED_FLOWER, 7, 3);
        addFlower(Blocks.RED_FLOWER, 0, 20);
        addFlower(Blocks.RED_FLOWER, 3, 20);
        addFlower(Blocks.RED_FLOWER, 8, 20);
        addFlower(Blocks.YELLOW_FLOWER, 0, 30);
    }

    @Override
    public String getFlowerType(Random rand, int x, int y, int z) {
        // Dividing by 200 spreads the noise over wide areas; below -0.8 one of flowerNames[4] to
        // [7] is chosen.
        if (variantNoise.noise2d(x / 200.0D, z / 200.0D) < -0.8D) {
            int type = rand.nextInt(4);
            return BlockFlower.flowerNames[4 + type];
        } else if (rand.nextInt(3) > 0) {
            int type = rand.nextInt(3);
            return type == 0 ? BlockFlower.flowerNames[0] : (type == 1 ? BlockFlower.flowerNames[3] : BlockFlower.flowerNames[8]);
        } else {
            return BlockFlower.defaultNames[0];
        }
    }

    @Override
    public void decorate(World world, Random rand, int x, int z) {
        // Sampling at x+8, z+8 matches the offset used for decoration positions.
        if (variantNoise.noise2d((x + 8) / 200.0D, (z + 8) / 200.0D) < -0.8D) {
            // The counts sit on the shared decorator, so both branches must set them each call.
            this.decorator.flowersPerChunk = 15;
            this.decorator.grassPerChunk = 5;
        } else {
            this.decorator.flowersPerChunk = 4;
            this.decorator.grassPerChunk = 10;
            this.flowerGenerator.setBlockId(2);

            for (int i = 0; i < 7; i++) {
                int nx = x + rand.nextInt(16) + 8;
                int nz = z + rand.nextInt(16) + 8;
                int ny = rand.nextInt(world.getHeight(nx, nz) + 32);
                this.flowerGenerator.generate(world, rand, nx, ny, nz);
            }
        }

        if (this.extraSunflowers) {
            // Block id 0 is set for this pass alone, after any id-2 pass above.
            this.flowerGenerator.setBlockId(0);

            for (int i = 0; i < 10; i++) {
                int nx = x + rand.nextInt(16) + 8;
                int nz = z + rand.nextInt(16) + 8;
                int ny = rand.nextInt(world.getHeight(nx, nz) + 32);
                this.flowerGenerator.generate(world, rand, nx, ny, nz);
            }
        }
        super.decorate(world, rand, x, z);
    }

    @Override
    public Biome createMutation() {
        // The mutation gets a fresh instance with id+128.
        SunflowerPlainsBiome biome = new SunflowerPlainsBiome(this.id + 128);
        biome.setName("Sunflower Plains");
        biome.extraSunflowers = true;
        biome.setWaterColor(9286496);
        biome.skyColor = 14273354;
        return biome;
    }
}
