/*
 * Defines a taiga biome whose behaviour depends on a variant number. Variants 1 and 2 add grass,
 * dead bushes, extra mushrooms, spruce trees, mossy boulders and a dirt-heavy surface; other
 * variants use pine-type trees only. Every variant plants seven flower clusters before the parent
 * decoration and adds wolves to the secondary spawns. The mutation of the biome whose id matches
 * Biome.MEGA_TAIGA becomes variant 2.
 */
package unnamed;

import java.util.Random;

public class MegaTaigaBiome extends Biome {
    public static SpruceTreeGenerator megaPineFeature = new SpruceTreeGenerator();
    public static BirchTreeGenerator pineFeature = new BirchTreeGenerator(false);
    public static SpruceTree spruceFeature = new SpruceTree(false, false);
    public static SpruceTree megaSpruceFeature = new SpruceTree(false, true);
    public static StackedSpheres boulderFeature = new StackedSpheres(Blocks.MOSSY_COBBLESTONE, 0);
    /**
     * Only the values 1 and 2 are tested.
     */
    public int variant;

    public MegaTaigaBiome(int id, int variant) {
        super(id);
        this.variant = variant;

        this.secondarySpawns.add(new Biome.SpawnEntry(Wolf.class, 8, 4, 4));
        this.decorator.treesPerChunk = 10;

        if (this.variant == 1 || this.variant == 2) {
            this.decorator.grassPerChunk = 7;
            this.decorator.deadBushPerChunk = 1;
            this.decorator.mushroomsPerChunk = 3;
        } else {
            this.decorator.grassPerChunk = 1;
            this.decorator.mushroomsPerChunk = 1;
        }
    }

    @Override
    public BlockCheckFeature pickFeature(Random rand) {
        // Variant 1 takes the spruce branch one time in three, and then a mega spruce one time in
        // thirteen. Variant 2 always takes the mega spruce on that branch. Other variants skip it,
        // and either branch fails over to the pine pair, where megaPine wins one time in three.
        return (this.variant == 1 || this.variant == 2) && rand.nextInt(3) == 0
                ? (this.variant == 2 || rand.nextInt(13) == 0 ? megaSpruceFeature : spruceFeature)
                : (rand.nextInt(3) == 0 ? megaPineFeature : pineFeature);
    }

    @Override
    public Feature pickGrassFeature(Random rand) {
        // Four calls in five use the argument 2, the rest use 1.
        return rand.nextInt(5) > 0 ? new ScatterGenerator(Blocks.TALL_GRASS, 2) : new ScatterGenerator(Blocks.TALL_GRASS, 1);
    }

    @Override
    public void decorate(World world, Random rand, int x, int z) {
        if (this.variant == 1 || this.variant == 2) {
            // Variants 1 and 2 place zero to two boulders per chunk, each on the surface of a
            // random column.
            int boulderCount = rand.nextInt(3);
            for (int i = 0; i < boulderCount; i++) {
                int nx = x + rand.nextInt(16) + 8;
                int nz = z + rand.nextInt(16) + 8;
                int ny = world.getHeight(nx, nz);
                boulderFeature.generate(world, rand, nx, ny, nz);
            }
        }

        // The flower generator is shared, so its block id is set again before each pass.
        this.flowerGenerator.setBlockId(3);
        for (int i = 0; i < 7; i++) {
            int nx = x + rand.nextInt(16) + 8;
            int nz = z + rand.nextInt(16) + 8;
            int ny = rand.nextInt(world.getHeight(nx, nz) + 32);
            this.flowerGenerator.generate(world, rand, nx, ny, nz);
        }

        super.decorate(world, rand, x, z);
    }

    @Override
    public void buildSurface(World world, Random rand, Block2[] blocks, byte[] abyte, int x, int z, double noise) {
        // Surface fields are reset only for variants 1 and 2; other variants keep whatever values
        // the fields already hold.
        if (this.variant == 1 || this.variant == 2) {
            this.topBlock = Blocks.GRASS;
            this.groundDepth = 0;
            this.fillerBlock = Blocks.DIRT;

            // Noise above 1.75 gives dirt with depth 1; between -0.95 and 1.75 dirt with depth 2;
            // otherwise grass over dirt with depth 0.
            if (noise > 1.75) {
                this.topBlock = Blocks.DIRT;
                this.groundDepth = 1;
            } else if (noise > -0.95) {
                this.topBlock = Blocks.DIRT;
                this.groundDepth = 2;
            }
        }
        this.buildDefaultSurface(world, rand, blocks, abyte, x, z, noise);
    }

    @Override
    public Biome createMutation() {
        // Only the biome with the Mega Taiga id gets this variant-2 mutation; any other falls back
        // to the parent.
        return this.id == Biome.MEGA_TAIGA.id ? (new MegaTaigaBiome(this.id + 128, 2)).setColor(5858897, true).setName("Mega Spruce Taiga").setFoliageColor(5159473).setTemperatureRainfall(0.25F, 0.8F).setClimate(new Biome.Climate(this.temperature, this.rainfall)) : super.createMutation();
    }
}
