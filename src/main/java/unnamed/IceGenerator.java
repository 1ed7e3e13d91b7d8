/*
 * Steps down from the given position past air, stopping at height 2, and works only when the block
 * reached is snow. It then turns dirt, snow and ice into packed ice inside a circle around that
 * block, over the three layers from one below it to one above.
 */
package unnamed;

import java.util.Random;

/**
 * A flat patch of packed ice on snow, replacing dirt, snow and ice in a disc two blocks deep.
 */
public class IceGenerator extends Feature {
    public final int maxRadius;

    public IceGenerator(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        while (world.isAirBlock(x, y, z) && y > 2) {
            --y;
        }
        if (world.getBlock(x, y, z) != Blocks.SNOW) {
            return false;
        }
        // Gives a radius from 2 up to maxRadius; for example maxRadius 4 yields 2, 3 or 4.
        // maxRadius below 2 makes nextInt throw.
        int radius = random.nextInt(this.maxRadius - 1) + 2;
        for (int px = x - radius; px <= x + radius; ++px) {
            for (int pz = z - radius; pz <= z + radius; ++pz) {
                int dx = px - x;
                int dz = pz - z;
                // Keeps only columns inside the circle: with radius 2 the offset (2, 1) scores 5 >
                // 4 and is skipped.
                if (dx * dx + dz * dz > radius * radius) {
                    continue;
                }
                for (int py = y - 1; py <= y + 1; ++py) {
                    Block2 block = world.getBlock(px, py, pz);
                    if (block == Blocks.DIRT || block == Blocks.SNOW || block == Blocks.ICE) {
                        world.setBlock(px, py, pz, Blocks.PACKED_ICE, 0, 2);
                    }
                }
            }
        }
        return true;
    }
}
