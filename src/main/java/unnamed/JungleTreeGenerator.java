/*
 * Grows a small tree whose trunk height is baseHeight plus 0 to 2, using given log and leaf
 * metadata. It first checks clearance with isBlocked over a box that widens near the top, then
 * checks that the ground can sustain a sapling. It places a four-row canopy and then the trunk.
 * When vines is set it also adds vines on the trunk sides, hanging vines around the canopy and,
 * sometimes, cocoa pods next to the trunk.
 */
package unnamed;

import java.util.Random;

public class JungleTreeGenerator extends BlockCheckFeature {
    /**
     * Turns on all three extra passes: trunk-side vines, hanging canopy vines and cocoa.
     */
    public boolean vines;
    public int baseHeight;
    /**
     * Both metadata values go straight to placeBlock for every log and leaf block.
     */
    public int logMeta;
    public int leafMeta;

    public JungleTreeGenerator(boolean notify) {
        // The defaults are base height 4, metadata 0 for logs and leaves, and no vines.
        this(notify, 4, 0, 0, false);
    }

    public JungleTreeGenerator(boolean notify, int baseHeight, int logMeta, int leafMeta, boolean vinePresent) {
        super(notify);
        this.baseHeight = baseHeight;
        this.logMeta = logMeta;
        this.leafMeta = leafMeta;
        this.vines = vinePresent;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        int height = random.nextInt(3) + baseHeight;
        boolean ok = true;

        if (y < 1 || y + height + 1 > 256) {
            return false;
        }

        // Checks rows y through y+height+1. The radius is 0 at the base row, 1 in the middle rows
        // and 2 in the top three rows.
        for (int ly = y; ly <= y + 1 + height; ly++) {
            int radius = 1;
            if (ly == y) radius = 0;
            if (ly >= y + 1 + height - 2) radius = 2;

            for (int lx = x - radius; lx <= x + radius && ok; lx++) {
                for (int lz = z - radius; lz <= z + radius && ok; lz++) {
                    if (ly >= 0 && ly < 256) {
                        world.getBlock(lx, ly, lz);

                        // A false result from isBlocked at any position rejects the whole site.
                        if (!isBlocked(world, lx, ly, lz)) {
                            ok = false;
                        }
                    } else {
                        ok = false;
                    }
                }
            }
        }

        if (ok) {
            Block2 below = world.getBlock(x, y - 1, z);
            // The block below must accept a sapling, and the top must stay below y 255.
            if (below.canSustainPlant(world, x, y - 1, z, Direction.UP, Blocks.SAPLING) && y < 256 - height - 1) {
                below.onPlantGrow(world, x, y - 1, z, x, y, z);

                int radius = 3;
                int offset = 0;
                int ly;
                int lx;
                int lz;

                // The canopy covers the four rows y+height-3 to y+height. Here lx is the
                // half-width, and lz and dz are world x and z coordinates.
                for (ly = y - radius + height; ly <= y + height; ++ly) {
                    int dy = ly - (y + height);
                    // Java's division truncates, so dy of -3, -2, -1 and 0 gives half-widths 2, 2,
                    // 1 and 1.
                    lx = offset + 1 - dy / 2;

                    for (lz = x - lx; lz <= x + lx; ++lz) {
                        int dx = lz - x;

                        for (int dz = z - lx; dz <= z + lx; ++dz) {
                            int dzz = dz - z;

                            // Random is drawn only at corner positions. A corner is skipped on the
                            // top row and kept half the time on the rows below.
                            if (Math.abs(dx) != lx || Math.abs(dzz) != lx || random.nextInt(2) != 0 && dy != 0) {
                                Block2 block = world.getBlock(lz, ly, dz);

                                if (block.isAir(world, lz, ly, dz) || block.isLeaves(world, lz, ly, dz)) {
                                    placeBlock(world, lz, ly, dz, Blocks.LEAVES, leafMeta);
                                }
                            }
                        }
                    }
                }

                // Each trunk log replaces only air or leaves, and vines are tried only beside a
                // log that was actually placed.
                for (ly = 0; ly < height; ++ly) {
                    Block2 existing = world.getBlock(x, y + ly, z);

                    if (existing.isAir(world, x, y + ly, z) || existing.isLeaves(world, x, y + ly, z)) {
                        placeBlock(world, x, y + ly, z, Blocks.LOG, logMeta);

                        // The bottom log gets no vines. Each air side gets one with chance 2 in 3,
                        // with metadata 8, 2, 1 and 4 for -x, +x, -z and +z.
                        if (vines && ly > 0) {
                            if (random.nextInt(3) > 0 && world.isAirBlock(x - 1, y + ly, z)) {
                                placeBlock(world, x - 1, y + ly, z, Blocks.VINE, 8);
                            }

                            if (random.nextInt(3) > 0 && world.isAirBlock(x + 1, y + ly, z)) {
                                placeBlock(world, x + 1, y + ly, z, Blocks.VINE, 2);
                            }

                            if (random.nextInt(3) > 0 && world.isAirBlock(x, y + ly, z - 1)) {
                                placeBlock(world, x, y + ly, z - 1, Blocks.VINE, 1);
                            }

                            if (random.nextInt(3) > 0 && world.isAirBlock(x, y + ly, z + 1)) {
                                placeBlock(world, x, y + ly, z + 1, Blocks.VINE, 4);
                            }
                        }
                    }
                }

                if (vines) {
                    // This pass scans one block wider than the leaves, 3, 3, 2 and 2 from the
                    // lowest row up. Each leaf block gets a 1-in-4 chance of a hanging vine on
                    // each air neighbour.
                    for (ly = y - radius + height; ly <= y + height; ly++) {
                        lx = 2 - (ly - (y + height)) / 2;
                        for (lz = x - lx; lz <= x + lx; lz++) {
                            for (int lzz = z - lx; lzz <= z + lx; lzz++) {
                                if (world.getBlock(lz, ly, lzz).isLeaves(world, lz, ly, lzz)) {
                                    if (random.nextInt(4) == 0 && world.getBlock(lz - 1, ly, lzz).isAir(world, lz - 1, ly, lzz)) {
                                        placeTrunkBelow(world, lz - 1, ly, lzz, 8);
                                    }

                                    if (random.nextInt(4) == 0 && world.getBlock(lz + 1, ly, lzz).isAir(world, lz + 1, ly, lzz)) {
                                        placeTrunkBelow(world, lz + 1, ly, lzz, 2);
                                    }

                                    if (random.nextInt(4) == 0 && world.getBlock(lz, ly, lzz - 1).isAir(world, lz, ly, lzz - 1)) {
                                        placeTrunkBelow(world, lz, ly, lzz - 1, 1);
                                    }

                                    if (random.nextInt(4) == 0 && world.getBlock(lz, ly, lzz + 1).isAir(world, lz, ly, lzz + 1)) {
                                        placeTrunkBelow(world, lz, ly, lzz + 1, 4);
                                    }
                                }
                            }
                        }
                    }

                    // Cocoa is tried with chance 1 in 5, and only when height is above 5. It goes
                    // on the rows y+height-5 and y+height-4.
                    if (random.nextInt(5) == 0 && height > 5) {
                        for (int lh = 0; lh < 2; ++lh) {
                            for (lx = 0; lx < 4; ++lx) {
                                // Each of the four sides gets a pod with chance 1 in 4 on the
                                // lower row and 1 in 3 on the upper row.
                                if (random.nextInt(4 - lh) == 0) {
                                    int ldir = random.nextInt(3);
                                    // The pod sits at the trunk offset by the step of the opposite
                                    // side. Metadata packs ldir above the two low side bits; for
                                    // example, ldir 2 and side 1 give 9.
                                    placeBlock(world, x + DirectionOffsets.stepX[DirectionOffsets.horizontalOpposites[lx]], y + height - 5 + lh, z + DirectionOffsets.stepZ[DirectionOffsets.horizontalOpposites[lx]], Blocks.COCOA, ldir << 2 | lx);
                                }
                            }
                        }
                    }
                }

                return true;
            } else {
                return false;
            }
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

            // Moving down happens before each check, so the loop stops at the first non-air block,
            // or once four extra vines are placed.
            if (!world.getBlock(x, y, z).isAir(world, x, y, z) || remaining <= 0) {
                return;
            }

            placeBlock(world, x, y, z, Blocks.VINE, meta);
            --remaining;
        }
    }
}
