/*
 * Grows a huge mushroom at a position. It first picks the kind and height, then checks the build
 * range, the ground block, and that the space is free of anything but air and leaves, giving up
 * with false at the first failure. It then places the cap and the stem from the same mushroom
 * block, using metadata 14 for cap blocks and 10 for the stem. Every placement checks isAirBlock
 * first, so leaves already in the way stay where they are.
 */
package unnamed;

import java.util.Random;

/**
 * A huge mushroom on dirt, grass or mycelium: a stem 4 to 6 tall under a flat brown cap or a
 * domed red one. The kind is chosen at random per mushroom.
 */
public class BigMushroomFeature extends Feature {
    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        boolean brown = random.nextBoolean();
        // nextInt(3) is 0 to 2, so the stem is 4, 5 or 6 blocks tall.
        int height = random.nextInt(3) + 4;
        // The cap row and one row above it must stay below 256, and the ground below y must exist.
        if (y < 1 || y + height + 1 >= 256) {
            return false;
        }
        Block2 ground = world.getBlock(x, y - 1, z);
        if (ground != Blocks.DIRT && ground != Blocks.GRASS && ground != Blocks.MYCELIUM) {
            return false;
        }
        for (int dy = 0; dy <= height + 1; ++dy) {
            // The lowest four levels need only the stem column clear. Higher levels need a 7 by 7
            // area around it.
            int r = dy <= 3 ? 0 : 3;
            for (int dx = -r; dx <= r; ++dx) {
                for (int dz = -r; dz <= r; ++dz) {
                    Block2 b = world.getBlock(x + dx, y + dy, z + dz);
                    if (b.getMaterial() != Material.AIR && b.getMaterial() != Material.LEAVES) {
                        return false;
                    }
                }
            }
        }
        Block2 cap = brown ? Blocks.BROWN_MUSHROOM_BLOCK : Blocks.RED_MUSHROOM_BLOCK;
        int top = y + height;
        if (brown) {
            for (int dx = -3; dx <= 3; ++dx) {
                for (int dz = -3; dz <= 3; ++dz) {
                    // The brown cap is a flat 7 by 7 layer on top of the stem with only the four
                    // corners left out, where |dx| + |dz| reaches 6: 45 blocks.
                    if (Math.abs(dx) + Math.abs(dz) < 6 && world.isAirBlock(x + dx, top, z + dz)) {
                        world.setBlock(x + dx, top, z + dz, cap, 14, 2);
                    }
                }
            }
        } else {
            for (int cy = top - 3; cy < top; ++cy) {
                for (int dx = -2; dx <= 2; ++dx) {
                    for (int dz = -2; dz <= 2; ++dz) {
                        // The red cap hangs three ring layers below the top, each the edge of a 5
                        // by 5 square without its corners (12 blocks), and then closes with a 3 by
                        // 3 lid at the top level.
                        boolean edge = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                        boolean corner = Math.abs(dx) == 2 && Math.abs(dz) == 2;
                        if (edge && !corner && world.isAirBlock(x + dx, cy, z + dz)) {
                            world.setBlock(x + dx, cy, z + dz, cap, 14, 2);
                        }
                    }
                }
            }
            for (int dx = -1; dx <= 1; ++dx) {
                for (int dz = -1; dz <= 1; ++dz) {
                    if (world.isAirBlock(x + dx, top, z + dz)) {
                        world.setBlock(x + dx, top, z + dz, cap, 14, 2);
                    }
                }
            }
        }
        // The stem fills y to y + height - 1, so the cap at y + height sits directly on it.
        for (int dy = 0; dy < height; ++dy) {
            if (world.isAirBlock(x, y + dy, z)) {
                world.setBlock(x, y + dy, z, cap, 10, 2);
            }
        }
        return true;
    }
}
