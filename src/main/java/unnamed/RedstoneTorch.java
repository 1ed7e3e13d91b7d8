/*
 * Implements a rail block whose metadata keeps a shape in bits 0 to 2 and a powered flag in bit 8.
 * A rail turns on when it receives indirect power, or when a chain of same-block rails reaching it
 * within 8 steps, forward or backward, leads to one that does. findPoweredRailSignal and
 * isRailPowered recurse into each other, adding one to the distance at every lit segment.
 * onNeighborChanged writes the new flag and notifies the blocks below, and above for sloped
 * shapes.
 */
package unnamed;

public class RedstoneTorch extends BlockRailBase
{
	public IIcon activeTorchIcon;

	public RedstoneTorch()
	{
		super(true);
	}
	
	@Override
	public IIcon getIcon(int side, int meta)
	{
		// Bit 8 selects the icon registered with the "_powered" suffix.
		return (meta & 8) == 0 ? this.blockIcon : this.activeTorchIcon;
	}

	@Override
	public void registerIcons(IIconRegister icon)
	{
		super.registerIcons(icon);
		this.activeTorchIcon = icon.getResource(this.getTextureName() + "_powered");
	}

	// Follows the rail one step in the given direction (at most 8 steps deep) looking for a powered segment
	public boolean findPoweredRailSignal(World world, int x, int y, int z, int meta, boolean forward, int distance)
	{
		// This depth cap ends the recursion, so a source more than 8 segments away has no effect.
		if (distance >= 8)
		{
			return false;
		}
		else
		{
			// Shape 0 runs along z and shape 1 along x; shapes 2 to 5 are slopes, and after the
			// step each is reduced to its axis so the neighbour can be checked against it.
			int shape = meta & 7;
			boolean checkBelow = true;

			switch (shape)
			{
				case 0:
					if (forward)
					{
						z++;
					}
					else
					{
						z--;
					}

					break;
				case 1:
					if (forward)
					{
						x--;
					}
					else
					{
						x++;
					}

					break;
				case 2:
					if (forward)
					{
						x--;
					}
					else
					{
						x++;
						// Going uphill moves up one level, and the level below is then skipped.
						y++;
						checkBelow = false;
					}

					shape = 1;
					break;
				case 3:
					if (forward)
					{
						x--;
						y++;
						checkBelow = false;
					}
					else
					{
						x++;
					}

					shape = 1;
					break;
				case 4:
					if (forward)
					{
						z++;
					}
					else
					{
						z--;
						y++;
						checkBelow = false;
					}

					shape = 0;
					break;
				case 5:
					if (forward)
					{
						z++;
						y++;
						checkBelow = false;
					}
					else
					{
						z--;
					}

					shape = 0;
			}

			// The same level is tried first, then one level down, which catches a neighbour
			// sloping downward, unless this step went uphill.
			return isRailPowered(world, x, y, z, forward, distance, shape) ? true : checkBelow && isRailPowered(world, x, y - 1, z, forward, distance, shape);
		}
	}

	public boolean isRailPowered(World world, int x, int y, int z, boolean forward, int distance, int axis)
	{
		if (world.getBlock(x, y, z) == this)
		{
			int meta = world.getBlockMetadata(x, y, z);
			int shape = meta & 7;

			// A rail on the other axis does not connect, so it cannot carry the signal.
			if (axis == 1 && (shape == 0 || shape == 4 || shape == 5))
			{
				return false;
			}

			if (axis == 0 && (shape == 1 || shape == 2 || shape == 3))
			{
				return false;
			}

			if ((meta & 8) != 0)
			{
				// A lit neighbour either has power of its own or passes the search one step
				// further in the same direction; an unlit one ends the chain.
				return world.isBlockIndirectlyGettingPowered(x, y, z) ? true : findPoweredRailSignal(world, x, y, z, meta, forward, distance + 1);
			}
		}

		return false;
	}

	@Override
	public void onNeighborChanged(World world, int x, int y, int z, int meta, int shape, Block2 neighbor)
	{
		// Direct power is checked first, then the chain in each direction starting at distance 0.
		boolean powered = world.isBlockIndirectlyGettingPowered(x, y, z) || this.findPoweredRailSignal(world, x, y, z, meta, true, 0) || this.findPoweredRailSignal(world, x, y, z, meta, false, 0);
		boolean wasPowered = (meta & 8) != 0;
		boolean changed = false;

		if (powered && !wasPowered)
		{
			// The powered flag is set on top of the caller-supplied shape, with notify flag 3.
			world.setBlockMetadataWithNotify(x, y, z, shape | 8, 3);
			changed = true;
		}
		else if (!powered && wasPowered)
		{
			world.setBlockMetadataWithNotify(x, y, z, shape, 3);
			changed = true;
		}

		if (changed)
		{
			world.notifyBlocksOfNeighborChange(x, y - 1, z, this);

			// Sloped shapes also notify above, since the slope reaches up one level.
			if (shape == 2 || shape == 3 || shape == 4 || shape == 5)
			{
				world.notifyBlocksOfNeighborChange(x, y + 1, z, this);
			}
		}
	}
}
