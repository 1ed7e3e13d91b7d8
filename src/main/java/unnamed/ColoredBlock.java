package unnamed;

/**
 * Block whose map colour is fixed at construction and ignores metadata.
 */
public class ColoredBlock extends Block2 {

	public MapColor color;

	public ColoredBlock(MapColor color, Material material) {
		super(material);
		this.color = color;
		setCreativeTab(CreativeTabs.blocks);
	}

	@Override
	public MapColor getMapColor(int metadata) {
		return color;
	}
	
}
