/*
 * Defines a block that is neither a full cube nor opaque, with light level 1, hardness -1 and
 * resistance 10000000, and uses the name techne_block:empty for both its texture and its icon.
 */
package unnamed;

public class EmptyBlock extends Block2
{
	public EmptyBlock()
    {
        super(Material.empty);
        setCreativeTab(CreativeTabs.tabBlock);
        setBlockName("Empty");
        setLightLevel(1);
        this.setBlockTextureName("techne_block:empty");
        setHardness(-1.0F);
        setResistance(10000000F);
    }

    public void registerIcons(IIconRegister iconRegister){
        this.blockIcon = iconRegister.getResource("techne_block:empty");
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }
    
    @Override
    public boolean isOpaque()
    {
        return false;		
    }

}
