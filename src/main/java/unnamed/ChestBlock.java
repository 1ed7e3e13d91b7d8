/*
 * Chest block backed by a BlockEntity tile entity, where two same-block chests side by side act as
 * one double chest. Placement allows at most one same-block neighbour and refuses one that is
 * already paired. Facing metadata is set when the chest is placed and is recomputed by
 * updateNeighborShape for the block and its partner. getContainer wraps both halves in a
 * CompositeInventory unless either half is covered by a solid face or has a trading villager
 * above. Breaking scatters the contents as item entities, and chestType 1 makes the chest a
 * redstone source driven by its player count.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public class ChestBlock extends TileEntityBlock {

	/**
	 * Shared source for the item drop offsets, stack split sizes and throw motion in breakBlock.
	 */
	public Random random;
	/**
	 * Type 1 turns the chest into a redstone signal source; see isSignalSource.
	 */
	public int chestType;

	public ChestBlock(int type) {
		super(Material.wood);
		this.random = new Random();
		this.chestType = type;
		this.setCreativeTab(CreativeTabs.decorations);
		// Inset by 1/16 on the x and z edges and 14/16 tall.
		this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 15F / 16F, 0.875F, 15F / 16F);
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean isNormalCube() {
		return false;
	}

	@Override
	public int getRenderType() {
		return 22;
	}

	@Override
	public void updateShape(IBlockAccess worldIn, int x, int y, int z) {
		// Only the first same-block neighbour found, in the order z-1, z+1, x-1, x+1, extends the
		// box out to that full block edge; with none, the box keeps the 1/16 inset on every side.
		if (worldIn.getBlock(x, y, z - 1) == this)
			setBlockBounds(0.0625F, 0.0F, 0.0F, 15F / 16F, 0.875F, 15F / 16F);
		else if (worldIn.getBlock(x, y, z + 1) == this)
			setBlockBounds(0.0625F, 0.0F, 0.0625F, 15F / 16F, 0.875F, 1.0F);
		else if (worldIn.getBlock(x - 1, y, z) == this)
			setBlockBounds(0.0F, 0.0F, 0.0625F, 15F / 16F, 0.875F, 15F / 16F);
		else if (worldIn.getBlock(x + 1, y, z) == this)
			setBlockBounds(0.0625F, 0.0F, 0.0625F, 1.0F, 0.875F, 15F / 16F);
		else
			setBlockBounds(0.0625F, 0.0F, 0.0625F, 15F / 16F, 0.875F, 15F / 16F);
	}

	@Override
	public void onBlockAdded(World worldIn, int x, int y, int z) {
		super.onBlockAdded(worldIn, x, y, z);
		// Recompute this block's facing first, then each same-block neighbour's, so both halves of
		// a new pair settle on matching metadata.
		this.updateNeighborShape(worldIn, x, y, z);
		Block2 north = worldIn.getBlock(x, y, z - 1);
		Block2 south = worldIn.getBlock(x, y, z + 1);
		Block2 west = worldIn.getBlock(x - 1, y, z);
		Block2 east = worldIn.getBlock(x + 1, y, z);

		if (north == this)
			this.updateNeighborShape(worldIn, x, y, z - 1);

		if (south == this)
			this.updateNeighborShape(worldIn, x, y, z + 1);

		if (west == this)
			this.updateNeighborShape(worldIn, x - 1, y, z);

		if (east == this)
			this.updateNeighborShape(worldIn, x + 1, y, z);
	}

	@Override
	public void onBlockPlacedBy(World worldIn, int x, int y, int z, EntityLiving playerIn, ItemStack stack) {
		Block2 north = worldIn.getBlock(x, y, z - 1);
		Block2 south = worldIn.getBlock(x, y, z + 1);
		Block2 west = worldIn.getBlock(x - 1, y, z);
		Block2 east = worldIn.getBlock(x + 1, y, z);
		int facing = 0;
		// Quarter of the placer's yaw, rounded and masked to 0..3. For example, yaw 90 gives
		// floor(1.5) = 1 and facing 5, while yaw -90 gives floor(-0.5) = -1, and -1 & 3 = 3, so
		// facing 4.
		int rotation = MathHelper.floor(playerIn.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;

		if (rotation == 0)
			facing = 2;
		if (rotation == 1)
			facing = 5;
		if (rotation == 2)
			facing = 3;
		if (rotation == 3)
			facing = 4;

		// A lone chest takes the facing derived from the placer.
		if (north != this && south != this && west != this && east != this)
			worldIn.setBlockMetadataWithNotify(x, y, z, facing, 3);
		else {
			// A pair along the z axis only copies the placer's facing to both halves when it is 4
			// or 5; other facings leave the metadata that onBlockAdded wrote.
			if ((north == this || south == this) && (facing == 4 || facing == 5)) {
				if (north == this)
					worldIn.setBlockMetadataWithNotify(x, y, z - 1, facing, 3);
				else
					worldIn.setBlockMetadataWithNotify(x, y, z + 1, facing, 3);

				worldIn.setBlockMetadataWithNotify(x, y, z, facing, 3);
			}

			// Likewise, a pair along the x axis only accepts facings 2 or 3.
			if ((west == this || east == this) && (facing == 2 || facing == 3)) {
				if (west == this)
					worldIn.setBlockMetadataWithNotify(x - 1, y, z, facing, 3);
				else
					worldIn.setBlockMetadataWithNotify(x + 1, y, z, facing, 3);

				worldIn.setBlockMetadataWithNotify(x, y, z, facing, 3);
			}
		}

		if (stack.hasDisplayName())
			((BlockEntity) worldIn.getTileEntity(x, y, z)).setCustomName(stack.getDisplayName());
	}

	/**
	 * Server-only: picks a facing for the chest at the given position from its same-block
	 * neighbours and the solidity of the blocks around it, then writes it as metadata. Within each
	 * branch the checks run in order, so a later matching check overrides an earlier one.
	 */
	public void updateNeighborShape(World worldIn, int x, int y, int z) {
		if (!worldIn.isRemote) {
			Block2 north = worldIn.getBlock(x, y, z - 1);
			Block2 south = worldIn.getBlock(x, y, z + 1);
			Block2 west = worldIn.getBlock(x - 1, y, z);
			Block2 east = worldIn.getBlock(x + 1, y, z);
			int facing;

			// No partner on the z axis, so the chest is either paired on the x axis or standing
			// alone.
			if (north != this && south != this) {
				if (west == this || east == this) {
					// Rows z-1 and z+1 beside the partner, so both halves count when looking for
					// solid blocks.
					Block2 neighborNorth = worldIn.getBlock(west == this ? x - 1 : x + 1, y, z - 1);
					Block2 neighborSouth = worldIn.getBlock(west == this ? x - 1 : x + 1, y, z + 1);
					facing = 3;
					int neighborMeta;

					if (west == this)
						neighborMeta = worldIn.getBlockMetadata(x - 1, y, z);
					else
						neighborMeta = worldIn.getBlockMetadata(x + 1, y, z);

					// The default 3 follows the partner if its facing is 2. A solid block on the
					// z-1 side of either half, with both z+1 sides clear, then forces 3, and the
					// reverse forces 2.
					if (neighborMeta == 2)
						facing = 2;

					if ((north.isSolid() || neighborNorth.isSolid()) && !south.isSolid() && !neighborSouth.isSolid())
						facing = 3;

					if ((south.isSolid() || neighborSouth.isSolid()) && !north.isSolid() && !neighborNorth.isSolid())
						facing = 2;
				}
				else {
					// Lone chest: the last matching check wins, so with solid blocks at z-1 and
					// x-1 and nothing at z+1 or x+1 the result is 5, not 3.
					facing = 3;

					if (north.isSolid() && !south.isSolid())
						facing = 3;

					if (south.isSolid() && !north.isSolid())
						facing = 2;

					if (west.isSolid() && !east.isSolid())
						facing = 5;

					if (east.isSolid() && !west.isSolid())
						facing = 4;
				}
			}
			else {
				// Paired on the z axis; when both z-1 and z+1 hold this block, the z-1 one is
				// taken as the partner.
				Block2 neighborWest = worldIn.getBlock(x - 1, y, north == this ? z - 1 : z + 1);
				Block2 neighborEast = worldIn.getBlock(x + 1, y, north == this ? z - 1 : z + 1);
				facing = 5;
				// This starting value is always overwritten by one of the two reads below.
				int neighborMeta = 1;

				if (north == this)
					neighborMeta = worldIn.getBlockMetadata(x, y, z - 1);
				else
					neighborMeta = worldIn.getBlockMetadata(x, y, z + 1);

				// Same scheme as the x-axis pair: the default 5 follows a partner facing of 4. A
				// solid block on the x-1 side of either half, with both x+1 sides clear, then
				// forces 5, and the reverse forces 4.
				if (neighborMeta == 4)
					facing = 4;

				if ((west.isSolid() || neighborWest.isSolid()) && !east.isSolid() && !neighborEast.isSolid())
					facing = 5;

				if ((east.isSolid() || neighborEast.isSolid()) && !west.isSolid() && !neighborWest.isSolid())
					facing = 4;
			}

			worldIn.setBlockMetadataWithNotify(x, y, z, facing, 3);
		}
	}

	@Override
	public boolean canPlaceBlockAt(World worldIn, int x, int y, int z) {
		int adjacentChests = 0;

		if (worldIn.getBlock(x - 1, y, z) == this)
			++adjacentChests;

		if (worldIn.getBlock(x + 1, y, z) == this)
			++adjacentChests;

		if (worldIn.getBlock(x, y, z - 1) == this)
			++adjacentChests;

		if (worldIn.getBlock(x, y, z + 1) == this)
			++adjacentChests;

		// Refused with two or more same-block neighbours, or when any neighbour is already paired.
		// For example, a lone chest at x-1 allows placement, but not if another chest sits at x-2,
		// which would make a row of three.
		return adjacentChests > 1 ? false : (this.isChestAdjacent(worldIn, x - 1, y, z) ? false : (this.isChestAdjacent(worldIn, x + 1, y, z) ? false : (this.isChestAdjacent(worldIn, x, y, z - 1) ? false : !this.isChestAdjacent(worldIn, x, y, z + 1))));
	}

	public boolean isChestAdjacent(World worldIn, int x, int y, int z) {
		// True only when this position holds this block and at least one of its four horizontal
		// neighbours does too.
		return worldIn.getBlock(x, y, z) != this ? false : (worldIn.getBlock(x - 1, y, z) == this ? true : (worldIn.getBlock(x + 1, y, z) == this ? true : (worldIn.getBlock(x, y, z - 1) == this ? true : worldIn.getBlock(x, y, z + 1) == this)));
	}

	@Override
	public void neighborChanged(World worldIn, int x, int y, int z, Block2 blockIn) {
		super.neighborChanged(worldIn, x, y, z, blockIn);
		BlockEntity tileEntity = (BlockEntity) worldIn.getTileEntity(x, y, z);

		if (tileEntity != null)
			tileEntity.updateContainingBlockInfo();
	}

	@Override
	public void breakBlock(World worldIn, int x, int y, int z, Block2 blockBroken, int meta) {
		BlockEntity tileEntity = (BlockEntity) worldIn.getTileEntity(x, y, z);

		// Contents are read here before the superclass break runs; TileEntityBlock.breakBlock
		// removes the tile entity only after its own super call.
		if (tileEntity != null) {
			for (int slot = 0; slot < tileEntity.getSizeInventory(); ++slot) {
				ItemStack stack = tileEntity.getStackInSlot(slot);

				if (stack != null) {
					// One random offset per slot, each axis between 0.1 and 0.9 inside the block.
					float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
					float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
					float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

					while (stack.stackSize > 0) {
						// Chunks of 10 to 30 items, capped at what remains. A stack of 64 might
						// leave as 25, 30 and 9, and the slot's own stack is counted down to 0.
						int count = this.random.nextInt(21) + 10;

						if (count > stack.stackSize)
							count = stack.stackSize;

						stack.stackSize -= count;
						EntityItem entityItem = new EntityItem(worldIn, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(stack.getItem(), count, stack.getItemDamage()));
						float spread = 0.05F;
						entityItem.motionX = (float) this.random.nextGaussian() * spread;
						// Small Gaussian spread on each axis, with an upward push of 0.2.
						entityItem.motionY = (float) this.random.nextGaussian() * spread + 0.2F;
						entityItem.motionZ = (float) this.random.nextGaussian() * spread;

						if (stack.hasTagCompound()) {
							// Each chunk gets its own copy of the stack's tag data.
							entityItem.getEntityItem().setTagCompound((DataComponent) stack.getTagCompound().copy());
						}

						worldIn.spawnEntityInWorld(entityItem);
					}
				}
			}

			worldIn.notifyBlocksOfNeighborChange(x, y, z, blockBroken);
		}

		super.breakBlock(worldIn, x, y, z, blockBroken, meta);
	}

	@Override
	public boolean onBlockActivated(World worldIn, int x, int y, int z, PlayerEntity2 playerIn, int side, float hitX, float hitY, float hitZ) {
		// Clients report the click as handled without opening anything. The server opens the
		// container only when getContainer allows it, and returns true either way.
		if (worldIn.isRemote)
			return true;
		else {
			Inventory inventory = this.getContainer(worldIn, x, y, z);

			if (inventory != null) {
				playerIn.onOpenContainer(inventory);
			}

			return true;
		}
	}

	/**
	 * Returns null when there is no tile entity, when the block above has a solid downward face,
	 * or when a trading villager stands above; the last two checks also apply to each same-block
	 * neighbour. Otherwise a neighbour at the lower coordinate (x-1 or z-1) becomes the first half
	 * of a CompositeInventory and one at the higher coordinate the second, and each further
	 * neighbour wraps the result again.
	 */
	public Inventory getContainer(World worldIn, int x, int y, int z) {
		Object inventory = worldIn.getTileEntity(x, y, z);

		if (inventory == null)
			return null;
		else if (worldIn.isSideSolid(x, y + 1, z, Direction.DOWN))
			return null;
		else if (isChestBlocked(worldIn, x, y, z))
			return null;
		else if (worldIn.getBlock(x - 1, y, z) == this && (worldIn.isSideSolid(x - 1, y + 1, z, Direction.DOWN) || isChestBlocked(worldIn, x - 1, y, z)))
			return null;
		else if (worldIn.getBlock(x + 1, y, z) == this && (worldIn.isSideSolid(x + 1, y + 1, z, Direction.DOWN) || isChestBlocked(worldIn, x + 1, y, z)))
			return null;
		else if (worldIn.getBlock(x, y, z - 1) == this && (worldIn.isSideSolid(x, y + 1, z - 1, Direction.DOWN) || isChestBlocked(worldIn, x, y, z - 1)))
			return null;
		else if (worldIn.getBlock(x, y, z + 1) == this && (worldIn.isSideSolid(x, y + 1, z + 1, Direction.DOWN) || isChestBlocked(worldIn, x, y, z + 1)))
			return null;
		else {
			if (worldIn.getBlock(x - 1, y, z) == this)
				inventory = new CompositeInventory("container.chestDouble", (BlockEntity) worldIn.getTileEntity(x - 1, y, z), (Inventory) inventory);

			if (worldIn.getBlock(x + 1, y, z) == this)
				inventory = new CompositeInventory("container.chestDouble", (Inventory) inventory, (BlockEntity) worldIn.getTileEntity(x + 1, y, z));

			if (worldIn.getBlock(x, y, z - 1) == this)
				inventory = new CompositeInventory("container.chestDouble", (BlockEntity) worldIn.getTileEntity(x, y, z - 1), (Inventory) inventory);

			if (worldIn.getBlock(x, y, z + 1) == this)
				inventory = new CompositeInventory("container.chestDouble", (Inventory) inventory, (BlockEntity) worldIn.getTileEntity(x, y, z + 1));

			return (Inventory) inventory;
		}
	}

	@Override
	public TileEntity createTileEntity(World worldIn, int meta) {
		return new BlockEntity();
	}

	@Override
	public boolean isSignalSource() {
		return this.chestType == 1;
	}

	@Override
	public int getWeakPower(IBlockAccess worldIn, int x, int y, int z, int side) {
		if (!this.isSignalSource())
			return 0;
		else {
			int playersUsing = ((BlockEntity) worldIn.getTileEntity(x, y, z)).numPlayersUsing;
			// Player count clamped to 0..15, so 20 players still give 15.
			return MathHelper.clamp(playersUsing, 0, 15);
		}
	}

	@Override
	public int getStrongPower(IBlockAccess worldIn, int x, int y, int z, int side) {
		// Strong power is given only on side 1 and equals the weak power; every other side gives
		// 0.
		return side == 1 ? this.getWeakPower(worldIn, x, y, z, side) : 0;
	}

	public static boolean isChestBlocked(World worldIn, int x, int y, int z) {
		// Looks only at villagers in the one-block space directly above, y+1 to y+2.
		Iterator iterator = worldIn.getEntitiesWithinAABB(Villager.class, BoundingBox.getBoundingBox(x, y + 1, z, x + 1, y + 2, z + 1)).iterator();

		Villager villager;

		// Returns true at the first trading villager found, and false once the list is used up,
		// including when it is empty.
		do {
			if (!iterator.hasNext())
				return false;

			Entity entity = (Entity) iterator.next();
			villager = (Villager) entity;
		}
		while (!villager.isTrading());

		return true;
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public int getAnalogOutput(World worldIn, int x, int y, int z, int side) {
		// Based on getContainer, so a double chest reports over both halves combined.
		return Container.calcRedstoneFromInventory(this.getContainer(worldIn, x, y, z));
	}

	@Override
	public void registerIcons(IIconRegister iconRegister) {
		this.blockIcon = iconRegister.getResource("planks_oak");
	}

}
