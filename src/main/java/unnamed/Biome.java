/*
 * Describes a biome: its surface blocks, climate, colours, spawn lists and decoration, with
 * chainable setters used to build the static constants. Each constructor stores the new biome in
 * biomeList at its id. The static block then gives every base biome under 128 a mutated form at id
 * + 128. World generation calls buildSurface once per column to lay top and filler blocks over
 * stone, and decorate once per chunk, which is handed to the biome's decorator. Grass and foliage
 * colours are computed from the height-adjusted temperature and the rainfall unless a fixed colour
 * is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A biome: surface blocks, climate, colours, the mobs that spawn in it and how its chunks are
 * decorated. Biomes are registered by id in a table of 256; id + 128 holds the mutated form.
 */
public class Biome {

    /** Temperature class used to pick neighbouring biomes. */
    public enum Category {
        OCEAN, COLD, MEDIUM, WARM
    }

    /** Base height and height variation of the terrain. */
    public static class Climate {
        public float rootHeight;
        public float variation;

        public Climate(float rootHeight, float variation) {
            this.rootHeight = rootHeight;
            this.variation = variation;
        }

        /** Lower and a tenth as varied: the hills' form used for the mutation's shores. */
        public Climate attenuate() {
            // For example, highHillsClimate (1.0, 0.5) gives (0.8, 0.3).
            return new Climate(this.rootHeight * 0.8F, this.variation * 0.6F);
        }
    }

    /** A mob that may spawn here, with its weight and the group size range. */
    public static class SpawnEntry {
        public Class entityClass;
        public int weight;
        public int minGroupCount;
        public int maxGroupCount;

        public SpawnEntry(Class entityClass, int weight, int minGroupCount, int maxGroupCount) {
            this.entityClass = entityClass;
            this.weight = weight;
            this.minGroupCount = minGroupCount;
            this.maxGroupCount = maxGroupCount;
        }

        @Override
        public String toString() {
            // For example, the default zombie entry prints as "Zombie*(4-4):100".
            return this.entityClass.getSimpleName() + "*(" + this.minGroupCount + "-" + this.maxGroupCount + "):" + this.weight;
        }
    }

    /** A flower block and metadata with its weight in the biome's flower pick. */
    public static class FlowerEntry {
        public final Block2 block;
        public final int meta;
        public final int weight;

        public FlowerEntry(Block2 block, int meta, int weight) {
            this.block = block;
            this.meta = meta;
            this.weight = weight;
        }
    }

    /**
     * Ids 0 to 127 hold base biomes and 128 to 255 hold their mutations. A constructor with an id
     * outside 0 to 255 throws ArrayIndexOutOfBoundsException, and a repeated id overwrites the
     * earlier biome.
     */
    public static final Biome[] biomeList = new Biome[256];

    /**
     * Each climate is a pair of root height and height variation. One instance can be shared by
     * several biomes; oceanClimate, for one, is used by three.
     */
    public static final Climate defaultClimate = new Climate(0.1F, 0.2F);
    public static final Climate riverClimate = new Climate(-0.5F, 0.0F);
    public static final Climate oceanClimate = new Climate(-1.0F, 0.1F);
    public static final Climate deepOceanClimate = new Climate(-1.8F, 0.1F);
    public static final Climate lowPlainsClimate = new Climate(0.125F, 0.05F);
    public static final Climate midPlainsClimate = new Climate(0.2F, 0.2F);
    public static final Climate highPlainsClimate = new Climate(0.45F, 0.3F);
    public static final Climate midHillsClimate = new Climate(0.2F, 0.3F);
    public static final Climate highHillsClimate = new Climate(1.0F, 0.5F);
    public static final Climate shoresClimate = new Climate(0.0F, 0.025F);
    public static final Climate rockyClimate = new Climate(0.1F, 0.8F);
    public static final Climate islandClimate = new Climate(0.2F, 0.3F);

