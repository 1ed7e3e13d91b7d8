package ru.cazmusw;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import java.io.File;
import java.net.Proxy;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;
import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;
import org.lwjglx.opengl.Display;
import org.lwjglx.opengl.DisplayMode;
import unnamed.*;

/**
 * The client: opens the window, then runs input, update and draw once a frame until the window
 * is closed or shutdown() is called. Its parts live in static fields, as callers reach them
 * both through the instance and through the class.
 */
public class GameClient {
    /**
     * Shared by every client log line; the name "Client" selects this logger's configuration.
     */
    public static final Logger logger = LogManager.getLogger("Client");
    public static GameClient instance;
    public static File gameDirectory = new File(".");
    /**
     * The requested window size; init replaces both values with the size the window was actually
     * created with.
     */
    public static int displayWidth = 854;
    public static int displayHeight = 480;
    public static Screen currentScreen;
    public static GameOptions gameSettings;
    public static GameOptions renderSettings;
    public static FontRenderer fontRenderer;
    public static TextureManager textureManager;
    public static TextureCache2 textureCache;
    public static SoundManager soundManager;
    public static Profiler profiler;
    public static ResourceManager resourceManager;
    public static Framebuffer mainFramebuffer;
    public static Input inputHandler;
    public static World world;
    public static PlayerEntity player;
    public static EntityLiving viewEntity;
    public static RayTraceResult objectMouseOver;
    public static ParticleManager effectRenderer;
    public static PlayerSession session;
    public static ModLoader modLoader;
    public static IngameGui ingameGui;
    public static DebugOptions debugOptions = new DebugOptions();
    public static MapFilters filters;
    public static NetworkManager connection;
    public static GuiBootstrap services;
    public static ClientChannel network;
    /** The play connection's sender of game packets; null while not connected. */
    public static NetHandler netHandler;
    public static PlayerController playerController;
    /** Draws the world; callers reach it under four names, all this one object. */
    public static GameRenderer gameRenderer;
    public static GameRenderer entityRenderer;
    public static GameRenderer lightmapManager;
    public static GameRenderer mapRenderer;
    /** Keeps which chunk sections of the world must be built again. */
    public static WorldRenderer worldRenderer;
    public static final LoadingState loadingState = new LoadingState();
    public static final ServerInfo serverInfo = new ServerInfo();
    /** Loads the sounds the items name from their resources. */
    private static final ModelManager modelManager = new ModelManager();
    /** The ambience tracks; set by the AmbiencePlayer the mod makes. */
    public AmbiencePlayer ambientPlayer;
    /** The blocks' textures stitched into one atlas. */
    public static TextureMap textureMap;
    /** The protocol version this client speaks in the handshake. */
    private static final int PROTOCOL_VERSION = 1;
    public static boolean mouseGrabbed;
    /** The proxy the client reaches the internet through: none is set up. */
    public static Proxy proxy = Proxy.NO_PROXY;
    private static final SessionService sessionService = new SessionService();
    /** Frames drawn in the last whole second, as the HUD shows them. */
    public static String fpsText = "";
    private static boolean paused;
    private static long ticks;
    /**
     * The origin for getSystemTime, taken when the class loads, so times count from then and not
     * from the epoch.
     */
    private static long startNanos = System.nanoTime();
    /**
     * ArrayDeque is not thread-safe, so every add and drain locks on the queue itself.
     */
    private final Queue<ListenableFutureTask<?>> scheduledTasks = new ArrayDeque<>();
    /**
     * Volatile because shutdown may be called from another thread while the loop reads this flag
     * each frame.
     */
    public volatile boolean running = true;
    private long lastTick;
    /**
     * Starts at zero, so the first check compares against the class-load origin; the first fps
     * text may count only one frame.
     */
    private long fpsSecondStart;
    private int framesThisSecond;

    public GameClient() {
        // The last instance constructed becomes the one reachable through the class.
        instance = this;
        if (Start.gameDir != null) {
            gameDirectory = Start.gameDir;
        }
    }

