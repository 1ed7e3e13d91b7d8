/*
 * Seeds one glowstone block under netherrack, then grows the cluster by sampling nearby cells and
 * filling each air cell with exactly one glowstone face neighbour, so later tries can attach to
 * blocks placed earlier.
 */
package unnamed;

import java.util.Random;

/**
 * A cluster of glowstone hanging from a netherrack ceiling: grown downward from one block by
 * 1500 tries, each placed where exactly one neighbour is already glowstone.
 */
public class GlowstoneFeature extends Feature {
    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // Fails at once unless the seed cell is air with netherrack directly above it.
        if (!world.isAirBlock(x, y, z) || world.getBlock(x, y + 1, z) != Blocks.NETHERRACK) {
            return false;
        }
        world.setBlock(x, y, z, Blocks.GLOWSTONE, 0, 2);
        for (int i = 0; i < 1500; ++i) {
            // The difference of two draws spans -7 to 7, weighted toward the seed column; py spans
            // y down to y - 11.
            int px = x + random.nextInt(8) - random.nextInt(8);
            int py = y - random.nextInt(12);
            int pz = z + random.nextInt(8) - random.nextInt(8);
            if (!world.isAirBlock(px, py, pz)) {
                continue;
            }
            int touching = 0;
            if (world.getBlock(px - 1, py, pz) == Blocks.GLOWSTONE) ++touching;
            if (world.getBlock(px + 1, py, pz) == Blocks.GLOWSTONE) ++touching;
            if (world.getBlock(px, py - 1, pz) == Blocks.GLOWSTONE) ++touching;
            if (world.getBlock(px, py + 1, pz) == Blocks.GLOWSTONE) ++touching;
            if (world.getBlock(px, py, pz - 1) == Blocks.GLOWSTONE) ++touching;
            if (world.getBlock(px, py, pz + 1) == Blocks.GLOWSTONE) ++touching;
            if (touching == 1) {
                world.setBlock(px, py, pz, Blocks.GLOWSTONE, 0, 2);
            }
        }
        return true;
    }
}
