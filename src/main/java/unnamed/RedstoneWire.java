/*
 * Implements a diode whose powered and unpowered variants are the repeater entries in Blocks, and
 * which drops Items.repeater. Metadata bits 4 and 8 hold a delay index from 0 to 3 that cycles on
 * each click, giving delays of 2, 4, 6 or 8 ticks. The block ignores input changes while a
 * diode-type source powers either side, because only power-source diodes count as side inputs. The
 * powered instance shows reddust particles placed according to facing and delay.
 */
package unnamed;

import java.util.Random;

public class RedstoneWire extends RedstoneDiode
{
	/**
	 * Particle offsets are indexed by the delay index.
	 */
	public static double[] offsets = new double[] { -0.0625D, 0.0625D, 0.1875D, 0.3125D };
	public static int[] delays = new int[] { 1, 2, 3, 4 };

	public RedstoneWire(boolean powered)
	{
		super(powered);
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity2 player, int side, float hitX, float hitY, float hitZ)
	{
		int meta = world.getBlockMetadata(x, y, z);
		// The index is incremented and wrapped by masking while the facing bits are kept; for
		// example, meta 13 (index 3, facing 1) gives (4 << 2) & 12 = 0, then | 1 = 1.
		world.setBlockMetadataWithNotify(x, y, z, ((meta & 12) >> 2) + 1 << 2 & 12 | meta & 3, 3);
		return true;
	}

	@Override
	public int getDelay(int meta)
	{
		// Index 2 gives 3 * 2 = 6 ticks.
		return delays[(meta & 12) >> 2] * 2;
	}

	@Override
	public RedstoneDiode getPoweredBlock()
	{
		return Blocks.POWERED_REPEATER;
	}

	@Override
	public RedstoneDiode getUnpoweredBlock()
	{
		return Blocks.UNPOWERED_REPEATER;
	}

	@Override
	public Item getItemDropped(int meta, Random rand, int fortune)
	{
		return Items.repeater;
	}

	@Override
	public Item getItem(World world, int x, int y, int z)
	{
		return Items.repeater;
	}

	@Override
	public int getRenderType()
	{
		return 15;
	}

	@Override
	public boolean isLocked(IBlockAccess world, int x, int y, int z, int meta)
	{
		// Any side input above zero locks the block, so updateTick and updateDiodeState do
		// nothing.
		return this.getPowerOnSides(world, x, y, z, meta) > 0;
	}

	@Override
	public boolean isValidInput(Block2 block)
	{
		// Side inputs are limited to the diode variants, so wires and other sources cannot lock
		// it.
		return isPowerSource(block);
	}

	@Override
	public void breakBlock(World world, int x, int y, int z, Block2 block, int meta)
	{
		super.breakBlock(world, x, y, z, block, meta);
		this.notifyNeighbors(world, x, y, z);
	}

	@Override
	public void randomDisplayTick(World world, int x, int y, int z, Random rand)
	{
		if (this.powered)
		{
			int meta = world.getBlockMetadata(x, y, z);
			int direction = getDirection(meta);
			// Each coordinate gets random jitter of up to ±0.1 around the spot near the block's
			// centre.
			double particleX = x + 0.5F + (rand.nextFloat() - 0.5F) * 0.2D;
			double particleY = y + 0.4F + (rand.nextFloat() - 0.5F) * 0.2D;
			double particleZ = z + 0.5F + (rand.nextFloat() - 0.5F) * 0.2D;
			double shiftX = 0.0D;
			double shiftZ = 0.0D;

			// Half the time the particle sits at a fixed ±0.3125 offset; otherwise its offset
			// depends on the delay index, for example index 2 with facing 0 gives shiftZ 0.1875.
			if (rand.nextInt(2) == 0)
			{
				switch (direction)
				{
					case 0:
						shiftZ = -0.3125D;
						break;
					case 1:
						shiftX = 0.3125D;
						break;
					case 2:
						shiftZ = 0.3125D;
						break;
					case 3:
						shiftX = -0.3125D;
						break;
					default:
						break;
				}
			}
			else
			{
				int delayIndex = (meta & 12) >> 2;

				switch (direction)
				{
					case 0:
						shiftZ = offsets[delayIndex];
						break;
					case 1:
						shiftX = -offsets[delayIndex];
						break;
					case 2:
						shiftZ = -offsets[delayIndex];
						break;
					case 3:
						shiftX = offsets[delayIndex];
						break;
					default:
						break;
				}
			}

			world.spawnParticle("reddust", particleX + shiftX, particleY, particleZ + shiftZ, 0.0D, 0.0D, 0.0D);
		}
	}
}