    public static GameClient getInstance() {
        return instance;
    }

    public void run() {
        Start.running = true;
        try {
            init();
            while (running && !Display.isCloseRequested()) {
                runFrame();
            }
        } catch (ReportedException e) {
            logger.fatal(e.getWrapped().getCompleteReport());
        } finally {
            // Cleared first, so code that checks it during teardown sees the client as not ready.
            GameState.ready = false;
            if (services != null) {
                services.stopManagers();
            }
            // A zero context means NanoVG never started, for example when init failed earlier.
            if (NanoVgContext.context != 0) {
                NanoVgContext.cleanup();
            }
            Start.running = false;
            // Destroyed last, after everything that may still use the GL context.
            Display.destroy();
        }
    }

    private void init() {
        Display.setTitle("Client");
        // The mode and the resizable flag are set before create, which opens the window with them.
        Display.setDisplayMode(new DisplayMode(displayWidth, displayHeight));
        Display.setResizable(true);
        Display.create();
        // The real window size can differ from the request, so the framebuffer below uses these
        // values.
        displayWidth = Display.getWidth();
        displayHeight = Display.getHeight();
        gameSettings = new GameOptions(this, gameDirectory);
        // Both names point at one options object; a change through either is seen through both.
        renderSettings = gameSettings;
        textureManager = new TextureManager();
        textureCache = new TextureCache2();
        soundManager = new SoundManager();
        // The banks in the game directory's resources/sounds hold the events (the menu music too).
        soundManager.loadBanks();
        ResourceLoaders.init();
        resourceManager = new AssetResourceManager();
        profiler = new Profiler(true);
        mainFramebuffer = new Framebuffer(displayWidth, displayHeight);
        inputHandler = new Input(gameSettings);
        session = new PlayerSession(Start.username, Start.uuid);
        ingameGui = new IngameGui(this);
        filters = new MapFilters(new File(gameDirectory, "mapfilters.properties"));
        effectRenderer = new ParticleManager();
        playerController = new PlayerController();
        gameRenderer = new GameRenderer();
        entityRenderer = gameRenderer;
        lightmapManager = gameRenderer;
        mapRenderer = gameRenderer;
        worldRenderer = new WorldRenderer();
        // The game's own blocks, items and effects exist before the mods add theirs.
        DispenseBehaviors.bootstrap();
        // A thrown snowball draws as the snowball item's sprite (its item exists now).
        RenderRegistry.register(ThrownSnowball.class, new ThrownPotionRenderer(Items.snowball));
        modLoader = new ModLoader();
        modLoader.load(new File(gameDirectory, "config"), GameMods.create(), GameMods.managers());
        // The mods have added their keys now: the saved options are read again for their codes.
        gameSettings.loadOptions();
        // The blocks are registered now: their icons go into the atlas, loaded once here.
        textureMap = new TextureMap("textures/blocks");
        // Each registry entry is cast, so an entry that is not a Block2 throws ClassCastException
        // and stops init.
        for (Object block : Block2.REGISTRY) {
            ((Block2) block).registerIcons(textureMap);
        }
        TextureManager.loadTexture(Textures.blockAtlas, textureMap);
        // The items' icons go into their own atlas (screens draw them from it).
        TextureMap itemMap = new TextureMap("textures/items");
        for (Object item : Item.REGISTRY) {
            ((Item) item).registerIcons(itemMap);
        }
        TextureManager.loadTexture(Textures.itemAtlas, itemMap);
        // The blocks and their models are registered now: bake them.
        VanillaBlockModels.init();
        VanillaBlockModels.bakeModels();
        ModelBaker.bakeAll();
        // The GUI services start before the channel is built from them.
        services = new GuiBootstrap();
        services.start();
        network = new ClientChannel(services.getService());
        // The screens draw with NanoVG: its context and fonts come first.
        try {
            NanoVgContext.init();
        } catch (Exception e) {
            // Wrapped as IllegalStateException, not ReportedException, so run does not log it; it
            // leaves run after the cleanup.
            throw new IllegalStateException("NanoVG could not start", e);
        }
        displayScreen(new MainMenuScreen());
        GameState.ready = true;
        // Set last, so the time init took is not made up in ticks on the first frame.
        lastTick = getSystemTime();
    }

