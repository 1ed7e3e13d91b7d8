/*
 * Scatters melon blocks around a point: 64 random tries, each placing a melon where the block
 * accepts it and grass lies directly beneath. It always reports success.
 */
package unnamed;

import java.util.Random;

public class BushPatch extends Feature {
    public BushPatch() {
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        for (int tries = 0; tries < 64; tries++) {
            // Subtracting two draws gives offsets of -7..7 on x and z and -3..3 on y, clustered
            // near the origin.
            int xx = (x + random.nextInt(8)) - random.nextInt(8);
            int yy = (y + random.nextInt(4)) - random.nextInt(4);
            int zz = (z + random.nextInt(8)) - random.nextInt(8);

            if (Blocks.MELON_BLOCK.canPlaceAt(world, xx, yy, zz) &&
                    (world.getBlock(xx, yy - 1, zz) == Blocks.GRASS)) {
                world.setBlock(xx, yy, zz, Blocks.MELON_BLOCK, 0, 0x2);
            }
        }

        return true;
    }
}
