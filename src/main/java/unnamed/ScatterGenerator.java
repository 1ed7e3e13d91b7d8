/*
 * Scatters one block type around a point. It first moves y down past air and leaves to the first
 * other block. It then makes 128 tries at random nearby positions and places the block, with flag
 * 2, wherever the spot is air and canPlaceBlockAt agrees. It returns true even when nothing is
 * placed.
 */
package unnamed;

import java.util.Random;

public class ScatterGenerator extends Feature {
    public Block2 block;
    public int metadata;

    public ScatterGenerator(Block2 block, int metadata) {
        this.block = block;
        this.metadata = metadata;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        Block2 block;

        do {
            block = world.getBlock(x, y, z);

            if (!block.isLeaves(world, x, y, z) && !block.isAir(world, x, y, z)) {
                break;
            }

            // The descent ends at y 0 without testing the block there.
            --y;
        } while (y > 0);

        for (int i = 0; i < 128; ++i) {
            // The difference of two nextInt(8) values gives -7 to 7, peaking at 0; the vertical
            // offset works the same way and gives -3 to 3.
            int nx = x + random.nextInt(8) - random.nextInt(8);
            int ny = y + random.nextInt(4) - random.nextInt(4);
            int nz = z + random.nextInt(8) - random.nextInt(8);

            if (world.isAirBlock(nx, ny, nz) && this.block.canPlaceBlockAt(world, nx, ny, nz)) {
                world.setBlock(nx, ny, nz, this.block, metadata, 2);
            }
        }

        return true;
    }
}
