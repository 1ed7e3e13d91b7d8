package unnamed;

import java.util.Random;

/**
 * Random-ticking block that turns into four snowballs under strong block light.
 */
public class FragileBlock extends Block2 {
    public FragileBlock() {
        super(Material.PLANTS);
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public Item getItemDropped(int p_149650_1_, Random p_149650_2_, int p_149650_3_) {
        return Items.snowball;
    }

    @Override
    public int quantityDropped(Random p_149745_1_) {
        return 4;
    }

    @Override
    public void updateTick(World p_149674_1_, int p_149674_2_, int p_149674_3_, int p_149674_4_, Random p_149674_5_) {
        if (p_149674_1_.getSavedLightValue(EnumSkyBlock.Block, p_149674_2_, p_149674_3_, p_149674_4_) > 11) {
            // Drops its items first, then clears the block. The stored value at the position is
            // passed as the drop metadata.
            dropBlockAsItem(p_149674_1_, p_149674_2_, p_149674_3_, p_149674_4_, p_149674_1_.getLightValue(p_149674_2_, p_149674_3_, p_149674_4_), 0);
            p_149674_1_.setBlockToAir(p_149674_2_, p_149674_3_, p_149674_4_);
        }
    }
}
