package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.util.concurrent.BlockingQueue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjglx.input.Mouse;
import org.lwjglx.opengl.Display;
import org.lwjglx.opengl.DisplayMode;

import ru.cazmusw.GameClient;

/** The use of the bag's items on the stand-in server: the quick use, the drop and the pickup. */
class QuickUseTest {
    @TempDir
    File dir;
    final BagMovesTest world = new BagMovesTest(); // the same start: the server, Artyom and his bag
    NetworkManager artyom;
    PacketChannel hub;
    ItemGrid2 bag;
    BlockingQueue<Packet2> received;
    final QuickUseManager quickUse = ClientManagers.QUICK_USE.getHandler();

    @BeforeEach
    void join() throws Exception {
        // JUnit fills only this class's temp dir field, so the shared start is handed it before it
        // joins.
        world.dir = dir;
        world.join();
        // Copied only after join, so these fields hold what this join set up.
        artyom = world.artyom;
        hub = world.hub;
        bag = world.bag;
        received = world.received;
    }

    @AfterEach
    void leave() {
        world.leave();
    }

    /** The quick use's validated swap (or deferred use) runs as the first person handler runs it when its time has come. */
    private void swapWhenDue() throws InterruptedException {
        // Either flag marks a request: a swap for equipment or attachments, a deferred use for the
        // rest.
        StandInScreensTest.await(artyom, () -> FirstPersonHandler.swapPending || QuickUseManager.pendingUse);
        // Both flags are static and are cleared before the use, so a later call waits for a new
        // request and not for one left set.
        FirstPersonHandler.swapPending = QuickUseManager.pendingUse = false;
        // The position and weapon stored with the request are the ones used, as the first person
        // handler would use them.
        quickUse.useSelected(FirstPersonHandler.pendingPos[0], FirstPersonHandler.pendingPos[1], FirstPersonHandler.pendingWeapon);
    }

    @Test
    void equipmentIsTakenOffAndPutOnAnAttachmentGoesOnTheGunAndACureIsUsedUp() throws Exception {
        // Shift and a click on the worn goggles: they go into the bag beside the kit's.
        GameClient.network.send(new InventorySwapSlotsPacket(ItemGrid2.EquipSlot.PNV, -1, -1));
        // The kit's own pair is already in the bag, so a count of 2 means the worn pair has
        // arrived.
        StandInScreensTest.await(artyom, () -> bag.countOf(MetroItems.pnvGreen) == 2);

        // Shift and a click on the goggles in the bag put them on again.
        int[] goggles = bag.findPositionOf(MetroItems.pnvGreen);
        // useAt only files the request; swapWhenDue carries it out.
        quickUse.useAt(MetroItems.pnvGreen, goggles[0], goggles[1]);
        swapWhenDue();
        StandInScreensTest.await(artyom, () -> bag.countOf(MetroItems.pnvGreen) == 1);
        assertSame(MetroItems.pnvGreen, GameClient.player.inventory.getStackInSlot(ItemGrid2.EquipSlot.PNV.getSlotId()).getItem());

        // With an empty hand (a gun held takes a quick attachment only over a fitted handguard), the scope
        // of the bag goes on the gun at hand, the kit's gun of the main weapon's slot.
        GameClient.player.inventory.currentItem = 4;
        // orElseThrow fails the test at once if no attachment is named scope_rusarm.
        AttachmentItem scope = GunsMod.attachmentItems.stream().filter(item -> item.getName().equals("scope_rusarm")).findFirst().orElseThrow();
        int[] part = bag.findPositionOf(scope);
        quickUse.useAt(scope, part[0], part[1]);
        swapWhenDue();
        StandInScreensTest.await(artyom, () -> bag.countOf(scope) == 0);
        ItemStack gun = GameClient.player.inventory.getStackInSlot(ItemGrid2.EquipSlot.MAIN_WEAPON.getSlotId());
        // The gun keeps its attachments by their kind, so the scope is looked up under "scope".
        assertEquals("scope_rusarm", gun.attachments.getAttachment("scope"));

        // A radiation cure of the clan trader, used from the quick-use wheel, is spent.
        GameClient.network.send(new ClanJoinPacket(Faction.POLIS));
        GameClient.network.send(new FractionBuyItemPacket(3));
        StandInScreensTest.await(artyom, () -> bag.countOf(MetroItems.healRadiationSmall) == 1);
        quickUse.useItem(MetroItems.healRadiationSmall);
        StandInScreensTest.await(artyom, () -> bag.countOf(MetroItems.healRadiationSmall) == 0);
    }

    @Test
    void theWheelsPersonalizeConfirmPutsOnTheItemWhoseSlotOpenedItBoundToThePlayer() throws Exception {
        GameClient.network.send(new InventorySwapSlotsPacket(ItemGrid2.EquipSlot.PNV, -1, -1));
        StandInScreensTest.await(artyom, () -> bag.countOf(MetroItems.pnvGreen) == 2);
        // The goggles go in slot 0, the slot that the first key binding opens on the wheel.
        quickUse.setSlot(0, MetroItems.pnvGreen);
        Input savedInput = GameClient.inputHandler;
        // A fresh input handler reads its options from this test's dir; the saved one is put back
        // in finally.
        GameClient.inputHandler = new Input(new GameOptions(GameClient.instance, dir));
        // The key and dialog code need a window, and a 64 by 64 window is enough.
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
        NanoVgContext.init(); // the dialog draws with it
        try {
            QuickUseScreen wheel = new QuickUseScreen();
            wheel.open();
            // The slot's key on the wheel asks first, as the goggles are not bound yet; the confirm takes them.
            KeyBinding.onTick(GameClient.inputHandler.keyBindings[0].getKeyCode());
            wheel.checkHotkeys();
            ((PopupScreen) GameClient.currentScreen).onOpen();
        } finally {
            // NanoVG is released before the display whose context it was made in.
            NanoVgContext.cleanup();
            Display.destroy();
            GameClient.inputHandler = savedInput;
        }
        // The confirm only filed the request, so the swap runs here, after the window is gone.
        swapWhenDue();
        StandInScreensTest.await(artyom, () -> bag.countOf(MetroItems.pnvGreen) == 1);
        ItemStack worn = GameClient.player.inventory.getStackInSlot(ItemGrid2.EquipSlot.PNV.getSlotId());
        assertEquals("Artyom", ItemBinding2.getOwnerName(worn));
    }

