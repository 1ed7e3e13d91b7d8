/*
 * Grows a 2x2 LOG2 trunk that may bend sideways near its top, then adds leaf layers and random
 * short log columns with leaf clusters. generate checks the clearance volume with isBlocked and
 * requires soil that can sustain a sapling. It calls onPlantGrow on the four soil blocks under the
 * trunk, then builds the trunk while recording its top in topY. All leaves are positioned relative
 * to topY and the bent trunk position x0, z0. placeLeaves fills only air.
 */
package unnamed;

import java.util.Random;

public class LargeTree extends BlockCheckFeature
{
	public LargeTree(boolean notify)
	{
		super(notify);
	}

	@Override
	public boolean generate(World world, Random random, int x, int y, int z)
	{
		// The height ranges from 6 to 9.
		int maxHeight = random.nextInt(3) + random.nextInt(2) + 6;
		boolean suitableSpace = true;

		if (y >= 1 && y + maxHeight + 1 <= 256)
		{
			for (int iy = y; iy <= y + 1 + maxHeight; ++iy)
			{
				int r = 1;

				if (iy == y) r = 0;

				// The radius is 0 at the base layer, 1 in the middle, and 2 for the three highest
				// checked layers.
				if (iy >= y + 1 + maxHeight - 2) r = 2;

				for (int ix = x - r; ix <= x + r && suitableSpace; ++ix)
				{
					for (int iz = z - r; iz <= z + r && suitableSpace; ++iz)
					{
						if (iy >= 0 && iy < 256)
						{
							Block2 block = world.getBlock(ix, iy, iz);

							// A false result from isBlocked marks the space as unsuitable.
							if (!this.isBlocked(world, ix, iy, iz)) suitableSpace = false;
						}
						else suitableSpace = false;
					}
				}
			}

			if (!suitableSpace) return false;
			else
			{
				Block2 soil = world.getBlock(x, y - 1, z);

				if (soil.canSustainBlock(world, x, y - 1, z, Direction.UP, Blocks.SAPLING) && y < 256 - maxHeight - 1)
				{
					this.applyBlockUpdate(world, x, y - 1, z, x, y, z);
					this.applyBlockUpdate(world, x + 1, y - 1, z, x, y, z);
					this.applyBlockUpdate(world, x + 1, y - 1, z + 1, x, y, z);
					this.applyBlockUpdate(world, x, y - 1, z + 1, x, y, z);
					// foliageBottom is an index from 0 to 3 into DirectionOffsets. The bend starts
					// at layer maxHeight-0..3 and shifts 0 to 2 blocks. For example, maxHeight 8,
					// bendStart 6 and bendLength 2 shift both layers 6 and 7 by one step.
					int foliageBottom = random.nextInt(4);
					int bendStart = maxHeight - random.nextInt(4);
					int bendLength = 2 - random.nextInt(3);
					int x0 = x;
					int z0 = z;
					int topY = 0;

					int ly;
					int trunkRad;

					for (trunkRad = 0; trunkRad < maxHeight; ++trunkRad)
					{
						ly = y + trunkRad;

						if (trunkRad >= bendStart && bendLength > 0)
						{
							x0 += DirectionOffsets.stepX[foliageBottom];
							z0 += DirectionOffsets.stepZ[foliageBottom];
							--bendLength;
						}

						Block2 block = world.getBlock(x0, ly, z0);

						// A layer whose cell is occupied is skipped without ending the loop, and
						// topY keeps the last placed layer.
						if (block.isAir(world, x0, ly, z0) || block.isLeaves(world, x0, ly, z0))
						{
							this.placeBlock(world, x0, ly, z0, Blocks.LOG2, 1);
							this.placeBlock(world, x0 + 1, ly, z0, Blocks.LOG2, 1);
							this.placeBlock(world, x0, ly, z0 + 1, Blocks.LOG2, 1);
							this.placeBlock(world, x0 + 1, ly, z0 + 1, Blocks.LOG2, 1);
							topY = ly;
						}
					}

					// The offsets -2..0 are mirrored to 1..3, covering 6x6 around the trunk. Layer
					// topY-1 is filled fully; layer topY+1 drops three cells at each corner.
					for (trunkRad = -2; trunkRad <= 0; ++trunkRad)
					{
						for (ly = -2; ly <= 0; ++ly)
						{
							int foliageBase = -1;

							this.placeLeaves(world, x0 + trunkRad, topY + foliageBase, z0 + ly);
							this.placeLeaves(world, 1 + x0 - trunkRad, topY + foliageBase, z0 + ly);
							this.placeLeaves(world, x0 + trunkRad, topY + foliageBase, 1 + z0 - ly);
							this.placeLeaves(world, 1 + x0 - trunkRad, topY + foliageBase, 1 + z0 - ly);

							if ((trunkRad > -2 || ly > -1) && (trunkRad != -1 || ly != -2))
							{
								foliageBase = 1;
								this.placeLeaves(world, x0 + trunkRad, topY + foliageBase, z0 + ly);
								this.placeLeaves(world, 1 + x0 - trunkRad, topY + foliageBase, z0 + ly);
								this.placeLeaves(world, x0 + trunkRad, topY + foliageBase, 1 + z0 - ly);
								this.placeLeaves(world, 1 + x0 - trunkRad, topY + foliageBase, 1 + z0 - ly);
							}
						}
					}

					// Half the time, a 2x2 leaf cap is added at topY+2.
					if (random.nextBoolean())
					{
						this.placeLeaves(world, x0, topY + 2, z0);
						this.placeLeaves(world, x0 + 1, topY + 2, z0);
						this.placeLeaves(world, x0 + 1, topY + 2, z0 + 1);
						this.placeLeaves(world, x0, topY + 2, z0 + 1);
					}

					for (trunkRad = -3; trunkRad <= 4; ++trunkRad)
					{
						for (ly = -3; ly <= 4; ++ly)
						{
							// This 8x8 layer drops the cells where both offsets have magnitude 3
							// or more, which removes each 2x2 corner block.
							if ((trunkRad != -3 || ly != -3) && (trunkRad != -3 || ly != 4) && (trunkRad != 4 || ly != -3) && (trunkRad != 4 || ly != 4) && (Math.abs(trunkRad) < 3 || Math.abs(ly) < 3))
							{
								this.placeLeaves(world, x0 + trunkRad, topY, z0 + ly);
							}
						}
					}

					for (trunkRad = -1; trunkRad <= 2; ++trunkRad)
					{
						for (ly = -1; ly <= 2; ++ly)
						{
							// Each of the 12 cells around the central 2x2 has a 1 in 3 chance of
							// getting a hanging log column.
							if ((trunkRad < 0 || trunkRad > 1 || ly < 0 || ly > 1) && random.nextInt(3) <= 0)
							{
								int logCount = random.nextInt(3) + 2;

								int ox;
								int oz;

								for (ox = 0; ox < logCount; ++ox)
								{
									// The column hangs 2 to 4 blocks down from topY-1 at
									// x+trunkRad, z+ly.
									this.placeBlock(world, x + trunkRad, topY - ox - 1, z + ly, Blocks.LOG2, 1);
								}

								for (ox = -1; ox <= 1; ++ox)
								{
									for (oz = -1; oz <= 1; ++oz)
									{
										this.placeLeaves(world, x0 + trunkRad + ox, topY, z0 + ly + oz);
									}
								}

								for (ox = -2; ox <= 2; ++ox)
								{
									for (oz = -2; oz <= 2; ++oz)
									{
										// Leaves fill a 5x5 area minus its corners at topY-1,
										// under the 3x3 cluster at topY.
										if (Math.abs(ox) != 2 || Math.abs(oz) != 2)
										{
											this.placeLeaves(world, x0 + trunkRad + ox, topY - 1, z0 + ly + oz);
										}
									}
								}
							}
						}
					}

					return true;
				}
				else return false;
			}
		}
		else return false;
	}

	public void placeLeaves(World world, int x, int y, int z)
	{
		if (world.getBlock(x, y, z).isAir(world, x, y, z)) this.placeBlock(world, x, y, z, Blocks.LEAVES2, 1);
	}

	/**
	 * Passes the trunk base as the source position to onPlantGrow.
	 */
	public void applyBlockUpdate(World world, int x, int y, int z, int sourceX, int sourceY, int sourceZ)
	{
		Block2 block = world.getBlock(x, y, z);
		block.onPlantGrow(world, x, y, z, sourceX, sourceY, sourceZ);
	}
}
