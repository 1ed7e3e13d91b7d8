/*
 * Translucent glass with sixteen colour variants keyed by metadata, sharing one static icon table
 * filled when icons are registered. Icons are registered in inverted colour order, so metadata i
 * shows the texture named for colour 15 - i.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StainedGlassBlock extends GlassBase {
    /**
     * Shared by every instance; entries stay null until registerBlockIcons has run.
     */
    public static IIcon[] stainedGlassIcons = new IIcon[16];

    public StainedGlassBlock(Material material) {
        super("glass", material, false);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public IIcon getIcon(int side, int meta) {
        // The modulo wraps metadata of 16 or more back into the table.
        return this.stainedGlassIcons[meta % this.stainedGlassIcons.length];
    }

    @Override
    public int damageDropped(int meta) {
        return meta;
    }

    @Override
    public int quantityDropped(Random random) {
        // Breaking yields a count of zero items.
        return 0;
    }

    public static int getInvertedColor(int color) {
        // Flips the low four bits: 0 becomes 15 and 5 becomes 10.
        return ~color & 0xF;
    }

    @Override
    public void getSubBlocks(Item item, CreativeTabs tab, List list) {
        for (int iconIndex = 0; iconIndex < this.stainedGlassIcons.length; iconIndex++) {
            list.add(new ItemStack(item, 1, iconIndex));
        }
    }

    @Override
    public int getRenderBlockPass() {
        return 1;
    }

    @Override
    public void registerBlockIcons(IIconRegister iconRegister) {
        for (int index = 0; index < this.stainedGlassIcons.length; index++) {
            this.stainedGlassIcons[index] = iconRegister.getResource(getTextureName() + "_" + DyeColor.unlocalizedNames[getInvertedColor(index)]);
        }
    }

    @Override
    public boolean isTranslucent() {
        return true;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return true;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }
}
