package unnamed;

import java.util.Set;

/**
 * Which kind of tool suits a block, told by the block's material: pickaxes break stone and metal,
 * axes wood and gourds, shovels earth, sand, snow and clay.
 */
public class BlockEnchantTable {

    /** The tool class that breaks blocks of the material best, or null when none does. */
    public static String getToolClass(Material material) {
        // Materials not listed get null, so no tool suits them.
        if (material == Material.rock || material == Material.iron || material == Material.anvil || material == Material.ice) {
            return "pickaxe";
        }
        if (material == Material.wood || material == Material.gourd || material == Material.cactus) {
            return "axe";
        }
        if (material == Material.ground || material == Material.grass || material == Material.sand || material == Material.snow
                || material == Material.craftedSnow || material == Material.clay) {
            return "shovel";
        }
        return null;
    }

    /** Whether the stack is a tool of the kind that suits the block, so it breaks it at full speed. */
    public static boolean getDestroySpeed(ItemStack stack, Block2 block, int meta) {
        // A missing stack, item or block counts as no match.
        if (stack == null || stack.getItem() == null || block == null) {
            return false;
        }
        String tool = getToolClass(block.getMaterial());
        Set<String> classes = stack.getItem().getToolClasses(stack);
        // The item must name the exact class string; a null on either side gives false.
        return tool != null && classes != null && classes.contains(tool);
    }
}
