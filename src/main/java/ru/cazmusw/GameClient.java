package ru.cazmusw;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Callable;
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
    public static final Logger logger = LogManager.getLogger("Client");
    public static GameClient instance;
    public static File gameDirectory = new File(".");
    public static int displayWidth = 854;
    public static int displayHeight = 480;
    public static Profiler profiler;
    public static Framebuffer mainFramebuffer;
    public static DebugOptions debugOptions = new DebugOptions();
    public static MapFilters filters;
    public static boolean mouseGrabbed;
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
        } catch (ReportedException e) {
            logger.fatal(e.getWrapped().getCompleteReport());
        } finally {
            GameState.ready = false;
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
        ResourceLoaders.init();
        profiler = new Profiler(true);
        mainFramebuffer = new Framebuffer(displayWidth, displayHeight);
        filters = new MapFilters(new File(gameDirectory, "mapfilters.properties"));
        GameState.ready = true;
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
        mainFramebuffer.bind();
        GL11.glViewport(0, 0, displayWidth, displayHeight);
        GL11.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        // The frame is drawn into the main framebuffer and copied to the window.
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, mainFramebuffer.getFramebufferId());
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, 0);
        GL30.glBlitFramebuffer(0, 0, displayWidth, displayHeight, 0, 0, displayWidth, displayHeight, GL11.GL_COLOR_BUFFER_BIT, GL11.GL_NEAREST);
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
        // Events nothing takes are drained so that they do not pile up.
        while (Keyboard.next()) {
        }
        while (Mouse.next()) {
        }
    }

    private void tick() {
        ticks++;
    }

    private void resize(int width, int height) {
        displayWidth = Math.max(1, width);
        displayHeight = Math.max(1, height);
        mainFramebuffer.dispose();
        mainFramebuffer = new Framebuffer(displayWidth, displayHeight);
    }

    public void grabInput() {
        if (!mouseGrabbed && Display.isActive()) {
            mouseGrabbed = true;
            Mouse.setGrabbed(true);
        }
    }

    public void releaseMouse() {
        if (mouseGrabbed) {
            mouseGrabbed = false;
            Mouse.setGrabbed(false);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        GameClient.paused = paused;
    }

    public Framebuffer getFramebuffer() {
        return mainFramebuffer;
    }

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
