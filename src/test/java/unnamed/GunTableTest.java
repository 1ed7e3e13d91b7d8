/*
 * Drives the gun work table and the weapon-slot attachment, unload and reload requests against the
 * local server that TravelTest starts, and checks the bag that the server sends back after each
 * request. join reuses a TravelTest instance's setup and waits until the bag holds the AK. table()
 * wraps every table request so a test blocks until both the boolean answer and a newer bag have
 * arrived. The first test's steps depend on one another: it upgrades, then repairs, then takes
 * apart the same gun at the cell it read at the start, so later steps rely on the gun staying in
 * that cell.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

/** The gun work table's buttons and the kit's gun in its weapon slot, with the stand-in server (joined as TravelTest joins). */
class GunTableTest {
    /**
     * JUnit makes a fresh folder for each test; it is handed to the TravelTest world before it
     * joins.
     */
    @TempDir
    File dir;
    /**
     * Composition rather than inheritance: this test borrows TravelTest's server, client and the
     * `artyom` connection through this instance and its fields.
     */
    final TravelTest world = new TravelTest();
    NetworkManager artyom;
    ItemGrid2 bag;

    @BeforeEach
    void join() throws Exception {
        // Assigned before join() is called, so the joined world is set up under this test's
        // temporary folder.
        world.dir = dir;
        world.join();
        artyom = world.artyom;
        bag = MetrocraftMod.instance.getPlayerData().getInventory();
        // The tests look up the gun by its bag position, so setup keeps feeding `artyom`'s packets
        // to the client until the AK shows up in the bag.
        StandInScreensTest.await(artyom, () -> bag.findPositionOf(GunsMod.ak74mWeapon) != null);
    }

    @AfterEach
    void leave() {
        world.leave();
    }

    /** Sends the table's request as its screen does and waits for the answer and the bag that follows it. */
    boolean table(Packet request) throws Exception {
        // A one-element array lets the callback lambda store the answer; null means that no answer
        // has come yet.
        Boolean[] successful = new Boolean[1];
        // Clearing the ready flag before sending means the await below passes only on a bag sync
        // that arrives after this request, not on one left from earlier.
        bag.setReady(false);
        // The callback reads the answer's "isSuccessful" boolean; the request is sent through the
        // client's network session, as the table's screen sends it.
        GameClient.getNetwork().getHandler().getSession().send(request.withCallback(answer -> successful[0] = answer.getBoolean("isSuccessful")));
        // Both conditions are needed, because the answer can arrive before the bag that shows the
        // request's effect.
        StandInScreensTest.await(artyom, () -> successful[0] != null && bag.isReady());
        // Safe to unbox: the await has already asserted that the answer is non-null.
        return successful[0];
    }

    ItemStack gun() {
        // Looked up again on every call, so a test sees the stack from the latest bag; the result
        // is null once the gun is gone, as after disassembly.
        int[] gun = bag.findPositionOf(GunsMod.ak74mWeapon);
        return gun == null ? null : bag.getItemAt(gun[0], gun[1]);
    }

    @Test
    void theTableUpgradesRepairsAndTakesApartTheBagsGunForItsKits() throws Exception {
        int[] gun = bag.findPositionOf(GunsMod.ak74mWeapon);
        int[] kit = bag.findPositionOf(MetroItems.kustUpgradeItem);
        int[] emergency = bag.findPositionOf(MetroItems.emergencyKit);
        // The upgrade names three cells: the gun, the upgrade kit and the emergency kit. On
        // success the grade goes from none to 1 and both kits leave the bag.
        assertTrue(table(new GunTableUpgradePacket(gun[0], gun[1], kit[0], kit[1], emergency[0], emergency[1])));
        assertEquals(1, GunsMod.ak74mWeapon.getNbtInt(gun(), GunStats.GRADE_KEY));
        assertNull(bag.findPositionOf(MetroItems.kustUpgradeItem));
        assertNull(bag.findPositionOf(MetroItems.emergencyKit));

        Item repairKit = ItemRegistry.repairItems.get(0); // the weapons' kit of the lowest rarity
        int[] repair = bag.findPositionOf(repairKit);
        // The gun reads 750 hardness before the repair; one repair kit raises it to 1000 and is
        // used up, so the kit's count drops to 0.
        assertEquals(750, GunsMod.ak74mWeapon.getHardness(gun()));
        assertTrue(table(new GunTableRepairPacket(gun[0], gun[1], repair[0], repair[1])));
        assertEquals(1000, GunsMod.ak74mWeapon.getHardness(gun()));
        assertEquals(0, bag.countOf(repairKit));
        assertFalse(table(new GunTableRepairPacket(gun[0], gun[1], gun[0], gun[1]))); // no kit

        // Taking the gun apart removes it from its cell and puts repair kits into the bag, as many
        // as the weapon's getShotCount() returns.
        assertTrue(table(new GunTableDisassemblePacket(gun[0], gun[1])));
        assertNull(gun());
        assertEquals(GunsMod.ak74mWeapon.getShotCount(), bag.countOf(repairKit));
    }

