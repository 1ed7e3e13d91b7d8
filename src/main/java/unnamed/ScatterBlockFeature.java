/*
 * Makes 64 placement tries for the double plant block with the configured block id around a point.
 * Returns true if at least one try places it.
 */
package unnamed;

import java.util.Random;

public class ScatterBlockFeature extends Feature {
    public int blockId;

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    @Override
    public boolean generate(World world, Random rand, int x, int y, int z) {
        boolean didPlace = false;
        for (int i = 0; i < 64; i++) {
            // The difference of two nextInt calls gives -7..7 on x and z and -3..3 on y, weighted
            // toward the centre.
            int nx = x + rand.nextInt(8) - rand.nextInt(8);
            int ny = y + rand.nextInt(4) - rand.nextInt(4);
            int nz = z + rand.nextInt(8) - rand.nextInt(8);

            // In worlds without skylight, y 254 and above is excluded.
            if (world.isAir(nx, ny, nz) && (world.provider.hasSkyLight() || ny < 254) && Blocks.DOUBLE_PLANT.canPlaceBlockAt(world, nx, ny, nz)) {
                Blocks.DOUBLE_PLANT.placeBlock(world, nx, ny, nz, this.blockId, 2);
                didPlace = true;
            }
        }
        return didPlace;
    }
}
