/*
 * Base for blocks that own a tile entity: it marks the block as a container, removes the tile
 * entity when the block breaks, and forwards block events to it.
 */
package unnamed;

public abstract class TileEntityBlock extends Block2 implements TileEntityProvider {

	public TileEntityBlock(Material material) {
		super(material);
		isBlockContainer = true;
	}

	@Override
	public void onBlockAdded(World worldIn, int x, int y, int z) {
		super.onBlockAdded(worldIn, x, y, z);
	}

	@Override
	public void breakBlock(World worldIn, int x, int y, int z, Block2 blockBroken, int meta) {
		super.breakBlock(worldIn, x, y, z, blockBroken, meta);
		// Runs after the superclass break, so a subclass that reads its tile entity before calling
		// super still finds it.
		worldIn.removeTileEntity(x, y, z);
	}

	@Override
	public boolean eventReceived(World worldIn, int x, int y, int z, int eventID, int eventParam) {
		super.eventReceived(worldIn, x, y, z, eventID, eventParam);
		TileEntity tileEntity = worldIn.getTileEntity(x, y, z);
		// An event counts as handled only when a tile entity exists and accepts it.
		return tileEntity != null && tileEntity.receiveClientEvent(eventID, eventParam);
	}

}
