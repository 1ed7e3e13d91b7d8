/*
 * Defines a swamp biome with a fixed tree, one flower type, slimes and noise-driven grass colour.
 * Its surface pass reads noise at a quarter scale. In positive areas it can turn the first
 * non-empty cell of the column at y 62 into water, sometimes with a lily above. The default
 * surface builder then runs.
 */
package unnamed;

import java.util.Random;

public class SwampBiome extends Biome {
    public SwampBiome(int id) {
        super(id);

        this.decorator.treesPerChunk = 2;
        this.decorator.deadBushPerChunk = 1;
        this.decorator.mushroomsPerChunk = 8;
        this.decorator.reedsPerChunk = 10;
        this.decorator.waterlilyPerChunk = 1;
        this.decorator.clayPerChunk = 4;
        this.decorator.sandPerChunk = 0;
        this.decorator.sandPass2PerChunk = 0;
        this.decorator.flowersPerChunk = 1;
        this.decorator.grassPerChunk = 5;

        this.fogColor = 14745518;
        // Slimes go into the primary spawn list.
        this.primarySpawns.add(new SpawnEntry(Slime.class, 1, 1, 1));

        this.flowers.clear();
        this.addFlower(Blocks.RED_FLOWER, 1, 10);
    }

    @Override
    public BlockCheckFeature pickFeature(Random rand) {
        // Always returns the same swamp tree feature.
        return this.swampTreeFeature;
    }

    @Override
    public String getFlowerType(Random rand, int x, int y, int z) {
        return BlockFlower.flowerNames[1];
    }

    @Override
    public void buildSurface(World world, Random rand, Block2[] blocks, byte[] abyte, int x, int z, double noise) {
        // The quarter scale makes the pools patchy; only positive values touch the column.
        double n = variantNoise.noise2d(x * 0.25D, z * 0.25D);

        if (n > 0.0)
        {
            // The & 15 gives the position inside the chunk, so x -3 gives 13.
            int lx = x & 15;
            int lz = z & 15;
            // Each column holds blocks.length/256 cells, and the index packs column then height.
            int h = blocks.length / 256;

            for (int y = 255; y >= 0; y--)
            {
                int index = (lz * 16 + lx) * h + y;

                // Scans down past empty cells; the first non-empty cell ends the scan.
                if (blocks[index] == null)
                {
                    continue;
                }

                // Only a first non-empty, non-water cell at y 62 becomes water, with a lily on the cell above
                // when the noise is under 0.12.
                if (y == 62 && blocks[index] != Blocks.WATER)
                {
                    blocks[index] = Blocks.WATER;

                    if (n < 0.12D)
                    {
                        // The index+1 is y 63 in the same column.
                        blocks[index + 1] = Blocks.WATERLILY;
                    }
                }
                break;
            }
        }
        this.buildDefaultSurface(world, rand, blocks, abyte, x, z, noise);
    }

    @Override
    public int getGrassColor(int x, int y, int z) {
        // Noise below -0.1 gives the first colour, otherwise the same colour as foliage.
        return variantNoise.noise2d(x * 0.0225D, z * 0.0225D) < -0.1 ? 0x4c763c : 0x6a7039;
    }

    @Override
    public int getFoliageColor(int x, int y, int z) {
        return 0x6a7039;
    }
}
