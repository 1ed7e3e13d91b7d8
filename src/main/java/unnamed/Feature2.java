package unnamed;

import java.util.Random;

/**
 * A birch tree (wood variant 2): a straight trunk with a rounded crown over its top four rows; the
 * tall kind grows up to six blocks higher.
 */
public class Feature2 extends BlockCheckFeature {
    private final boolean tall;

    public Feature2(boolean notify, boolean tall) {
        super(notify);
        this.tall = tall;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // Height is 5 to 7; the tall kind adds 0 to 6, so up to 13.
        int height = random.nextInt(3) + 5;
        if (this.tall) {
            height += random.nextInt(7);
        }

        // Room is needed for the trunk plus the row above it, below height 256.
        if (y < 1 || y + height + 1 > 256) {
            return false;
        }

        // The trunk column must be free, and around the crown a square of its radius.
        for (int ly = y; ly <= y + 1 + height; ly++) {
            // Radius 0 along the trunk, 2 from height-3 to height-2, 1 above; height 5 checks
            // radius 2 at y+2 and y+3.
            int radius = ly < y + height - 3 ? 0 : (ly <= y + height - 2 ? 2 : 1);
            for (int lx = x - radius; lx <= x + radius; lx++) {
                for (int lz = z - radius; lz <= z + radius; lz++) {
                    if (ly < 0 || ly >= 256) {
                        return false;
                    }
                    Block2 block = world.getBlock(lx, ly, lz);
                    if (!block.isAir(world, lx, ly, lz) && !block.isLeaves(world, lx, ly, lz)) {
                        return false;
                    }
                }
            }
        }

        Block2 below = world.getBlock(x, y - 1, z);
        // The ground is told of the growth only after every check has passed.
        if (!below.canSustainPlant(world, x, y - 1, z, Direction.UP, Blocks.SAPLING) || y >= 256 - height - 1) {
            return false;
        }
        below.onPlantGrow(world, x, y - 1, z, x, y, z);

        // Rows from three below the top to the top: radius 2, 2, 1, 1; outer corners are left
        // out at the top row and at random below it.
        for (int ly = y + height - 3; ly <= y + height; ly++) {
            int fromTop = ly - (y + height);
            // Division truncates toward zero: fromTop 0 and -1 give radius 1, -2 and -3 give 2.
            int radius = 1 - fromTop / 2;
            for (int lx = x - radius; lx <= x + radius; lx++) {
                for (int lz = z - radius; lz <= z + radius; lz++) {
                    boolean corner = Math.abs(lx - x) == radius && Math.abs(lz - z) == radius;
                    if (corner && (fromTop == 0 || random.nextInt(2) == 0)) {
                        continue;
                    }
                    // Leaves go only where the block is replaceable, never over solid blocks.
                    if (world.getBlock(lx, ly, lz).isReplaceable(world, lx, ly, lz)) {
                        placeBlock(world, lx, ly, lz, Blocks.LEAVES, 2);
                    }
                }
            }
        }

        // The trunk stops at height-1, so the top row is leaves only; leaves in the trunk column
        // become log.
        for (int i = 0; i < height; ++i) {
            Block2 block = world.getBlock(x, y + i, z);
            if (block.isAir(world, x, y + i, z) || block.isLeaves(world, x, y + i, z)) {
                placeBlock(world, x, y + i, z, Blocks.LOG, 2);
            }
        }
        return true;
    }
}
