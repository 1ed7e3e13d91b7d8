/*
 * Implements a flat directional block that reads a signal from one neighbour and, after a delay,
 * swaps itself between a powered and an unpowered block variant. Neighbour changes go to
 * updateDiodeState, which schedules a tick only when input and powered state disagree and no tick
 * is pending; updateTick then performs the swap through getPoweredBlock and getUnpoweredBlock.
 * Output is given to a single side chosen by the facing stored in metadata. Subclasses supply the
 * delay and the two variants, and may override the locking, input and output-level hooks.
 */
package unnamed;

import java.util.Random;

public abstract class RedstoneDiode extends BlockDirectional
{
	/**
	 * Fixed for each instance: a state change replaces the block with the other variant instead of
	 * flipping this field.
	 */
	public boolean powered;

	public RedstoneDiode(boolean powered)
	{
		super(Material.CARPET_MATERIAL);
		this.powered = powered;
		// The block is one eighth of a block high and covers the full footprint.
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public boolean canPlaceBlockAt(World world, int x, int y, int z)
	{
		// A solid top surface below is required before the superclass rule is consulted.
		return !World.doesBlockHaveSolidTopSurface(world, x, y - 1, z) ? false : super.canPlaceBlockAt(world, x, y, z);
	}

	@Override
	public boolean canBlockStay(World world, int x, int y, int z)
	{
		return !World.doesBlockHaveSolidTopSurface(world, x, y - 1, z) ? false : super.canBlockStay(world, x, y, z);
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random rand)
	{
		int meta = world.getBlockMetadata(x, y, z);

		if (!this.isLocked(world, x, y, z, meta))
		{
			boolean input = this.hasInput(world, x, y, z, meta);

			// A powered block with no input turns off; a powered block that still has input keeps
			// its state.
			if (this.powered && !input)
			{
				world.setBlock(x, y, z, this.getUnpoweredBlock(), meta, 2);
			}
			else if (!this.powered)
			{
				// An unpowered block always turns on here, even if the input has already gone.
				world.setBlock(x, y, z, this.getPoweredBlock(), meta, 2);

				if (!input)
				{
					// When the input vanished before the tick, another update is queued on the
					// powered variant after getPowerDelay, so it turns off again and the output is
					// a pulse at least one delay long.
					world.scheduleBlockUpdateWithPriority(x, y, z, this.getPoweredBlock(), this.getPowerDelay(meta), -1);
				}
			}
		}
	}

	@Override
	public IIcon getIcon(int side, int meta)
	{
		// The bottom face uses a lit or unlit torch icon depending on the variant, the top face
		// uses this block's own icon, and the other faces use the top icon of the double stone
		// slab.
		return side == 0 ? (this.powered ? Blocks.REDSTONE_TORCH.getIconForSide(side) : Blocks.UNLIT_REDSTONE_TORCH.getIconForSide(side)) : (side == 1 ? this.blockIcon : Blocks.DOUBLE_STONE_SLAB.getIconForSide(1));
	}

	@Override
	public boolean shouldSideBeRendered(IBlockAccess world, int x, int y, int z, int side)
	{
		return side != 0 && side != 1;
	}

	@Override
	public int getRenderType()
	{
		return 36;
	}

	public boolean isPowered(int meta)
	{
		return this.powered;
	}

	@Override
	public int getWeakPower(IBlockAccess world, int x, int y, int z, int side)
	{
		// Weak and strong power are the same value.
		return this.getStrongPower(world, x, y, z, side);
	}

	@Override
	public int getStrongPower(IBlockAccess world, int x, int y, int z, int side)
	{
		int meta = world.getBlockMetadata(x, y, z);

		if (!this.isPowered(meta))
		{
			return 0;
		}
		else
		{
			int direction = getDirection(meta);
			// Power is returned only for one side per direction (0 to side 3, 1 to side 4, 2 to
			// side 2, 3 to side 5); every other side gets 0.
			return direction == 0 && side == 3 ? this.getPowerLevel(world, x, y, z, meta) : (direction == 1 && side == 4 ? this.getPowerLevel(world, x, y, z, meta) : (direction == 2 && side == 2 ? this.getPowerLevel(world, x, y, z, meta) : (direction == 3 && side == 5 ? this.getPowerLevel(world, x, y, z, meta) : 0)));
		}
	}

	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, Block2 neighbor)
	{
		// When the support below is lost, the block drops itself and notifies all six neighbours
		// so they see its signal disappear.
		if (!this.canBlockStay(world, x, y, z))
		{
			this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
			world.setBlockToAir(x, y, z);
			world.notifyBlocksOfNeighborChange(x + 1, y, z, this);
			world.notifyBlocksOfNeighborChange(x - 1, y, z, this);
			world.notifyBlocksOfNeighborChange(x, y, z + 1, this);
			world.notifyBlocksOfNeighborChange(x, y, z - 1, this);
			world.notifyBlocksOfNeighborChange(x, y - 1, z, this);
			world.notifyBlocksOfNeighborChange(x, y + 1, z, this);
		}
		else
		{
			this.updateDiodeState(world, x, y, z, neighbor);
		}
	}