    /** Shared noise for flower, grass and water patterns. */
    public static final SimplexOctaves variantNoise = new SimplexOctaves(new Random(2345L), 1);
    /**
     * The fixed seed makes the altitude cooling in getFloatTemperature the same in every world.
     */
    public static final SimplexOctaves temperatureNoise = new SimplexOctaves(new Random(1234L), 1);

    /**
     * Static fields initialise in text order, so biomeList and the climates above must stay
     * declared before these constants, whose constructors use them. A temperature between 0.1 and
     * 0.2 in any of these chains would throw and fail the class's initialisation.
     */
    public static final Biome OCEAN = new OceanBiome(0).setColor(112, false).setName("Ocean").setClimate(oceanClimate);
    public static final Biome PLAINS = new SunflowerPlainsBiome(1).setColor(9286496, false).setName("Plains");
    public static final Biome DESERT = new MobLessBiome(2).setSurface(Blocks.SAND, Blocks.SAND).setColor(16421912, false).setName("Desert").disableRain().setTemperatureRainfall(2.0F, 0.0F).setClimate(lowPlainsClimate);
    public static final Biome EXTREME_HILLS = new HillsBiome(3, false).setColor(6316128, false).setName("Extreme Hills").setClimate(highHillsClimate).setTemperatureRainfall(0.2F, 0.3F);
    public static final Biome FOREST = new ForestBiome(4, 0).setColor(353825, false).setName("Forest");
    public static final Biome TAIGA = new MegaTaigaBiome(5, 0).setColor(747097, false).setName("Taiga").setFoliageColor(5159473).setTemperatureRainfall(0.25F, 0.8F).setClimate(midPlainsClimate);
    public static final Biome SWAMPLAND = new SwampBiome(6).setColor(522674, false).setName("Swampland").setFoliageColor(9154376).setClimate(new Climate(-0.2F, 0.1F)).setTemperatureRainfall(0.8F, 0.9F);
    public static final Biome RIVER = new OceanBiome(7).setColor(255, false).setName("River").setClimate(riverClimate);
    public static final Biome HELL = new MonsterBiome(8).setSurface(Blocks.NETHERRACK, Blocks.NETHERRACK).setColor(16711680, false).setName("Hell").disableRain().setTemperatureRainfall(2.0F, 0.0F);
    public static final Biome THE_END = new MobLessBiome(9).setSurface(Blocks.END_STONE, Blocks.END_STONE).setColor(8421631, false).setName("The End").disableRain();
    public static final Biome FROZEN_OCEAN = new OceanBiome(10).setColor(9474208, false).setName("FrozenOcean").setEnableSnow().setClimate(oceanClimate).setTemperatureRainfall(0.0F, 0.5F);
    public static final Biome FROZEN_RIVER = new FrozenRiverBiome(11).setColor(10526975, false).setName("FrozenRiver").setEnableSnow().setClimate(riverClimate).setTemperatureRainfall(0.0F, 0.5F);
    public static final Biome ICE_PLAINS = new IceSpikesBiome(12, false).setColor(16777215, false).setName("Ice Plains").setEnableSnow().setTemperatureRainfall(0.0F, 0.5F).setClimate(lowPlainsClimate);
    public static final Biome MUSHROOM_ISLAND = new MushroomIslandBiome(14).setColor(16711935, false).setName("MushroomIsland").setTemperatureRainfall(0.9F, 1.0F).setClimate(islandClimate);
    public static final Biome BEACH = new MobLessBiome(16).setSurface(Blocks.SAND, Blocks.SAND).setColor(16440917, false).setName("Beach").setTemperatureRainfall(0.8F, 0.4F).setClimate(shoresClimate);
    public static final Biome DESERT_HILLS = new MobLessBiome(17).setSurface(Blocks.SAND, Blocks.SAND).setColor(13786898, false).setName("DesertHills").disableRain().setTemperatureRainfall(2.0F, 0.0F).setClimate(midHillsClimate);
    public static final Biome JUNGLE = new TaigaBiome(21, false).setColor(5470985, false).setName("Jungle").setFoliageColor(5470985).setTemperatureRainfall(0.95F, 0.9F);
    public static final Biome JUNGLE_HILLS = new TaigaBiome(22, false).setColor(2900485, false).setName("JungleHills").setFoliageColor(5470985).setTemperatureRainfall(0.95F, 0.9F).setClimate(midHillsClimate);
    public static final Biome STONE_BEACH = new MobLessBiome(25).setSurface(Blocks.STONE, Blocks.STONE).setColor(10658436, false).setName("Stone Beach").setTemperatureRainfall(0.2F, 0.3F).setClimate(rockyClimate);
    public static final Biome ROOFED_FOREST = new ForestBiome(29, 3).setColor(4215066, false).setName("Roofed Forest");
    public static final Biome MEGA_TAIGA = new MegaTaigaBiome(32, 1).setColor(5858897, false).setName("Mega Taiga").setFoliageColor(5159473).setTemperatureRainfall(0.3F, 0.8F).setClimate(midPlainsClimate);
    public static final Biome SAVANNA = new MobLessBiome(35).setColor(12431967, false).setName("Savanna").disableRain().setTemperatureRainfall(1.2F, 0.0F).setClimate(lowPlainsClimate);
    public static final Biome MESA = new MesaBiome(37, false, false).setColor(14238997, false).setName("Mesa");
    /**
     * DEFAULT is the same instance as PLAINS and takes no slot of its own.
     */
    public static final Biome DEFAULT = PLAINS;

