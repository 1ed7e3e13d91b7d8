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
import unnamed.*; //@any

/**
 * The client: opens the window, then runs input, update and draw once a frame until the window
 * is closed or shutdown() is called. Its parts live in static fields, as callers reach them
 * both through the instance and through the class.
 */
public class GameClient {
    public static final Logger logger = LogManager.getLogger("Client");
    public static GameClient instance;
    public static File gameDirectory = new File(".");
    public static int displayWidth = 854;
    public static int displayHeight = 480;
    public static Screen currentScreen; //@screen
    public static GameOptions gameSettings; //@settings
    public static GameOptions renderSettings; //@settings
    public static FontRenderer fontRenderer; //@font
    public static TextureManager textureManager; //@texman
    public static TextureCache2 textureCache; //@texcache
    public static SoundManager soundManager; //@sound
    public static Profiler profiler; //@profiler
    public static ResourceManager resourceManager; //@resmanager
    public static Framebuffer mainFramebuffer; //@framebuffer
    public static Input inputHandler; //@input
    public static World world; //@world
    public static PlayerEntity player; //@player
    public static EntityLiving viewEntity; //@viewentity
    public static RayTraceResult objectMouseOver; //@mouseover
    public static ParticleManager effectRenderer; //@particles
    public static PlayerSession session; //@session
    public static ModLoader modLoader; //@mods
    public static IngameGui ingameGui; //@ingamegui
    public static DebugOptions debugOptions = new DebugOptions(); //@debug
    public static MapFilters filters; //@filters
    public static NetworkManager connection; //@connect
    public static GuiBootstrap services; //@net
    public static ClientChannel network; //@net
    /** The play connection's sender of game packets; null while not connected. */ //@connect
    public static NetHandler netHandler; //@connect
    public static PlayerController playerController; //@controller
    /** Draws the world; callers reach it under four names, all this one object. */ //@gamerenderer
    public static GameRenderer gameRenderer; //@gamerenderer
    public static GameRenderer entityRenderer; //@gamerenderer
    public static GameRenderer lightmapManager; //@gamerenderer
    public static GameRenderer mapRenderer; //@gamerenderer
    /** Keeps which chunk sections of the world must be built again. */ //@worldrenderer
    public static WorldRenderer worldRenderer; //@worldrenderer
    public static final LoadingState loadingState = new LoadingState(); //@loading
    public static final ServerInfo serverInfo = new ServerInfo(); //@serverinfo
    /** Loads the sounds the items name from their resources. */ //@sound
    private static final ModelManager modelManager = new ModelManager(); //@sound
    /** The ambience tracks; set by the AmbiencePlayer the mod makes. */ //@sound
    public AmbiencePlayer ambientPlayer; //@sound
    /** The blocks' textures stitched into one atlas. */ //@texmap
    public static TextureMap textureMap; //@texmap
    /** The protocol version this client speaks in the handshake. */ //@connect
    private static final int PROTOCOL_VERSION = 1; //@connect
    public static boolean mouseGrabbed;
    /** The proxy the client reaches the internet through: none is set up. */
    public static Proxy proxy = Proxy.NO_PROXY;
    private static final SessionService sessionService = new SessionService();
    /** Frames drawn in the last whole second, as the HUD shows them. */
    public static String fpsText = "";
    private static boolean paused;
    private static long ticks;
    private static long startNanos = System.nanoTime();
    private final Queue<ListenableFutureTask<?>> scheduledTasks = new ArrayDeque<>();
    public volatile boolean running = true;
    private long lastTick;
    private long fpsSecondStart;
    private int framesThisSecond;

