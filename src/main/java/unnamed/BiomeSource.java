package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Decides the biome of each column of a world from the seed: large-scale land, temperature and
 * rainfall noise pick from the registered biomes, with rivers along the zero line of a fourth
 * noise. Results per 16 x 16 region are kept in a cache.
 */
public class BiomeSource {
    /**
     * Biomes a spawn point may be searched in.
     */
    public List<Biome> spawnBiomes = new ArrayList<>(Arrays.asList(Biome.FOREST, Biome.PLAINS, Biome.TAIGA, Biome.JUNGLE, Biome.JUNGLE_HILLS, Biome.MEGA_TAIGA));
    public ChunkCache cache;
    public SimplexOctaves landNoise;
    public SimplexOctaves temperatureNoise;
    public SimplexOctaves rainfallNoise;
    public SimplexOctaves riverNoise;
    public double scale = 1.0D;

    protected BiomeSource() {
        this.cache = new ChunkCache(this);
    }

    public BiomeSource(long seed, Position2 type) {
        this();
        Random random = new Random(seed);
        this.landNoise = new SimplexOctaves(random, 4);
        this.temperatureNoise = new SimplexOctaves(random, 2);
        this.rainfallNoise = new SimplexOctaves(random, 2);
        this.riverNoise = new SimplexOctaves(random, 2);
        // Large biomes multiply every noise divisor by 4, making each area four times as wide.
        this.scale = type == Position2.LARGE_BIOMES ? 4.0D : 1.0D;
    }

    public BiomeSource(World world) {
        this(world.getSeed(), world.getWorldInfo().getTerrainType());
    }

    private double temperatureAt(int x, int z) {
        // Noise times 0.6 around 0.5; values can pass 0 and 1, so callers clamp.
        return this.temperatureNoise.noise2d(x / (600.0D * this.scale), z / (600.0D * this.scale)) * 0.6D + 0.5D;
    }

    private double rainfallAt(int x, int z) {
        return this.rainfallNoise.noise2d(x / (500.0D * this.scale), z / (500.0D * this.scale)) * 0.6D + 0.5D;
    }

    /** The biome of one column, worked out from the noise without the cache. */
    public Biome compute(int x, int z) {
        double land = this.landNoise.noise2d(x / (1200.0D * this.scale), z / (1200.0D * this.scale));
        double temperature = this.temperatureAt(x, z);
        double rainfall = this.rainfallAt(x, z);
        boolean cold = temperature < 0.25D;
        // Order decides overlaps: ocean and beach come from land height before rivers, so rivers
        // never cut them, and rivers come before hills, so they do cross extreme hills.
        if (land < -0.35D) {
            return cold ? Biome.FROZEN_OCEAN : Biome.OCEAN;
        }
        // Beaches form only on the thin band of land from -0.35 up to -0.3.
        if (land < -0.3D) {
            return cold ? Biome.STONE_BEACH : Biome.BEACH;
        }
        // Rivers follow a band where the river noise is within 0.025 of zero.
        if (Math.abs(this.riverNoise.noise2d(x / (400.0D * this.scale), z / (400.0D * this.scale))) < 0.025D) {
            return cold ? Biome.FROZEN_RIVER : Biome.RIVER;
        }
        if (land > 0.55D) {
            return Biome.EXTREME_HILLS;
        }
        if (cold) {
            return rainfall > 0.5D ? Biome.TAIGA : Biome.ICE_PLAINS;
        }
        if (temperature > 0.85D) {
            if (rainfall < 0.35D) {
                return land > 0.35D ? Biome.DESERT_HILLS : Biome.DESERT;
            }
            if (rainfall < 0.55D) {
                return land > 0.4D ? Biome.MESA : Biome.SAVANNA;
            }
            return land > 0.35D ? Biome.JUNGLE_HILLS : Biome.JUNGLE;
        }
        if (rainfall > 0.8D) {
            // Swamp needs land from -0.3 up to -0.15; anything lower has already become beach or
            // ocean.
            return land < -0.15D ? Biome.SWAMPLAND : Biome.ROOFED_FOREST;
        }
        if (rainfall > 0.5D) {
            return temperature < 0.4D ? Biome.MEGA_TAIGA : Biome.FOREST;
        }
        // Reached only for temperatures 0.25 to 0.85 and rainfall 0.5 or less.
        if (land > 0.45D && rainfall < 0.2D) {
            return Biome.MUSHROOM_ISLAND;
        }
        return Biome.PLAINS;
    }

