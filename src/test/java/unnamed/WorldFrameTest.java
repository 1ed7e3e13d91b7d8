package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.ByteBuffer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;
import org.lwjglx.BufferUtils;
import org.lwjglx.input.Mouse;
import org.lwjglx.opengl.Display;
import org.lwjglx.opengl.DisplayMode;

import ru.cazmusw.GameClient;
import ru.cazmusw.Start;
import server.GameServer;

/** The client's frames in the world of the stand-in server: its flat ground, with the player standing on it. */
class WorldFrameTest {
    /**
     * The window, the viewport and the pixel reads all use this size.
     */
    static final int WIDTH = 160;
    static final int HEIGHT = 120;
    @TempDir
    static File dir;
    static GameClient saved;
    static GameRenderer savedRenderer;
    static WorldRenderer savedTerrain;
    static GameClient client;
    static GameServer server;

    /** One window and one join for the class: the tests look at the same world, each as it finds it. */
    @BeforeAll
    static void joinTheServer() throws Exception {
        saved = GameClient.instance;
        savedRenderer = GameClient.gameRenderer;
        savedTerrain = GameClient.worldRenderer;
        client = new GameClient();
        // What the client's start makes, unless an earlier test made it.
        GameClient.gameSettings = new GameOptions(client, dir);
        if (GameClient.textureCache == null) {
            GameClient.textureCache = new TextureCache2();
        }
        // A loader already set means an earlier test ran this loading, which runs once per JVM
        // here.
        if (GameClient.modLoader == null) {
            DispenseBehaviors.bootstrap();
            GameClient.soundManager = new SoundManager();
            GameClient.modLoader = new ModLoader();
            GameClient.modLoader.load(dir, GameMods.create(), GameMods.managers());
        }
        Display.setDisplayMode(new DisplayMode(WIDTH, HEIGHT));
        Display.create();
        // What the JVM keeps of an earlier test's window: GL's caches of bound textures and their
        // parameters forget the texture ids (they come again in this one), and the texture uploads
        // make their pixel buffers anew in this window.
        for (int texture = 1; texture < 256; texture++) {
            // Only ids 1 to 255 are deleted.
            GL.glDeleteTextures(texture);
        }
        for (String buffers : new String[] {"pboIds", "pboSizes"}) {
            java.lang.reflect.Field field = TextureUploader.class.getDeclaredField(buffers);
            field.setAccessible(true);
            // Zeroed in place, so the static arrays keep their length.
            java.util.Arrays.fill((int[]) field.get(null), 0);
        }
        NanoVgContext.init();
        GameClient.displayWidth = WIDTH;
        GameClient.displayHeight = HEIGHT;
        // The art the frame loads and the first commit lacks has blank placeholders in gamedir/ (the game
        // directory of the README's start), read from there whatever an earlier test set.
        ResourceLoaders.init();
        ResourceLoaders.getLoaders().clear();
        File savedRoot = Start.p;
        // Start.p is switched only while the loader is made, and is put back at once.
        Start.p = new File("gamedir");
        ResourceLoaders.addLoader(new FileResourceLoader());
        Start.p = savedRoot;
        GameClient.resourceManager = new AssetResourceManager();
        GameClient.textureMap = new TextureMap("textures/blocks");
        // Every block's icons go into the map before the atlas is built from it.
        for (Object block : Block2.REGISTRY) {
            ((Block2) block).registerIcons(GameClient.textureMap);
        }
        TextureManager.loadTexture(Textures.blockAtlas, GameClient.textureMap);
        GameClient.effectRenderer = new ParticleManager();
        GameClient.playerController = new PlayerController();
        GameClient.ingameGui = new IngameGui(client);
        GameClient.inputHandler = new Input(GameClient.gameSettings);
        GameClient.gameRenderer = new GameRenderer();
        GameClient.worldRenderer = new WorldRenderer();
        GameClient.session = new PlayerSession("viewer", "0000000a00000000000000000000000c");
        if (GameClient.profiler == null) { // the client's start makes it; the world's mobs (the caravan's escort) tick with it
            GameClient.profiler = new Profiler(true);
        }
        server = new GameServer(0).start();
        // The loopback address with the port the server took.
        client.connect(null, new ServerEntry("test", InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort()));
        // Until the player stands at the spawn (the position can come in a later batch than the join).
        for (int i = 0; i < 500 && (GameClient.player == null || GameClient.player.posX != 8.5D); i++) {
            // The spawn's x is 8.5, the centre of block 8. The loop runs up to 500 rounds of tasks
            // and packets, 10 ms apart.
            call("runScheduledTasks");
            GameClient.connection.processReceivedPackets();
            Thread.sleep(10L);
        }
        // One more run for tasks the last packets scheduled.
        call("runScheduledTasks");
        // The painting the server hangs three blocks ahead of the spawn (RegistryTest's) would fill the view ahead.
        for (Object entity : GameClient.world.loadedEntityList) {
            if (entity instanceof PaintingEntity) {
                ((PaintingEntity) entity).setDead();
            }
        }
        call("tick");
    }