    public GameClient() {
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
        } catch (ReportedException e) { //@crash
            logger.fatal(e.getWrapped().getCompleteReport()); //@crash
        } finally {
            GameState.ready = false; //@gamestate
            if (services != null) { //@net
                services.stopManagers(); //@net
            } //@net
            if (NanoVgContext.context != 0) { //@mainmenu
                NanoVgContext.cleanup(); //@mainmenu
            } //@mainmenu
            Start.running = false;
            Display.destroy();
        }
    }

    private void init() {
        Display.setTitle("Client");
        Display.setDisplayMode(new DisplayMode(displayWidth, displayHeight));
        Display.setResizable(true);
        Display.create();
        displayWidth = Display.getWidth();
        displayHeight = Display.getHeight();
        gameSettings = new GameOptions(this, gameDirectory); //@settings
        renderSettings = gameSettings; //@settings
        textureManager = new TextureManager(); //@texman
        textureCache = new TextureCache2(); //@texcache
        soundManager = new SoundManager(); //@sound
        ResourceLoaders.init(); //@resources
        resourceManager = new AssetResourceManager(); //@resmanager
        profiler = new Profiler(true); //@profiler
        mainFramebuffer = new Framebuffer(displayWidth, displayHeight); //@framebuffer
        inputHandler = new Input(gameSettings); //@input
        fontRenderer = new FontRenderer(gameSettings, new ResourceLocation("textures/font/ascii.png"), textureManager, false); //@fontinit
        session = new PlayerSession(Start.username, Start.uuid); //@session
        ingameGui = new IngameGui(this); //@ingamegui
        filters = new MapFilters(new File(gameDirectory, "mapfilters.properties")); //@filters
        effectRenderer = new ParticleManager(); //@particles
        playerController = new PlayerController(); //@controller
        gameRenderer = new GameRenderer(); //@gamerenderer
        entityRenderer = gameRenderer; //@gamerenderer
        lightmapManager = gameRenderer; //@gamerenderer
        mapRenderer = gameRenderer; //@gamerenderer
        worldRenderer = new WorldRenderer(); //@worldrenderer
        // The game's own blocks, items and effects exist before the mods add theirs. //@bootstrap
        DispenseBehaviors.bootstrap(); //@bootstrap
        modLoader = new ModLoader(); //@mods
        modLoader.load(new File(gameDirectory, "config"), GameMods.create(), GameMods.managers()); //@mods
        // The mods have added their keys now: the saved options are read again for their codes. //@mods&settings
        gameSettings.loadOptions(); //@mods&settings
        // The blocks are registered now: their icons go into the atlas, loaded once here. //@texmap
        textureMap = new TextureMap("textures/blocks"); //@texmap
        for (Object block : Block2.REGISTRY) { //@texmap
            ((Block2) block).registerIcons(textureMap); //@texmap
        } //@texmap
        TextureManager.loadTexture(Textures.blockAtlas, textureMap); //@texmap
        // The blocks and their models are registered now: bake them. //@models
        VanillaBlockModels.init(); //@models
        VanillaBlockModels.bakeModels(); //@models
        ModelBaker.bakeAll(); //@models
        services = new GuiBootstrap(); //@net
        services.start(); //@net
        network = new ClientChannel(services.getService()); //@net
        // The screens draw with NanoVG: its context and fonts come first. //@mainmenu
        try { //@mainmenu
            NanoVgContext.init(); //@mainmenu
        } catch (Exception e) { //@mainmenu
            throw new IllegalStateException("NanoVG could not start", e); //@mainmenu
        } //@mainmenu
        displayScreen(new MainMenuScreen()); //@mainmenu
        GameState.ready = true; //@gamestate
        lastTick = getSystemTime();
    }

    private void runFrame() {
        runScheduledTasks();
        handleInput();
        // The world and the screens are updated twenty times a second.
        long now = getSystemTime();
        while (now - lastTick >= 50L) {
            lastTick += 50L;
            tick();
        }
        if (Display.wasResized()) {
            resize(Display.getWidth(), Display.getHeight());
        }
        mainFramebuffer.bind(); //@framebuffer
        GL11.glViewport(0, 0, displayWidth, displayHeight);
        GL11.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        draw((float) (now - lastTick) / 50.0F); //@screen
        // The frame is drawn into the main framebuffer and copied to the window.
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, mainFramebuffer.getFramebufferId()); //@framebuffer
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, 0); //@framebuffer
        GL30.glBlitFramebuffer(0, 0, displayWidth, displayHeight, 0, 0, displayWidth, displayHeight, GL11.GL_COLOR_BUFFER_BIT, GL11.GL_NEAREST); //@framebuffer
        Display.update();
        Display.sync(60);
        framesThisSecond++;
        if (now - fpsSecondStart >= 1000L) {
            fpsText = framesThisSecond + " fps";
            framesThisSecond = 0;
            fpsSecondStart = now;
        }
    }

    private void runScheduledTasks() {
        synchronized (scheduledTasks) {
            while (!scheduledTasks.isEmpty()) {
                scheduledTasks.poll().run();
            }
        }
    }

    private void handleInput() {
        if (currentScreen != null) { //@screen
            currentScreen.handleInput(); //@screen
        } //@screen
        // The game takes the events a screen leaves (the quick-use screen reads only the mouse). //@screen
        // Events nothing takes are drained so that they do not pile up. //@!input
        while (Keyboard.next()) {
            if (ModLoader.postGameEvent(new KeyInputEvent())) continue; //@mods
            inputHandler.onKey(Keyboard.getEventKey(), Keyboard.getEventKeyState()); //@input
            EventBus2.bus.post(new ClientInputEvent()); //@input
        }
        while (Mouse.next()) {
            if (MouseEventFilter.shouldSkip()) continue; //@any
            // Mouse buttons are bound as key codes below zero (button 0 is -100). //@input
            if (Mouse.getEventButton() >= 0) { //@input
                inputHandler.onKey(Mouse.getEventButton() - 100, Mouse.getEventButtonState()); //@input
                EventBus2.bus.post(new ClientInputEvent()); //@input
            } //@input
        }
    }

    private void tick() {
        ticks++;
        ModLoader.postGameEvent(new TickEvent.ClientTickEvent(TickEvent.Phase.START)); //@mods
        if (connection != null) { //@connect
            connection.processReceivedPackets(); //@connect
        } //@connect
        if (ingameGui != null) { //@ingamegui
            ingameGui.tick(); //@ingamegui
        } //@ingamegui
        effectRenderer.tick(); //@particles
        soundManager.update(); //@sound
        if (currentScreen != null) { //@screen
            currentScreen.updateScreen(); //@screen
        } //@screen
        if (world != null) { //@mods&world
            world.updateEntities(); //@mods&world
            world.tick(); //@mods&world
            // The main mod hears the world tick on its own bus, the HUD and the other handlers on the game's. //@mods&world
            TickEvent.WorldTickEvent worldTick = new TickEvent.WorldTickEvent(TickEvent.Phase.END, world); //@mods&world
            modLoader.post(worldTick); //@mods&world
            ModLoader.postGameEvent(worldTick); //@mods&world
        } //@mods&world
        ModLoader.postGameEvent(new TickEvent.ClientTickEvent(TickEvent.Phase.END)); //@mods
    }

    private void draw(float partialTicks) { //@screen
        if (currentScreen != null) { //@screen
            int mouseX = Mouse.getX() * currentScreen.width / displayWidth; //@screen
            int mouseY = currentScreen.height - Mouse.getY() * currentScreen.height / displayHeight - 1; //@screen
            currentScreen.drawScreen(mouseX, mouseY, partialTicks); //@screen
        } //@screen
    } //@screen

    private void resize(int width, int height) {
        displayWidth = Math.max(1, width);
        displayHeight = Math.max(1, height);
        mainFramebuffer.dispose(); //@framebuffer
        mainFramebuffer = new Framebuffer(displayWidth, displayHeight); //@framebuffer
        refreshScreen(); //@screen
    }

    /** Shows the screen (null closes the current one and gives the mouse back to the game). */ //@screen
    public static void displayScreen(Screen screen) { //@screen
        if (screen == null && world == null) { //@mainmenu&world
            screen = new MainMenuScreen(); //@mainmenu&world
        } //@mainmenu&world
        ViewEvent event = new ViewEvent(screen); //@viewevent
        if (EventBus2.bus.post(event)) { //@viewevent
            return; //@viewevent
        } //@viewevent
        screen = event.view; //@viewevent
        if (currentScreen != null) { //@screen
            currentScreen.onGuiClosed(); //@screen
        } //@screen
        currentScreen = screen; //@screen
        if (screen != null) { //@screen
            instance.releaseMouse(); //@screen
            screen.init(instance, displayWidth, displayHeight); //@screen
            screen.refresh(); //@screen
        } else if (world != null) { //@screen&world
            instance.grabInput(); //@screen&world
        } //@screen
    } //@screen

    public static void displayGuiScreen(Screen screen) { //@screen
        displayScreen(screen); //@screen
    } //@screen

    public static void setScreen(Screen screen) { //@screen
        displayScreen(screen); //@screen
    } //@screen

    /** Lays the current screen out again. */ //@screen
    public static void refreshScreen() { //@screen
        if (currentScreen != null) { //@screen
            currentScreen.init(instance, displayWidth, displayHeight); //@screen
            currentScreen.refresh(); //@screen
        } //@screen
    } //@screen

    public static void updateScreen() { //@screen
        refreshScreen(); //@screen
    } //@screen

    public void grabInput() {
        if (!mouseGrabbed && Display.isActive()) {
            mouseGrabbed = true;
            inputHandler.mouseCaptured = true; //@input
            Mouse.setGrabbed(true);
        }
    }

    public void releaseMouse() {
        if (mouseGrabbed) {
            mouseGrabbed = false;
            inputHandler.mouseCaptured = false; //@input
            Mouse.setGrabbed(false);
        }
    }

    public static boolean isInWorld() { //@world
        return world != null; //@world
    } //@world

    /** Leaves the world being played and goes back to the menus. */ //@world&player
    public void leaveWorld() { //@world&player
        world = null; //@world&player
        player = null; //@world&player
        displayScreen(null); //@world&player&screen
    } //@world&player

    public Proxy getProxy() {
        return proxy;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        GameClient.paused = paused;
    }

    public static boolean isAmbientOcclusionEnabled() { //@settings
        return gameSettings != null && gameSettings.ambientOcclusion != 0; //@settings
    } //@settings

    public static boolean isSmoothLightingEnabled() { //@settings
        return isAmbientOcclusionEnabled(); //@settings
    } //@settings

    public TextureManager getTextureManager() { //@texman
        return textureManager; //@texman
    } //@texman

    public TextureCache2 getTextureCache() { //@texcache
        return textureCache; //@texcache
    } //@texcache

    public SoundManager getSoundManager() { //@sound
        return soundManager; //@sound
    } //@sound

    public SoundManager getSoundHandler() { //@sound
        return soundManager; //@sound
    } //@sound

    public ModelManager getModelManager() { //@sound
        return modelManager; //@sound
    } //@sound

    public TextureManager getTextureRegistry() { //@texman
        return textureManager; //@texman
    } //@texman

    /** Drops every loaded texture; each is loaded again from the resources when next bound. */ //@texman
    public void reloadResources() { //@texman
        TextureManager.unloadAll(); //@texman
        textureCache.clear(); //@texman&texcache
    } //@texman

    /** Reloads the resources on the client's thread at the start of the next frame. */ //@texman
    public void scheduleResourceReload() { //@texman
        schedule(this::reloadResources); //@texman
    } //@texman

    public ParticleManager getManager() { //@particles
        return effectRenderer; //@particles
    } //@particles

    public PlayerSession getUser() { //@session
        return session; //@session
    } //@session

    /** Whether the GUI scale is kept even, as the Unicode font draws at half size. */ //@font
    public boolean usesEvenScale() { //@font
        return fontRenderer != null && fontRenderer.getForceUnicode(); //@font
    } //@font

    /** Switches the window between the primary monitor's full screen and a window. */ //@settings
    public void toggleFullscreen() { //@settings
        gameSettings.fullscreen = !gameSettings.fullscreen; //@settings
        long window = Display.getWindow(); //@settings
        if (gameSettings.fullscreen) { //@settings
            long monitor = GLFW.glfwGetPrimaryMonitor(); //@settings
            GLFWVidMode mode = GLFW.glfwGetVideoMode(monitor); //@settings
            GLFW.glfwSetWindowMonitor(window, monitor, 0, 0, mode.width(), mode.height(), mode.refreshRate()); //@settings
        } else { //@settings
            GLFW.glfwSetWindowMonitor(window, 0L, 100, 100, 854, 480, GLFW.GLFW_DONT_CARE); //@settings
        } //@settings
    } //@settings

    /** Connects to the server; returnScreen is shown again when the connection fails or ends. */ //@connect
    public void connect(Screen returnScreen, ServerEntry server) { //@connect
        disconnect(); //@connect
        AtomicReference<NetworkManager> started = new AtomicReference<>(); //@connect
        // The login may succeed (on the network thread) before connect returns and makes the handler. //@connect
        CompletableFuture<NetHandler> handler = new CompletableFuture<>(); //@connect
        NetworkManager manager = ClientLoginHandler.connect(server.getHost(), server.getPort(), PROTOCOL_VERSION, //@connect
                session.getProfile(), ClientManagers.DEBUG.getHandler(), //@connect
                profile -> { //@connect
                    // The play packets that follow the login go to the net handler. //@connect
                    handler.thenAccept(h -> h.getNetworkManager().setListener(h)); //@connect
                    schedule(() -> { //@connect
                        services.startManagers(); //@connect&net
                        loadingState.setLoading(false); //@connect
                        displayScreen(null); //@connect
                    }); //@connect
                }, //@connect
                reason -> schedule(() -> { //@connect
                    if (connection == started.get()) { //@connect
                        connection = null; //@connect
                        loadingState.setLoading(false); //@connect
                    } //@connect
                    displayScreen(returnScreen); //@connect
                })); //@connect
        started.set(manager); //@connect
        connection = manager; //@connect
        loadingState.setLoading(true); //@connect
        netHandler = new NetHandler(manager, network); //@connect
        handler.complete(netHandler); //@connect
        displayScreen(new ConnectingScreen(manager)); //@connect
    } //@connect

    /** Closes the connection to the server, if there is one. */ //@connect
    public void disconnect() { //@connect
        NetworkManager current = connection; //@connect
        connection = null; //@connect
        netHandler = null; //@connect
        loadingState.setLoading(false); //@connect
        if (current != null) { //@connect
            current.close(new ChatComponent("Disconnected")); //@connect
        } //@connect
    } //@connect

    public static NetHandler getNetHandler() { //@connect
        return netHandler; //@connect
    } //@connect

    /** Draws the player's bare left arm, as the hand renderer does in first person. */ //@hands
    public static void renderLeftArm() { //@hands
        Animator.handRenderer.renderLeftArm(); //@hands
    } //@hands

    public static void renderRightArm() { //@hands
        Animator.handRenderer.renderRightArm(); //@hands
    } //@hands

    public TextureMap getTextureAtlas() { //@texmap
        return textureMap; //@texmap
    } //@texmap

    public TextureMap getTextureMap() { //@texmap
        return textureMap; //@texmap
    } //@texmap

    /** The translations in use. */ //@language
    public Language getLanguageManager() { //@language
        return Language.getInstance(); //@language
    } //@language

    public ResourceManager getResourceManager() { //@resmanager
        return resourceManager; //@resmanager
    } //@resmanager

    public Framebuffer getFramebuffer() { //@framebuffer
        return mainFramebuffer; //@framebuffer
    } //@framebuffer

    public static PlayerSession getSession() { //@session
        return session; //@session
    } //@session

    /** Looks players' profiles up; a stand-in, as there is no sign-in service. */
    public SessionService getSessionService() {
        return sessionService;
    }

    /** The worlds saved in the game directory's "saves" folder. */
    public Storage getServer() {
        return new SaveStorage(new File(gameDirectory, "saves"));
    }

    /** The channel to the server over the packet sender that GuiBootstrap builds. */ //@net
    public static ClientChannel getNetwork() { //@net
        return network; //@net
    } //@net

    public static ClientChannel getServices() { //@net
        return network; //@net
    } //@net

    public static ClientChannel getConnection() { //@net
        return network; //@net
    } //@net

    public static MetrocraftMod getMod() { //@mod
        return MetrocraftMod.instance; //@mod
    } //@mod

    public static PacketChannel getNetworkHub() { //@hub
        return getMod().getNetworkHub(); //@hub
    } //@hub

    /** Runs the task on the client's thread at the start of the next frame. */
    public ListenableFuture<Object> schedule(Runnable runnable) {
        return scheduleCallable(() -> {
            runnable.run();
            return null;
        });
    }

    public <T> ListenableFuture<T> scheduleCallable(Callable<T> callable) {
        ListenableFutureTask<T> task = ListenableFutureTask.create(callable);
        synchronized (scheduledTasks) {
            scheduledTasks.add(task);
        }
        return task;
    }

    /** Milliseconds from a fixed origin, for timing clicks and animations. */
    public static long getSystemTime() {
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
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
