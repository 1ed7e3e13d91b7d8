/*
 * Makes ten attempts at random spots -7..7 horizontally and -3..3 vertically from the point. At
 * each air spot it stacks a CACTUS column, placing each layer only where canPlaceAt allows. The
 * method always returns true.
 */
package unnamed;

import java.util.Random;

public class ReedPatch extends Feature
{
	@Override
	public boolean generate(World world, Random random, int x, int y, int z)
	{
		for (int attempt = 0; attempt < 10; ++attempt)
		{
			int px = x + random.nextInt(8) - random.nextInt(8);
			int py = y + random.nextInt(4) - random.nextInt(4);
			int pz = z + random.nextInt(8) - random.nextInt(8);

			if (world.isAirBlock(px, py, pz))
			{
				// The height ranges from 1 to 3, weighted toward 1 by the nested draw.
				int height = 1 + random.nextInt(random.nextInt(3) + 1);

				for (int dy = 0; dy < height; ++dy)
				{
					if (Blocks.CACTUS.canPlaceAt(world, px, py + dy, pz))
					{
						world.setBlock(px, py + dy, pz, Blocks.CACTUS, 0, 2);
					}
				}
			}
		}

		return true;
	}
}