    static {
        // Iterating over a copy means the mutations stored during the loop are not visited, so a
        // mutation never gets mutated itself. A slot at id + 128 that is already filled is left
        // alone.
        for (Biome biome : biomeList.clone()) {
            if (biome != null && biome.id < 128 && biomeList[biome.id + 128] == null) {
                Biome mutated = biome.createMutation();
                // A null result, or the biome itself, is taken to mean there is no mutation.
                if (mutated != null && mutated != biome) {
                    biomeList[mutated.id] = mutated;
                }
            }
        }
    }

    public final int id;
    public String name = "";
    public int color;
    public Block2 topBlock = Blocks.GRASS;
    public int topMeta;
    public Block2 fillerBlock = Blocks.DIRT;
    /** Depth of the top and filler layers; 0 takes it from the surface noise. */
    public int groundDepth;
    public int foliageColor = 5169201;
    /**
     * -1 here and in skyColor means the colour is computed instead of fixed.
     */
    public int grassColor = -1;
    public int waterColor = 16777215;
    public int skyColor = -1;
    public int fogColor = -1;
    public float baseHeight;
    public float heightVariation;
    public Climate height;
    public float temperature = 0.5F;
    public float rainfall = 0.5F;
    public boolean hasSnow;
    public boolean hasRain = true;
    public BiomeDecorator decorator;
    /**
     * getSpawnableList maps MONSTER to primarySpawns, CREATURE to secondarySpawns, WATER_CREATURE
     * to waterSpawns, and every other type to ambientSpawns.
     */
    public List<SpawnEntry> primarySpawns = new ArrayList<>();
    public List<SpawnEntry> secondarySpawns = new ArrayList<>();
    public List<SpawnEntry> waterSpawns = new ArrayList<>();
    public List<SpawnEntry> ambientSpawns = new ArrayList<>();
    public List<FlowerEntry> flowers = new ArrayList<>();
    public BlockCheckFeature treeFeature = new BranchingTree(false);
    /**
     * Instance fields initialise in order, so this holds the treeFeature object made on the line
     * above, and it keeps that object even if a subclass later replaces treeFeature.
     */
    public BlockCheckFeature defaultTreeFeature = this.treeFeature;
    public BlockCheckFeature rareFeature = new LargeTree2(false);
    public BlockCheckFeature swampTreeFeature = new LargeTreeGenerator();
    public ScatterBlockFeature flowerGenerator = new ScatterBlockFeature();
    public ScatterBlockFeature grassGenerator = new ScatterBlockFeature();

