/*
 * Sixteen-variant block whose metadata picks its icon, item damage and map color. Icons are
 * registered by inverted index, so meta 0 uses dye name 15 and meta 15 uses name 0.
 */
package unnamed;

import java.util.List;

public class WoolBlock extends Block2 {

	public IIcon[] variants;

	public WoolBlock(Material material) {
		super(material);
		setCreativeTab(CreativeTabs.blocks);
	}

	@Override
	public IIcon getIcon(int side, int metadata) {
		// Metadata wraps modulo 16, so meta 17 shows variant 1.
		return this.variants[metadata % variants.length];
	}

	@Override
	public int getDamageValue(int meta) {
		return meta;
	}

	public static int getInvertedColor(int meta) {
		return invertColor(meta);
	}

	public static int invertColor(int meta) {
		// Flips the low four bits, so 2 (0010) becomes 13 (1101).
		return ~meta & 0xF;
	}

	@Override
	public void getSubBlocks(Item item, CreativeTabs tabs, List list) {
		for (int i = 0; i < 16; ++i)
			list.add(new ItemStack(item, 1, i));
	}

	@Override
	public void registerIcons(IIconRegister iconRegister) {
		this.variants = new IIcon[16];

		for (int i = 0; i < this.variants.length; ++i)
			this.variants[i] = iconRegister.getResource(this.getTextureName() + "_" + DyeColor.unlocalizedNames[invertColor(i)]);

	}

	@Override
	public MapColor2 getMapColor(int metadata) {
		return MapColor2.forDyeColor(metadata);
	}

}
