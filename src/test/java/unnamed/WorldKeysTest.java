/*
 * Drives the client's input handling end to end. A test presses keys or mouse buttons through the
 * GLFW callbacks on a 64 × 64 window, then calls the private GameClient steps handleInput, tick or
 * runScheduledTasks by reflection. It then checks the player, the open screen or the packets sent.
 * enterWorld saves the client's static state and builds a world with a 5 × 5 stone floor at y 63.
 * It places a player at the floor's centre and adds a stub connection that collects outgoing
 * packets into sent. leaveWorld answers pending hub requests, closes the window and restores the
 * saved statics. Server answers are simulated by dispatching ChannelPackets through
 * ChannelRegistry.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjgl.glfw.GLFWMouseButtonCallback;
import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;
import org.lwjglx.opengl.Display;
import org.lwjglx.opengl.DisplayMode;

import ru.cazmusw.GameClient;

/** Keys and buttons pressed in a world, as the client's loop reads them: the window's events, then a tick. */
class WorldKeysTest {
    /**
     * JUnit gives each test a fresh directory; it holds the options, the map filters and the
     * screenshots.
     */
    @TempDir
    File dir;
    /**
     * The client-wide statics as they were before the test; leaveWorld puts each one back so later
     * tests start from them.
     */
    GameClient saved;
    World savedWorld;
    PlayerEntity savedPlayer;
    GameOptions savedOptions;
    Input savedInput;
    File savedDirectory;
    NetworkManager savedConnection;
    PlayerSession savedSession;
    GameRenderer savedRenderer;
    GameClient client;
    PlayerEntity player;
    /**
     * Every packet the stub connection is given, in send order; tests search it for what the
     * client sent.
     */
    final List<Packet2> sent = new ArrayList<>();