    public Biome(int id) {
        this.id = id;
        // The superclass constructor runs before any subclass constructor body, so a subclass
        // biome is already in the table while it is still being set up.
        biomeList[id] = this;
        this.decorator = this.createDecorator();
        this.setClimate(defaultClimate);
        // Every biome starts with zombies and creepers (weight 100) and pigs, chickens and cows,
        // all in groups of exactly 4, plus yellow (20) and red (10) flowers. Subclasses that want
        // other lists must change these.
        this.primarySpawns.add(new SpawnEntry(Zombie.class, 100, 4, 4));
        this.primarySpawns.add(new SpawnEntry(Creeper.class, 100, 4, 4));
        this.secondarySpawns.add(new SpawnEntry(PigEntity.class, 10, 4, 4));
        this.secondarySpawns.add(new SpawnEntry(Chicken.class, 10, 4, 4));
        this.secondarySpawns.add(new SpawnEntry(Cow.class, 8, 4, 4));
        this.addFlower(Blocks.YELLOW_FLOWER, 0, 20);
        this.addFlower(Blocks.RED_FLOWER, 0, 10);
    }

    public BiomeDecorator createDecorator() {
        return new BiomeDecorator();
    }

    public static Biome getBiome(int id) {
        // Returns null both for an id outside the table and for an empty slot.
        return id >= 0 && id < biomeList.length ? biomeList[id] : null;
    }

    public static Biome[] getBiomes() {
        // Returns the registry array itself, so writing into it changes which biome an id resolves
        // to.
        return biomeList;
    }

    /** Resets the climate and spawn settings to those every biome starts with. */
    public void initDefaults() {
        // Name, colours, surface blocks and spawn lists are left as they are.
        this.setClimate(defaultClimate);
        this.temperature = 0.5F;
        this.rainfall = 0.5F;
        this.hasRain = true;
        this.hasSnow = false;
    }

    // ---- settings, chainable ----

    public Biome setName(String name) {
        this.name = name;
        return this;
    }

    public Biome setColor(int color, boolean darkenFoliage) {
        this.color = color;
        // setColor also overwrites foliageColor, so in a chain setFoliageColor must come after
        // setColor, as TAIGA's does.
        return this.withFoliageColor(color, darkenFoliage);
    }

    /** Takes the colour as foliage colour, halved in brightness when darken is set. */
    public Biome withFoliageColor(int color, boolean darken) {
        // The 0xFEFEFE mask clears the low bit of each channel before the shift, so every channel
        // halves without a bit spilling into the next one. For example, 0xFFFFFF becomes 0x7F7F7F.
        this.foliageColor = darken ? (color & 16711422) >> 1 : color;
        return this;
    }

    public Biome setFoliageColor(int color) {
        this.foliageColor = color;
        return this;
    }

    public Biome setWaterColor(int color) {
        this.waterColor = color;
        return this;
    }

    public Biome setSurface(Block2 top, Block2 filler) {
        this.topBlock = top;
        this.fillerBlock = filler;
        return this;
    }

    public Biome disableRain() {
        this.hasRain = false;
        return this;
    }

    public Biome setEnableSnow() {
        this.hasSnow = true;
        return this;
    }

    /** Temperatures between 0.1 and 0.2 are refused: they would snow and rain at random. */
    public Biome setTemperatureRainfall(float temperature, float rainfall) {
        // Both limits are allowed: 0.1 and 0.2 pass, while 0.15 throws.
        if (temperature > 0.1F && temperature < 0.2F) {
            throw new IllegalArgumentException("Please avoid temperatures in the range 0.1 - 0.2 because of snow");
        }
        this.temperature = temperature;
        this.rainfall = rainfall;
        return this;
    }

