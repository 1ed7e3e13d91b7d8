/*
 * Grows a tree whose trunk bends. It first checks a column of space, then grows a trunk that
 * shifts sideways near its top and puts a crown at its end. It may also add a second, shorter
 * diagonal branch starting from the base column, with a smaller crown. Logs and leaves only
 * replace air or leaves. It returns false when the space is not open, the height leaves the world
 * or the soil cannot sustain a sapling; otherwise it returns true.
 */
package unnamed;

import java.util.Random;

public class LargeTree2 extends BlockCheckFeature {
    public LargeTree2(boolean placeOnNotify) {
        super(placeOnNotify);
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // The sum of two draws gives 5..9, most often 7.
        int height = random.nextInt(3) + random.nextInt(3) + 5;
        boolean open = true;

        if ((y >= 1) && ((y + height + 1) <= 256)) {
            for (int yy = y; yy <= ((y + 1) + height); yy++) {
                // Check radius per level: 0 at the base, 1 along the trunk, and 2 for the top
                // three levels where the crown spreads. Any position for which isBlocked returns
                // false marks the space as not open and stops the x and z loops.
                int radiusCheck = 1;

                if (yy == y) {
                    radiusCheck = 0;
                }

                if (yy >= ((y + 1) + height - 2)) {
                    radiusCheck = 2;
                }

                for (int xx = x - radiusCheck; xx <= (x + radiusCheck) && open;
                        xx++) {
                    for (int zz = z - radiusCheck;
                            zz <= (z + radiusCheck) && open; zz++) {
                        if ((yy >= 0) && (yy < 256)) {
                            world.getBlock(xx, yy, zz);

                            if (!isBlocked(world, xx, yy, zz)) {
                                open = false;
                            }
                        } else {
                            open = false;
                        }
                    }
                }
            }

            if (!open) {
                return false;
            } else {
                Block2 id = world.getBlock(x, y - 1, z);

                // The ground must accept a sapling and the top must fit below 256; onPlantGrow is
                // called on the soil with the sapling position before any log is placed.
                if (id.canSustainPlant(world, x, y - 1, z, Direction.UP,
                            Blocks.SAPLING) && (y < (256 - height - 1))) {
                    id.onPlantGrow(world, x, y - 1, z, x, y, z);

                    // From level minorBranchHeight (height-4 to height-1), the trunk shifts one
                    // step per level in direction dir, for at most minorBranchLength (1..3) steps.
                    // E.g. height 7, minorBranchHeight 5 and length 3 shift only at dh 5 and 6.
                    int dir = random.nextInt(4);
                    int minorBranchHeight = height - random.nextInt(4) - 1;
                    int minorBranchLength = 3 - random.nextInt(3);

                    int mainX = x;
                    int mainZ = z;
                    int maxHeight = 0;

                    for (int dh = 0; dh < height; dh++) {
                        int yy = y + dh;

                        if ((dh >= minorBranchHeight) && (minorBranchLength > 0)) {
                            mainX += DirectionOffsets.stepX[dir];
                            mainZ += DirectionOffsets.stepZ[dir];
                            minorBranchLength--;
                        }

                        Block2 block = world.getBlock(mainX, yy, mainZ);

                        if (block.isAir(world, mainX, yy, mainZ) ||
                                block.isLeaves(world, mainX, yy, mainZ)) {
                            placeBlock(world, mainX, yy, mainZ, Blocks.LOG2, 0);
                            // maxHeight ends as the y of the highest log placed, which the crown
                            // builds on; mainX and mainZ end at the shifted tip.
                            maxHeight = yy;
                        }
                    }

                    // Top crown layer: a 3x3 square plus one leaf two blocks out on each side.
                    for (int xx = -1; xx <= 1; xx++) {
                        for (int zz = -1; zz <= 1; zz++) {
                            placeLeaves(world, mainX + xx, maxHeight + 1,
                                mainZ + zz);
                        }
                    }

                    placeLeaves(world, mainX + 2, maxHeight + 1, mainZ);
                    placeLeaves(world, mainX - 2, maxHeight + 1, mainZ);
                    placeLeaves(world, mainX, maxHeight + 1, mainZ + 2);
                    placeLeaves(world, mainX, maxHeight + 1, mainZ - 2);

                    // Lower crown layer at the tip's own level: a 7x7 square with its four corners
                    // left out.
                    for (int xx = -3; xx <= 3; xx++) {
                        for (int zz = -3; zz <= 3; zz++) {
                            if ((Math.abs(xx) != 3) || (Math.abs(zz) != 3)) {
                                placeLeaves(world, mainX + xx, maxHeight,
                                    mainZ + zz);
                            }
                        }
                    }

                    // second branch grows from the base position in its own direction
                    int secondX = x;
                    int secondZ = z;
                    // Rolling the same direction as the lean ends generation with the single
                    // crown, still reporting success.
                    int secondDir = random.nextInt(4);

                    if (dir == secondDir) {
                        return true;
                    }

                    // The second branch starts 1 or 2 levels below the lean start and moves one
                    // step sideways and up per level, for 1..3 steps. Levels below 1 use up a step
                    // without moving, and the loop also ends at the trunk height.
                    int major2branchHeight = minorBranchHeight -
                            random.nextInt(2) - 1;
                    int minorBranch2Length = 1 + random.nextInt(3);
                    maxHeight = 0;

                    for (int dh = major2branchHeight;
                            (dh < height) && (minorBranch2Length > 0);
                            dh++, minorBranch2Length--) {
                        if (dh >= 1) {
                            int yy = y + dh;
                            secondX += DirectionOffsets.stepX[secondDir];
                            secondZ += DirectionOffsets.stepZ[secondDir];

                            Block2 block = world.getBlock(secondX, yy,
                                    secondZ);

                            if (block.isAir(world, secondX, yy, secondZ) ||
                                    block.isLeaves(world, secondX, yy,
                                        secondZ)) {
                                placeBlock(world, secondX, yy, secondZ,
                                    Blocks.LOG2, 0);
                                maxHeight = yy;
                            }
                        }
                    }

                    // Only a branch that placed at least one log gets a crown: a 3x3 square above
                    // it and a 5x5 square minus corners at its top level. Here yy is the z offset.
                    if (maxHeight > 0) {
                        for (int xx = -1; xx <= 1; xx++) {
                            for (int yy = -1; yy <= 1; yy++) {
                                placeLeaves(world, secondX + xx, maxHeight + 1,
                                    secondZ + yy);
                            }
                        }

                        for (int xx = -2; xx <= 2; xx++) {
                            for (int yy = -2; yy <= 2; yy++) {
                                if ((Math.abs(xx) != 2) ||
                                        (Math.abs(yy) != 2)) {
                                    placeLeaves(world, secondX + xx, maxHeight,
                                        secondZ + yy);
                                }
                            }
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Leaves go only into air or existing leaves, so any other block is kept.
     */
    public void placeLeaves(World world, int x, int y, int z) {
        Block2 block = world.getBlock(x, y, z);

        if (block.isAir(world, x, y, z) || block.isLeaves(world, x, y, z)) {
            placeBlock(world, x, y, z, Blocks.LEAVES2, 0);
        }
    }
}
