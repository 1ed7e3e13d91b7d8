/*
 * Searches down from y past leaves and air to the first other block, stopping at y=0. It then
 * makes four attempts to place plantBlock with plantMeta at offsets of -7..7 horizontally and
 * -3..3 vertically. Each attempt places only into air where canPlaceAt allows, and the method
 * returns true even if nothing was placed.
 */
package unnamed;

import java.util.Random;

public class PlantPatch extends Feature
{
	public Block2 plantBlock;
	public int plantMeta;

	public PlantPatch(Block2 block)
	{
		this.plantBlock = block;
	}

	public void setFlowerType(Block2 block, int meta)
	{
		this.plantBlock = block;
		this.plantMeta = meta;
	}

	@Override
	public boolean generate(World world, Random random, int x, int y, int z)
	{
		Block2 block;

		do
		{
			block = world.getBlock(x, y, z);
		}
		while ((block.isLeaves(world, x, y, z) || block.isAir(world, x, y, z)) && --y > 0);

		for (int i = 0; i < 4; ++i)
		{
			int px = x + random.nextInt(8) - random.nextInt(8);
			int py = y + random.nextInt(4) - random.nextInt(4);
			int pz = z + random.nextInt(8) - random.nextInt(8);

			if (world.isAirBlock(px, py, pz) && this.plantBlock.canPlaceAt(world, px, py, pz))
			{
				world.setBlock(px, py, pz, this.plantBlock, this.plantMeta, 2);
			}
		}

		return true;
	}
}
