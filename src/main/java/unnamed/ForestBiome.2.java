/*
 * Defines a forest biome with a mostly-shared tree feature, extra flower passes and a mutated
 * variant. The base biome picks its large tree four times in five and plants seven flower clusters
 * before the parent decoration. Its mutation gets id+128 and climate values derived from the
 * parent. The nested mutation class resets its surface blocks on every terrain call from the noise
 * value and decorates only through its decorator.
 */
package unnamed;

import java.util.Random;

public class ForestBiome extends Biome {
    /**
     * One static instance serves every ForestBiome.
     */
    public static LargeTree2 treeFeature = new LargeTree2(false);

    public ForestBiome(int id) {
        super(id);
        spawnableCreatures.add(new Biome.SpawnEntry(Animal.class, 1, 2, 6));

        this.decorator.treesPerChunk = 1;
        this.decorator.flowersPerChunk = 4;
        this.decorator.grassPerChunk = 20;
    }

    @Override
    public TreeGenerator pickTreeFeature(Random rand) {
        // nextInt(5) is 0 one time in five, which selects the default tree; otherwise the large
        // tree.
        return rand.nextInt(5) > 0 ? treeFeature : this.defaultTreeFeature;
    }

    @Override
    public Biome createMutation() {
        ForestMutation biome = new ForestMutation(this.id + 128, this);
        // Example: parent height 0.2 gives (0.2+1)*0.5 = 0.6.
        biome.height = (this.height + 1.0F) * 0.5F;
        biome.temperature = this.temperature * 0.5F + 0.3F;
        biome.humidity = this.humidity * 0.5F + 1.2F;
        return biome;
    }


    @Override
    public void decorate(World world, Random rand, int x, int z) {
        this.flowerGenerator.setBlockId(2);

        for (int i = 0; i < 7; i++) {
            // The +8 shifts every position into x+8..x+23, and likewise for z.
            int nx = x + rand.nextInt(16) + 8;
            int nz = z + rand.nextInt(16) + 8;
            // The y lies anywhere from 0 to 31 blocks above the surface height.
            int ny = rand.nextInt(world.getHeight(nx, nz) + 32);
            this.flowerGenerator.generate(world, rand, nx, ny, nz);
        }
        super.decorate(world, rand, x, z);
    }

    public static class ForestMutation extends MutatedBiome {

        public ForestMutation(int id, Biome parent) {
            super(id, parent);
            this.decorator.treesPerChunk = 2;
            this.decorator.flowersPerChunk = 2;
            this.decorator.grassPerChunk = 5;
        }

        @Override
        public void generateTerrain(World world, Random rand, Block2[] blocks, byte[] abyte, int x, int z, double noise) {
            // The fields are reset on each call, since earlier calls may have left stone or dirt
            // in them.
            this.topBlock = Blocks.GRASS;
            this.groundDepth = 0;
            this.fillerBlock = Blocks.DIRT;

            // Noise above 1.75 gives bare stone; between -0.5 and 1.75 a dirt top with depth 1;
            // otherwise grass over dirt with depth 0.
            if (noise > 1.75D) {
                this.topBlock = Blocks.STONE;
                this.fillerBlock = Blocks.STONE;
            } else if (noise > -0.5D) {
                this.topBlock = Blocks.DIRT;
                this.groundDepth = 1;
            }

            this.generateBiomeTerrain(world, rand, blocks, abyte, x, z, noise);
        }

        @Override
        public void decorate(World world, Random rand, int x, int z) {
            this.decorator.decorate(world, rand, this, x, z);
        }
    }
}
