package unnamed;

import java.util.Random;

/**
 * Base of the big trees with a trunk two blocks wide: height drawn from a minimum and a range,
 * a space check over the whole trunk, and flat leaf layers around the trunk or a branch.
 */
public abstract class TreeGenerator extends BlockCheckFeature {
    public final int baseHeight;
    public final int heightRange;
    public final int logMeta;
    public final int leafMeta;

    public TreeGenerator(boolean doNotify, int minHeight, int heightRange, int logMeta, int leafMeta) {
        super(doNotify);
        // minHeight is kept as baseHeight.
        this.baseHeight = minHeight;
        this.heightRange = heightRange;
        this.logMeta = logMeta;
        this.leafMeta = leafMeta;
    }

    public int randomHeight(Random random) {
        // The height is baseHeight + 0..2, plus 0..heightRange-1 when heightRange > 1. For
        // example, base 10 with range 4 gives 10 to 15.
        int height = random.nextInt(3) + this.baseHeight;
        if (this.heightRange > 1) {
            height += random.nextInt(this.heightRange);
        }
        return height;
    }

    /**
     * True when every block the tree would take can be built into and the ground under the 2 x 2
     * trunk can hold a sapling; the ground is then turned to dirt.
     */
    public boolean checkSpace(World world, Random random, int x, int y, int z, int height) {
        // The tree and one layer above its top must fit below height 256. For example, y = 250
        // with height 6 fails, because 257 > 256.
        if (y < 1 || y + height + 1 > 256) {
            return false;
        }
        for (int dy = 0; dy <= height + 1; ++dy) {
            // The radius is 1 at ground level and 2 above it. Centred on x, z, the box still
            // covers the other trunk logs at x + 1 and z + 1.
            int r = dy == 0 ? 1 : 2;
            for (int dx = -r; dx <= r; ++dx) {
                for (int dz = -r; dz <= r; ++dz) {
                    // The check stops at the first position isBlocked rejects.
                    if (y + dy >= 0 && y + dy < 256 && !this.isBlocked(world, x + dx, y + dy, z + dz)) {
                        return false;
                    }
                }
            }
        }
        Block2 ground = world.getBlock(x, y - 1, z);
        // Only the ground under the log at x, z is tested, yet all four blocks under the trunk
        // become dirt.
        if (!ground.canSustainPlant(world, x, y - 1, z, Direction.UP, Blocks.SAPLING)) {
            return false;
        }
        // The ground changes only after every check has passed, so a failed check leaves the world
        // untouched.
        world.setBlock(x, y - 1, z, Blocks.DIRT, 0, 2);
        world.setBlock(x + 1, y - 1, z, Blocks.DIRT, 0, 2);
        world.setBlock(x, y - 1, z + 1, Blocks.DIRT, 0, 2);
        world.setBlock(x + 1, y - 1, z + 1, Blocks.DIRT, 0, 2);
        return true;
    }

    /** A round layer of leaves around the 2 x 2 trunk whose north-west log is at x, z. */
    public void placeLeafBlob(World world, int x, int y, int z, int radius, Random random) {
        int rSq = radius * radius;
        // The loop runs one block further on the +x and +z sides to cover the second trunk column.
        for (int px = x - radius; px <= x + radius + 1; ++px) {
            int dx = px - x;
            for (int pz = z - radius; pz <= z + radius + 1; ++pz) {
                int dz = pz - z;
                int ex = dx - 1;
                int ez = dz - 1;
                // A block is placed when it lies within the radius of any of the four trunk logs.
                // For example, radius 2 takes dx = 3, dz = 0, which is 2 from the log at x + 1.
                if (dx * dx + dz * dz <= rSq || ex * ex + ez * ez <= rSq || dx * dx + ez * ez <= rSq || ex * ex + dz * dz <= rSq) {
                    this.placeLeaf(world, px, y, pz);
                }
            }
        }
    }

    /** A round layer of leaves centred on one block, with the corners of the square left out. */
    public void placeBranchLeaves(World world, int x, int y, int z, int radius, Random random) {
        int rSq = radius * radius;
        for (int px = x - radius; px <= x + radius; ++px) {
            int dx = px - x;
            for (int pz = z - radius; pz <= z + radius; ++pz) {
                int dz = pz - z;
                // Radius 2 keeps 13 of the 25 blocks. Blocks like dx = 2, dz = 1 drop out, since 5
                // > 4.
                if (dx * dx + dz * dz <= rSq) {
                    this.placeLeaf(world, px, y, pz);
                }
            }
        }
    }

    /** Decorates the ground around a grown tree; plain big trees leave it as it is. */
    public void placeLeafClusters(World world, Random random, int x, int y, int z) {
    }

    private void placeLeaf(World world, int x, int y, int z) {
        Block2 block = world.getBlock(x, y, z);
        // Only air and existing leaves are replaced, so overlapping layers never overwrite logs or
        // terrain.
        if (block.isAir(world, x, y, z) || block.isLeaves(world, x, y, z)) {
            this.placeBlock(world, x, y, z, Blocks.LEAVES, this.leafMeta);
        }
    }
}
