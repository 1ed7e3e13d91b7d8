/*
 * Scatters pumpkins around a point: 64 tries at offsets of -7..7 horizontally and -3..3
 * vertically. Each needs air, grass directly below and the pumpkin's own placement check.
 */
package unnamed;

import java.util.Random;

public class PlantPatch2 extends Feature {
    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        for (int tries = 0; tries < 64; tries++) {
            int xx = (x + random.nextInt(8)) - random.nextInt(8);
            int yy = (y + random.nextInt(4)) - random.nextInt(4);
            int zz = (z + random.nextInt(8)) - random.nextInt(8);

            if (world.isAirBlock(xx, yy, zz) &&
                    (world.getBlock(xx, yy - 1, zz) == Blocks.GRASS) &&
                    Blocks.PUMPKIN.canPlaceAt(world, xx, yy, zz)) {
                // Each pumpkin gets a random metadata value from 0 to 3.
                world.setBlock(xx, yy, zz, Blocks.PUMPKIN, random.nextInt(4), 0x2);
            }
        }

        return true;
    }
}
