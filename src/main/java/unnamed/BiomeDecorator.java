/*
 * Decorates one chunk of a biome by placing disks, trees, plants, mushrooms, reeds, cacti, lakes
 * and ores at random positions through feature objects. decorate binds the world, random source
 * and chunk origin into fields, applies any biome-set count overrides, runs populate, then clears
 * world and random; populate and every helper read those fields, so they are only meaningful
 * during a decorate call. populate posts a pre-decorate event, places ores through generateOres,
 * then runs each step behind a TerrainGen.decorateEnabled check and posts a post-decorate event.
 */
package unnamed;

import java.util.Random;

public class BiomeDecorator {

    /**
     * Null outside a decorate call; decorate treats a non-null value as a call already in progress
     * and throws rather than overwrite it.
     */
    public World world;
    /**
     * The RNG used to decorate the world.
     */
    public Random random;
    /**
     * Block x of the chunk origin: random positions are this value plus an offset, giving chunkX+8
     * to chunkX+23 in populate and chunkX to chunkX+15 in the ore helpers.
     */
    public int chunkX;
    public int chunkZ;
    public Feature clayGen = new DiskGenerator(4);
    public Feature sandGen = new DiskFeature(Blocks.SAND, 7);
    /**
     * Built with Blocks.GRAVEL, so the third disk pass in populate places gravel.
     */
    public Feature sandPass2Gen = new DiskFeature(Blocks.GRAVEL, 6);
    public Feature dirtGen = new OreBlob(Blocks.DIRT, 32);
    public Feature gravelGen = new OreBlob(Blocks.GRAVEL, 32);
    public Feature coalGen = new OreBlob(Blocks.COAL_ORE, 16);
    public Feature ironGen = new OreBlob(Blocks.IRON_ORE, 8);
    public Feature goldGen = new OreBlob(Blocks.GOLD_ORE, 8);
    public Feature redstoneGen = new OreBlob(Blocks.REDSTONE_ORE, 7);
    public Feature diamondGen = new OreBlob(Blocks.DIAMOND_ORE, 7);
    public Feature lapisGen = new OreBlob(Blocks.LAPIS_ORE, 6);
    public PlantPatch flowerGen = new PlantPatch(Blocks.YELLOW_FLOWER);
    public Feature brownMushroomGen = new PlantPatch(Blocks.BROWN_MUSHROOM);
    public Feature redMushroomGen = new PlantPatch(Blocks.RED_MUSHROOM);
    public Feature bigMushroomGen = new BigMushroomFeature();
    public Feature reedGen = new ReedPatch2();
    public Feature cactusGen = new ReedPatch();
    public Feature waterlilyGen = new ScatterPatchFeature();
    /**
     * Defaults to 0, so populate places no lily pads unless a biome raises it.
     */
    public int waterlilyPerChunk;
    /**
     * The number of trees to attempt to generate per chunk.
     */
    public int treesPerChunk;
    /**
     * The number of flowers to attempt to generate per chunk.
     */
    public int flowersPerChunk = 2;
    /**
     * The number of grass to attempt to generate per chunk.
     */
    public int grassPerChunk = 1;
    /**
     * The number of dead bushes to attempt to generate per chunk.
     */
    public int deadBushPerChunk;
    /**
     * The number of mushrooms to attempt to generate per chunk.
     */
    public int mushroomsPerChunk;
    /**
     * The number of reeds to attempt to generate per chunk.
     */
    public int reedsPerChunk;
    /**
     * The number of cacti to attempt to generate per chunk.
     */
    public int cactiPerChunk;
    /**
     * Number of attempts for the gravel disk pass driven by sandPass2Gen.
     */
    public int sandPass2PerChunk = 1;
    /**
     * The number of sand disks to generate per chunk.
     */
    public int sandPerChunk = 3;
    /**
     * The number of clay disks to generate per chunk.
     */
    public int clayPerChunk = 1;
    /**
     * Defaults to 0, so big mushrooms appear only where a biome sets it.
     */
    public int bigMushroomsPerChunk;
    /**
     * Whether to generate lakes or not.
     */
    public boolean generateLakes = true;
    /**
     * Counts under the names some biomes set; a count left at UNSET keeps the per-chunk count
     * above, any other value replaces it when decorating.
     */
    public static final int UNSET = Integer.MIN_VALUE;
    /**
     * applyCounts copies any non-UNSET value over the matching per-chunk field at the start of
     * each decorate, and the copied value stays in that field afterwards.
     */
    public int treeCount = UNSET;
    public int flowerCount = UNSET;
    public int grassCount = UNSET;
    public int deadBushCount = UNSET;
    public int reedCount = UNSET;
    public int cactusCount = UNSET;
    public int redMushroomCount = UNSET;
    public int brownMushroomCount = UNSET;

