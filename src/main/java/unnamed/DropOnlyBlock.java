/*
 * A building-tab block, rock unless another material is passed in, that drops cobblestone when
 * broken whatever its metadata, random or fortune.
 */
package unnamed;

import java.util.Random;

public class DropOnlyBlock extends Block2
{
    public DropOnlyBlock()
    {
        super(Material.ROCK_MATERIAL);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    public DropOnlyBlock(Material material)
    {
        super(material);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public Item getItemDropped(int meta, Random random, int fortune)
    {
        return Item.getItemFromBlock(Blocks.COBBLESTONE);
    }
}
