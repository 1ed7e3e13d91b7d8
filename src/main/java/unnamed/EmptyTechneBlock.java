/*
 * Defines a solid, non-opaque block with negative hardness, very high resistance and bounds
 * covering only part of the cell.
 */
package unnamed;

public class EmptyTechneBlock extends Block2
{

	public EmptyTechneBlock()
	{
		super(Material.SOLID);
        setCreativeTab(MetrocraftMod.metroBlocksTab);
        setBlockName("PoluEmpty3");
        setLightOpacity(1);
        setTextureName("techne_block:empty");
        setHardness(-1.0F);
        setResistance(10000000.0f);
		
	float shift = 0.0f;
	float offset = 0.0F;
	// With shift and offset both zero, the box spans 0 to 1 on x and y but only 0.5 to 1 on z;
	// shift moves min z, max x and max z, and offset moves min x, min y and max y.
	setBlockBounds(0.0F + offset, 0.0F + offset, 0.5F + shift, 1.0F + shift, 1.0F + offset, 1.0F + shift);
	
}

public void registerBlockIcons(IIconRegister iconRegister) 
{
	blockIcon = iconRegister.getResource("sub_mod_techne_block:empty");
}

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean isNormalCube()
    {
        return false;
    }

}
