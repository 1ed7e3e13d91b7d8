/*
 * Replaces dirt and grass with the configured block in a disc-shaped slab centred on a water
 * block, five layers thick. Any start that is not water is declined.
 */
package unnamed;

import java.util.Random;

public class DiskFeature extends Feature {
    public Block2 block;
    public int maxRadius;

    public DiskFeature(Block2 id, int maxRadius) {
        this.block = id;
        this.maxRadius = maxRadius;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        if (world.getBlock(x, y, z).getMaterial() != Material.WATER) {
            return false;
        } else {
            // Radius falls in 2..maxRadius-1, so maxRadius must be at least 3 or nextInt throws.
            int radius = random.nextInt(maxRadius - 2) + 2;
            int height = 2;

            for (int xx = x - radius; xx <= (x + radius); xx++) {
                for (int zz = z - radius; zz <= (z + radius); zz++) {
                    int xo = xx - x;
                    int zo = zz - z;

                    // Keeps columns inside the circle; with radius 3 the offset (2,2) passes since
                    // 8 <= 9, but (3,1) fails since 10 > 9.
                    if (((xo * xo) + (zo * zo)) <= (radius * radius)) {
                        for (int yy = y - height; yy <= (y + height); yy++) {
                            Block2 block = world.getBlock(xx, yy, zz);

                            if ((block == Blocks.DIRT) ||
                                    (block == Blocks.GRASS)) {
                                world.setBlock(xx, yy, zz, this.block, 0, 0x2);
                            }
                        }
                    }
                }
            }

            return true;
        }
    }
}