    /**
     * Not reentrant: a nested call on the same decorator throws while world is set.
     */
    public void decorate(World world, Random random, Biome biome, int chunkX, int chunkZ) {
        if (this.world != null) {
            throw new RuntimeException("Already decorating!!");
        } else {
            this.world = world;
            this.random = random;
            this.chunkX = chunkX;
            this.chunkZ = chunkZ;
            this.applyCounts();

            this.populate(biome);

            // Clearing world marks the decorator free for the next chunk; chunkX and chunkZ keep
            // their last values.
            this.world = null;
            this.random = null;
        }
    }

    /**
     * Both mushroom overrides feed the single mushroomsPerChunk field: since UNSET is
     * Integer.MIN_VALUE, Math.max picks whichever one is set, for example red UNSET and brown 2
     * give 2; when both are set the larger wins.
     */
    private void applyCounts() {
        if (this.treeCount != UNSET) this.treesPerChunk = this.treeCount;
        if (this.flowerCount != UNSET) this.flowersPerChunk = this.flowerCount;
        if (this.grassCount != UNSET) this.grassPerChunk = this.grassCount;
        if (this.deadBushCount != UNSET) this.deadBushPerChunk = this.deadBushCount;
        if (this.reedCount != UNSET) this.reedsPerChunk = this.reedCount;
        if (this.cactusCount != UNSET) this.cactiPerChunk = this.cactusCount;
        if (this.redMushroomCount != UNSET || this.brownMushroomCount != UNSET) {
            this.mushroomsPerChunk = Math.max(this.redMushroomCount, this.brownMushroomCount);
        }
    }

    /**
     * Consumes the shared random in a fixed sequence, so the same seed and world state reproduce
     * the same placements.
     */
    public void populate(Biome biome) {
        EventBus2.bus.post(new PreDecorateEvent(world, random, chunkX, chunkZ));
        this.generateOres();
        int i;
        int j;
        int k;
        int l;

        // Every decorateEnabled check takes the shared random, and each loop draws from it, so
        // reordering or removing steps shifts every later placement for the same seed.
        boolean doGen = TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.SAND);
        for (i = 0; doGen && i < this.sandPerChunk; ++i) {
            j = this.chunkX + this.random.nextInt(16) + 8;
            k = this.chunkZ + this.random.nextInt(16) + 8;
            this.sandGen.generate(this.world, this.random, j, this.world.getTopBlockY(j, k), k);
        }

