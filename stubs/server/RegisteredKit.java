package server;

import unnamed.Item;
import unnamed.ItemStack;

/**
 * Part of the stand-in server's start kit (StartKit): some of each kind of the game's registered
 * blocks and items, so that a player can place each, see it drawn and use it. The rest of the hot
 * bar holds a lever and a redstone lamp (placed side by side, the lever lights the lamp), 16
 * snowballs to throw, the game's lamp, a sign and fire; the inventory holds the other kinds.
 */
final class RegisteredKit {
    /** The hot bar's free slots (39 to 44), then the inventory's (9 on), by registry name. */
    private static final String[] NAMES = {"lever", "redstone_lamp", "snowball", "mcmods:lamp", "mcmods:sign", "fire",
            "armor_stand", "skull", "wool", "standing_sign", "ender_chest", "end_portal_frame", "portal", "mcmods:crate",
            "mcmods:barrel", "mcmods:wire", "mcmods:cable", "oak_stairs", "cobblestone_wall", "snow_layer", "snow",
            "redstone_ore", "rail", "golden_rail", "detector_rail", "stone_slab", "vine", "enchanting_table",
            "crafting_table", "web", "wheat_seeds", "mushroom_stew", "written_book"};

    private RegisteredKit() {
    }

    static void put(ItemStack[] slots) {
        int slot = 39;
        for (String name : NAMES) {
            Item item = (Item) Item.registry.getByName(name);
            if (item != null) {
                slots[slot] = new ItemStack(item, name.equals("snowball") ? 16 : item.getItemStackLimit() > 1 ? 64 : 1);
            }
            slot = slot == 44 ? 9 : slot + 1;
        }
    }
}
