/*
 * Grows a spruce-like tree of height 7 to 11. It checks clearance with isBlocked, narrow low down
 * and wider higher up, then checks that the ground can sustain a sapling. It places a leaf cone
 * from the top down to leafStart, then a log trunk that stops short of the top.
 */
package unnamed;

import java.util.Random;

public class SpruceTreeGenerator extends BlockCheckFeature {
    public SpruceTreeGenerator() {
        super(false);
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        int height = random.nextInt(5) + 7;
        // leafStart is height-3 or height-4, so rows below it are checked only on the trunk
        // column.
        int leafStart = height - random.nextInt(2) - 3;
        // height-leafStart is 3 or 4, so maxRadius comes out from 1 to 4 or from 1 to 5.
        int maxRadius = 1 + random.nextInt(height - leafStart + 1);
        boolean ok = true;

        if (y < 1 || y + height + 1 > 256) {
            return false;
        }

        for (int ly = y; ly <= y + 1 + height && ok; ++ly) {
            boolean flag = true;

            int radius;

            if (ly - y < leafStart) {
                radius = 0;
            } else {
                radius = maxRadius;
            }

            for (int lx = x - radius; lx <= x + radius && ok; ++lx) {
                for (int lz = z - radius; lz <= z + radius && ok; ++lz) {
                    if (ly >= 0 && ly < 256) {
                        world.getBlock(lx, ly, lz);

                        // A false result from isBlocked at any checked position rejects the site.
                        if (!isBlocked(world, lx, ly, lz)) {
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
            int radius = 0;
            int ly;

            // Leaf rows run from y+height down to y+leafStart, starting with radius 0 at the top.
            for (ly = y + height; ly >= y + leafStart; --ly) {
                for (int lx = x - radius; lx <= x + radius; ++lx) {
                    int dx = lx - x;
                    for (int lz = z - radius; lz <= z + radius; ++lz) {
                        int dz = lz - z;
                        // The four corners of each square are left out unless the radius is 0.
                        if ((Math.abs(dx) != radius || Math.abs(dz) != radius || radius <= 0) && world.getBlock(lx, ly, lz).isReplaceable(world, lx, ly, lz)) {
                            placeBlock(world, lx, ly, lz, Blocks.LEAVES, 1);
                        }
                    }
                }

                // The radius grows by one per row up to maxRadius, then shrinks by one at the
                // second-lowest leaf row. With leafStart 5 and maxRadius 3, rows y+8 to y+5 get
                // radii 0, 1, 2 and 1.
                if (radius >= 1 && ly == y + leafStart + 1) {
                    --radius;
                } else if (radius < maxRadius) {
                    ++radius;
                }
            }

            // Logs fill y to y+height-2 where there is air or leaves, so the top two leaf rows
            // have no log.
            for (ly = 0; ly < height - 1; ++ly) {
                Block2 block = world.getBlock(x, y + ly, z);
                if (block.isAir(world, x, y + ly, z) || block.isLeaves(world, x, y + ly, z)) {
                    placeBlock(world, x, y + ly, z, Blocks.LOG, 1);
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