    @AfterAll
    static void leave() throws Exception {
        client.disconnect();
        // Waits up to 5 s for the connection to clear before the server stops.
        for (int i = 0; i < 500 && ChannelRegistry.INSTANCE.getConnection() != null; i++) {
            Thread.sleep(10L);
        }
        server.stop();
        NanoVgContext.cleanup();
        NanoVgContext.context = 0;
        Display.destroy();
        GameClient.world = null;
        GameClient.player = null;
        GameClient.viewEntity = null;
        GameClient.currentScreen = null;
        GameClient.mouseGrabbed = false;
        // Only these are put back. The settings and the loader stay for later classes.
        GameClient.gameRenderer = savedRenderer;
        GameClient.worldRenderer = savedTerrain;
        GameClient.instance = saved;
    }

    /**
     * The client's loop steps are private, so they are called through reflection.
     */
    static void call(String method) throws Exception {
        Method step = GameClient.class.getDeclaredMethod(method);
        step.setAccessible(true);
        step.invoke(client);
    }

    static void frame() throws Exception {
        Method draw = GameClient.class.getDeclaredMethod("draw", float.class);
        draw.setAccessible(true);
        // As the client's frame loop does before drawing.
        GL11.glViewport(0, 0, WIDTH, HEIGHT);
        draw.invoke(client, 1.0F);
    }

