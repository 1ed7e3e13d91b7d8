/*
 * Redstone-triggered block whose DetectorTileEntity holds the logic it runs. A rising input sets
 * bit 0 of the metadata and schedules a tick after tickRate (1). That tick runs the logic's update
 * and notifies neighbours, while a falling input only clears the bit, so the logic runs once per
 * rising edge. Comparators read the logic's power, and the block drops nothing.
 */
package unnamed;

import java.util.Random;

public class DetectorBlock extends TileEntityBlock {

	public DetectorBlock() {
		super(Material.rock);
	}

	@Override
	public TileEntity createTileEntity(World worldIn, int meta) {
		return new DetectorTileEntity();
	}

	@Override
	public void neighborChanged(World worldIn, int x, int y, int z, Block2 neighborBlock) {
		if (worldIn.isRemote)
			return;

		boolean someoneElseIsPowered = worldIn.isBlockIndirectlyGettingPowered(x, y, z);
		int meta = worldIn.getBlockMetadata(x, y, z);
		boolean isPowered = (meta & 1) != 0;

		// Bit 0 remembers the last input seen, so a steady signal does not reschedule.
		if (someoneElseIsPowered && !isPowered) {
			worldIn.setBlockMetadataWithNotify(x, y, z, meta | 1, 4);
			worldIn.scheduleBlockUpdate(x, y, z, this, tickRate(worldIn));
		} else if (!someoneElseIsPowered && isPowered)
			worldIn.setBlockMetadataWithNotify(x, y, z, meta & ~1, 4);
	}

	@Override
	public void updateTick(World worldIn, int x, int y, int z, Random rand) {
		TileEntity tileEntity = worldIn.getTileEntity(x, y, z);

		if (tileEntity != null && (tileEntity instanceof DetectorTileEntity)) {
			DetectorTileEntity detectorTileEntity = (DetectorTileEntity) tileEntity;
			detectorTileEntity.getLogic().update(worldIn);

			worldIn.notifyBlocksOfNeighborChange(x, y, z, this);
		}
	}

	@Override
	public int tickRate(World worldIn) {
		return 1;
	}

	@Override
	public boolean onBlockActivated(World worldIn, int x, int y, int z, PlayerEntity2 playerIn, int side, float sX, float sY, float sZ) {
		DetectorTileEntity detectorTileEntity = (DetectorTileEntity) worldIn.getTileEntity(x, y, z);
		// Hands the tile entity to the player's onStatChange on both client and server.
		if (detectorTileEntity != null)
			playerIn.onStatChange(detectorTileEntity);
		return true;
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public int getAnalogOutput(World worldIn, int x, int y, int z, int side) {
		TileEntity tileEntity = worldIn.getTileEntity(x, y, z);
		// Gives 0 when the tile entity is missing or of another type.
		return tileEntity != null && tileEntity instanceof DetectorTileEntity ? ((DetectorTileEntity) tileEntity).getLogic().getPower() : 0;
	}

	@Override
	public void onBlockPlacedBy(World worldIn, int x, int y, int z, EntityLiving placer, ItemStack stack) {
		DetectorTileEntity detectorTileEntity = (DetectorTileEntity) worldIn.getTileEntity(x, y, z);
		if (stack.hasDisplayName())
			detectorTileEntity.getLogic().setCustomName(stack.getDisplayName());
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

}