    public Biome getBlock(int x, int z) {
        return this.cache.getTile(x, z);
    }

    /** Temperatures of an area, from 0 (frozen) to 1. */
    public float[] fillValues(float[] values, int x, int z, int xSize, int zSize) {
        // An array long enough is reused and returned; entries past xSize * zSize stay untouched,
        // so callers must use the returned array.
        if (values == null || values.length < xSize * zSize) {
            values = new float[xSize * zSize];
        }
        for (int i = 0; i < xSize * zSize; ++i) {
            // Index i maps to x + i % xSize, z + i / xSize, x varying fastest.
            double t = this.temperatureAt(x + i % xSize, z + i / xSize);
            values[i] = (float) Math.max(0.0D, Math.min(1.0D, t));
        }
        return values;
    }

    /** Biomes of an area at a quarter of block resolution, for terrain height. */
    public Biome[] fillBlocks(Biome[] blocks, int x, int z, int xSize, int zSize) {
        if (blocks == null || blocks.length < xSize * zSize) {
            blocks = new Biome[xSize * zSize];
        }
        for (int i = 0; i < xSize * zSize; ++i) {
            // x and z count quarter cells: cell (2, 3) samples block (8, 12).
            blocks[i] = this.compute((x + i % xSize) * 4, (z + i / xSize) * 4);
        }
        return blocks;
    }

    public Biome[] fillBlockCopy(Biome[] blocks, int x, int z, int xSize, int zSize) {
        return this.fillBlocksWithFlag(blocks, x, z, xSize, zSize, true);
    }

    /** Biomes of an area, index x + z * xSize; with useCache a whole aligned region comes from the cache. */
    public Biome[] fillBlocksWithFlag(Biome[] blocks, int x, int z, int xSize, int zSize, boolean useCache) {
        if (blocks == null || blocks.length < xSize * zSize) {
            blocks = new Biome[xSize * zSize];
        }
        // Only a 16 x 16 area aligned to a region comes from the cache; any other area is computed
        // afresh even with useCache.
        if (useCache && xSize == 16 && zSize == 16 && (x & 15) == 0 && (z & 15) == 0) {
            // The entries are copied into the caller's array, which never becomes the cache's own.
            System.arraycopy(this.cache.getColumn(x, z), 0, blocks, 0, 256);
            return blocks;
        }
        for (int i = 0; i < xSize * zSize; ++i) {
            blocks[i] = this.compute(x + i % xSize, z + i / xSize);
        }
        return blocks;
    }

    /** A random position of one of the allowed biomes within radius, or null. */
    public BlockPos5 findSpawnPosition(int centerX, int centerZ, int radius, List blockList, Random rand) {
        BlockPos5 found = null;
        int count = 0;
        // Only every fourth column is sampled, so patches narrower than 4 blocks may be missed.
        for (int x = centerX - radius; x <= centerX + radius; x += 4) {
            for (int z = centerZ - radius; z <= centerZ + radius; z += 4) {
                // The k-th match replaces the kept one with chance 1 in k, so every match is
                // equally likely. rand is drawn only once something has been found.
                if (blockList.contains(this.compute(x, z)) && (found == null || rand.nextInt(count + 1) == 0)) {
                    // y is always 0; callers find the height themselves.
                    found = new BlockPos5(x, 0, z);
                    ++count;
                }
            }
        }
        return found;
    }

    /** True when every column within radius has one of the given biomes. */
    public boolean containsBlock(int centerX, int centerZ, int radius, List blocks) {
        // Radius 0 checks only the centre; the cache is bypassed.
        for (int x = centerX - radius; x <= centerX + radius; x += 4) {
            for (int z = centerZ - radius; z <= centerZ + radius; z += 4) {
                if (!blocks.contains(this.compute(x, z))) {
                    return false;
                }
            }
        }
        return true;
    }

    public void cleanupCache() {
        this.cache.evictStale();
    }
}
