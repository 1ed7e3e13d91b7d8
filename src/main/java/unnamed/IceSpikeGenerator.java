/*
 * Finds the first non-air block below the position and, only on snow, builds a packed-ice spike.
 * The spike is a stack of discs whose radius shrinks linearly with height. Layers wider than one
 * block are also mirrored below the base, and a 1x1 or 3x3 root then runs downward. Disc cells are
 * placed through placeIce, which replaces only air, dirt, snow and ice.
 */
package unnamed;

import java.util.Random;

/**
 * A spike of packed ice on a snow block: a tapering cone up to about 30 tall with a root that
 * goes down until it meets ground, and a rare much taller and wider one.
 */
public class IceSpikeGenerator extends Feature {
    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        while (world.isAirBlock(x, y, z) && y > 2) {
            --y;
        }
        if (world.getBlock(x, y, z) != Blocks.SNOW) {
            return false;
        }
        y += random.nextInt(4);
        // Height is 7 to 10 and width is height / 4 plus 0 or 1, so 1 to 3; height 10 gives width
        // 2 or 3.
        int height = random.nextInt(4) + 7;
        int width = height / 4 + random.nextInt(2);
        // One spike in 60 that is wider than 1 has its base raised another 10 to 39 blocks.
        if (width > 1 && random.nextInt(60) == 0) {
            y += 10 + random.nextInt(30);
        }
        for (int dy = 0; dy < height; ++dy) {
            // Example: height 8 and width 2 at dy 4 give radius (1 - 0.5) * 2 = 1.0, so r is 1.
            float radius = (1.0F - (float) dy / (float) height) * (float) width;
            int r = (int) Math.ceil(radius);
            for (int dx = -r; dx <= r; ++dx) {
                float fx = Math.abs(dx) - 0.25F;
                for (int dz = -r; dz <= r; ++dz) {
                    float fz = Math.abs(dz) - 0.25F;
                    // The centre column is always filled. Other cells count when their offset,
                    // pulled in by a quarter block, lies within the radius. Cells on the outermost
                    // ring of the square survive only with 75% chance, which roughens the edge.
                    boolean inside = (dx == 0 && dz == 0 || fx * fx + fz * fz <= radius * radius)
                            && (dx != -r && dx != r && dz != -r && dz != r || random.nextFloat() <= 0.75F);
                    if (!inside) {
                        continue;
                    }
                    this.placeIce(world, x + dx, y + dy, z + dz);
                    // Mirrors the layer below the base only when r exceeds 1. The base layer
                    // itself is never doubled.
                    if (dy != 0 && r > 1) {
                        this.placeIce(world, x + dx, y - dy, z + dz);
                    }
                }
            }
        }
        // root is 0 when width is 1, giving a single column, and 1 otherwise, giving a 3x3 block
        // of columns.
        int root = Math.max(0, Math.min(1, width - 1));
        for (int dx = -root; dx <= root; ++dx) {
            for (int dz = -root; dz <= root; ++dz) {
                int depth = 50;
                // Each column goes down from just under the base and never below height 51. It
                // stops at the first block that is neither of flammable material nor dirt, snow,
                // ice or packed ice.
                for (int py = y - 1; py > 50; --py) {
                    Block2 block = world.getBlock(x + dx, py, z + dz);
                    if (!block.getMaterial().isFlammable() && block != Blocks.DIRT && block != Blocks.SNOW && block != Blocks.ICE && block != Blocks.PACKED_ICE) {
                        break;
                    }
                    world.setBlock(x + dx, py, z + dz, Blocks.PACKED_ICE, 0, 2);
                    // After 50 placed blocks, the column skips 1 to 5 blocks and resets the
                    // counter to 0..4. A reset to 0 makes the very next placement skip again.
                    if (--depth <= 0) {
                        py -= random.nextInt(5) + 1;
                        depth = random.nextInt(5);
                    }
                }
            }
        }
        return true;
    }

    private void placeIce(World world, int x, int y, int z) {
        Block2 block = world.getBlock(x, y, z);
        if (block.getMaterial() == Material.AIR || block == Blocks.DIRT || block == Blocks.SNOW || block == Blocks.ICE) {
            world.setBlock(x, y, z, Blocks.PACKED_ICE, 0, 2);
        }
    }
}