    @Test
    void theGunOfTheWeaponSlotTakesAScopeOffAndOnAndItsRoundsGoToTheBagAndBack() throws Exception {
        // The hub sends the unload and reload messages later in this test.
        PacketChannel hub = MetrocraftMod.instance.getNetworkHub();
        // Takes the bag id of the first stack whose item is a scope attachment; orElseThrow fails
        // the test if the starting bag has no scope.
        int scope = bag.getItems().entrySet().stream().filter(item -> item.getValue().getItem() instanceof AttachmentItem part
                && part.getPartType() == AttachmentItem.PartType.scope).findFirst().orElseThrow().getKey();
        ItemStack held = new ItemStack(GunsMod.ak74mWeapon);
        ClientUtils.getOrCreateData(held);
        // The screen is opened with the main weapon slot's id, so its attach and detach requests
        // address the gun in that slot rather than a bag cell.
        AttachmentScreen screen = new AttachmentScreen(held, false, null, -1, -1, ItemGrid2.EquipSlot.MAIN_WEAPON.getSlotId());
        // The slot passed with the scope points at the scope's bag id and the bag itself, so the
        // server can take the scope from that cell.
        screen.attach(bag.getItems().get(scope), new IndexedItemSlot(0, 0, 0, 0, bag.getItems().get(scope), scope, bag));
        // The server's SetSlotPacket for slot 36 carries the weapon with its new attachment
        // holder; it is read from the packets TravelTest collects in `world.received`.
        SetSlotPacket slot = ServerRelayTest.await(artyom, world.received, SetSlotPacket.class, update -> update.slot == 36);
        assertEquals("scope_rusarm", slot.stack.attachmentHolder.getAttachment("scope"));
        StandInScreensTest.await(artyom, () -> bag.getItems().values().stream().noneMatch(item -> item.getItem() instanceof AttachmentItem part
                && part.getPartType() == AttachmentItem.PartType.scope));

        screen.actionPerformed(new Widget(4, 0, 0, "")); // the scope's part
        screen.actionPerformed(new Widget(9, 0, 0, "")); // its detach button
        slot = ServerRelayTest.await(artyom, world.received, SetSlotPacket.class, update -> update.slot == 36);
        // An empty string is how the holder reports that the scope position is empty after the
        // detach.
        assertEquals("", slot.stack.attachmentHolder.getAttachment("scope"));
        StandInScreensTest.await(artyom, () -> bag.getItems().values().stream().anyMatch(item -> item.getItem() instanceof AttachmentItem part
                && part.getPartType() == AttachmentItem.PartType.scope));

        // "Разрядить" on the weapon slot, then the reload of the held gun (the same one) from the bag.
        int rounds = bag.countOf(GunsMod.ammo545);
        // The unload request names the weapon slot; the awaited update shows the magazine at 0 and
        // the bag gaining 30 rounds of 5.45.
        hub.send(new ThreeIntPacket(ItemGrid2.EquipSlot.MAIN_WEAPON.getSlotId(), -1, -1));
        slot = ServerRelayTest.await(artyom, world.received, SetSlotPacket.class, update -> update.slot == 36);
        assertEquals(0, GunsMod.ak74mWeapon.getAmmoCount(slot.stack));
        StandInScreensTest.await(artyom, () -> bag.countOf(GunsMod.ammo545) == rounds + 30);
        // The reload message takes the rounds back out of the bag, so the count returns to its
        // value from before the unload.
        hub.send(new EmptyMessage());
        StandInScreensTest.await(artyom, () -> bag.countOf(GunsMod.ammo545) == rounds);
    }

    @Test
    void theUpgradeButtonSendsTheUpgradeWithTheEmergencySlotEmptyAndNoCellOfTheBagFree() throws Exception {
        // The screen is shown first so the slots filled below belong to the displayed table.
        GunTableScreen screen = new GunTableScreen();
        GameClient.displayScreen(screen);
        place(screen, "gunSlot", GunsMod.ak74mWeapon);
        place(screen, "upgradeSlot", MetroItems.kustUpgradeItem);
        // Each pass puts one stack of rounds at 0,0 and the loop ends when check() reports that
        // the placement failed, leaving the bag with no free cell while the emergency slot stays
        // empty.
        while (bag.placeAt(0, 0, new ItemStack(GunsMod.ammo545)).check()) {
            // rounds in every free cell
        }
        // Clicking widget 400 is the upgrade button; the await then requires the gun to come back
        // at grade 1 even though the bag has no free cell.
        screen.onButtonClicked(new Widget(400, 0, 0, ""));
        StandInScreensTest.await(artyom, () -> gun() != null && GunsMod.ak74mWeapon.getNbtInt(gun(), GunStats.GRADE_KEY) == 1);
    }

    /** Puts the bag's item in the table's slot as a drop from the bag does (the drop itself needs the drawn grid). */
    void place(GunTableScreen screen, String slotName, Item item) throws Exception {
        // The table's slots are private fields, so they are reached by reflection under the given
        // field name.
        Field field = GunTableScreen.class.getDeclaredField(slotName);
        field.setAccessible(true);
        InventorySlot slot = (InventorySlot) field.get(screen);
        // Finds the bag id of the first stack whose item is the given one; orElseThrow fails the
        // test if the bag lacks it.
        int id = bag.getItems().entrySet().stream().filter(entry -> entry.getValue().getItem() == item).findFirst().orElseThrow().getKey();
        // The slot gets a copy of the bag's stack and the bag id it came from, which is what the
        // screen's request sends to the server.
        slot.setStack(bag.getItems().get(id).copy());
        slot.setSlotIndex(id);
    }
}
