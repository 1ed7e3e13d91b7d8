/*
 * Descends to the first grass, dirt or stone below y, then places up to three blobs of block. Each
 * blob is a ball whose limit is the average of three randomized axis radii. After each blob the
 * centre shifts randomly sideways and drops 0 or 1.
 */
package unnamed;

import java.util.Random;

public class StackedSpheres extends Feature
{
	public Block2 block;
	public int radius;

	public StackedSpheres(Block2 block, int radius)
	{
		super(false);
		this.block = block;
		this.radius = radius;
	}

	@Override
	public boolean generate(World world, Random random, int x, int y, int z)
	{
		// Move down until resting on grass, dirt or stone
		while (y > 3)
		{
			if (world.isAirBlock(x, y - 1, z))
			{
				--y;
			}
			else
			{
				Block2 block = world.getBlock(x, y - 1, z);

				if (block == Blocks.GRASS || block == Blocks.DIRT || block == Blocks.STONE) break;

				--y;
			}
		}

		// The method fails if the descent reached y=3 without finding grass, dirt or stone.
		if (y <= 3)
		{
			return false;
		}
		else
		{
			int size = this.radius;
			int step = 0;

			int radiusX;
			int radiusY;
			int radiusZ;

			for (; size >= 0 && step < 3; ++step)
			{
				radiusX = size + random.nextInt(2);
				radiusY = size + random.nextInt(2);
				radiusZ = size + random.nextInt(2);
				// For example, radii 2, 3 and 2 give 7×0.333+0.5 ≈ 2.83.
				float limit = (radiusX + radiusY + radiusZ) * 0.333F + 0.5F;

				for (int ix = x - radiusX; ix <= x + radiusX; ++ix)
				{
					for (int iz = z - radiusZ; iz <= z + radiusZ; ++iz)
					{
						for (int iy = y - radiusY; iy <= y + radiusY; ++iy)
						{
							float dx = ix - x;
							float dz = iz - z;
							float dy = iy - y;

							if (dx * dx + dz * dz + dy * dy <= limit * limit)
							{
								world.setBlock(ix, iy, iz, this.block, 0, 4);
							}
						}
					}
				}

				// The shift ranges from -(size+1) to size; for size 2 that is -3 to 2.
				x += -(size + 1) + random.nextInt(2 + size * 2);
				z += -(size + 1) + random.nextInt(2 + size * 2);
				y += -random.nextInt(2);
			}

			return true;
		}
	}
}
