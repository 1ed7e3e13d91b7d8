/*
 * Sets up an invisible-material block with the empty texture whose bounds cover only the lower-x
 * half of its cell. It reports itself as neither opaque nor a normal full cube.
 */
package unnamed;

public class BlockHalfEmptyWest extends Block2
{
	public BlockHalfEmptyWest()
	{
		super(Material.invisible);
		setCreativeTab(MetrocraftMod.metroBlocksTab);
		setBlockName("PoluEmpty1");
		setLightOpacity(1);
		setBlockTextureName("techne_block:empty");
		setHardness(-1F);
		setResistance(10000000F);
		// Both are zero here. offset would shift minX, minY and maxY, and sideOffset would shift
		// minZ, maxX and maxZ.
		float offset = 0.0F;
		float sideOffset = 0.0F;
		// Occupies the half of the block with x from 0 to 0.5
		setBlockBounds(0.0F + offset, 0.0F + offset, 0.0F + sideOffset, 0.5F + sideOffset, 1.0F + offset, 1.0F + sideOffset);
	}

	public void registerBlockIcons(IIconRegister iconRegister)
	{
		blockIcon = iconRegister.getResource("techne_block:empty");
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public boolean renderAsNormalBlock()
	{
		return false;
	}
}
