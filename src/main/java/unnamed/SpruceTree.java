/*
 * Grows a tall conifer with a 2x2 trunk. After the inherited height roll and space check, it
 * stacks leaf blobs in a cone down from the top. It then fills the four trunk columns, replacing
 * only air or leaves. It also overrides placeLeafClusters so that the ground around the trunk
 * becomes dirt in scattered disks, through placeLeafDisk and placeRoots.
 */
package unnamed;

import java.util.Random;

public class SpruceTree extends TreeGenerator {
    public boolean tall;

    public SpruceTree(boolean doNotify, boolean tall) {
        super(doNotify, 13, 8 + 7, 1, 1);

        this.tall = tall;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        int height = randomHeight(random);

        if (!checkSpace(world, random, x, y, z, height)) {
            return false;
        }

        // placeTrunk lays the leaf cone; the logs follow below and pass through those leaves,
        // since they may replace leaves.
        placeTrunk(world, x, z, y + height, 0, random);

        for (int dy = 0; dy < height; dy++) {
            Block2 block = world.getBlock(x, y + dy, z);

            if (block.isAir(world, x, y + dy, z) ||
                    block.isLeaves(world, x, y + dy, z)) {
                placeBlock(world, x, y + dy, z, Blocks.LOG, logMeta);
            }

            // The three extra columns stop one level below the main column.
            if (dy < (height - 1)) {
                block = world.getBlock(x + 1, y + dy, z);

                if (block.isAir(world, x + 1, y + dy, z) ||
                        block.isLeaves(world, x + 1, y + dy, z)) {
                    placeBlock(world, x + 1, y + dy, z, Blocks.LOG, logMeta);
                }

                block = world.getBlock(x + 1, y + dy, z + 1);

                if (block.isAir(world, x + 1, y + dy, z + 1) ||
                        block.isLeaves(world, x + 1, y + dy, z + 1)) {
                    placeBlock(world, x + 1, y + dy, z + 1, Blocks.LOG, logMeta);
                }

                block = world.getBlock(x, y + dy, z + 1);

                if (block.isAir(world, x, y + dy, z + 1) ||
                        block.isLeaves(world, x, y + dy, z + 1)) {
                    placeBlock(world, x, y + dy, z + 1, Blocks.LOG, logMeta);
                }
            }
        }

        return true;
    }

    public void placeTrunk(World world, int x, int z, int top, int baseOffset,
            Random random) {
        // Cone depth is 0..4, plus the inherited baseHeight when tall or plus 3 otherwise.
        int depth = random.nextInt(5);

        if (tall) {
            depth += baseHeight;
        } else {
            depth += 3;
        }

        int prevOffset = 0;

        for (int yy = top - depth; yy <= top; yy++) {
            int distance = top - yy;
            // Size grows with distance below the top, from 0 at the top to 3 at the bottom, and an
            // even layer that repeats the previous size gets +1. E.g. depth 5 gives sizes 3, 2, 2,
            // 1, 0, 0 bottom to top; only the second 2 can gain the +1, since the final 0 is the
            // top at distance 0.
            int offset = baseOffset + MathHelper.floorFloat((distance / (float) depth) * 3.5F);
            placeLeafBlob(world, x, yy, z, offset +
                    (((distance > 0) && (offset == prevOffset) &&
                    ((yy & 1) == 0)) ? 1 : 0), random);
            prevOffset = offset;
        }
    }

    @Override
    public void placeLeafClusters(World world, Random random, int x, int y,
            int z) {
        // Places one disk diagonally out from each corner of the 2x2 trunk. It then draws five
        // random cells of the 8x8 grid x-3..x+4, z-3..z+4 and keeps only those on the grid's
        // border.
        placeLeafDisk(world, random, x - 1, y, z - 1);
        placeLeafDisk(world, random, x + 2, y, z - 1);
        placeLeafDisk(world, random, x - 1, y, z + 2);
        placeLeafDisk(world, random, x + 2, y, z + 2);

        for (int i = 0; i < 5; i++) {
            int rand = random.nextInt(64);
            int randX = rand % 8;
            int randZ = rand / 8;

            if ((randX == 0) || (randX == 7) || (randZ == 0) || (randZ == 7)) {
                placeLeafDisk(world, random, x - 3 + randX, y, z - 3 + randZ);
            }
        }
    }

    public void placeLeafDisk(World world, Random random, int x, int y, int z) {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // This covers 21 columns: a 5x5 square without its corners.
                if ((Math.abs(dx) != 2) || (Math.abs(dz) != 2)) {
                    placeRoots(world, x + dx, y, z + dz);
                }
            }
        }
    }

    public void placeRoots(World world, int x, int y, int z) {
        // Scans from y+2 down to y-3. The first block that can sustain a sapling becomes dirt with
        // metadata 2; air below y ends the scan, while air at or above y is passed over.
        for (int yy = y + 2; yy >= (y - 3); yy--) {
            Block2 block = world.getBlock(x, yy, z);

            if (block.canSustainPlant(world, x, yy, z, Direction.UP, Blocks.SAPLING)) {
                placeBlock(world, x, yy, z, Blocks.DIRT, 2);

                break;
            } else if (block.isAir(world, x, yy, z) && (yy < y)) {
                break;
            }
        }
    }
}
