/*
 * Block in the blocks tab whose map color is the one passed in, for every metadata value.
 */
package unnamed;

public class ColoredBlock extends Block2 {

	public MapColor2 color;

	public ColoredBlock(MapColor2 color, Material material) {
		super(material);
		this.color = color;
		setCreativeTab(CreativeTabs.blocks);
	}

	@Override
	public MapColor2 getMapColor(int metadata) {
		return color;
	}
	
}