    public Biome setTemperatureAndRainfall(float temperature, float rainfall) {
        return this.setTemperatureRainfall(temperature, rainfall);
    }

    public Biome setClimate(Climate climate) {
        // The root height and variation are copied into baseHeight and heightVariation. Changing
        // the shared Climate's fields later changes height but not these copies.
        this.height = climate;
        this.baseHeight = climate.rootHeight;
        this.heightVariation = climate.variation;
        return this;
    }

    public Biome setHeight(Climate climate) {
        return this.setClimate(climate);
    }

    public void addFlower(Block2 block, int meta, int weight) {
        this.flowers.add(new FlowerEntry(block, meta, weight));
    }

    // ---- climate and colours ----

    public float getTemperature() {
        return this.temperature;
    }

    /** Temperature at a height: above sea level it drops by 0.05 for every 30 blocks. */
    public float getFloatTemperature(int x, int y, int z) {
        if (y > 64) {
            // The noise is sampled at a 1/8 scale and stretched to about ±4 blocks of apparent
            // height. For example, at y = 94 with noise 0, a temperature of 0.5 drops by 30 * 0.05
            // / 30 = 0.05 to 0.45; at y 64 and below there is no change.
            float noise = (float) temperatureNoise.noise2d((double) x / 8.0D, (double) z / 8.0D) * 4.0F;
            return this.getTemperature() - (noise + (float) y - 64.0F) * 0.05F / 30.0F;
        }
        return this.getTemperature();
    }

    public float getRainfall() {
        return this.rainfall;
    }

    public boolean getEnableSnow() {
        return this.hasSnow;
    }

    public boolean hasRain() {
        return this.hasRain;
    }

    public boolean canSpawnLightningBolt() {
        // Lightning needs a biome where rain falls and that is not set to snow.
        return !this.hasSnow && this.hasRain;
    }

    public boolean isHighHumidity() {
        // Swampland and Jungle (rainfall 0.9) count as humid; Taiga (0.8) does not.
        return this.rainfall > 0.85F;
    }

    public Category getCategory() {
        // Temperatures below 0.2 are COLD, below 1.0 MEDIUM, and everything else WARM. For
        // example, Desert at 2.0 is WARM and Ice Plains at 0.0 is COLD.
        if (this.temperature < 0.2F) {
            return Category.COLD;
        }
        return this.temperature < 1.0F ? Category.MEDIUM : Category.WARM;
    }

    public int getSkyColorByTemp(float temperature) {
        if (this.skyColor != -1) {
            return this.skyColor;
        }
        // The temperature is divided by 3 and clamped to -1 to 1, then shifts the hue and
        // saturation slightly. For example, 0.5 becomes 0.1667, giving hue 0.6139 and saturation
        // 0.5167 at full brightness.
        temperature /= 3.0F;
        temperature = Math.max(-1.0F, Math.min(1.0F, temperature));
        return java.awt.Color.HSBtoRGB(0.62222224F - temperature * 0.05F, 0.5F + temperature * 0.1F, 1.0F);
    }

    public int getGrassColor(int x, int y, int z) {
        if (this.grassColor != -1) {
            return this.grassColor;
        }
        // Temperature and rainfall are clamped to 0 to 1 before blending, so Desert's 2.0 counts
        // as 1.
        double t = Math.max(0.0F, Math.min(1.0F, this.getFloatTemperature(x, y, z)));
        double r = Math.max(0.0F, Math.min(1.0F, this.rainfall));
        return blendColor(0x91BD59, 0x77AB2F, t, r);
    }

    public int getFoliageColor(int x, int y, int z) {
        double t = Math.max(0.0F, Math.min(1.0F, this.getFloatTemperature(x, y, z)));
        double r = Math.max(0.0F, Math.min(1.0F, this.rainfall));
        // + binds tighter than >>, so this is the mean of the blended colour and the biome's own
        // foliage colour. The masks clear each channel's low bit so the sum halves channel by
        // channel.
        return (blendColor(this.foliageColor, 0x48B518, t, r) & 16711422) + (this.foliageColor & 16711422) >> 1;
    }

