/*
 * Replaces dirt and clay with fillBlock in a disc of random radius, three layers thick (y-1 to
 * y+1), centred on an air block. The disc radius is drawn from 2 to radius-1, which requires
 * radius to be above 2.
 */
package unnamed;

import java.util.Random;

public class DiskGenerator extends Feature
{
	public Block2 fillBlock = Blocks.CLAY;
	public int radius;

	public DiskGenerator(int radius)
	{
		this.radius = radius;
	}

	@Override
	public boolean generate(World world, Random random, int x, int y, int z)
	{
		if (world.getBlock(x, y, z).getMaterial() != Material.AIR)
		{
			return false;
		}
		else
		{
			int r = random.nextInt(this.radius - 2) + 2;
			int h = 1;

			for (int ix = x - r; ix <= x + r; ++ix)
			{
				for (int iz = z - r; iz <= z + r; ++iz)
				{
					int distX = ix - x;
					int distZ = iz - z;

					// For example, r=3 covers cells with dx²+dz² ≤ 9.
					if (distX * distX + distZ * distZ <= r * r)
					{
						for (int iy = y - h; iy <= y + h; ++iy)
						{
							Block2 block = world.getBlock(ix, iy, iz);

							if (block == Blocks.DIRT || block == Blocks.CLAY)
							{
								world.setBlock(ix, iy, iz, this.fillBlock, 0, 2);
							}
						}
					}
				}
			}

			return true;
		}
	}
}
