/*
 * Plants reed stacks at one fixed height near a point: 20 tries at horizontal offsets of -3..3.
 * Each needs an air block with water one level down on any of its four sides.
 */
package unnamed;

import java.util.Random;

public class ReedPatch2 extends Feature {
    public ReedPatch2() {
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        for (int tries = 0; tries < 20; tries++) {
            int xx = (x + random.nextInt(4)) - random.nextInt(4);
            int yy = y;
            int zz = (z + random.nextInt(4)) - random.nextInt(4);

            if (world.isAirBlock(xx, y, zz) &&
                    ((world.getBlock(xx - 1, y - 1, zz).getMaterial() ==
                    Material.WATER) ||
                    (world.getBlock(xx + 1, y - 1, zz).getMaterial() ==
                    Material.WATER) ||
                    (world.getBlock(xx, y - 1, zz - 1).getMaterial() ==
                    Material.WATER) ||
                    (world.getBlock(xx, y - 1, zz + 1).getMaterial() ==
                    Material.WATER))) {
                // The inner draw of 1..3 sets the bound, so a stack is 2..4 tall and most often 2.
                // Each level is set only where the reed can stay, and a failed level does not stop
                // the ones above it.
                int height = 2 + random.nextInt(random.nextInt(3) + 1);

                for (int h = 0; h < height; h++) {
                    if (Blocks.REEDS.canBlockStay(world, xx, yy + h, zz)) {
                        world.setBlock(xx, yy + h, zz, Blocks.REEDS, 0, 0x2);
                    }
                }
            }
        }

        return true;
    }
}
