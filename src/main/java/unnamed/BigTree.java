/*
 * Grows a mushroom-block structure on dirt, grass or mycelium: a stem of maxHeight blocks (4 to 6)
 * with cap blocks above it. generate first checks that the column and the volume around it hold
 * only air or leaves. It then checks the soil, writes the cap layers, and finally writes the stem
 * through placeBlock. The block placed is the one whose id is BROWN_MUSHROOM_BLOCK's id plus type,
 * so type 0 gives that block and type 1 the block with the next id.
 */
package unnamed;

import java.util.Random;

public class BigTree extends Feature
{
	/**
	 * -1 means the type is drawn at random on each call; 0 or 1 fixes it.
	 */
	public int variant = -1;

	public BigTree(int var)
	{
		super(true);
		variant = var;
	}

	public BigTree()
	{
		super(false);
	}

	@Override
	public boolean generate(World world, Random random, int x, int y, int z)
	{
		int type = random.nextInt(2);

		// The random type is drawn even when variant is set, so the Random sequence advances the
		// same way in both cases.
		if (this.variant >= 0) type = this.variant;

		int maxHeight = random.nextInt(3) + 4;
		boolean suitableSpace = true;

		if (y >= 1 && y + maxHeight + 1 < 256)
		{
			int r;

			for (int iy = y; iy <= y + 1 + maxHeight; ++iy)
			{
				r = 3;

				// The clearance radius is 0 (the column only) for layers y to y+3 and 3 for the
				// layers above, up to y+maxHeight+1.
				if (iy <= y + 3) r = 0;

				for (int ix = x - r; ix <= x + r && suitableSpace; ++ix)
				{
					for (int iz = z - r; iz <= z + r && suitableSpace; ++iz)
					{
						if (iy >= 0 && iy < 256)
						{
							Block2 block = world.getBlock(ix, iy, iz);

							if (!block.isAir(world, ix, iy, iz) && !block.isLeaves(world, ix, iy, iz)) suitableSpace = false;
						}
						else suitableSpace = false;
					}
				}
			}

			if (!suitableSpace) return false;
			else
			{
				Block2 soil = world.getBlock(x, y - 1, z);

				if (soil != Blocks.DIRT && soil != Blocks.GRASS && soil != Blocks.MYCELIUM) return false;
				else
				{
					int boundTop = y + maxHeight;

					// A type 1 cap spans four layers, from y+maxHeight-3 to y+maxHeight; a type 0
					// cap is a single layer at y+maxHeight.
					if (type == 1) boundTop = y + maxHeight - 3;

					for (r = boundTop; r <= y + maxHeight; ++r)
					{
						int surfaceLimit = 1;

						// For type 1 the half-width is 1 on the top layer and 2 below it; type 0
						// always uses 3, giving a 7x7 layer.
						if (r < y + maxHeight) ++surfaceLimit;

						if (type == 0) surfaceLimit = 3;

						for (int ix = x - surfaceLimit; ix <= x + surfaceLimit; ++ix)
						{
							for (int iz = z - surfaceLimit; iz <= z + surfaceLimit; ++iz)
							{
								// The code starts at 5 and is adjusted at each edge. For example,
								// ix=x-s, iz=z-s gives 5-1-3=1, and ix=x+s, iz=z+s gives 5+1+3=9.
								int metadata = 5;

								if (ix == x - surfaceLimit) --metadata;
								if (ix == x + surfaceLimit) ++metadata;
								if (iz == z - surfaceLimit) metadata -= 3;
								if (iz == z + surfaceLimit) metadata += 3;

								if (type == 0 || r < y + maxHeight)
								{
									// The outer corners are skipped, and the edge cells next to
									// them take the corner codes instead.
									if ((ix == x - surfaceLimit || ix == x + surfaceLimit) && (iz == z - surfaceLimit || iz == z + surfaceLimit)) continue;

									if (ix == x - (surfaceLimit - 1) && iz == z - surfaceLimit) metadata = 1;
									if (ix == x - surfaceLimit && iz == z - (surfaceLimit - 1)) metadata = 1;
									if (ix == x + (surfaceLimit - 1) && iz == z - surfaceLimit) metadata = 3;
									if (ix == x + surfaceLimit && iz == z - (surfaceLimit - 1)) metadata = 3;
									if (ix == x - (surfaceLimit - 1) && iz == z + surfaceLimit) metadata = 7;
									if (ix == x - surfaceLimit && iz == z + (surfaceLimit - 1)) metadata = 7;
									if (ix == x + (surfaceLimit - 1) && iz == z + surfaceLimit) metadata = 9;
									if (ix == x + surfaceLimit && iz == z + (surfaceLimit - 1)) metadata = 9;
								}

								// Interior cells of the lower layers keep code 5 and are set to 0
								// here, so the check below leaves them unplaced.
								if (metadata == 5 && r < y + maxHeight) metadata = 0;

								if (metadata != 0 || y >= y + maxHeight - 1)
								{
									Block2 block = world.getBlock(ix, r, iz);

									if (block.isReplaceableByLog(world, ix, r, iz)) this.placeBlock(world, ix, r, iz, Block2.getBlockById(Block2.getIdFromBlock(Blocks.BROWN_MUSHROOM_BLOCK) + type), metadata);
								}
							}
						}
					}

					// The stem fills y to y+maxHeight-1, ending just under the top cap layer.
					for (r = 0; r < maxHeight; ++r)
					{
						Block2 block = world.getBlock(x, y + r, z);

						if (block.isReplaceableByLog(world, x, y + r, z)) this.placeBlock(world, x, y + r, z, Block2.getBlockById(Block2.getIdFromBlock(Blocks.BROWN_MUSHROOM_BLOCK) + type), 10);
					}

					return true;
				}
			}
		}
		else return false;
	}
}