        doGen = TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.CLAY);
        for (i = 0; doGen && i < this.clayPerChunk; ++i) {
            j = this.chunkX + this.random.nextInt(16) + 8;
            k = this.chunkZ + this.random.nextInt(16) + 8;
            this.clayGen.generate(this.world, this.random, j, this.world.getTopBlockY(j, k), k);
        }

        doGen = TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.SAND_PASS2);
        for (i = 0; doGen && i < this.sandPass2PerChunk; ++i) {
            j = this.chunkX + this.random.nextInt(16) + 8;
            k = this.chunkZ + this.random.nextInt(16) + 8;
            this.sandPass2Gen.generate(this.world, this.random, j, this.world.getTopBlockY(j, k), k);
        }

        // The base tree count gets one extra tree in about one chunk in ten, so a count of 0 still
        // yields a single tree in about 10% of chunks; this draw happens even when trees are
        // disabled.
        i = this.treesPerChunk;

        if (this.random.nextInt(10) == 0) {
            ++i;
        }

        doGen = TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.TREE);
        for (j = 0; doGen && j < i; ++j) {
            k = this.chunkX + this.random.nextInt(16) + 8;
            l = this.chunkZ + this.random.nextInt(16) + 8;
            // Trees start at getHeightValue, whereas the disk passes above start at getTopBlockY.
            int y = this.world.getHeightValue(k, l);

            BlockCheckFeature worldgenerator = biome.getRandomTreeFeature(this.random);
            worldgenerator.applyScale(1.0D, 1.0D, 1.0D);

            // postGenerate runs only when the tree feature reports it placed something.
            if (worldgenerator.generate(this.world, this.random, k, y, l)) {
                worldgenerator.postGenerate(this.world, this.random, k, y, l);
            }
        }

        doGen = TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.BIG_SHROOM);
        for (j = 0; doGen && j < this.bigMushroomsPerChunk; ++j) {
            k = this.chunkX + this.random.nextInt(16) + 8;
            l = this.chunkZ + this.random.nextInt(16) + 8;
            this.bigMushroomGen.generate(this.world, this.random, k, this.world.getHeightValue(k, l), l);
        }

        doGen = TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.FLOWERS);
        for (j = 0; doGen && j < this.flowersPerChunk; ++j) {
            k = this.chunkX + this.random.nextInt(16) + 8;
            l = this.chunkZ + this.random.nextInt(16) + 8;
            // nextInt guards the bound, so flowers get a height in 0 to surface height + 31.
            int y = this.nextInt(this.world.getHeightValue(k, l) + 32);
            String s = biome.getRandomFlower(this.random, k, y, l);
            BlockFlower variant = BlockFlower.fromName(s);

            // A flower name whose block has the NO_COLLIDE_CLEAR material is skipped, although its
            // coordinate draws have already been taken from the random.
            if (variant.getMaterial() != Material.NO_COLLIDE_CLEAR) {
                this.flowerGen.setFlowerType(variant, BlockFlower.getMeta(s));
                this.flowerGen.generate(this.world, this.random, k, y, l);
            }
        }

        doGen = TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.GRASS);
        for (j = 0; doGen && j < this.grassPerChunk; ++j) {
            k = this.chunkX + this.random.nextInt(16) + 8;
            l = this.chunkZ + this.random.nextInt(16) + 8;
            // Many steps pick y uniformly below twice the surface height, for example 0..127 over
            // a surface at 64; the features then receive that start height.
            int y = this.nextInt(this.world.getHeightValue(k, l) * 2);
            Feature worldgenerator1 = biome.getRandomGrass(this.random);

            worldgenerator1.generate(this.world, this.random, k, y, l);
        }

        doGen = TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.DEAD_BUSH);
        for (j = 0; doGen && j < this.deadBushPerChunk; ++j) {
            k = this.chunkX + this.random.nextInt(16) + 8;
            l = this.chunkZ + this.random.nextInt(16) + 8;
            int y = this.nextInt(this.world.getHeightValue(k, l) * 2);

            (new PlantPatch(Blocks.DEAD_BUSH)).generate(this.world, this.random, k, y, l);
        }

        doGen = TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.LILYPAD);
        for (j = 0; doGen && j < this.waterlilyPerChunk; ++j) {
            k = this.chunkX + this.random.nextInt(16) + 8;
            l = this.chunkZ + this.random.nextInt(16) + 8;

            int y;

            // move down through air to the first non-air block
            for (y = this.nextInt(this.world.getHeightValue(k, l) * 2); y > 0 && this.world.isAir(k, y - 1, l); --y) {
                ;
            }

            this.waterlilyGen.generate(this.world, this.random, k, y, l);
        }

        doGen = TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.SHROOM);
        // Each pass rolls brown (1 in 4, at the surface) and red (1 in 8, random height)
        // separately, so the expected count is mushroomsPerChunk × 3/8.
        for (j = 0; doGen && j < this.mushroomsPerChunk; ++j) {
            if (this.random.nextInt(4) == 0) {
                k = this.chunkX + this.random.nextInt(16) + 8;
                l = this.chunkZ + this.random.nextInt(16) + 8;
                int y = this.world.getHeightValue(k, l);

                this.brownMushroomGen.generate(this.world, this.random, k, y, l);
            }

            if (this.random.nextInt(8) == 0) {
                k = this.chunkX + this.random.nextInt(16) + 8;
                l = this.chunkZ + this.random.nextInt(16) + 8;
                int y = this.nextInt(this.world.getHeightValue(k, l) * 2);

                this.redMushroomGen.generate(this.world, this.random, k, y, l);
            }
        }

        // One more roll each for brown and red, gated by the mushroom flag left in doGen from the
        // loop above.
        if (doGen && this.random.nextInt(4) == 0) {
            j = this.chunkX + this.random.nextInt(16) + 8;
            k = this.chunkZ + this.random.nextInt(16) + 8;
            l = this.nextInt(this.world.getHeightValue(j, k) * 2);
            this.brownMushroomGen.generate(this.world, this.random, j, l, k);
        }

        if (doGen && this.random.nextInt(8) == 0) {
            j = this.chunkX + this.random.nextInt(16) + 8;
            k = this.chunkZ + this.random.nextInt(16) + 8;
            l = this.nextInt(this.world.getHeightValue(j, k) * 2);
            this.redMushroomGen.generate(this.world, this.random, j, l, k);
        }

        doGen = TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.REED);
        for (j = 0; doGen && j < this.reedsPerChunk; ++j) {
            k = this.chunkX + this.random.nextInt(16) + 8;
            l = this.chunkZ + this.random.nextInt(16) + 8;
            int y = this.nextInt(this.world.getHeightValue(k, l) * 2);

            this.reedGen.generate(this.world, this.random, k, y, l);
        }

        // Ten reed attempts on top of reedsPerChunk, still gated by the reed flag, so reeds are
        // tried even when reedsPerChunk is 0.
        for (j = 0; doGen && j < 10; ++j) {
            k = this.chunkX + this.random.nextInt(16) + 8;
            l = this.chunkZ + this.random.nextInt(16) + 8;
            int y = this.nextInt(this.world.getHeightValue(k, l) * 2);

            this.reedGen.generate(this.world, this.random, k, y, l);
        }

        if (TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.PUMPKIN)) {
            // The 1-in-32 draw is taken only when pumpkins are enabled, so that flag also changes
            // the random sequence for later steps.
            if (this.random.nextInt(32) == 0) {
                j = this.chunkX + this.random.nextInt(16) + 8;
                k = this.chunkZ + this.random.nextInt(16) + 8;
                l = this.nextInt(this.world.getHeightValue(j, k) * 2);
                (new PlantPatch2()).generate(this.world, this.random, j, l, k);
            }
        }

        doGen = TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.CACTUS);
        for (j = 0; doGen && j < this.cactiPerChunk; ++j) {
            k = this.chunkX + this.random.nextInt(16) + 8;
            l = this.chunkZ + this.random.nextInt(16) + 8;
            int y = this.nextInt(this.world.getHeightValue(k, l) * 2);

            this.cactusGen.generate(this.world, this.random, k, y, l);
        }

        doGen = TerrainGen.decorateEnabled(world, random, chunkX, chunkZ, DecorateType.LAKE);
        if (doGen && this.generateLakes) {
            for (j = 0; j < 50; ++j) {
                k = this.chunkX + this.random.nextInt(16) + 8;
                // The nested draw skews water toward low heights: the inner bound is 8..255, so y
                // lies in 0..254 with small values most likely.
                l = this.random.nextInt(this.random.nextInt(248) + 8);
                int z = this.chunkZ + this.random.nextInt(16) + 8;

                (new LakeFeature(Blocks.FLOWING_WATER)).generate(this.world, this.random, k, l, z);
            }

            for (j = 0; j < 20; ++j) {
                k = this.chunkX + this.random.nextInt(16) + 8;
                // Three nested draws skew lava lower still, giving y in 0..254 with strong weight
                // near the bottom.
                l = this.random.nextInt(this.random.nextInt(this.random.nextInt(240) + 8) + 8);
                int z = this.chunkZ + this.random.nextInt(16) + 8;

                (new LakeFeature(Blocks.FLOWING_LAVA)).generate(this.world, this.random, k, l, z);
            }
        }

        EventBus2.bus.post(new PostDecorateEvent(world, random, chunkX, chunkZ));
    }

    /**
     * y is uniform from minY inclusive to maxY exclusive, so maxY must exceed minY or
     * Random.nextInt rejects the bound; x and z stay within the chunk's own 16 columns.
     */
    public void decorateUniform(int count, Feature feature, int minY, int maxY) {
        for (int i = 0; i < count; ++i) {
            int j = this.chunkX + this.random.nextInt(16);
            int k = this.random.nextInt(maxY - minY) + minY;
            int l = this.chunkZ + this.random.nextInt(16);
            feature.generate(this.world, this.random, j, k, l);
        }

    }

    /**
     * y is the sum of two draws in 0..spread-1 shifted by centerY-spread, a triangular spread from
     * centerY-spread to centerY+spread-2 peaking near centerY-1; lapis with 16, 16 gives 0..30.
     * spread must be positive.
     */
    public void decorateTriangular(int count, Feature feature, int centerY, int spread) {
        for (int i = 0; i < count; ++i) {
            int j = this.chunkX + this.random.nextInt(16);
            int k = this.random.nextInt(spread) + this.random.nextInt(spread) + (centerY - spread);
            int l = this.chunkZ + this.random.nextInt(16);
            feature.generate(this.world, this.random, j, k, l);
        }
    }

    public void generateOres() {
        // Pre and Post events bracket all ore placement; each ore is gated by its own
        // terrainGenEnabled check in this fixed order, for example coal tries 20 blobs below y 128
        // and diamond one below y 16.
        EventBus2.terrainBus.post(new TerrainGenEvent.Pre(world, random, chunkX, chunkZ));

        if (TerrainGen.terrainGenEnabled(world, random, this.dirtGen, chunkX, chunkZ, TerrainGenType.DIRT))
            this.decorateUniform(20, this.dirtGen, 0, 256);

        if (TerrainGen.terrainGenEnabled(world, random, this.gravelGen, chunkX, chunkZ, TerrainGenType.GRAVEL))
            this.decorateUniform(10, this.gravelGen, 0, 256);

        if (TerrainGen.terrainGenEnabled(world, random, this.coalGen, chunkX, chunkZ, TerrainGenType.COAL))
            this.decorateUniform(20, this.coalGen, 0, 128);

        if (TerrainGen.terrainGenEnabled(world, random, this.ironGen, chunkX, chunkZ, TerrainGenType.IRON))
            this.decorateUniform(20, this.ironGen, 0, 64);

        if (TerrainGen.terrainGenEnabled(world, random, this.goldGen, chunkX, chunkZ, TerrainGenType.GOLD))
            this.decorateUniform(2, this.goldGen, 0, 32);

        if (TerrainGen.terrainGenEnabled(world, random, this.redstoneGen, chunkX, chunkZ, TerrainGenType.REDSTONE))
            this.decorateUniform(8, this.redstoneGen, 0, 16);

        if (TerrainGen.terrainGenEnabled(world, random, this.diamondGen, chunkX, chunkZ, TerrainGenType.DIAMOND))
            this.decorateUniform(1, this.diamondGen, 0, 16);

        if (TerrainGen.terrainGenEnabled(world, random, this.lapisGen, chunkX, chunkZ, TerrainGenType.LAPIS))
            this.decorateTriangular(1, this.lapisGen, 16, 16);

        EventBus2.terrainBus.post(new TerrainGenEvent.Post(world, random, chunkX, chunkZ));
    }

    /**
     * Returns 0 for bounds of 1 or less, since Random.nextInt throws on a bound of 0 or below; a
     * height of 0 doubled therefore gives y 0.
     */
    public int nextInt(int max) {
        return max <= 1 ? 0 : this.random.nextInt(max);
    }

}
