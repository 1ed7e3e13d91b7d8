/*
 * Builds a small sandstone well on a sand surface. It first walks y down through air to the first
 * non-air block. It gives up without placing anything if that block is not sand, or if any column
 * of the 5x5 footprint has air in both of the two layers below. Otherwise it lays a two-layer
 * sandstone base and cuts a plus-shaped pool of flowing water into the top layer. It then adds a
 * sandstone rim with a slab in the middle of each side, four corner pillars and a slab roof with a
 * sandstone centre.
 */
package unnamed;

import java.util.Random;

public class DesertWellFeature extends Feature {
    @Override
    public boolean generate(World world, Random rand, int x, int y, int z) {
        while (world.isAir(x, y, z) && y > 2) y--;

        if (world.getBlock(x, y, z) != Blocks.SAND) return false;

        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // A column counts as undermined only when both blocks under the footprint are air;
                // one such column rejects the site.
                if (world.isAir(x + dx, y - 1, z + dz) && world.isAir(x + dx, y - 2, z + dz)) {
                    return false;
                }
            }
        }

        for (int dy = -1; dy <= 0; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // Covers y-1 and y across the whole 5x5, so the surface block itself becomes
                    // sandstone before the water replaces its centre.
                    world.setBlock(x + dx, y + dy , z + dz, Blocks.SANDSTONE, 0, 2);
                }
            }
        }

        // The five water blocks form a plus: the centre and its four side neighbours, all set in
        // the surface layer.
        world.setBlock(x, y, z, Blocks.FLOWING_WATER, 0, 2);
        world.setBlock(x - 1, y, z, Blocks.FLOWING_WATER, 0, 2);
        world.setBlock(x + 1, y, z, Blocks.FLOWING_WATER, 0, 2);
        world.setBlock(x, y, z - 1, Blocks.FLOWING_WATER, 0, 2);
        world.setBlock(x, y, z + 1, Blocks.FLOWING_WATER, 0, 2);

        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // Keeps only the outer ring of the 5x5, 16 of its 25 cells, one layer above the
                // water.
                if (dx == -2 || dx == 2 || dz == -2 || dz == 2) {
                    world.setBlock(x + dx, y + 1, z + dz, Blocks.SANDSTONE, 0, 2);
                }
            }
        }
        // Each slab overwrites the middle sandstone block of one rim side.
        world.setBlock(x + 2, y + 1, z, Blocks.STONE_SLAB, 1, 2);
        world.setBlock(x - 2, y + 1, z, Blocks.STONE_SLAB, 1, 2);
        world.setBlock(x, y + 1, z + 2, Blocks.STONE_SLAB, 1, 2);
        world.setBlock(x, y + 1, z - 2, Blocks.STONE_SLAB, 1, 2);

        // The roof sits at y+4, directly on the pillars that end at y+3.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx == 0 && dz == 0) {
                    world.setBlock(x + dx, y + 4, z + dz, Blocks.SANDSTONE, 0, 2);
                } else {
                    world.setBlock(x + dx, y + 4, z + dz, Blocks.STONE_SLAB, 1, 2);
                }
            }
        }

        // The pillars stand on the four diagonal corners of the water plus, from y+1 to y+3.
        for (int dy = 1; dy <= 3; dy++) {
            world.setBlock(x - 1, y + dy, z - 1, Blocks.SANDSTONE, 0, 2);
            world.setBlock(x - 1, y + dy, z + 1, Blocks.SANDSTONE, 0, 2);
            world.setBlock(x + 1, y + dy, z - 1, Blocks.SANDSTONE, 0, 2);
            world.setBlock(x + 1, y + dy, z + 1, Blocks.SANDSTONE, 0, 2);
        }
        return true;
    }
}
