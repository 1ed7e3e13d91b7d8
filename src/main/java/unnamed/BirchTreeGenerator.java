/*
 * Grows a birch-like tree at (x, y, z). It first checks that the trunk column and canopy box hold
 * only air or leaves. It then checks that the block below can sustain a sapling. Only then does it
 * place a leaf canopy from the top row down and a log trunk. If either check fails it returns
 * false and places nothing.
 */
package unnamed;

import java.util.Random;

public class BirchTreeGenerator extends BlockCheckFeature {
    public BirchTreeGenerator(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // Height is 6 to 9, bareTrunk is 1 or 2 rows, and maxRadius is 2 or 3; maxRadius sets both
        // the checked box and the widest leaf row.
        int height = random.nextInt(4) + 6;
        int bareTrunk = 1 + random.nextInt(2);
        int leafRows = height - bareTrunk;
        int maxRadius = 2 + random.nextInt(2);
        boolean ok = true;

        // Rejects the site when the tree plus one block above it would reach past y 255.
        if (y < 1 || y + height + 1 > 256) {
            return false;
        }

        for (int ly = y; ly <= y + 1 + height && ok; ly++) {
            boolean visualFlag = true;

            int radius;

            // Rows within bareTrunk of the base check only the trunk column, and higher rows check
            // the full maxRadius square.
            if (ly - y < bareTrunk) {
                radius = 0;
            } else {
                radius = maxRadius;
            }

            for (int lx = x - radius; lx <= x + radius && ok; lx++) {
                for (int lz = z - radius; lz <= z + radius && ok; lz++) {
                    if (ly >= 0 && ly < 256) {
                        Block2 block = world.getBlock(lx, ly, lz);
                        if (!block.isAir(world, lx, ly, lz) && !block.isLeaves(world, lx, ly, lz)) {
                            ok = false;
                        }
                    } else {
                        ok = false;
                    }
                }
            }
        }

        if (!ok) return false;
        Block2 below = world.getBlock(x, y - 1, z);
        if (below.canSustainPlant(world, x, y - 1, z, Direction.UP, Blocks.SAPLING) && y < 256 - height - 1) {
            below.onPlantGrow(world, x, y - 1, z, x, y, z);

            // Leaf rows run from y+height down to y+bareTrunk, and the radius of the top row is 0
            // or 1.
            int radius = random.nextInt(2);
            int radiusLimit = 1;
            boolean grown = false;

            for (int row = 0; row <= leafRows; row++) {
                int ly = y + height - row;

                for (int lx = x - radius; lx <= x + radius; lx++) {
                    int dx = lx - x;
                    for (int lz = z - radius; lz <= z + radius; lz++) {
                        int dz = lz - z;

                        // The four corners of each square are left out unless the radius is 0.
                        if ((Math.abs(dx) != radius || Math.abs(dz) != radius || radius <= 0) && world.getBlock(lx, ly, lz).isReplaceable(world, lx, ly, lz)) {
                            placeBlock(world, lx, ly, lz, Blocks.LEAVES, 1);
                        }
                    }
                }

                // With a starting radius of 1 and maxRadius 2, the radius goes row by row 1, 0, 1,
                // 2, 1, 2, 1. On reaching the limit it drops back to 0 the first time and to 1
                // after that, while the limit rises up to maxRadius.
                if (radius >= radiusLimit) {
                    radius = (grown ? 1 : 0);
                    grown = true;
                    ++radiusLimit;

                    if (radiusLimit > maxRadius) {
                        radiusLimit = maxRadius;
                    }
                } else {
                    ++radius;
                }
            }

            // The trunk is 0 to 2 blocks shorter than height, so the top canopy rows can be
            // without a log; logs replace only air or leaves.
            int trunkShortening = random.nextInt(3);

            for (int i = 0; i < height - trunkShortening; ++i) {
                Block2 block = world.getBlock(x, y + i, z);

                if (block.isAir(world, x, y + i, z) || block.isLeaves(world, x, y + i, z)) {
                    placeBlock(world, x, y + i, z, Blocks.LOG, 1);
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
