package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;
import server.GameServer;

/** The moves of the bag's stacks on the stand-in server, sent as the inventory screens send them. */
class BagMovesTest {
    @TempDir
    File dir;
    GameServer server;
    NetworkManager artyom;
    WindowlessClient client;
    PacketChannel hub;
    ItemGrid2 bag;
    final BlockingQueue<Packet2> received = new LinkedBlockingQueue<>();

    @BeforeEach
    void join() throws Exception {
        hub = ScreenPacketsTest.mainMod(dir);
        // Loaded once per run: a set weapon means an earlier test already loaded and registered
        // the guns.
        if (GunsMod.ak74mWeapon == null) {
            new ModLoader().load(dir, List.of(new GunsMod())); // the kit's gun and its rounds
            hub.getRegistry().registerAll();
        }
        DebugMod debug = ClientManagers.DEBUG.getHandler();
        new ModLoader().load(dir, List.of(), List.of(debug)); // the side protocol's answers
        client = new WindowlessClient(EntityMovementTest.clientWorld(dir), "Artyom");
        client.connect(hub);
        // Port 0 lets the server take any free port, read back with getPort.
        server = new GameServer(0).start();
        artyom = ServerRelayTest.logIn(server.getPort(), "Artyom", received);
        ChannelRegistry.INSTANCE.setConnection(artyom);
        bag = MetrocraftMod.instance.getPlayerData().getInventory();
        // The kit's 90 rounds arrive after login; moves before that would find no stack.
        StandInScreensTest.await(artyom, () -> bag.countOf(GunsMod.ammo545) == 90);
    }

    @AfterEach
    void leave() {
        // Closed before the server stops, then the client's state is restored for the next test.
        artyom.close(null);
        server.stop();
        client.restore();
    }

    private Item itemAt(int x, int y) {
        return bag.getItemAt(x, y) == null ? null : bag.getItemAt(x, y).getItem();
    }

    private int countAt(int x, int y) {
        return bag.getItemAt(x, y) == null ? 0 : bag.getItemAt(x, y).stackSize;
    }

    @Test
    void aStackIsDraggedToAFreeCellSplitMergedSwappedAndSorted() throws Exception {
        int[] rounds = bag.findPositionOf(GunsMod.ammo545);
        hub.send(new FiveIntPacket2(rounds[0], rounds[1], 7, 7, 0));
        // The server applies moves after the packet arrives, so each result is awaited rather than
        // asserted at once.
        StandInScreensTest.await(artyom, () -> itemAt(7, 7) == GunsMod.ammo545);

        // "Разделить": half goes to the first free cell, then dropped on the other half it merges again.
        hub.send(new SplitStackAction(7, 7, true));
        // 90 rounds split into 45 in each cell.
        StandInScreensTest.await(artyom, () -> countAt(7, 7) == 45);
        // The half's cell is read before the merge empties it.
        int[] half = bag.findPositionOf(GunsMod.ammo545);
        assertEquals(45, countAt(half[0], half[1]));
        hub.send(new MoveItemAction(half[0], half[1], 7, 7, true));
        StandInScreensTest.await(artyom, () -> countAt(7, 7) == 90 && bag.getItemAt(half[0], half[1]) == null);

        // Dropped on the gun, the two swap; the fast-buy screen's grid moves it on.
        int[] gun = bag.findPositionOf(GunsMod.ak74mWeapon);
        hub.send(new MoveItemAction(7, 7, gun[0], gun[1], true));
        // The swap puts each item in the other's cell.
        StandInScreensTest.await(artyom, () -> itemAt(gun[0], gun[1]) == GunsMod.ammo545 && itemAt(7, 7) == GunsMod.ak74mWeapon);
        hub.send(new ItemDropPacket(7, 7, 6, 7, 0));
        StandInScreensTest.await(artyom, () -> itemAt(6, 7) == GunsMod.ak74mWeapon);

        // "Сортировка" lays the bag out from the top left again.
        String[] answer = new String[1];
        GameClient.network.send(new InventorySortPacket(true).setCallback(data -> answer[0] = data.getString("message")));
        // Waits for both the answer and the emptied cell, since either may come first.
        StandInScreensTest.await(artyom, () -> answer[0] != null && bag.getItemAt(6, 7) == null);
        assertEquals("successful", answer[0]);
        // Sorting moves stacks but keeps the total of 90.
        assertEquals(90, bag.countOf(GunsMod.ammo545));
    }

    @Test
    void anEquippedItemIsDraggedIntoTheBagAndIntoAnotherEquipmentSlot() throws Exception {
        // The window's slots the server changes: the main weapon's is the hot bar's first (36), the second weapon's the next.
        hub.send(new EnumXYBoolPacket(true, ItemGrid2.EquipSlot.MAIN_WEAPON, 7, 7));
        // Taking the weapon out empties hot bar slot 36.
        ServerRelayTest.await(artyom, received, SetSlotPacket.class, slot -> slot.slot == 36 && slot.stack == null);
        StandInScreensTest.await(artyom, () -> itemAt(7, 7) == GunsMod.ak74mWeapon);

        // A pistol put in the second weapon's slot (in creative mode), dragged into the free main weapon's slot.
        artyom.send(new CreativeInventoryActionPacket(ItemGrid2.EquipSlot.ADD_WEAPON.getSlotId(), new ItemStack(GunsMod.makarovWeapon)));
        hub.send(new EnumPairPacket(ItemGrid2.EquipSlot.ADD_WEAPON, ItemGrid2.EquipSlot.MAIN_WEAPON));
        ServerRelayTest.await(artyom, received, SetSlotPacket.class, slot -> slot.slot == 37 && slot.stack == null);
        SetSlotPacket main = ServerRelayTest.await(artyom, received, SetSlotPacket.class, slot -> slot.slot == 36);
        assertSame(GunsMod.makarovWeapon, main.stack.getItem());
    }
}