    static void ticks(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            call("tick");
        }
    }

    /** A frame with the player looking straight ahead (along +z). */
    static void frameLookingAhead() throws Exception {
        PlayerEntity player = GameClient.player;
        // The previous angles are set too, so the view has no turn to interpolate.
        player.rotationYaw = player.prevRotationYaw = 0.0F;
        player.rotationPitch = player.prevRotationPitch = 0.0F;
        frame();
    }

    /** The pixel (RGB) at x, y from the bottom left of the drawn frame. */
    static int pixel(int x, int y) {
        ByteBuffer rgb = BufferUtils.createByteBuffer(4);
        GL11.glReadPixels(x, y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, rgb);
        // Alpha is dropped: red 0x12, green 0x34 and blue 0x56 give 0x123456.
        return (rgb.get(0) & 255) << 16 | (rgb.get(1) & 255) << 8 | rgb.get(2) & 255;
    }

    /** The pixels of the frame's lower right quarter, where the hand and what it holds are drawn. */
    static int[] handCorner() {
        // The corner holds 80 × 60 = 4800 pixels: x runs from 80 to 159, and y from 0 to 59
        // counted from the bottom.
        int[] pixels = new int[WIDTH / 2 * HEIGHT / 2];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixel(WIDTH / 2 + i % (WIDTH / 2), i / (WIDTH / 2));
        }
        return pixels;
    }

    @Test
    void aFrameDrawsTheGroundUnderTheSkyAndABlockSetByTheServerAtOnce() throws Exception {
        PlayerEntity player = GameClient.player;
        frameLookingAhead();
        Vec3 sky = GameClient.world.getSkyColor(player, 1.0F);
        int skyColor = (int) (sky.xPos * 255) << 16 | (int) (sky.yPos * 255) << 8 | (int) (sky.zPos * 255);
        assertEquals(skyColor, pixel(2, HEIGHT - 30), 0x030303);
        // HEIGHT / 2 + 8 is just above the centre, which is sky when looking ahead. Row 10, near
        // the bottom, is ground.
        assertEquals(skyColor, pixel(WIDTH / 2, HEIGHT / 2 + 8), 0x030303);
        assertNotEquals(skyColor, pixel(WIDTH / 2, 10));

        // A block the server sets before the eyes arrives, and the next frame draws it where the sky was.
        int x = (int) Math.floor(player.posX);
        int y = (int) Math.floor(player.posY);
        // Two blocks ahead along +z, at the feet's height.
        int z = (int) Math.floor(player.posZ) + 2;
        serverSets(x, y, z, Blocks.STONE);
        try {
            frame();
            assertNotEquals(skyColor, pixel(WIDTH / 2, HEIGHT / 2 + 8));
        } finally {
            // Put back to air because the tests share one world.
            serverSets(x, y, z, Blocks.AIR);
        }
    }

    @Test
    void theFramePicksTheLightsOfTheLampsInItsView() throws Exception {
        // The server's two lamps beside the spawn, ahead of it; their lights come by the lighting mod's channel.
        for (int i = 0; i < 300 && SpatialIndex.byPosition.size() < 2; i++) {
            GameClient.connection.processReceivedPackets();
            Thread.sleep(10L);
        }
        // The wait above gives the two lights up to 3 s to arrive.
        frameLookingAhead();
        assertEquals(2, SpatialIndex.getResults().size());
    }

    @Test
    void theHudIsDrawnThroughAngelicasCacheOverTheWorld() throws Exception {
        // The proxy told HudCache of the world at the join's tick; at the start it has the frame's
        // renderer, made here after the mods, draw the HUD through the cache.
        assertTrue(HudCache.cache != null);
        // The HUD and the framebuffer are saved and put back in finally.
        Renderable direct = GameClient.gameRenderer.hud;
        AngelicaMod.proxy.handleEvent(new InitEvent());
        Framebuffer saved = GameClient.mainFramebuffer;
        GameClient.mainFramebuffer = new Framebuffer(WIDTH, HEIGHT);
        GameClient.renderSettings = GameClient.gameSettings;
        try {
            GameClient.mainFramebuffer.bind();
            frameLookingAhead();
            // The cache took the frame's width, which shows the HUD went through it.
            assertEquals(WIDTH, HudCache.cache.width);
            Vec3 sky = GameClient.world.getSkyColor(GameClient.player, 1.0F);
            // HEIGHT - 60 is the middle row. Sky there shows the world under the cached HUD.
            assertEquals((int) (sky.xPos * 255) << 16 | (int) (sky.yPos * 255) << 8 | (int) (sky.zPos * 255), pixel(2, HEIGHT - 60), 0x030303);
        } finally {
            GameClient.mainFramebuffer.dispose();
            GameClient.mainFramebuffer = saved;
            GameClient.gameRenderer.hud = direct;
            // The default framebuffer is bound again for the later frames.
            GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
        }
    }

    /** Has the stand-in server set the block, and waits until the client has it. */
    static void serverSets(int x, int y, int z, Block2 block) throws Exception {
        server.execute(() -> server.setBlock(x, y, z, Block2.getIdFromBlock(block), 0));
        for (int i = 0; i < 500 && GameClient.world.getBlock(x, y, z) != block; i++) {
            GameClient.connection.processReceivedPackets();
            Thread.sleep(10L);
        }
        assertSame(block, GameClient.world.getBlock(x, y, z));
    }

    @Test
    void anotherPlayerIsDrawnWhereItStands() throws Exception {
        PlayerEntity player = GameClient.player;
        frameLookingAhead();
        int ground = pixel(WIDTH / 2 - 1, 40);
        // Another player, as the net handler spawns one, three blocks before the eyes.
        PreviewModel other = new PreviewModel(GameClient.world, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "other"));
        other.setEntityId(777);
        // Yaw 180 turns it to face back toward the player.
        other.setLocationAndAngles(player.posX, player.boundingBox.minY, player.posZ + 3.0D, 180.0F, 0.0F);
        GameClient.world.spawnEntityInWorld(other);
        try {
            call("tick");
            frameLookingAhead();
            // Its body, in its blank (white) skin and lit from the side, shows grey where the ground was.
            int body = pixel(WIDTH / 2 - 1, 40);
            assertNotEquals(ground, body);
            // Grey means red and green are within 8 of blue.
            assertEquals(body >> 16 & 255, body & 255, 8);
            assertEquals(body >> 8 & 255, body & 255, 8);
        } finally {
            other.setDead();
            // The tick after setDead takes it out of the world.
            call("tick");
        }
    }

    @Test
    void thePdasProfilePageDrawsThePlayersFigure() throws Exception {
        // Made only when no earlier test made the channel.
        if (GameClient.network == null) { // the channel of the client's services, as the start makes it
            GameClient.services = new GuiBootstrap();
            GameClient.services.start();
            GameClient.network = new ClientChannel(GameClient.services.getService());
        }
        // The PDA as its key opens it, with the profile page as the server's answer fills it: the page
        // draws the player's figure through the players' renderer and its body model.
        SocialPdaScreen pda = new SocialPdaScreen();
        ProfilePage profile = new ProfilePage(ScreenScale.aspectRatio16x9, pda);
        profile.setStatus(OnlineStatus.ONLINE);
        profile.setPlayer(Faction.POLIS);
        profile.setPlayerName("viewer");
        profile.setDescription("");
        profile.setRegistrationDate("01.01.2026 00:00");
        profile.loadPlayerModel();
        pda.pendingTab = profile;
        profile.refresh();
        GameClient.displayScreen(pda);
        try {
            frame();
            frame();
            assertSame(profile, pda.activeTab);
        } finally {
            // Cleared so later frames draw only the world.
            GameClient.currentScreen = null;
        }
    }

    @Test
    void theHudsHealthBarShowsHalfHealthAsHalf() throws Exception {
        PlayerEntity player = GameClient.player;
        float health = player.getHealth();
        player.setHealth(player.getMaxHealth() / 2.0F);
        try {
            // The bar eases toward the health in per cent over the frames: 50, not 100 / 0.5.
            for (int i = 0; i < 100; i++) {
                frameLookingAhead();
                Thread.sleep(20L);
            }
            // 100 frames 20 ms apart gave the bar about 2 s to settle within 1 of 50.
            assertEquals(50.0F, GameHud.animatedHealth, 1.0F);
        } finally {
            player.setHealth(health);
        }
    }

    @Test
    void theHeldItemIsDrawnAndTheFrameAfterStillTexturesTheGround() throws Exception {
        // The hand raised (it comes up over a few ticks), holding the kit's gun, whose model this build leaves unread.
        ticks(5);
        frameLookingAhead();
        int[] gunHand = handCorner();
        int ground = pixel(WIDTH / 2, 10);
        // The kit's planks (third slot of the hot bar) in hand, once the hand has swapped to them.
        GameClient.player.inventory.currentItem = 2;
        try {
            ticks(5);
            frameLookingAhead();
            int[] planksHand = handCorner();
            int changed = 0;
            for (int i = 0; i < gunHand.length; i++) {
                changed += gunHand[i] != planksHand[i] ? 1 : 0;
            }
            // More than a tenth means over 480 of the 4800 pixels.
            assertTrue(changed > gunHand.length / 10, changed + " of " + gunHand.length + " pixels changed");
            // Another frame after the item's draw, and the ground must look as before.
            frameLookingAhead();
            assertEquals(ground, pixel(WIDTH / 2, 10));
        } finally {
            // Back to the gun, with ticks for the hand to swap, as later tests expect it.
            GameClient.player.inventory.currentItem = 0;
            ticks(5);
        }
    }

    @Test
    void theKitsGunTakesAShotAgainOnceAFrameEndedTheLastAndItsReloadCanStart() throws Exception {
        ItemStack gun = GameClient.player.getHeldItem();
        GunRenderer renderer = (GunRenderer) StencilRegistry.findRenderer(gun, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON);
        ticks(5);
        frameLookingAhead();
        try {
            // What the gun asks its renderer before each shot (GunItem.onTick): one a frame.
            assertTrue(renderer.canRender(gun, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON));
            // A second ask in the same frame is refused.
            assertFalse(renderer.canRender(gun, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON));
            frameLookingAhead();
            assertTrue(renderer.canRender(gun, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON));
            frameLookingAhead();
            // And the reload key's (GunItem.onUse), once the shot is over.
            assertTrue(renderer.startReload(gun, ReloadStage.RELOAD, 28, 30));
        } finally {
            // The reload's animation runs on the renderer's settings in the game directory the client started with.
            FlagHolder.reloading = false;
            frameLookingAhead();
        }
    }

    @Test
    void aLeftPlayersBodyAndAShotsTracerAreDrawnWithTheirBlankPlaceholders() throws Exception {
        PlayerEntity player = GameClient.player;
        // What the stand-in server leaves of a player who left (the anti-relog container), and a bullet in flight.
        MatrixInventoryEntity body = new MatrixInventoryEntity(GameClient.world);
        body.setEntityId(778);
        body.setLocationAndAngles(player.posX, player.boundingBox.minY, player.posZ + 3.0D, 0.0F, 0.0F);
        BulletEntity bullet = new BulletEntity(GameClient.world, player.posX, player.posY, player.posZ + 5.0D);
        bullet.setEntityId(779);
        bullet.renderScale = 4.0F;
        GameClient.world.spawnEntityInWorld(body);
        GameClient.world.spawnEntityInWorld(bullet);
        try {
            // There is no assertion: the frame must draw the body and the tracer without throwing.
            frameLookingAhead();
        } finally {
            body.setDead();
            bullet.setDead();
            call("tick");
        }
    }

    @Test
    void theMouseTurnsThePlayerBySensitivityWithinTheUpAndDownLimits() throws Exception {
        long window = Display.getWindow();
        // Setting null returns the installed callback, which is put straight back. The test calls
        // it to move the mouse.
        GLFWCursorPosCallback move = GLFW.glfwSetCursorPosCallback(window, null);
        GLFW.glfwSetCursorPosCallback(window, move);
        GameClient.mouseGrabbed = true;
        GameClient.gameSettings.mouseSensitivity = 0.5F;
        PlayerEntity player = GameClient.player;
        player.rotationYaw = player.prevRotationYaw = 0.0F;
        player.rotationPitch = player.prevRotationPitch = 0.0F;
        try {
            // 0.5 gives 0.5^3 * 8 = 1 per pixel, 0.15 degrees: 100 pixels right and 20 up turn 15 right and 3 up.
            move.invoke(window, 0.0D, 0.0D);
            // After the move to the origin, reading both deltas empties them, so only the next
            // move counts.
            Mouse.getDX();
            Mouse.getDY();
            // Window y grows downward, so -20 is up and gives pitch -3.
            move.invoke(window, 100.0D, -20.0D);
            frame();
            assertEquals(15.0F, player.rotationYaw, 1e-4F);
            assertEquals(-3.0F, player.rotationPitch, 1e-4F);
            GameClient.gameSettings.invertMouse = true;
            // Inverted, 40 up turns down by 6: -3 + 6 = 0.
            move.invoke(window, 100.0D, -40.0D);
            frame();
            assertEquals(0.0F, player.rotationPitch, 1e-4F);
            // 2000 up, inverted, would be 300 down, but pitch stops at 90.
            move.invoke(window, 100.0D, -2000.0D);
            frame();
            assertEquals(90.0F, player.rotationPitch, 1e-4F);
        } finally {
            GameClient.mouseGrabbed = false;
            GameClient.gameSettings.invertMouse = false;
        }
    }

    @Test
    void thePlayerListShowsOverTheFrameWhileItsKeyIsHeld() throws Exception {
        frameLookingAhead();
        // HEIGHT - 11 is near the top of the frame.
        int sky = pixel(WIDTH / 2, HEIGHT - 11);
        GameClient.gameSettings.playerListKey.setPressed(true);
        frameLookingAhead();
        // Released after one frame, so the next frame draws no list.
        GameClient.gameSettings.playerListKey.setPressed(false);
        // The list's dark box, under the compass, where the sky was.
        assertNotEquals(sky, pixel(WIDTH / 2, HEIGHT - 11));
        frameLookingAhead();
        assertEquals(sky, pixel(WIDTH / 2, HEIGHT - 11));
    }

    @Test
    void theLightOfAPlayersHeldItemIsPutAheadOfTheEyesWhenTurnedAndLookingDown() {
        PlayerEntity player = GameClient.player;
        ShadowMode lighting = GameClient.gameSettings.lighting;
        GameClient.gameSettings.lighting = ShadowMode.ALL;
        // Looking along -x, 30 degrees down.
        player.rotationYaw = 90.0F;
        player.rotationPitch = 30.0F;
        java.util.Set<Particle> before = new java.util.HashSet<>(SpatialIndex.byPosition.values());
        Particle light = null;
        try {
            SpatialIndex.spawnEffect(player);
            light = SpatialIndex.byPosition.values().stream().filter(p -> !before.contains(p)).findFirst().orElseThrow();
            // 1.5 ahead of the eyes along the look, a quarter to the right (-z).
            assertTrue(light.getPosition().x < player.posX - 1.0D, "behind: " + light.getPosition());
            assertTrue(light.getPosition().y < player.posY + player.getEyeHeight() - 0.5D, "above: " + light.getPosition());
            assertEquals(player.posZ - 0.25D, light.getPosition().z, 0.01D);
        } finally {
            if (light != null) {
                // Removed so the lamps' count in SpatialIndex stays what the other tests expect.
                SpatialIndex.removeAt(light.getPosition().x, light.getPosition().y, light.getPosition().z);
            }
            GameClient.gameSettings.lighting = lighting;
            player.rotationYaw = 0.0F;
            player.rotationPitch = 0.0F;
        }
    }
}
