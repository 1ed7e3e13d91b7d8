/*
 * Grows a tree of height 5 to 8 that may stand in water. It first lowers y through air to the
 * first solid block. It then checks clearance, allowing water only in the base row, and checks
 * that the ground can sustain a sapling. It places a four-row leaf canopy and a trunk whose logs
 * may replace water. Last, it hangs vines off the canopy edges. Leaves and logs use
 * placeBlockDefault, and vines use placeBlock with a side metadata.
 */
package unnamed;

import java.util.Random;

public class LargeTreeGenerator extends BlockCheckFeature {
    public LargeTreeGenerator() {
        super(false);
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        int height = random.nextInt(4) + 5;
        // The tree's base y slides down while the block beneath has AIR material.
        while (world.getBlock(x, y - 1, z).getMaterial() == Material.AIR) {
            y--;
        }
        boolean ok = true;

        if (y < 1 || y + height + 1 > 256) {
            return false;
        }

        for (int ly = y; ly <= y + 1 + height; ly++) {
            int radius = 1;
            if (ly == y) radius = 0;
            // The radius is 0 at the base row, 1 in the middle rows and 3 in the top three rows.
            if (ly >= y + 1 + height - 2) radius = 3;

            for (int lx = x - radius; lx <= x + radius && ok; lx++) {
                for (int lz = z - radius; lz <= z + radius && ok; lz++) {
                    if (ly >= 0 && ly < 256) {
                        Block2 block = world.getBlock(lx, ly, lz);
                        if (!block.isAir(world, lx, ly, lz) && !block.isLeaves(world, lx, ly, lz)) {
                            // Water is accepted only in the base row (ly == y); water higher up,
                            // or any other solid block, rejects the site.
                            if (block != Blocks.WATER && block != Blocks.FLOWING_WATER) {
                                ok = false;
                            } else if (ly > y) {
                                ok = false;
                            }
                        }
                    } else {
                        ok = false;
                    }
                }
            }
        }

        if (!ok) return false;
        Block2 below = world.getBlock(x, y - 1, z);
        // The block below must accept a sapling, and the top must stay below y 255.
        if (below.canSustainPlant(world, x, y - 1, z, Direction.UP, Blocks.SAPLING) && y < 256 - height - 1) {
            below.onPlantGrow(world, x, y - 1, z, x, y, z);

            int ly;

            for (ly = y - 3 + height; ly <= y + height; ly++) {
                int dy = ly - (y + height);
                // The half-width is 2 - dy/2 with truncating division, so dy of -3, -2, -1 and 0
                // gives 3, 3, 2 and 2.
                int radius = 2 - dy / 2;

                for (int lx = x - radius; lx <= x + radius; lx++) {
                    int dx = lx - x;

                    for (int lz = z - radius; lz <= z + radius; lz++) {
                        int dz = lz - z;

                        // Random is drawn only at corners. A corner is skipped on the top row and
                        // kept half the time below it.
                        if (Math.abs(dx) != radius || Math.abs(dz) != radius || random.nextInt(2) != 0 && dy != 0) {
                            Block2 existing = world.getBlock(lx, ly, lz);

                            if (existing.isReplaceable(world, lx, ly, lz)) {
                                placeBlockDefault(world, lx, ly, lz, Blocks.LEAVES);
                            }
                        }
                    }
                }
            }

            for (ly = 0; ly < height; ++ly) {
                Block2 existing = world.getBlock(x, y + ly, z);

                // Unlike the clearance check, the trunk may replace water at any height, as well
                // as air or leaves.
                if (existing.isAir(world, x, y + ly, z) || existing.isLeaves(world, x, y + ly, z) || existing == Blocks.FLOWING_WATER || existing == Blocks.WATER) {
                    placeBlockDefault(world, x, y + ly, z, Blocks.LOG);
                }
            }

            // This pass uses the same widths as the leaf rows. For each leaf block, each air
            // neighbour gets a hanging vine with chance 1 in 4, with metadata 8, 2, 1 and 4 for
            // -x, +x, -z and +z.
            for (ly = y - 3 + height; ly <= y + height; ++ly) {
                int dy = ly - (y + height);
                int dx = 2 - dy / 2;

                for (int lx = x - dx; lx <= x + dx; ++lx) {
                    for (int lz = z - dx; lz <= z + dx; ++lz) {
                        if (world.getBlock(lx, ly, lz).isLeaves(world, lx, ly, lz)) {
                            if (random.nextInt(4) == 0 && world.getBlock(lx - 1, ly, lz).isAir(world, lx - 1, ly, lz)) {
                                placeTrunkBelow(world, lx - 1, ly, lz, 8);
                            }

                            if (random.nextInt(4) == 0 && world.getBlock(lx + 1, ly, lz).isAir(world, lx + 1, ly, lz)) {
                                placeTrunkBelow(world, lx + 1, ly, lz, 2);
                            }

                            if (random.nextInt(4) == 0 && world.getBlock(lx, ly, lz - 1).isAir(world, lx, ly, lz - 1)) {
                                placeTrunkBelow(world, lx, ly, lz - 1, 1);
                            }

                            if (random.nextInt(4) == 0 && world.getBlock(lx, ly, lz + 1).isAir(world, lx, ly, lz + 1)) {
                                placeTrunkBelow(world, lx, ly, lz + 1, 4);
                            }
                        }
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    // Places a vine and lets it hang down through air for at most four more blocks
    public void placeTrunkBelow(World world, int x, int y, int z, int meta) {
        // Every block in the column gets the same metadata, so the hanging vine keeps facing the
        // same side.
        placeBlock(world, x, y, z, Blocks.VINE, meta);
        int remaining = 4;
        while (true) {
            --y;

            // Moving down happens before each check, so the loop ends at the first non-air block,
            // or after four extra vines.
            if (!world.getBlock(x, y, z).isAir(world, x, y, z) || remaining <= 0) {
                return;
            }

            placeBlock(world, x, y, z, Blocks.VINE, meta);
            --remaining;
        }
    }
}
