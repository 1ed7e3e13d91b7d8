/*
 * Drops from the given position through leaves and air to the first other block. If that block can
 * sustain a sapling, it sets one log on top and wraps it in a three-layer leaf mound. It returns
 * true whether or not anything was placed.
 */
package unnamed;

import java.util.Random;

public class MushroomCap extends JungleTreeGenerator {
    public int capMeta;
    public int stemMeta;

    public MushroomCap(int stemMeta, int capMeta) {
        super(false);

        this.stemMeta = stemMeta;
        this.capMeta = capMeta;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        Block2 block;

        do {
            block = world.getBlock(x, y, z);

            if (block.isLeaves(world, x, y, z) || block.isAir(world, x, y, z)) {
                // The scan also stops once y reaches 0, and that block is then tested as the
                // ground.
                y--;
            } else {
                break;
            }
        } while (y > 0);

        if (world.getBlock(x, y, z).canSustainPlant(world, x, y, z,
                    Direction.UP, Blocks.SAPLING)) {
            y++;
            placeBlock(world, x, y, z, Blocks.LOG, stemMeta);

            for (int yy = y; yy <= (y + 2); yy++) {
                // Layer half-widths shrink upward: 2, 1, 0 for y, y+1, y+2. Corner cells are kept
                // only when nextInt(2) is nonzero, a 1 in 2 chance, and only replaceable blocks
                // become leaves.
                int operation = 2 - (yy - y);

                for (int xx = x - operation; xx <= (x + operation); xx++) {
                    int xo = xx - x;

                    for (int zz = z - operation; zz <= (z + operation); zz++) {
                        if ((Math.abs(xo) != operation) ||
                                (Math.abs(zz - z) != operation) ||
                                (random.nextInt(2) != 0)) {
                            Block2 existing = world.getBlock(xx, yy, zz);

                            if (existing.isReplaceable(world, xx, yy, zz)) {
                                placeBlock(world, xx, yy, zz, Blocks.LEAVES,
                                    capMeta);
                            }
                        }
                    }
                }
            }
        }

        return true;
    }
}
