/*
 * Writes a player's inventory to a player data file and reads it back into a second player of the
 * same session. The first LocalPlayer gets a named, damaged stone stack, a full cobblestone stack,
 * a pumpkin in the armour slots, and current item 8. bind writes saves/playerdata/<uuid>.dat under
 * the temp dir, and resolve loads that file into the second player, whose stacks, empty slot,
 * armour and selection are then compared.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

class PlayerDataSaveTest {
    @Test
    void inventoryWithNamedStacksAndArmourSurvivesThePlayerDataFile(@TempDir File dir) {
        World world = EntityMovementTest.clientWorld(dir);
        PlayerSession session = new PlayerSession("keeper", "00000000000000000000000000000009");
        // The static instance is put back in finally so that the GameClient objects made here do
        // not leak into other tests.
        GameClient saved = GameClient.instance;
        try {
            LocalPlayer player = new LocalPlayer(new GameClient(), world, session, 1);
            // Count 3 and damage 2 are both checked after the reload, together with the display
            // name.
            player.inventory.mainInventory[0] = new ItemStack(Blocks.STONE, 3, 2).setStackDisplayName("Lucky stone");
            player.inventory.mainInventory[8] = new ItemStack(Blocks.COBBLESTONE, 64);
            player.inventory.armorInventory[3] = new ItemStack(Blocks.PUMPKIN, 1);
            player.inventory.currentItem = 8;
            WorldSaveHandler storage = new WorldSaveHandler(dir, "saves", true);
            storage.bind(player);
            assertTrue(new File(dir, "saves/playerdata/" + player.getUniqueID() + ".dat").isFile());

            LocalPlayer next = new LocalPlayer(new GameClient(), world, session, 2);
            storage.resolve(next);
            ItemStack named = next.inventory.mainInventory[0];
            assertSame(Item.getItemFromBlock(Blocks.STONE), named.getItem());
            assertEquals(3, named.stackSize);
            assertEquals(2, named.getItemDamage());
            assertEquals("Lucky stone", named.getDisplayName());
            assertEquals(64, next.inventory.mainInventory[8].stackSize);
            // Slot 1 was never filled, so the reload must leave it null.
            assertNull(next.inventory.mainInventory[1]);
            assertSame(Item.getItemFromBlock(Blocks.PUMPKIN), next.inventory.armorInventory[3].getItem());
            assertEquals(8, next.inventory.currentItem);
            // currentItem 8 must select the reloaded cobblestone stack itself, not a copy of it.
            assertSame(next.inventory.mainInventory[8], next.inventory.getCurrentItem());
        } finally {
            GameClient.instance = saved;
        }
    }
}