    @BeforeEach
    void enterWorld() throws Exception {
        saved = GameClient.instance;
        savedWorld = GameClient.world;
        savedPlayer = GameClient.player;
        savedOptions = GameClient.gameSettings;
        savedInput = GameClient.inputHandler;
        savedDirectory = GameClient.gameDirectory;
        savedConnection = ChannelRegistry.INSTANCE.getConnection();
        savedSession = GameClient.session;
        savedRenderer = GameClient.gameRenderer;
        DispenseBehaviors.bootstrap();
        client = new GameClient();
        GameClient.gameSettings = new GameOptions(client, dir);
        // These statics are not reset in leaveWorld, so later tests reuse them.
        if (GameClient.modLoader == null) { // the client's start, unless an earlier test made it
            GameClient.soundManager = new SoundManager();
            GameClient.effectRenderer = new ParticleManager();
            GameClient.textureCache = new TextureCache2();
            GameClient.modLoader = new ModLoader();
            GameClient.modLoader.load(dir, GameMods.create(), GameMods.managers());
        }
        if (GameClient.network == null) { // the channel of the client's services, as the start makes it
            GameClient.services = new GuiBootstrap();
            GameClient.services.start();
            GameClient.network = new ClientChannel(GameClient.services.getService());
        }
        if (GameClient.filters == null) {
            GameClient.filters = new MapFilters(new File(dir, "mapfilters.properties"));
        }
        // Screenshots are written under this directory, where the function-key test looks for
        // them.
        GameClient.gameDirectory = dir;
        GameClient.inputHandler = new Input(GameClient.gameSettings);
        GameClient.playerController = new PlayerController();
        GameClient.currentScreen = null;
        World world = EntityMovementTest.clientWorld(dir);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // The floor under the player's feet at y 64; the attack test breaks one of these
                // blocks and builds on another.
                world.setBlock(x, 63, z, Blocks.STONE);
            }
        }
        // What the client sends to the server, on the play connection and on the mods' channels.
        NetworkManager connection = new NetworkManager() {
            @Override
            public void send(Packet2 packet) {
                sent.add(packet);
            }
        };
        // The mods' channel messages go through the same stub, so hub requests also show up in
        // sent.
        ChannelRegistry.INSTANCE.setConnection(connection);
        GameClient.session = new PlayerSession("keys", "00000000000000000000000000000007");
        player = new PlayerEntity(client, world, GameClient.session, new NetHandler(connection, null), null);
        player.movementInput = new MovementInput(GameClient.gameSettings);
        // The top of the floor's centre block.
        player.setPosition(0.5D, 64.0D, 0.5D);
        GameClient.world = world;
        GameClient.player = player;
        world.spawnEntityInWorld(player);
        // The window carries the key, button and cursor callbacks the tests invoke, and its
        // 64-pixel width is the screenshot's width.
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
        GameClient.mainFramebuffer = new Framebuffer(64, 64);
        GameClient.gameRenderer = new GameRenderer();
        NanoVgContext.init(); // the screens draw with it
    }

    @AfterEach
    void leaveWorld() {
        // The screens' requests on the main hub got no answer: an empty one frees each request id
        // (the reading of it may fail), as the next tests count their ids from the first.
        for (Packet2 packet : sent) {
            if (packet instanceof ChannelPacket && ((ChannelPacket) packet).channel().equals("xlvscore")) {
                // The hub's 4-byte packet id is skipped, leaving the request id as the next int.
                ByteBuf request = ((ChannelPacket) packet).payload().copy().skipBytes(4);
                try {
                    // An answer holding only the request id.
                    MetrocraftMod.instance.getNetworkHub().handleResponse(new PacketBuffer(Unpooled.buffer().writeInt(request.readInt())));
                } catch (RuntimeException e) {
                    // freed all the same
                }
            }
        }
        // Releases the mouse while the window still exists, before it is destroyed below.
        client.releaseMouse();
        GameClient.currentScreen = null;
        GameClient.mainFramebuffer.dispose();
        NanoVgContext.cleanup();
        Display.destroy();
        Client.stop(); // the voice session the world started (no voice server listens)
        ChannelManagerHolder.stop();
        Platform.stop();
        GameClient.session = savedSession;
        GameClient.gameRenderer = savedRenderer;
        // mouseGrabbed is not among the saved values; it is set back to false, its value after
        // leaveWorld whatever the test did.
        GameClient.mouseGrabbed = false;
        ChannelRegistry.INSTANCE.setConnection(savedConnection);
        GameClient.world = savedWorld;
        GameClient.player = savedPlayer;
        GameClient.gameSettings = savedOptions;
        GameClient.inputHandler = savedInput;
        GameClient.gameDirectory = savedDirectory;
        GameClient.instance = saved;
    }

    /** The key pressed (or let go) in the window, as GLFW hands it over, then the client's input step. */
    void key(int glfwKey, boolean press) throws Exception {
        long window = Display.getWindow();
        // Setting a GLFW callback returns the previous one. Setting null fetches the callback
        // Display installed, and the next line puts it back at once so the window keeps it.
        GLFWKeyCallback callback = GLFW.glfwSetKeyCallback(window, null);
        GLFW.glfwSetKeyCallback(window, callback);
        // Scancode and modifier bits are 0.
        callback.invoke(window, glfwKey, 0, press ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
        // The client's input step then reads the event the callback recorded.
        run("handleInput");
    }

    void button(int glfwButton, boolean press) throws Exception {
        long window = Display.getWindow();
        GLFWMouseButtonCallback callback = GLFW.glfwSetMouseButtonCallback(window, null);
        GLFW.glfwSetMouseButtonCallback(window, callback);
        callback.invoke(window, glfwButton, press ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
        run("handleInput");
    }

    /**
     * A press then a release, each followed by its own input step.
     */
    void type(int glfwKey) throws Exception {
        key(glfwKey, true);
        key(glfwKey, false);
    }

    /**
     * The steps are private to GameClient, so reflection calls them by name, with no arguments, on
     * this test's client.
     */
    void run(String step) throws Exception {
        Method method = GameClient.class.getDeclaredMethod(step);
        method.setAccessible(true);
        method.invoke(client);
    }

    @Test
    void aSlotKeyPicksTheHeldSlotAndTheServerHearsOfIt() throws Exception {
        // Key 3 selects hotbar index 2, since slots count from 0.
        type(GLFW.GLFW_KEY_3);
        run("tick");
        assertEquals(2, player.inventory.currentItem);
        // reduce keeps the last such packet, so the slot checked is the latest one the server was
        // told.
        assertEquals(2, ((ClientHeldItemChangePacket) sent.stream().filter(p -> p instanceof ClientHeldItemChangePacket).reduce((a, b) -> b).get()).slot);
    }

    @Test
    void aHeldKeyItsHandlerFiresOnceAPressThoughEveryTickEventReachesIt() throws Exception {
        // Index 3 of the armour array is the head slot.
        player.inventory.armorInventory[3] = new ItemStack(MetroItems.pnvGreen); // the goggles, slot 39
        boolean before = PnvState.isEnabled();
        // Each round holds N over two ticks and releases it. The first round must flip the
        // goggles' state and the second restore it, which shows one toggle per press however many
        // ticks see the key held.
        for (int press = 1; press <= 2; press++) {
            key(GLFW.GLFW_KEY_N, true);
            for (int i = 0; i < 2; i++) {
                run("tick");
            }
            key(GLFW.GLFW_KEY_N, false);
            run("tick");
            assertEquals(press == 1 ? !before : before, PnvState.isEnabled());
        }
    }

    @Test
    void theSprintKeyWithForwardRunsAndTheSneakKeyCrouches() throws Exception {
        // Left shift is held with W as the sprint key; two ticks pass before sprinting is checked.
        key(GLFW.GLFW_KEY_W, true);
        key(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        run("tick");
        run("tick");
        assertTrue(player.isSprinting());
        key(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        key(GLFW.GLFW_KEY_W, false);
        // With W let go, left control alone is checked as sneaking.
        key(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        run("tick");
        assertTrue(player.isSneaking());
        key(GLFW.GLFW_KEY_LEFT_CONTROL, false);
    }

    @Test
    void escapeOpensTheGameMenuWithTheMouseLetGoAndItsBackButtonReturnsToTheGame() throws Exception {
        // The input is grabbed first so the test can see Escape let the mouse go.
        client.grabInput();
        type(GLFW.GLFW_KEY_ESCAPE);
        assertTrue(GameClient.currentScreen instanceof GameMenuScreen);
        assertFalse(GameClient.mouseGrabbed);
        GameMenuScreen menu = (GameMenuScreen) GameClient.currentScreen;
        // The first button is the one that returns to the game, as the assertions after it show.
        menu.onButtonClicked(menu.buttons.get(0));
        assertNull(GameClient.currentScreen);
        assertTrue(GameClient.mouseGrabbed);
        // Escape in the menu closes it the same way.
        type(GLFW.GLFW_KEY_ESCAPE);
        type(GLFW.GLFW_KEY_ESCAPE);
        assertNull(GameClient.currentScreen);
        assertTrue(GameClient.mouseGrabbed);
    }

    @Test
    void theInventoryKeyOpensTheInventoryAndClosesItAgain() throws Exception {
        type(GLFW.GLFW_KEY_E);
        // The first E opens the inventory only on a tick. The second closes it in the input step
        // alone, while the screen is open.
        run("tick");
        assertTrue(GameClient.currentScreen instanceof PlayerStatsScreen);
        type(GLFW.GLFW_KEY_E);
        assertNull(GameClient.currentScreen);
    }

    @Test
    void anEquippedGunDroppedOnATakenCellOfTheBagStaysOnTheCursorAndMovesNoStack() throws Exception {
        // The bag belongs to the mod's player data, shared with other tests; the finally block
        // clears it.
        ItemGrid2 bag = MetrocraftMod.instance.getPlayerData().getBagMain();
        bag.setSize(8, 10); // as the server sends it
        // A full stack of planks on bag cell 2, 2; the screen's first slot is taken to be its
        // slot.
        bag.placeAt(2, 2, new ItemStack(Item.getItemFromBlock(Blocks.PLANKS), 64));
        player.inventory.setInventorySlotContents(ItemGrid2.EquipSlot.MAIN_WEAPON.getSlotId(), new ItemStack(GunsMod.ak74mWeapon));
        try {
            type(GLFW.GLFW_KEY_E);
            run("tick");
            PlayerStatsScreen screen = (PlayerStatsScreen) GameClient.currentScreen;
            ItemSlot2 gun = screen.equipSlots.get(ItemGrid2.EquipSlot.MAIN_WEAPON);
            ItemSlot2 planks = screen.slots.get(0);
            // The centre of the planks' slot, the drop target.
            int x = (int) (planks.getX() + planks.getWidth() / 2);
            int y = (int) (planks.getY() + planks.getHeight() / 2);
            screen.drawScreen(0, 0, 0.0F); // a frame lays the grid out before the first click
            // A click 5 pixels inside the gun slot's right edge, halfway down, picks the gun up
            // onto the cursor.
            screen.mouseClicked((int) (gun.getX() + gun.getWidth() - 5), (int) (gun.getY() + gun.getHeight() / 2), 0);
            ItemSlot2 held = screen.dragged;
            screen.drawScreen(x, y, 0.0F); // the preview finds the cell taken
            // Counted before the drop, so any packet the drop sent would change the size.
            int sentBefore = sent.size();
            screen.mouseClicked(x, y, 0);
            // The gun stays the dragged slot and nothing is sent.
            assertSame(held, screen.dragged);
            assertEquals(sentBefore, sent.size());
        } finally {
            bag.clear();
        }
    }

    @Test
    void theFastBuyKeyAsksForTheBundlesAndTheAnswerOpensTheFastBuyScreen() throws Exception {
        // T sends its request on the "igscorem" channel; the request's first int is the packet
        // type's ordinal.
        type(GLFW.GLFW_KEY_T);
        run("tick");
        ChannelPacket request = (ChannelPacket) sent.stream().filter(p -> p instanceof ChannelPacket && ((ChannelPacket) p).channel().equals("igscorem")).findFirst().get();
        ByteBuf body = request.payload().copy();
        assertEquals(PacketType.FAST_BUY_BUNDLE_LIST.ordinal(), body.readInt());
        // The server's answer: the list (no bundles, no trade behind it), then the request's callback.
        ByteBuf list = Unpooled.buffer().writeInt(PacketType.FAST_BUY_BUNDLE_LIST.ordinal()).writeInt(0).writeInt(-1);
        // The answer starts with -1 and repeats the request's string, read from the body after the
        // type int.
        ByteBuf answer = Unpooled.buffer().writeInt(-1);
        PacketIO.writeString(answer, PacketIO.readString(body));
        PacketIO.writeData(answer, new DataComponent());
        ChannelRegistry.INSTANCE.dispatch(new ChannelPacket(list, "igscorem"));
        ChannelRegistry.INSTANCE.dispatch(new ChannelPacket(answer, "igscorem"));
        // The client's queued tasks run here before the screen is checked.
        run("runScheduledTasks");
        assertTrue(GameClient.currentScreen instanceof FastBuyScreen);
    }

    /** The hub's messages of a kind that the client sent, each as its body after the packet's id. */
    List<ByteBuf> hubSent(Class<? extends PacketDataWriter> kind) {
        // The registry maps each packet class to the int id written first in its hub payload.
        // getInt(0) reads that id without moving the reader index.
        int id = MetrocraftMod.instance.getNetworkHub().getRegistry().getPacketToId().get(kind);
        List<ByteBuf> bodies = new ArrayList<>();
        for (Packet2 packet : sent) {
            if (packet instanceof ChannelPacket && ((ChannelPacket) packet).channel().equals("xlvscore")
                    && ((ChannelPacket) packet).payload().getInt(0) == id) {
                // A copy, so the packet in sent stays unread for later lookups.
                bodies.add(((ChannelPacket) packet).payload().copy().skipBytes(4));
            }
        }
        return bodies;
    }

    /** F on the caravan's box asks the server; its 0 starts the raid, which held to its end asks to open the box. */
    @Test
    void fHeldOnTheCaravansBoxRaidsItAndLookingAwayEndsTheRaid() throws Exception {
        MatrixEntity box = new MatrixEntity(GameClient.world);
        box.setPosition(0.5D, 64.0D, 2.5D); // on the ground, ahead of the player (who looks along +z)
        // A pitch of 30 degrees looks down toward the box on the ground two blocks ahead.
        player.rotationPitch = 30.0F;
        GameClient.world.spawnEntityInWorld(box);
        EntityLiving view = GameClient.viewEntity;
        GameClient.viewEntity = player; // the view the interaction key and the raid look along
        // Round 1 holds F through the raid; round 2 turns away partway through it.
        for (int raid = 1; raid <= 2; raid++) {
            player.setPosition(0.5D, 65.62D, 0.5D);
            key(GLFW.GLFW_KEY_F, true);
            run("tick");
            // The raid-th IntPacket2 sent is this round's request: a request id, then the box's
            // entity id.
            ByteBuf request = hubSent(IntPacket2.class).get(raid - 1);
            int requestId = request.readInt();
            assertEquals(box.getEntityId(), request.readInt());
            ByteBuf answer = Unpooled.buffer().writeInt(MetrocraftMod.instance.getNetworkHub().getRegistry().getPacketToId().get(IntPacket2.class));
            // The answer carries the hub id of IntPacket2, the request id and 0.
            ChannelRegistry.INSTANCE.dispatch(new ChannelPacket(answer.writeInt(requestId).writeInt(0), "xlvscore"));
            // The charge is polled for up to 100 × 10 ms = 1 s until the raid has started.
            for (int i = 0; i < 100 && CaravanRaid.INSTANCE.getCharge() <= 0.0F; i++) {
                Thread.sleep(10L);
            }
            assertTrue(CaravanRaid.INSTANCE.getCharge() > 0.0F);
            if (raid == 2) {
                player.rotationYaw = 180.0F; // looking away
            }
            // Up to 80 ticks with F held: round 1 runs to the raid's end, round 2 is cut short by
            // looking away.
            for (int i = 0; i < 80 && CaravanRaid.INSTANCE.getCharge() > 0.0F; i++) {
                player.setPosition(0.5D, 65.62D, 0.5D); // its eyes over its feet on the ground, where it stays
                player.motionY = 0.0D;
                run("tick");
            }
            key(GLFW.GLFW_KEY_F, false);
            run("tick");
            // Round 1 must have sent one IntPacket3; round 2 must leave the charge at -1 once the
            // raid has ended.
            assertEquals(raid == 1 ? 1 : -1.0F, raid == 1 ? hubSent(IntPacket3.class).size() : CaravanRaid.INSTANCE.getCharge());
        }
        // The IntPacket3 of round 1 names the box.
        assertEquals(box.getEntityId(), hubSent(IntPacket3.class).get(0).readInt());
        GameClient.viewEntity = view;
    }

    @Test
    void aKeysScreenIsNotOpenedAgainByThePressWhoseScreenEscapeClosed() throws Exception {
        // Holding M through a tick opens the map.
        key(GLFW.GLFW_KEY_M, true);
        run("tick");
        assertTrue(GameClient.currentScreen instanceof MetroMapScreen);
        // The screen takes the key's release, then Escape closes it; the next ticks open nothing.
        key(GLFW.GLFW_KEY_M, false);
        type(GLFW.GLFW_KEY_ESCAPE);
        run("tick");
        run("tick");
        assertNull(GameClient.currentScreen);
        // A new press opens it again, so only the press whose screen Escape closed was ignored.
        key(GLFW.GLFW_KEY_M, true);
        run("tick");
        assertTrue(GameClient.currentScreen instanceof MetroMapScreen);
    }

    @Test
    void theCommandKeyOpensTheChatWithTheSlashTheCommandGoesToTheServerAndItsAnswerIsKept() throws Exception {
        // A fresh in-game GUI, whose chat holds the history counted below.
        GameClient.ingameGui = new IngameGui(client);
        // The slash key opens the chat with its text field already holding "/".
        type(GLFW.GLFW_KEY_SLASH);
        run("tick");
        ChatScreen chat = (ChatScreen) GameClient.currentScreen;
        assertEquals("/", chat.textField.getText());
        for (char c : "help".toCharArray()) {
            chat.keyTyped(c, 0);
        }
        // Return sends the line and closes the chat.
        chat.keyTyped('\r', Keyboard.KEY_RETURN);
        assertNull(GameClient.currentScreen);
        // (WorldEdit's selection display may send its "/we cui" beside it, a second after an earlier test's world loaded.)
        assertTrue(sent.stream().anyMatch(p -> p instanceof ChatMessagePacket && ((ChatMessagePacket) p).message.equals("/help")));
        // The server's answer, a line of the plain chat, is kept without the bitmap font (the player is not in creative mode).
        ServerChatPacket answer = new ServerChatPacket();
        answer.message = "Unknown command: /help";
        player.connection.handlePacket(answer);
        // Exactly one line is kept for the answer.
        assertEquals(1, GameClient.ingameGui.getChat().chatHistory.size());
    }

    @Test
    void attackBreaksTheBlockLookedAtUsePlacesTheHeldBlockOnItAndPickSelectsItsSlot() throws Exception {
        // Instant building, so a single tick of attack breaks the stone.
        player.abilities.instabuild = true;
        player.inventory.mainInventory[0] = new ItemStack(Item.getItemFromBlock(Blocks.PLANKS), 5);
        // Stone block 1, 63, 1 is hit on side 1, with the hit point on its top face.
        GameClient.objectMouseOver = new RayTraceResult(1, 63, 1, 1, Vec3.create(1.5D, 64.0D, 1.5D));
        button(GLFW.GLFW_MOUSE_BUTTON_LEFT, true);
        // The GLFW button press reaches the key state that the attack binding reads.
        assertTrue(ClientUtils.isKeyDown(GameClient.gameSettings.attackKey.getKeyCode()));
        run("tick");
        button(GLFW.GLFW_MOUSE_BUTTON_LEFT, false);
        assertSame(Blocks.AIR, GameClient.world.getBlock(1, 63, 1));
        assertTrue(sent.stream().anyMatch(p -> p instanceof PlayerDiggingPacket && ((PlayerDiggingPacket) p).x == 1));

        GameClient.objectMouseOver = new RayTraceResult(0, 63, 0, 1, Vec3.create(0.5D, 64.0D, 0.5D));
        // The player moves off the column at 0, 0, so the block placed at 0, 64, 0 would not
        // overlap it.
        player.setPosition(3.5D, 64.0D, 3.5D);
        button(GLFW.GLFW_MOUSE_BUTTON_RIGHT, true);
        run("tick");
        // A use on side 1 of 0, 63, 0 places the planks above it, at 0, 64, 0.
        assertSame(Blocks.PLANKS, GameClient.world.getBlock(0, 64, 0));
        assertTrue(sent.stream().anyMatch(p -> p instanceof PlayerBlockPlacementPacket));

        // The pick button on the placed planks, with another slot held, takes the slot that holds planks.
        player.inventory.currentItem = 5;
        // Now the placed planks are the block looked at.
        GameClient.objectMouseOver = new RayTraceResult(0, 64, 0, 1, Vec3.create(0.5D, 65.0D, 0.5D));
        button(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, true);
        run("tick");
        assertEquals(0, player.inventory.currentItem);
    }

    @Test
    void theSmoothCameraKeyMakesTheMouseTurnTheViewGradually() throws Exception {
        GameClient.gameSettings.smoothCameraKey.setKeyCode(Keyboard.KEY_F8); // unbound by default
        KeyBinding.resetAll();
        type(GLFW.GLFW_KEY_F8);
        run("tick");
        assertTrue(GameClient.gameSettings.smoothCamera);
        long window = Display.getWindow();
        // The same fetch-and-restore as in key(), for the cursor callback.
        GLFWCursorPosCallback move = GLFW.glfwSetCursorPosCallback(window, null);
        GLFW.glfwSetCursorPosCallback(window, move);
        GameClient.mouseGrabbed = true;
        GameClient.gameSettings.mouseSensitivity = 0.5F;
        GameRenderer renderer = GameClient.gameRenderer;
        player.rotationYaw = 0.0F;
        // The cursor goes to 0, 0 and the pending deltas are read and dropped, so the next move
        // counts from there.
        move.invoke(window, 0.0D, 0.0D);
        Mouse.getDX();
        Mouse.getDY();
        // 100 pixels turn the view 15 degrees: the first frame turns a part of it, the next ones the rest.
        move.invoke(window, 100.0D, 0.0D);
        renderer.turnWithMouse();
        assertTrue(player.rotationYaw > 0.0F && player.rotationYaw < 5.0F, "turned " + player.rotationYaw);
        // Sixty more frames let the smoothing settle to the full 15 degrees within 0.01.
        for (int i = 0; i < 60; i++) {
            renderer.turnWithMouse();
        }
        assertEquals(15.0F, player.rotationYaw, 0.01F);
    }

    @Test
    void functionKeysSaveAScreenshotTurnTheViewAndSwitchVoiceChat() throws Exception {
        // F2 takes a screenshot, F5 changes the view and the grave accent switches voice chat, all
        // handled on one tick.
        type(GLFW.GLFW_KEY_F2);
        type(GLFW.GLFW_KEY_F5);
        type(GLFW.GLFW_KEY_GRAVE_ACCENT);
        run("tick");
        File[] shots = new File(dir, "screenshots").listFiles();
        // Exactly one file is written, as wide as the 64-pixel window.
        assertEquals(1, shots.length);
        assertEquals(64, javax.imageio.ImageIO.read(shots[0]).getWidth());
        // One F5 press moves the view from 0 to 1.
        assertEquals(1, GameClient.gameSettings.thirdPersonView);
        assertFalse(GameClient.gameSettings.enableVoiceChat);
        // Switching voice chat off leaves a popup queued.
        assertTrue(NotificationQueue.popup != null);
    }
}