    private void runFrame() {
        runScheduledTasks();
        handleInput();
        // The world and the screens are updated twenty times a second.
        long now = getSystemTime();
        // Catches up one 50 ms tick at a time with no cap: a frame of 170 ms runs 3 ticks and
        // leaves 20 ms.
        while (now - lastTick >= 50L) {
            lastTick += 50L;
            tick();
        }
        if (Display.wasResized()) {
            resize(Display.getWidth(), Display.getHeight());
        }
        mainFramebuffer.bind();
        GL11.glViewport(0, 0, displayWidth, displayHeight);
        GL11.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        if (world == null) {
            // No map render advances the frame delta out of the world: the screens animate and scroll by it.
            SmoothValues.updateDelta();
        }
        // The remainder as a fraction of a tick, always below 1: 20 ms left gives 0.4.
        draw((float) (now - lastTick) / 50.0F);
        // The frame is drawn into the main framebuffer and copied to the window.
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, mainFramebuffer.getFramebufferId());
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, 0);
        GL30.glBlitFramebuffer(0, 0, displayWidth, displayHeight, 0, 0, displayWidth, displayHeight, GL11.GL_COLOR_BUFFER_BIT, GL11.GL_NEAREST);
        Display.update();
        Display.sync(60);
        framesThisSecond++;
        // Once a second has passed, the frames counted so far become the text and counting starts
        // again.
        if (now - fpsSecondStart >= 1000L) {
            fpsText = framesThisSecond + " fps";
            framesThisSecond = 0;
            fpsSecondStart = now;
        }
    }

    private void runScheduledTasks() {
        // Tasks run while the lock is held: a task may schedule another, which runs in the same
        // drain; other threads wait in scheduleCallable until the drain ends.
        synchronized (scheduledTasks) {
            while (!scheduledTasks.isEmpty()) {
                scheduledTasks.poll().run();
            }
        }
    }

    private void handleInput() {
        if (currentScreen != null) {
            currentScreen.handleInput();
        }
        // The game takes the events a screen leaves (the quick-use screen reads only the mouse).
        while (Keyboard.next()) {
            // A true result from the game event skips the key, so neither the input handler nor
            // the bus sees it.
            if (ModLoader.postGameEvent(new KeyInputEvent())) continue;
            inputHandler.onKey(Keyboard.getEventKey(), Keyboard.getEventKeyState());
            EventBus2.bus.post(new ClientInputEvent());
        }
        while (Mouse.next()) {
            if (MouseEventFilter.shouldSkip()) continue;
            // Mouse buttons are bound as key codes below zero (button 0 is -100).
            if (Mouse.getEventButton() >= 0) {
                // Button 0 maps to -100, button 1 to -99, so the codes never meet keyboard codes.
                inputHandler.onKey(Mouse.getEventButton() - 100, Mouse.getEventButtonState());
                EventBus2.bus.post(new ClientInputEvent());
            }
        }
    }

    private void tick() {
        ticks++;
        ModLoader.postGameEvent(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (connection != null) {
            connection.processReceivedPackets();
        }
        if (ingameGui != null) {
            ingameGui.tick();
        }
        effectRenderer.tick();
        soundManager.update();
        if (currentScreen != null) {
            currentScreen.updateScreen();
        } else if (player != null && player.getHealth() <= 0.0F) {
            displayScreen(null);
        }
        if (world != null) {
            inputHandler.tick(instance);
            world.updateEntities();
            world.tick();
            gameRenderer.tick();
            // The main mod hears the world tick on its own bus, the HUD and the other handlers on the game's.
            TickEvent.WorldTickEvent worldTick = new TickEvent.WorldTickEvent(TickEvent.Phase.END, world);
            modLoader.post(worldTick);
            ModLoader.postGameEvent(worldTick);
        }
        ModLoader.postGameEvent(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private void draw(float partialTicks) {
        if (world != null && viewEntity != null) {
            gameRenderer.turnWithMouse();
            gameRenderer.renderWorld(partialTicks);
        }
        if (currentScreen != null) {
            // Scales window pixels to screen units, multiplying before dividing so integer
            // division loses less: x 427 of 854 on a 427-wide screen gives 213.
            int mouseX = Mouse.getX() * currentScreen.width / displayWidth;
            // Flips Y, since the mouse counts up from the bottom: Y 0 on a 240-high screen becomes
            // 239.
            int mouseY = currentScreen.height - Mouse.getY() * currentScreen.height / displayHeight - 1;
            currentScreen.drawScreen(mouseX, mouseY, partialTicks);
        }
    }

    private void resize(int width, int height) {
        // At least 1, so a minimized window with a zero size never builds an empty framebuffer.
        displayWidth = Math.max(1, width);
        displayHeight = Math.max(1, height);
        // The old framebuffer is disposed before the new one replaces it, so no stale ID is kept
        // here.
        mainFramebuffer.dispose();
        mainFramebuffer = new Framebuffer(displayWidth, displayHeight);
        // the lighting shader binds the main framebuffer through GlState's copies
        if (GlState.mainFramebuffer != null) {
            GlState.mainFramebuffer = mainFramebuffer;
            GlState.sceneFramebuffer = mainFramebuffer;
        }
        refreshScreen();
    }

    /** Shows the screen (null closes the current one and gives the mouse back to the game). */
    public static void displayScreen(Screen screen) {
        if (screen == null && world == null) {
            screen = new MainMenuScreen();
        } else if (screen == null && player != null && player.getHealth() <= 0.0F) {
            // A dead player's screen is the game over screen, which the game's listener swaps for its own.
            screen = new GameOverScreen();
        }
        ViewEvent event = new ViewEvent(screen);
        // A true result cancels the change, and the current screen stays open.
        if (EventBus2.bus.post(event)) {
            return;
        }
        // A listener may put another screen here, or null.
        screen = event.view;
        if (currentScreen != null) {
            currentScreen.onGuiClosed();
        }
        currentScreen = screen;
        if (screen != null) {
            // The mouse is freed before the screen lays itself out, so the screen starts with a
            // visible cursor.
            instance.releaseMouse();
            screen.init(instance, displayWidth, displayHeight);
            screen.refresh();
        } else if (world != null) {
            // Key states are brought up to date before the mouse is grabbed again, so keys pressed
            // in the screen do not stay down.
            KeyBinding.updateKeyBindState();
            instance.grabInput();
        }
    }

    public static void displayGuiScreen(Screen screen) {
        displayScreen(screen);
    }

    public static void setScreen(Screen screen) {
        displayScreen(screen);
    }

    /** Lays the current screen out again; with none (a screen that set it to null), the mouse goes back to the game. */
    public static void refreshScreen() {
        if (currentScreen != null) {
            currentScreen.init(instance, displayWidth, displayHeight);
            currentScreen.refresh();
        } else if (world != null) {
            KeyBinding.updateKeyBindState();
            instance.grabInput();
        }
    }

    public static void updateScreen() {
        refreshScreen();
    }

    public void grabInput() {
        // Grabs only while the window has focus; otherwise the flag stays false and a later call
        // can grab.
        if (!mouseGrabbed && Display.isActive()) {
            mouseGrabbed = true;
            inputHandler.mouseCaptured = true;
            Mouse.setGrabbed(true);
        }
    }

    public void releaseMouse() {
        // Guarded by the flag, so a second call does nothing.
        if (mouseGrabbed) {
            mouseGrabbed = false;
            inputHandler.mouseCaptured = false;
            Mouse.setGrabbed(false);
        }
    }

    public static boolean isInWorld() {
        return world != null;
    }

    /** Leaves the world being played and goes back to the menus. */
    public void leaveWorld() {
        // Cleared before displayScreen, so the null screen turns into the main menu.
        world = null;
        player = null;
        displayScreen(null);
    }

    public Proxy getProxy() {
        return proxy;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        GameClient.paused = paused;
    }

    public static boolean isAmbientOcclusionEnabled() {
        // Zero means off; with no options loaded yet it reports off.
        return gameSettings != null && gameSettings.ambientOcclusion != 0;
    }

    public static boolean isSmoothLightingEnabled() {
        return isAmbientOcclusionEnabled();
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public TextureCache2 getTextureCache() {
        return textureCache;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public SoundManager getSoundHandler() {
        return soundManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public TextureManager getTextureRegistry() {
        return textureManager;
    }

    /**
     * Drops every loaded texture; each is loaded again from the resources when next bound. The
     * atlases are stitched from the icons, not read from a file, so they are built again here.
     */
    public void reloadResources() {
        // Read before unloadAll, so the item atlas can be registered again afterwards.
        LoadedTexture items = TextureManager.getTexture(Textures.itemAtlas);
        TextureManager.unloadAll();
        textureCache.clear();
        // The block atlas comes back from the field and the item atlas from the copy read above.
        TextureManager.loadTexture(Textures.blockAtlas, textureMap);
        TextureManager.loadTexture(Textures.itemAtlas, items);
    }

    /** Reloads the resources on the client's thread at the start of the next frame. */
    public void scheduleResourceReload() {
        // Reloading runs on the client's thread, since it touches GL textures.
        schedule(this::reloadResources);
    }

    public ParticleManager getManager() {
        return effectRenderer;
    }

    public PlayerSession getUser() {
        return session;
    }

    /** Whether the GUI scale is kept even, as the Unicode font draws at half size. */
    public boolean usesEvenScale() {
        return fontRenderer != null && fontRenderer.getForceUnicode();
    }

    /** Switches the window between the primary monitor's full screen and a window. */
    public void toggleFullscreen() {
        gameSettings.fullscreen = !gameSettings.fullscreen;
        long window = Display.getWindow();
        if (gameSettings.fullscreen) {
            long monitor = GLFW.glfwGetPrimaryMonitor();
            GLFWVidMode mode = GLFW.glfwGetVideoMode(monitor);
            // Uses the monitor's current resolution and refresh rate for full screen.
            GLFW.glfwSetWindowMonitor(window, monitor, 0, 0, mode.width(), mode.height(), mode.refreshRate());
        } else {
            // The window returns to 854 by 480 at 100,100, not to its size before full screen.
            GLFW.glfwSetWindowMonitor(window, 0L, 100, 100, 854, 480, GLFW.GLFW_DONT_CARE);
        }
    }

    /** Connects to the server; returnScreen is shown again when the connection fails or ends. */
    public void connect(Screen returnScreen, ServerEntry server) {
        try {
            openConnection(returnScreen, server);
        } catch (Exception e) {
            // No server answers (refused, unknown host): the client stays on the return screen.
            logger.error("Could not connect to {}:{}: {}", server.getHost(), server.getPort(), e.toString());
            // Any exception from opening the connection is logged and answered with the return
            // screen.
            displayScreen(returnScreen);
        }
    }

    private void openConnection(Screen returnScreen, ServerEntry server) {
        // Any earlier connection is closed first, so only one is kept.
        disconnect();
        // The failure callback compares the current connection with this one, so a late failure of
        // an old connection does not clear a newer one.
        AtomicReference<NetworkManager> started = new AtomicReference<>();
        // The login may succeed (on the network thread) before connect returns and makes the handler.
        CompletableFuture<NetHandler> handler = new CompletableFuture<>();
        NetworkManager manager = ClientLoginHandler.connect(server.getHost(), server.getPort(), PROTOCOL_VERSION,
                session.getProfile(), ClientManagers.DEBUG.getHandler(),
                profile -> {
                    // The play packets that follow the login go to the net handler; its join closes
                    // the connecting screen once the world and the player are there.
                    handler.thenAccept(h -> h.getNetworkManager().setListener(h));
                    schedule(() -> {
                        services.startManagers();
                        loadingState.setLoading(false);
                    });
                },
                reason -> schedule(() -> {
                    // Even for a stale connection the return screen is still shown.
                    if (connection == started.get()) {
                        connection = null;
                        loadingState.setLoading(false);
                    }
                    displayScreen(returnScreen);
                }));
        // Filled only after connect returns; the failure callback reads it inside a scheduled
        // task.
        started.set(manager);
        connection = manager;
        loadingState.setLoading(true);
        netHandler = new NetHandler(manager, network);
        // Completing here releases the listener step waiting in the login callback.
        handler.complete(netHandler);
        displayScreen(new ConnectingScreen(manager));
    }

    /** Closes the connection to the server, if there is one. */
    public void disconnect() {
        NetworkManager current = connection;
        // The fields are cleared before close, so a failure callback that close brings on finds a
        // different connection and leaves these alone.
        connection = null;
        netHandler = null;
        loadingState.setLoading(false);
        if (current != null) {
            current.close(new ChatComponent("Disconnected"));
        }
    }

    public static NetHandler getNetHandler() {
        return netHandler;
    }

    /** Draws the player's bare left arm, as the hand renderer does in first person. */
    public static void renderLeftArm() {
        Animator.handRenderer.renderLeftArm();
    }

    public static void renderRightArm() {
        Animator.handRenderer.renderRightArm();
    }

    public TextureMap getTextureAtlas() {
        return textureMap;
    }

    public TextureMap getTextureMap() {
        return textureMap;
    }

    /** The translations in use. */
    public Language getLanguageManager() {
        return Language.getInstance();
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public Framebuffer getFramebuffer() {
        return mainFramebuffer;
    }

    public static PlayerSession getSession() {
        return session;
    }

    /** Looks players' profiles up; a stand-in, as there is no sign-in service. */
    public SessionService getSessionService() {
        return sessionService;
    }

    /** The worlds saved in the game directory's "saves" folder. */
    public Storage getServer() {
        // A new SaveStorage is made on each call.
        return new SaveStorage(new File(gameDirectory, "saves"));
    }

    /** The channel to the server over the packet sender that GuiBootstrap builds. */
    public static ClientChannel getNetwork() {
        return network;
    }

    public static ClientChannel getServices() {
        return network;
    }

    public static ClientChannel getConnection() {
        return network;
    }

    public static MetrocraftMod getMod() {
        return MetrocraftMod.instance;
    }

    public static PacketChannel getNetworkHub() {
        return getMod().getNetworkHub();
    }

    /** Runs the task on the client's thread at the start of the next frame. */
    public ListenableFuture<Object> schedule(Runnable runnable) {
        // Wraps the Runnable so its future completes with null once it has run.
        return scheduleCallable(() -> {
            runnable.run();
            return null;
        });
    }

    public <T> ListenableFuture<T> scheduleCallable(Callable<T> callable) {
        // The task is only queued here; its future completes when the loop drains the queue at the
        // start of a frame.
        ListenableFutureTask<T> task = ListenableFutureTask.create(callable);
        synchronized (scheduledTasks) {
            scheduledTasks.add(task);
        }
        return task;
    }

    /** Milliseconds from a fixed origin, for timing clicks and animations. */
    public static long getSystemTime() {
        // Nanoseconds to milliseconds: 2,500,000,000 ns after the origin gives 2500.
        return (System.nanoTime() - startNanos) / 1_000_000L;
    }

    public static long getTime() {
        return getSystemTime();
    }

    public static long getRenderTime() {
        return getSystemTime();
    }

    /** Game ticks (twenty a second) since the start. */
    public static long getTicks() {
        return ticks;
    }

    public void updateDisplay() {
        Display.update();
    }

    /** Asks the loop to end after the current frame; the window is released on the loop's thread. */
    public void shutdown() {
        // Only ends the loop; run's finally block then frees the window on the loop's thread.
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
