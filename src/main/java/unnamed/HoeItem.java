/*
 * Tool item built from 1.0F, the given material and a fixed set of effective blocks; it reports
 * that it can harvest only snow layers and snow blocks.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class HoeItem extends ItemTool
{
    public static Set effectiveBlocks3 = com.google.common.collect.Sets.newHashSet(new Block2[] { Blocks.GRASS, Blocks.DIRT, Blocks.SAND, Blocks.GRAVEL, Blocks.SNOW_LAYER, Blocks.SNOW, Blocks.CLAY, Blocks.FARMLAND, Blocks.SOUL_SAND, Blocks.MYCELIUM });

    public HoeItem(ToolMaterial toolMaterial)
    {
        super(1.0F, toolMaterial, effectiveBlocks3);
    }

    @Override
    public boolean canHarvestBlock(Block2 block, ItemStack stack)
    {
        // Harvesting depends on neither the material nor effectiveBlocks3; only these two blocks
        // pass.
        return block == Blocks.SNOW_LAYER || block == Blocks.SNOW;
    }
}
