/*
 * Decides which blocks a pickaxe gets drops from by checking its material's harvest level against
 * fixed tiers, and mines rock, iron and anvil materials at its material's efficiency.
 */
package unnamed;

import java.util.Set;

import com.google.common.collect.Sets;

/**
 * The pickaxe: fast on stone and ores; which ores it can mine depends on the material's harvest
 * level.
 */
public class ToolItem extends ItemTool {

    public static final Set effectiveBlocks1 = Sets.newHashSet(new Block2[] {Blocks.COBBLESTONE, Blocks.DOUBLE_STONE_SLAB, Blocks.STONE_SLAB,
            Blocks.STONE, Blocks.SANDSTONE, Blocks.MOSSY_COBBLESTONE, Blocks.IRON_ORE, Blocks.IRON_BLOCK, Blocks.COAL_ORE, Blocks.GOLD_BLOCK,
            Blocks.GOLD_ORE, Blocks.DIAMOND_ORE, Blocks.DIAMOND_BLOCK, Blocks.ICE, Blocks.NETHERRACK, Blocks.LAPIS_ORE, Blocks.LAPIS_BLOCK,
            Blocks.REDSTONE_ORE, Blocks.LIT_REDSTONE_ORE});

    public ToolItem(Item.ToolMaterial toolMaterial) {
        super(2.0F, toolMaterial, effectiveBlocks1);
    }

    /**
     * Whether blocks of this kind drop anything when mined with this pickaxe.
     */
    @Override
    public boolean canHarvestBlock(Block2 block, ItemStack stack) {
        int level = this.toolMaterial.getHarvestLevel();
        // Obsidian needs exactly level 3, so a higher level fails this test.
        if (block == Blocks.OBSIDIAN) {
            return level == 3;
        }
        // Example: level 2 passes this tier and the iron tier below it; level 1 reaches only the
        // iron tier, and level 0 reaches neither.
        if (block == Blocks.DIAMOND_BLOCK || block == Blocks.DIAMOND_ORE || block == Blocks.EMERALD_ORE || block == Blocks.EMERALD_BLOCK
                || block == Blocks.GOLD_BLOCK || block == Blocks.GOLD_ORE || block == Blocks.REDSTONE_ORE || block == Blocks.LIT_REDSTONE_ORE) {
            return level >= 2;
        }
        if (block == Blocks.IRON_BLOCK || block == Blocks.IRON_ORE || block == Blocks.LAPIS_BLOCK || block == Blocks.LAPIS_ORE) {
            return level >= 1;
        }
        // Any other block is harvestable by its material alone, whatever the level.
        return block.getMaterial() == Material.rock || block.getMaterial() == Material.iron || block.getMaterial() == Material.anvil;
    }

    @Override
    public float getStrVsBlock(ItemStack stack, Block2 block) {
        Material material = block.getMaterial();
        // Rock, iron and anvil materials use the full efficiency; other blocks fall back to the
        // inherited speed.
        return material != Material.iron && material != Material.anvil && material != Material.rock
                ? super.getStrVsBlock(stack, block) : this.efficiency;
    }
}
