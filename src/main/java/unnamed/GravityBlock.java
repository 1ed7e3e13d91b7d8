/*
 * Makes a block fall when the block beneath is replaceable, fire, water or lava. Placement and
 * neighbour changes schedule a tick two ticks later. The server tick spawns an EntityFallingBlock
 * when the 32-block area around is loaded and skipAreaCheck is off; otherwise it moves the block
 * straight down itself. onFallStart and onMoved are empty overridable hooks.
 */
package unnamed;

import java.util.Random;

public class GravityBlock extends Block2
{
    /**
     * This flag is static, so setting it sends every gravity block through the direct downward
     * move.
     */
    public static boolean skipAreaCheck;

    public GravityBlock()
    {
        super(Material.SAND);
        this.setCreativeTab(CreativeTabs.tabBlock);
    }

    public GravityBlock(Material material) {
        super(material);
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z)
    {
        world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
    }

    @Override
    public void neighborChanged(World world, int x, int y, int z, Block2 block)
    {
        world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random)
    {
        if (!world.isRemote)
        {
            this.tryFall(world, x, y, z);
        }
    }

    public void tryFall(World world, int x, int y, int z)
    {
        if (isSupportBlock(world, x, y - 1, z) && y >= 0)
        {
            int range = 32;

            if (!skipAreaCheck && world.isAreaLoaded(x - range, y - range, z - range, x + range, y + range, z + range))
            {
                if (!world.isRemote)
                {
                    // The entity starts at the block centre and carries its metadata, and
                    // onFallStart runs before the entity enters the world.
                    EntityFallingBlock entityfallingblock = new EntityFallingBlock(world, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, this, world.getBlockMetadata(x, y, z));
                    this.onFallStart(entityfallingblock);
                    world.spawnEntityInWorld(entityfallingblock);
                }
            }
            else
            {
                // Area not loaded: move the block straight down without an entity
                world.setBlockToAir(x, y, z);

                while (isSupportBlock(world, x, y - 1, z) && y > 0)
                {
                    --y;
                }

                // If the scan reaches y 0, the block is not placed again; e.g. a block at y 5 over
                // air down to y 0 is simply removed.
                if (y > 0)
                {
                    world.setBlock(x, y, z, this);
                }
            }
        }
    }

    public void onFallStart(EntityFallingBlock entity) {

    }

    @Override
    public int tickRate(World world)
    {
        return 2;
    }

    /**
     * Returns true for blocks a falling block may pass into: replaceable ones, fire, and anything
     * made of water or lava.
     */
    public static boolean isSupportBlock(World world, int x, int y, int z)
    {
        Block2 block = world.getBlockState(x, y, z);

        if (block.isReplaceable(world, x, y, z))
        {
            return true;
        }
        else if (block == Blocks.FIRE)
        {
            return true;
        }
        else
        {
            Material material = block.material;
            return material == Material.WATER || material == Material.LAVA;
        }
    }

    public void onMoved(World world, int x, int y, int z, int side)
    {
    }
}