	public void updateDiodeState(World world, int x, int y, int z, Block2 neighbor)
	{
		int meta = world.getBlockMetadata(x, y, z);

		if (!this.isLocked(world, x, y, z, meta))
		{
			boolean input = this.hasInput(world, x, y, z, meta);

			// If a tick is already pending, nothing is scheduled, so repeated neighbour updates do
			// not stack ticks.
			if ((this.powered && !input || !this.powered && input) && !world.isBlockTickScheduled(x, y, z, this))
			{
				// Priority is -3 when a differently facing diode sits behind, -2 when turning off,
				// and -1 otherwise.
				int priority = -1;

				if (this.isAlternateInput(world, x, y, z, meta))
				{
					priority = -3;
				}
				else if (this.powered)
				{
					priority = -2;
				}

				world.scheduleBlockUpdateWithPriority(x, y, z, this, this.getDelay(meta), priority);
			}
		}
	}

	public boolean isLocked(IBlockAccess world, int x, int y, int z, int meta)
	{
		return false;
	}

	public boolean hasInput(World world, int x, int y, int z, int meta)
	{
		return this.getInputStrength(world, x, y, z, meta) > 0;
	}

	public int getInputStrength(World world, int x, int y, int z, int meta)
	{
		int meta2 = getDirection(meta);
		int x2 = x + DirectionOffsets.stepX[meta2];
		int z2 = z + DirectionOffsets.stepZ[meta2];
		int power = world.getIndirectPowerLevelTo(x2, y, z2, DirectionOffsets.horizontalFaceIds[meta2]);
		// A reading below 15 is raised to the wire's metadata when the input block is
		// REDSTONE_WIRE; for example, indirect power 0 next to wire with metadata 7 gives 7.
		return power >= 15 ? power : Math.max(power, world.getBlock(x2, y, z2) == Blocks.REDSTONE_WIRE ? world.getBlockMetadata(x2, y, z2) : 0);
	}

	public int getPowerOnSides(IBlockAccess world, int x, int y, int z, int meta)
	{
		// Only the two sides perpendicular to the facing are sampled, and the stronger of the two
		// is returned.
		int direction = getDirection(meta);

		switch (direction)
		{
			case 0:
			case 2:
				return Math.max(this.getPowerOnSide(world, x - 1, y, z, 4), this.getPowerOnSide(world, x + 1, y, z, 5));
			case 1:
			case 3:
				return Math.max(this.getPowerOnSide(world, x, y, z + 1, 3), this.getPowerOnSide(world, x, y, z - 1, 2));
			default:
				return 0;
		}
	}

	public int getPowerOnSide(IBlockAccess world, int x, int y, int z, int side)
	{
		Block2 block = world.getBlock(x, y, z);
		// Wire reports its metadata as strength, other valid inputs report isBlockProvidingPowerTo
		// for the given side, and invalid blocks report 0.
		return this.isValidInput(block) ? (block == Blocks.REDSTONE_WIRE ? world.getBlockMetadata(x, y, z) : world.isBlockProvidingPowerTo(x, y, z, side)) : 0;
	}

	@Override
	public boolean canProvidePower()
	{
		return true;
	}

