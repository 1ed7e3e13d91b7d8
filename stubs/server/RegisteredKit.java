package server;

import unnamed.Block2;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.ModRegistry;
import unnamed.SpawnPaintingPacket;

/**
 * Part of the stand-in server's start kit (StartKit): some of each kind of the game's registered
 * blocks and items, so that a player can place each, see it drawn and use it. The rest of the hot
 * bar holds a lever and a redstone lamp (placed side by side, the lever lights the lamp), 16
 * snowballs to throw, the game's big sign, a decorated bed and fire; the inventory holds the other
 * kinds (the game's lamp, the armor stand, a written book (held, it glints), the other decorated
 * blocks ...), and the side-connecting decorated block stands on a lamp of the world (Lamps). A
 * painting hangs three blocks beside the spawn (west of it), facing it, for every player who joins.
 */
final class RegisteredKit {
    /** The hot bar's free slots (39 to 44), then the inventory's (9 on), by registry name. */
    private static final String[] NAMES = {"lever", "redstone_lamp", "snowball", "mcmods:sign", "mcmods:decorated_bedblock", "fire",
            "mcmods:lamp", "armor_stand", "skull", "wool", "standing_sign", "ender_chest", "end_portal_frame", "portal",
            "mcmods:crate", "mcmods:barrel", "mcmods:wire", "mcmods:cable", "oak_stairs", "snow_layer", "redstone_ore", "rail",
            "stone_slab", "enchanting_table", "mushroom_stew", "written_book", "mcmods:decorated_doorrenderer",
            "mcmods:decorated_brewingstandrenderer", "mcmods:decorated_plantrenderer", "mcmods:decorated_sideconnectedblock",
            "mcmods:decorated_sideconnectingblock", "mcmods:decorated_gaugeblock", "mcmods:decorated_angledlampblock"};

    private RegisteredKit() {
    }

    private static SpawnPaintingPacket painting;

    /** The painting near the spawn: one entity (its id from the screens' ids) that every player is sent. */
    static synchronized SpawnPaintingPacket painting(ScreenRequests screens) {
        if (painting == null) {
            painting = new SpawnPaintingPacket();
            painting.entityId = screens.nextEntityId();
            painting.blockX = FlatArea.SPAWN_X - 3;
            painting.blockY = FlatArea.SURFACE + 1;
            painting.blockZ = FlatArea.SPAWN_Z;
            painting.direction = 3;
            painting.paintingName = "Square";
        }
        return painting;
    }

    /**
     * Sets the side-connecting decorated block on the first lamp beside the spawn: over the lamp
     * (no full block) its underside shows, whose slopes WireConnectionRenderer draws.
     */
    static void placeOnLamp(FlatArea world) {
        int lamp = Block2.getIdFromBlock(ModRegistry.lamp);
        int x = FlatArea.SPAWN_X - 2;
        int z = FlatArea.SPAWN_Z + 2;
        for (int y = 0; y < 255; y++) {
            if (world.getBlockId(x, y, z) == lamp) {
                world.set(x, y + 1, z, Block2.getIdFromBlock(Block2.getByName("mcmods:decorated_sideconnectingblock")), 0);
                return;
            }
        }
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
