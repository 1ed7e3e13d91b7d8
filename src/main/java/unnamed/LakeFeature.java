/*
 * Places the lake in three passes over a 16 x 16 x 8 grid of flags: it carves the ellipsoids into
 * the flags, then checks every rim cell against the world and gives up at the first bad one, and
 * only then writes blocks, so a refused lake changes nothing. The grid's corner is the position
 * moved back 8 on x and z.
 */
package unnamed;

import java.util.Random;

/**
 * A lake of the given liquid in a 16 x 8 x 16 space below the position: the union of a few random
 * ellipsoids, filled with liquid in its lower half and air above. It is refused where its rim
 * would open onto air below the waterline or onto another liquid above it.
 */
public class LakeFeature extends Feature {
    public Block2 liquid;

    public LakeFeature(Block2 liquid) {
        this.liquid = liquid;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        x -= 8;
        z -= 8;
        // Drops through air but never below 5, so only a start at 4 or lower is refused.
        while (y > 5 && world.isAirBlock(x, y, z)) {
            --y;
        }
        if (y <= 4) {
            return false;
        }
        // The grid starts 4 below the found height, so its waterline at ly 4 lies at that height.
        y -= 4;
        // 16*16*8 = 2048 cells at index (lx*16+lz)*8+ly; for example, cell (1,2,3) is 18*8+3 =
        // 147.
        boolean[] lake = new boolean[2048];
        int blobs = random.nextInt(4) + 4;
        for (int i = 0; i < blobs; ++i) {
            double sx = random.nextDouble() * 6.0D + 3.0D;
            double sy = random.nextDouble() * 4.0D + 2.0D;
            double sz = random.nextDouble() * 6.0D + 3.0D;
            // The centre keeps each blob one cell in from the sides: with sx 6, cx lies in [4,
            // 12), so the blob spans 1 to 15.
            double cx = random.nextDouble() * (16.0D - sx - 2.0D) + 1.0D + sx / 2.0D;
            double cy = random.nextDouble() * (8.0D - sy - 4.0D) + 2.0D + sy / 2.0D;
            double cz = random.nextDouble() * (16.0D - sz - 2.0D) + 1.0D + sz / 2.0D;
            // Only cells 1 to 14 across and 1 to 6 up can be flagged, which leaves the grid's
            // outer shell for rim cells.
            for (int lx = 1; lx < 15; ++lx) {
                for (int lz = 1; lz < 15; ++lz) {
                    for (int ly = 1; ly < 7; ++ly) {
                        double dx = (lx - cx) / (sx / 2.0D);
                        double dy = (ly - cy) / (sy / 2.0D);
                        double dz = (lz - cz) / (sz / 2.0D);
                        if (dx * dx + dy * dy + dz * dz < 1.0D) {
                            lake[(lx * 16 + lz) * 8 + ly] = true;
                        }
                    }
                }
            }
        }
        for (int lx = 0; lx < 16; ++lx) {
            for (int lz = 0; lz < 16; ++lz) {
                for (int ly = 0; ly < 8; ++ly) {
                    if (lake[(lx * 16 + lz) * 8 + ly] || !isRim(lake, lx, ly, lz)) {
                        continue;
                    }
                    Material material = world.getBlock(x + lx, y + ly, z + lz).getMaterial();
                    if (ly >= 4 && material.isLiquid()) {
                        return false;
                    }
                    if (ly < 4 && !material.isSolid() && world.getBlock(x + lx, y + ly, z + lz) != this.liquid) {
                        return false;
                    }
                }
            }
        }
        for (int lx = 0; lx < 16; ++lx) {
            for (int lz = 0; lz < 16; ++lz) {
                for (int ly = 0; ly < 8; ++ly) {
                    if (lake[(lx * 16 + lz) * 8 + ly]) {
                        // Flagged cells from ly 4 up become air and those below become the liquid,
                        // with metadata 0.
                        world.setBlock(x + lx, y + ly, z + lz, ly >= 4 ? Blocks.AIR : this.liquid, 0, 2);
                    }
                }
            }
        }
        return true;
    }

    /** A cell outside the lake that touches it on some side. */
    private static boolean isRim(boolean[] lake, int x, int y, int z) {
        return x < 15 && lake[((x + 1) * 16 + z) * 8 + y]
                || x > 0 && lake[((x - 1) * 16 + z) * 8 + y]
                || z < 15 && lake[(x * 16 + z + 1) * 8 + y]
                || z > 0 && lake[(x * 16 + (z - 1)) * 8 + y]
                || y < 7 && lake[(x * 16 + z) * 8 + y + 1]
                || y > 0 && lake[(x * 16 + z) * 8 + (y - 1)];
    }
}
