/*
 * Plant-material building block that ticks randomly and, once block light is bright enough, drops
 * itself and turns to air; its drop overrides name snowballs, four at a time.
 */
package unnamed;

import java.util.Random;

public class FragileBlock extends Block2 {
    public FragileBlock() {
        super(Material.PLANTS);
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public Item getItemDropped(int meta, Random random, int fortune) {
        return Items.snowball;
    }

    @Override
    public int quantityDropped(Random random) {
        return 4;
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        // Uses stored block light, not sky light, and the test is strict, so only 12 and above
        // trigger it; the getLightValue result is passed as the drop metadata.
        if (world.getSavedLightValue(EnumSkyBlock.Block, x, y, z) > 11) {
            dropBlockAsItem(world, x, y, z, world.getLightValue(x, y, z), 0);
            world.setBlockToAir(x, y, z);
        }
    }
}
