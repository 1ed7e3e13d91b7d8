/*
 * Grows a large tree with a 2x2 trunk. After the inherited height roll and space check, it lays a
 * layered leaf canopy at the top. It then works down the upper half of the trunk, adding short log
 * branches, each capped with a leaf blob. Finally it fills the trunk columns and hangs vines on
 * their outer faces. Logs go only into air or leaves and vines only into air, so other blocks are
 * kept; it returns false only when the space check fails.
 */
package unnamed;

import java.util.Random;

public class CanopyTree extends TreeGenerator {
    public CanopyTree(boolean doNotify, int minHeight, int heightRange,
            int logMeta, int leafMeta) {
        super(doNotify, minHeight, heightRange, logMeta, leafMeta);
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        int height = randomHeight(random);

        // Nothing in this method has set a block before this check, so a refusal leaves the world
        // as it was.
        if (!checkSpace(world, random, x, y, z, height)) {
            return false;
        }

        // The canopy sits at the trunk top with base radius 2; placeCanopy widens it toward its
        // lower layers.
        placeCanopy(world, x, z, y + height, 2, random);

        // Branch levels start 2 to 5 below the top and step down by 2 to 5 each time while still
        // above the trunk's midpoint; e.g. y 64 and height 20 give a first branch at 79..82 and
        // none at or below 74.
        for (int branchY = (y + height)
                - 2
                - random.nextInt(4); branchY > (y + (height / 2)); branchY -= (2 + random.nextInt(
                4))) {
            float angle = random.nextFloat() * (float) Math.PI * 2.0F;

            int branchX = x + ((int) (0.5F + (MathHelper.cos(angle) * 4.0F)));
            int branchZ = z + ((int) (0.5F + (MathHelper.sin(angle) * 4.0F)));

            // Five log steps go outward along the angle. At k = 0 the +1.5 lands on x+1, z+1, a
            // trunk column, and k/2 raises the branch one block every two steps, from branchY-3 up
            // to branchY-1. After the loop, branchX and branchZ hold the k = 4 tip.
            for (int k = 0; k < 5; k++) {
                branchX = x + ((int) (1.5F + (MathHelper.cos(angle) * k)));
                branchZ = z + ((int) (1.5F + (MathHelper.sin(angle) * k)));

                placeBlock(world, branchX, branchY - 3 + (k / 2), branchZ,
                        Blocks.LOG, logMeta);
            }

            // The leaf blob under the tip spans radius+1 layers ending at branchY, with sizes
            // shrinking upward; e.g. radius 2 gives sizes 3, 2, 1 at branchY-2, branchY-1,
            // branchY.
            int radius = 1 + random.nextInt(2);
            int bTop = branchY;
            int operationBottom = bTop - radius;

            for (int yy = operationBottom; yy <= bTop; yy++) {
                placeBranchLeaves(world, branchX, yy, branchZ,
                        (1 - (yy - bTop)), random);
            }
        }

        // Trunk fill: column x,z runs the full height while the other three columns stop one level
        // lower. Each log replaces only air or leaves, which lets the trunk pass through the
        // canopy and branch leaves already placed.
        for (int dy = 0; dy < height; dy++) {
            Block2 block = world.getBlock(x, y + dy, z);

            if (block.isAir(world, x, y + dy, z) ||
                    block.isLeaves(world, x, y + dy, z)) {
                placeBlock(world, x, y + dy, z, Blocks.LOG, logMeta);

                // Vines are skipped on the bottom layer. Each face gets one with a 2 in 3 chance,
                // since nextInt(3) is 1 or 2, and only into air; each face uses its own metadata
                // value.
                if (dy > 0) {
                    if ((random.nextInt(3) > 0) &&
                            world.isAirBlock(x - 1, y + dy, z)) {
                        placeBlock(world, x - 1, y + dy, z, Blocks.VINE, 8);
                    }

                    if ((random.nextInt(3) > 0) &&
                            world.isAirBlock(x, y + dy, z - 1)) {
                        placeBlock(world, x, y + dy, z - 1, Blocks.VINE, 1);
                    }
                }
            }

            // The three extra columns repeat the same log-and-vine pattern, each hanging vines
            // only on its outward faces.
            if (dy < (height - 1)) {
                block = world.getBlock(x + 1, y + dy, z);

                if (block.isAir(world, x + 1, y + dy, z) ||
                        block.isLeaves(world, x + 1, y + dy, z)) {
                    placeBlock(world, x + 1, y + dy, z, Blocks.LOG, logMeta);

                    if (dy > 0) {
                        if ((random.nextInt(3) > 0) &&
                                world.isAirBlock(x + 2, y + dy, z)) {
                            placeBlock(world, x + 2, y + dy, z, Blocks.VINE, 2);
                        }

                        if ((random.nextInt(3) > 0) &&
                                world.isAirBlock(x + 1, y + dy, z - 1)) {
                            placeBlock(world, x + 1, y + dy, z - 1, Blocks.VINE,
                                    1);
                        }
                    }
                }

                block = world.getBlock(x + 1, y + dy, z + 1);

                if (block.isAir(world, x + 1, y + dy, z + 1) ||
                        block.isLeaves(world, x + 1, y + dy, z + 1)) {
                    placeBlock(world, x + 1, y + dy, z + 1, Blocks.LOG, logMeta);

                    if (dy > 0) {
                        if ((random.nextInt(3) > 0) &&
                                world.isAirBlock(x + 2, y + dy, z + 1)) {
                            placeBlock(world, x + 2, y + dy, z + 1, Blocks.VINE,
                                    2);
                        }

                        if ((random.nextInt(3) > 0) &&
                                world.isAirBlock(x + 1, y + dy, z + 2)) {
                            placeBlock(world, x + 1, y + dy, z + 2, Blocks.VINE,
                                    4);
                        }
                    }
                }

                block = world.getBlock(x, y + dy, z + 1);

                if (block.isAir(world, x, y + dy, z + 1) ||
                        block.isLeaves(world, x, y + dy, z + 1)) {
                    placeBlock(world, x, y + dy, z + 1, Blocks.LOG, logMeta);

                    if (dy > 0) {
                        if ((random.nextInt(3) > 0) &&
                                world.isAirBlock(x - 1, y + dy, z + 1)) {
                            placeBlock(world, x - 1, y + dy, z + 1, Blocks.VINE,
                                    8);
                        }

                        if ((random.nextInt(3) > 0) &&
                                world.isAirBlock(x, y + dy, z + 2)) {
                            placeBlock(world, x, y + dy, z + 2, Blocks.VINE, 4);
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Stacks three leaf blobs ending at top, passing larger sizes lower down: radius 2 gives sizes
     * 5, 4, 3 for top-2, top-1, top.
     */
    public void placeCanopy(World world, int x, int z, int top, int radius,
            Random random) {
        for (int yy = top - 2; yy <= top; yy++) {
            int operation = radius + 1 - (yy - top);

            placeLeafBlob(world, x, yy, z, operation, random);
        }
    }
}
