/*
 * Tool item built from 3.0F, the given material and a fixed set of wooden and pumpkin blocks as
 * its effective set.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class SpadeItem extends ItemTool
{
    public static Set effectiveBlocks2 = com.google.common.collect.Sets.newHashSet(new Block2[] { Blocks.PLANKS, Blocks.BOOKSHELF, Blocks.LOG, Blocks.LOG2, Blocks.CHEST, Blocks.PUMPKIN, Blocks.LIT_PUMPKIN });

    public SpadeItem(ToolMaterial toolMaterial)
    {
        super(3.0F, toolMaterial, effectiveBlocks2);
    }

    @Override
    public float getStrVsBlock(ItemStack stack, Block2 block)
    {
        // Wood, plant and vine materials get the tool's efficiency directly; every other material
        // defers to the parent.
        return block.getMaterial() != Material.WOOD_MATERIAL && block.getMaterial() != Material.PLANT_MATERIAL && block.getMaterial() != Material.VINE_MATERIAL ? super.getStrVsBlock(stack, block) : efficiency;
    }
}