	@Override
	public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving placer, ItemStack stack)
	{
		// Yaw is mapped to a quarter turn and then rotated by two; for example, yaw 90 gives
		// floor(1 + 0.5) = 1, and (1 + 2) % 4 = 3. Only this 0 to 3 value is written, so any other
		// metadata bits are cleared.
		int meta = ((MathHelper.floor((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3) + 2) % 4;
		world.setBlockMetadataWithNotify(x, y, z, meta, 3);

		// A block placed with input already present would get no neighbour update, so a one-tick
		// update is queued directly.
		if (this.hasInput(world, x, y, z, meta))
		{
			world.scheduleBlockUpdate(x, y, z, this, 1);
		}
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z)
	{
		this.notifyNeighbors(world, x, y, z);
	}

	/**
	 * The block on the facing-dependent side is notified, then that block's own neighbours are
	 * notified except on the face given as the last argument.
	 */
	public void notifyNeighbors(World world, int x, int y, int z)
	{
		int meta = getDirection(world.getBlockMetadata(x, y, z));

		if (meta == 1)
		{
			world.notifyBlockOfNeighborChange(x + 1, y, z, this);
			world.notifyBlocksOfNeighborChangeExcept(x + 1, y, z, this, 4);
		}

		if (meta == 3)
		{
			world.notifyBlockOfNeighborChange(x - 1, y, z, this);
			world.notifyBlocksOfNeighborChangeExcept(x - 1, y, z, this, 5);
		}

		if (meta == 2)
		{
			world.notifyBlockOfNeighborChange(x, y, z + 1, this);
			world.notifyBlocksOfNeighborChangeExcept(x, y, z + 1, this, 2);
		}

		if (meta == 0)
		{
			world.notifyBlockOfNeighborChange(x, y, z - 1, this);
			world.notifyBlocksOfNeighborChangeExcept(x, y, z - 1, this, 3);
		}
	}

	@Override
	public void onBlockDestroyedByPlayer(World world, int x, int y, int z, int meta)
	{
		// Only the powered variant was emitting, so only it needs to tell its neighbours on
		// removal.
		if (this.powered)
		{
			world.notifyBlocksOfNeighborChange(x + 1, y, z, this);
			world.notifyBlocksOfNeighborChange(x - 1, y, z, this);
			world.notifyBlocksOfNeighborChange(x, y, z + 1, this);
			world.notifyBlocksOfNeighborChange(x, y, z - 1, this);
			world.notifyBlocksOfNeighborChange(x, y - 1, z, this);
			world.notifyBlocksOfNeighborChange(x, y + 1, z, this);
		}

		super.onBlockDestroyedByPlayer(world, x, y, z, meta);
	}

	@Override
	public boolean isNormalCube()
	{
		return false;
	}

	public boolean isValidInput(Block2 block)
	{
		return block.canProvidePower();
	}

	public int getPowerLevel(IBlockAccess world, int x, int y, int z, int meta)
	{
		return 15;
	}

	public static boolean isPowerSource(Block2 block)
	{
		// The test is true for any of the four variants reachable from the unpowered repeater and
		// unpowered comparator entries.
		return Blocks.UNPOWERED_REPEATER.isSelfDiode(block) || Blocks.UNPOWERED_COMPARATOR.isSelfDiode(block);
	}

	public boolean isSelfDiode(Block2 block)
	{
		return block == this.getPoweredBlock() || block == this.getUnpoweredBlock();
	}

	public boolean isAlternateInput(World world, int x, int y, int z, int meta)
	{
		int meta2 = getDirection(meta);

		// The block one step against the input direction is inspected; it counts only if it is a
		// diode facing another way.
		if (isPowerSource(world.getBlock(x - DirectionOffsets.stepX[meta2], y, z - DirectionOffsets.stepZ[meta2])))
		{
			return getDirection(world.getBlockMetadata(x - DirectionOffsets.stepX[meta2], y, z - DirectionOffsets.stepZ[meta2])) != meta2;
		}

		return false;
	}

	public int getPowerDelay(int meta)
	{
		// This separate hook sets the turn-off delay for the pulse in updateTick and defaults to
		// the normal delay.
		return this.getDelay(meta);
	}

	public abstract int getDelay(int meta);

	@Override
	public boolean isAssociatedBlock(Block2 block)
	{
		return isSelfDiode(block);
	}

	public abstract RedstoneDiode getPoweredBlock();

	public abstract RedstoneDiode getUnpoweredBlock();
}