    @Test
    void aDroppedStackLiesInTheWorldAndIsPickedUpAgain() throws Exception {
        Item planks = Item.getItemFromBlock(Blocks.PLANKS);
        int[] at = bag.findPositionOf(planks);
        // With true, the stack is thrown into the world instead of being used.
        hub.send(new UseItemAction(at[0], at[1], true)); // "Выбросить"
        SpawnObjectPacket spawn = ServerRelayTest.await(artyom, received, SpawnObjectPacket.class, packet -> true);
        // Matched by entity id, so only the dropped item's metadata is taken.
        EntityMetadataPacket watched = ServerRelayTest.await(artyom, received, EntityMetadataPacket.class, packet -> packet.entityId == spawn.entityId);
        StandInScreensTest.await(artyom, () -> bag.countOf(planks) == 0);

        // The client makes the item entity with its stack, and the interaction key on it picks it up.
        NetHandler handler = new NetHandler(new NetworkManager(), null);
        // Spawn comes before metadata, so the entity exists when its stack arrives.
        handler.handlePacket(spawn);
        handler.handlePacket(watched);
        EntityItem item = (EntityItem) GameClient.world.getEntityByID(spawn.entityId);
        // All 64 planks were dropped as a single stack.
        assertEquals(64, item.getEntityItem().stackSize);
        new InteractionHandler().onPickUp(new BlockPairHolder(item, null));
        // The server's destroy packet shows the entity has left the world before the bag is
        // checked.
        ServerRelayTest.await(artyom, received, DestroyEntitiesPacket.class, gone -> gone.entityIds[0] == spawn.entityId);
        StandInScreensTest.await(artyom, () -> bag.countOf(planks) == 64);
    }

    @Test
    void aSlotKeyOnTheWheelUsesThatSlotsItemAndNotTheHoveredOneToo() throws Exception {
        GameClient.network.send(new ClanJoinPacket(Faction.POLIS));
        GameClient.network.send(new FractionBuyItemPacket(3));
        GameClient.network.send(new FractionBuyItemPacket(4));
        StandInScreensTest.await(artyom, () -> bag.countOf(MetroItems.healRadiationSmall) == 1 && bag.countOf(MetroItems.healRadiationMedium) == 1);
        // Slot 0 holds the cure under the cursor, and slot 1 holds the one whose key is pressed.
        quickUse.setSlot(0, MetroItems.healRadiationSmall);
        quickUse.setSlot(1, MetroItems.healRadiationMedium);
        Input savedInput = GameClient.inputHandler;
        int savedWidth = GameClient.displayWidth, savedHeight = GameClient.displayHeight;
        GameClient.inputHandler = new Input(new GameOptions(GameClient.instance, dir));
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
        // The client's size matches the 64 by 64 window, so ScreenScale and the cursor maths below
        // agree with it.
        GameClient.displayWidth = GameClient.displayHeight = 64;
        ScreenScale.update();
        try {
            QuickUseScreen wheel = new QuickUseScreen();
            wheel.open();
            // The cursor rests on the wheel's top slot, the first, while the second slot's key is pressed.
            long window = Display.getWindow();
            // Setting a null callback returns the installed one, which is then put back and called
            // directly to feed a cursor move.
            GLFWCursorPosCallback move = GLFW.glfwSetCursorPosCallback(window, null);
            GLFW.glfwSetCursorPosCallback(window, move);
            // (32, 32) is the window's centre, and 200 virtual units above it lies the wheel's top
            // slot.
            move.invoke(window, 32.0D, 32.0D - ScreenScale.toScreenSize(200.0F));
            // The queued mouse events are drained so the move has reached Mouse's state before the
            // key is pressed.
            while (Mouse.next()) {
            }
            Mouse.getDX(); // the motion is not left to turn a later test's view
            Mouse.getDY();
            KeyBinding.onTick(GameClient.inputHandler.keyBindings[1].getKeyCode());
            wheel.checkHotkeys();
        } finally {
            Display.destroy();
            GameClient.inputHandler = savedInput;
            GameClient.displayWidth = savedWidth;
            GameClient.displayHeight = savedHeight;
            ScreenScale.update();
        }
        StandInScreensTest.await(artyom, () -> bag.countOf(MetroItems.healRadiationMedium) == 0);
        // Half a second more gives a wrong use of the hovered cure time to arrive before the count
        // below is checked.
        long quiet = System.currentTimeMillis() + 500L;
        StandInScreensTest.await(artyom, () -> System.currentTimeMillis() > quiet);
        assertEquals(1, bag.countOf(MetroItems.healRadiationSmall));
    }
}
