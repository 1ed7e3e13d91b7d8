/*
 * Picks a display name and a rarity color for items. MetroItem gets its own handling, and any
 * other item falls back to the stack's own name or to white.
 */
package unnamed;

public class ItemDisplay {
    public static String getDisplayName(ItemStack stack) {
        String displayName;

        if (stack.getItem() instanceof MetroItem) {
            MetroItem machine = (MetroItem)stack.getItem();
            displayName = machine.getStackName(stack);
            // A null from getStackName falls back to the item's general name, so a MetroItem stack
            // still gets a label.
            if (displayName == null) displayName = machine.getName();
        } else {
            displayName = stack.getDisplayName();
        }

        return displayName;
    }

    public static ChatColor getRarityColor(Item item) {
        if (item instanceof MetroItem) {
            MetroItem machine = (MetroItem) item;

            switch(machine.getRarity()) {
                case UNCOMMON:
                    return ChatColor.GREEN;
                case RARE:
                    return ChatColor.BLUE;
                case EPIC:
                    return ChatColor.LIGHT_PURPLE;
                case SPECIAL:
                    return ChatColor.RED;
                case LEGENDARY:
                    return ChatColor.GOLD;
                // SLAG and any rarity not listed here get white, the same as items that are not
                // MetroItem.
                case SLAG:
                default:
                    return ChatColor.WHITE;
            }
        }

        return ChatColor.WHITE;
    }
}
