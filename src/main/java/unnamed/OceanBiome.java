/*
 * A biome that clears its secondary spawns, reports the ocean category and builds its surface
 * exactly as the parent does.
 */
package unnamed;

import java.util.Random;

public class OceanBiome extends Biome {
    public OceanBiome(int id) {
        super(id);
        secondarySpawns.clear();
    }

    @Override
    public Biome.Category getCategory() {
        return Category.OCEAN;
    }

    @Override
    public void buildSurface(World world, Random rand, Block2[] blocks, byte[] meta, int x, int z, double noise) {
        super.buildSurface(world, rand, blocks, meta, x, z, noise);
    }
}
