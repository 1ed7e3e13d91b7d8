/*
 * Tries 64 random spots around the origin and sets fire on each air block that stands on
 * netherrack. It reports success even when nothing was placed.
 */
package unnamed;

import java.util.Random;

/**
 * Scatters fire on netherrack floors: 64 tries within 7 blocks across and 3 up or down.
 */
public class FireFeature extends Feature {
    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        for (int i = 0; i < 64; ++i) {
            // Two draws subtracted give -7 to 7, most often near 0.
            int px = x + random.nextInt(8) - random.nextInt(8);
            int py = y + random.nextInt(4) - random.nextInt(4);
            int pz = z + random.nextInt(8) - random.nextInt(8);
            if (world.isAirBlock(px, py, pz) && world.getBlock(px, py - 1, pz) == Blocks.NETHERRACK) {
                world.setBlock(px, py, pz, Blocks.FIRE, 0, 2);
            }
        }
        return true;
    }
}
