/*
 * Makes a block that, on any neighbor change, replaces itself with the block whose id is one
 * lower, keeping the metadata and scheduling that block's update. Only ground-material instances
 * tick randomly. Each such tick walks upward at random and may set fire next to blocks whose
 * material requires a tool.
 */
package unnamed;

import java.util.Random;

public class SpreadingBlock extends BaseBlock
{
    public SpreadingBlock(Material blockMaterial)
    {
        super(blockMaterial);
        this.setTickRandomly(false);
        if (blockMaterial == Material.GROUND_MATERIAL) this.setTickRandomly(true);
    }

    @Override
    public void onNeighborBlockChange(World world, int x, int y, int z, Block2 neighbor)
    {
        super.onNeighborBlockChange(world, x, y, z, neighbor);
        if (world.getBlockState(x, y, z) == this)
        {
            decayTo(world, x, y, z);
        }
    }

    /**
     * decays into another block
     */
    public void decayTo(World world, int x, int y, int z)
    {
        int meta = world.getBlockMetadata(x, y, z);
        // Example: a block with id 51 becomes id 50 with the same metadata, updated after this
        // block's tick rate.
        world.setBlockAndMetadata(x, y, z, Block2.getBlockById(Block2.getIdFromBlock(this) - 1), meta, 2);
        world.scheduleBlockUpdate(x, y, z, Block2.getBlockById(Block2.getIdFromBlock(this) - 1), tickRate(world));
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random)
    {
        if (material == Material.GROUND_MATERIAL)
        {
            // Zero to two steps, each moving x and z by -1, 0 or +1 and y up one, so (5,10,5)
            // might reach (4,11,6), then (4,12,7).
            int attempts = random.nextInt(3);

            for (int step = 0; step < attempts; ++step)
            {
                x += random.nextInt(3) - 1;
                y += 1;
                z += random.nextInt(3) - 1;
                Block2 block = world.getBlockState(x, y, z);

                // A clear spot gets fire if any of its six neighbors requires a tool; a solid
                // block ends the tick.
                if (block.material == Material.NO_COLLIDE_CLEAR)
                {
                    if (this.isSupportingMaterial(world, x - 1, y, z) || this.isSupportingMaterial(world, x + 1, y, z) || this.isSupportingMaterial(world, x, y, z - 1) || this.isSupportingMaterial(world, x, y, z + 1) || this.isSupportingMaterial(world, x, y - 1, z) || this.isSupportingMaterial(world, x, y + 1, z))
                    {
                        world.setBlock(x, y, z, Blocks.FIRE);
                        return;
                    }
                }
                else if (block.material.isSolid())
                {
                    return;
                }
            }

            // Only with zero steps are x, y and z unchanged, so three tries may light the air
            // above the start column or a neighboring one.
            if (attempts == 0)
            {
                int startX = x;
                int startZ = z;

                for (int attempt = 0; attempt < 3; ++attempt)
                {
                    int targetX = startX + random.nextInt(3) - 1;
                    int targetZ = startZ + random.nextInt(3) - 1;

                    if (world.isAirBlock(targetX, y + 1, targetZ) && this.isSupportingMaterial(world, targetX, y, targetZ))
                    {
                        world.setBlock(targetX, y + 1, targetZ, Blocks.FIRE);
                    }
                }
            }
        }
    }

    public boolean isSupportingMaterial(World world, int x, int y, int z)
    {
        return world.getBlockState(x, y, z).getMaterial().getRequiresTool();
    }
}
