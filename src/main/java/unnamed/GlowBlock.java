/*
 * Light-material colored block in the redstone tab that reports itself a signal source with weak
 * power 15 on every side.
 */
package unnamed;

public class GlowBlock extends ColoredBlock {

	public GlowBlock(MapColor2 color) {
		super(color, Material.light);
		setCreativeTab(CreativeTabs.redstone);
	}

	@Override
	public boolean isSignalSource() {
		return true;
	}

	@Override
	public int getWeakPower(IBlockAccess worldIn, int x, int y, int z, int side) {
		return 15;
	}
	
}