    /** Mixes a warm, wet colour with a cold, dry one by temperature times rainfall. */
    private static int blendColor(int wet, int dry, double temperature, double rainfall) {
        // The weight of the wet colour is temperature times rainfall. For Plains, 0.5 * 0.5 gives
        // 0.25, so red comes out as 145 * 0.25 + 119 * 0.75 = 125.5, truncated to 125.
        double f = temperature * rainfall;
        int r = (int) ((wet >> 16 & 255) * f + (dry >> 16 & 255) * (1.0D - f));
        int g = (int) ((wet >> 8 & 255) * f + (dry >> 8 & 255) * (1.0D - f));
        int b = (int) ((wet & 255) * f + (dry & 255) * (1.0D - f));
        return r << 16 | g << 8 | b;
    }

    public int getWaterColor(int x, int y, int z) {
        return this.waterColor;
    }

    public Class getBiomeClass() {
        return this.getClass();
    }

    public boolean isSimilarTo(Biome other) {
        // Two different instances of the same class count as similar; null never does.
        return other == this || other != null && this.getBiomeClass() == other.getBiomeClass();
    }

    public List<SpawnEntry> getSpawnableList(CreatureType type) {
        switch (type) {
            case MONSTER:
                return this.primarySpawns;
            case CREATURE:
                return this.secondarySpawns;
            case WATER_CREATURE:
                return this.waterSpawns;
            default:
                return this.ambientSpawns;
        }
    }

    // ---- generation hooks ----

    /** The tree to grow; subclasses pick their own. */
    public BlockCheckFeature pickFeature(Random random) {
        // One call in ten returns the rare tree.
        return random.nextInt(10) == 0 ? this.rareFeature : this.treeFeature;
    }

    public BlockCheckFeature getRandomTreeFeature(Random random) {
        return this.pickFeature(random);
    }

    public Feature pickGrassFeature(Random random) {
        // Each call builds a new feature object.
        return new ScatterGenerator(Blocks.TALL_GRASS, 1);
    }

    public Feature getRandomGrass(Random random) {
        return this.pickGrassFeature(random);
    }

    /** Name of a flower drawn by weight from the biome's flower list. */
    public String getFlowerType(Random random, int x, int y, int z) {
        // The flower is a weighted pick. With the default yellow 20 and red 10, the total is 30: a
        // pick of 0 to 19 lands on yellow and 20 to 29 on red. An empty list or a total of zero
        // gives the first default name.
        int total = 0;
        for (FlowerEntry entry : this.flowers) {
            total += entry.weight;
        }
        if (total <= 0) {
            return BlockFlower.defaultNames[0];
        }
        int pick = random.nextInt(total);
        for (FlowerEntry entry : this.flowers) {
            pick -= entry.weight;
            if (pick < 0) {
                // Yellow-flower entries index defaultNames by their metadata; every other block
                // indexes flowerNames.
                return entry.block == Blocks.YELLOW_FLOWER ? BlockFlower.defaultNames[entry.meta] : BlockFlower.flowerNames[entry.meta];
            }
        }
        return BlockFlower.defaultNames[0];
    }

    public String getRandomFlower(Random random, int x, int y, int z) {
        return this.getFlowerType(random, x, y, z);
    }

    public void decorate(World world, Random random, int chunkX, int chunkZ) {
        // The decorator is created once in the constructor through createDecorator and receives
        // this biome to read its features and settings from.
        this.decorator.decorate(world, random, this, chunkX, chunkZ);
    }

    public void buildSurface(World world, Random random, Block2[] blocks, byte[] metadata, int x, int z, double noise) {
        this.buildDefaultSurface(world, random, blocks, metadata, x, z, noise);
    }

