/*
 * Two instances, lit and unlit, switch with indirect power on the server side only. The unlit
 * instance swaps to the lit block as soon as it is powered, while the lit one waits 4 ticks and
 * re-checks in updateTick before swapping back. Both variants drop and pick as the unlit lamp.
 */
package unnamed;

import java.util.Random;

public class RedstoneLamp extends Block2
{
	public boolean lit;

	public RedstoneLamp(boolean lit) {
		super(Material.TNT_MATERIAL);
		this.lit = lit;
        if(lit)
		{
			// Only the lit instance emits light, at full level.
			setLightLevel(1.0F);
		}
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z)
	{
		if (!world.isRemote)
		{
			if (this.lit && !world.isBlockIndirectlyGettingPowered(x, y, z))
			{
				// Turning off is deferred, so a power loss shorter than the delay does not turn
				// the lamp off; updateTick re-checks power before it swaps.
				world.scheduleBlockUpdate(x, y, z, this, 4);
			}
			else if (!this.lit && world.isBlockIndirectlyGettingPowered(x, y, z))
			{
				// Switching on replaces the block immediately with metadata 0 and update flag 2.
				world.setBlock(x, y, z, Blocks.LIT_REDSTONE_LAMP, 0, 2);
			}
		}
	}

	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, Block2 neighbor)
	{
		if (!world.isRemote)
		{
			if (this.lit && !world.isBlockIndirectlyGettingPowered(x, y, z))
			{
				world.scheduleBlockUpdate(x, y, z, this, 4);
			}
			else if (!this.lit && world.isBlockIndirectlyGettingPowered(x, y, z))
			{
				world.setBlock(x, y, z, Blocks.LIT_REDSTONE_LAMP, 0, 2);
			}
		}
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random rand)
	{
		// The power check is repeated because power may have returned during the 4-tick wait.
		if (!world.isRemote && this.lit && !world.isBlockIndirectlyGettingPowered(x, y, z))
		{
			world.setBlock(x, y, z, Blocks.REDSTONE_LAMP, 0, 2);
		}
	}

	@Override
	public Item getItemDropped(int meta, Random rand, int fortune)
	{
		// The item drop, the picked item and the silk-touch stack all resolve to the unlit lamp,
		// whichever variant is broken.
		return Item.getItemFromBlock(Blocks.REDSTONE_LAMP);
	}

	@Override
	public Item getItem(World world, int x, int y, int z)
	{
		return Item.getItemFromBlock(Blocks.REDSTONE_LAMP);
	}

	@Override
	public ItemStack createStackedBlock(int meta)
	{
		return new ItemStack(Blocks.REDSTONE_LAMP);
	}
}
