/*
 * Sets up an invisible-material block with the empty texture whose bounds cover only the higher-x
 * half of its cell. It reports itself as neither opaque nor a normal full cube.
 */
package unnamed;

public class BlockHalfEmptyEast extends Block2
{
	public BlockHalfEmptyEast()
	{
		super(Material.invisible);
		setCreativeTab(MetrocraftMod.metroBlocksTab);
		setBlockName("PoluEmpty2");
		setLightOpacity(1);
		setBlockTextureName("techne_block:empty");
		setHardness(-1F);
		setResistance(10000000F);
		// Both are zero here. offset would shift minX, minY and maxY, and sideOffset would shift
		// minZ, maxX and maxZ.
		float offset = 0.0F;
		float sideOffset = 0.0F;
		// Occupies the half of the block with x from 0.5 to 1
		setBlockBounds(0.5F + offset, 0.0F + offset, 0.0F + sideOffset, 1.0F + sideOffset, 1.0F + offset, 1.0F + sideOffset);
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