    /**
     * Lays the top and filler blocks over the stone of one column, from the top down: the first
     * stone under air gets the top block (or the filler below sea level), the next few the
     * filler, and the floor up to five blocks gets bedrock. Blocks are indexed x << 12 | z << 8 | y.
     */
    public void buildDefaultSurface(World world, Random random, Block2[] blocks, byte[] metadata, int x, int z, double noise) {
        Block2 top = this.topBlock;
        byte topData = (byte) (this.topMeta & 255);
        Block2 filler = this.fillerBlock;
        // -1 means no ground has been met since the last air block, so the next stone starts a new
        // surface. This gives overhangs and cave ceilings their own top layer.
        int remaining = -1;
        // With a groundDepth of 0 or less, the depth comes from the noise. For example, noise 0
        // gives 3 + a value below 0.25, truncated to 3; noise -9 gives 0, which leaves a bare
        // stone surface.
        int depth = this.groundDepth > 0 ? this.groundDepth : (int) (noise / 3.0D + 3.0D + random.nextDouble() * 0.25D);
        int lx = x & 15;
        int lz = z & 15;
        // The array holds 16 by 16 columns, so for 65536 entries each column is 256 tall.
        int height = blocks.length / 256;
        int seaLevel = 63;
        for (int y = height - 1; y >= 0; --y) {
            int index = (lx * 16 + lz) * height + y;
            // Each level draws its own number from 0 to 4, so y 0 is always bedrock, y 1 four
            // times in five, and so on down to one in five at y 4.
            if (y <= random.nextInt(5)) {
                blocks[index] = Blocks.BEDROCK;
                continue;
            }
            Block2 block = blocks[index];
            if (block == null || block.getMaterial() == Material.air) {
                remaining = -1;
            } else if (block == Blocks.STONE) {
                if (remaining == -1) {
                    // A depth of zero or less means bare stone: no top block, stone as filler.
                    if (depth <= 0) {
                        top = null;
                        topData = 0;
                        filler = Blocks.STONE;
                    } else if (y >= seaLevel - 4 && y <= seaLevel + 1) {
                        top = this.topBlock;
                        topData = (byte) (this.topMeta & 255);
                        filler = this.fillerBlock;
                    }
                    // A surface below sea level with no solid top is capped with water, or with
                    // ice where the temperature at that spot is below 0.15.
                    if (y < seaLevel && (top == null || top.getMaterial() == Material.air)) {
                        top = this.getFloatTemperature(x, y, z) < 0.15F ? Blocks.ICE : Blocks.WATER;
                        topData = 0;
                    }
                    remaining = depth;
                    // A surface at y 62 or higher gets the top block. One deeper than 56 - depth
                    // gets gravel and turns the rest of the column below into stone; anything
                    // between gets the filler. For example, with depth 3, surfaces under y 53
                    // become gravel.
                    if (y >= seaLevel - 1) {
                        blocks[index] = top;
                        metadata[index] = topData;
                    } else if (y < seaLevel - 7 - depth) {
                        top = null;
                        filler = Blocks.STONE;
                        blocks[index] = Blocks.GRAVEL;
                    } else {
                        blocks[index] = filler;
                    }
                } else if (remaining > 0) {
                    --remaining;
                    blocks[index] = filler;
                    // A sand filler is followed by a sandstone layer of 0 to 3 blocks plus the
                    // height above 63. For example, at y 70 that is 7 to 10 blocks.
                    if (remaining == 0 && filler == Blocks.SAND) {
                        remaining = random.nextInt(4) + Math.max(0, y - 63);
                        filler = Blocks.SANDSTONE;
                    }
                }
            }
        }
    }

    /** The mutated form registered at id + 128; null when the biome has none. */
    public Biome createMutation() {
        // The static block calls this only for ids below 128, which keeps id + 128 inside the
        // 256-slot table. The new biome stores itself there through this class's constructor.
        return new MutatedBiome(this.id + 128, this);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
