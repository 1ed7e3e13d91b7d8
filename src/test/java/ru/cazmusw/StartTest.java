/*
 * Starts the real client once on its own thread in a temporary game folder and waits until it is
 * running and has ticked five times; every test then drives that one shared client. Actions that
 * touch screens or the window run on the client's thread through onClient, and clicks go through
 * click, which presses and releases at a widget's middle. After all tests the client is shut down
 * and the loop, the window and the absence of any thrown error are checked.
 */
package ru.cazmusw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import org.lwjglx.opengl.Display;
import unnamed.GameOptions;
import unnamed.MainMenuScreen;
import unnamed.Screen;
import unnamed.SettingSlider;
import unnamed.SettingsMenu2;
import unnamed.ScreenScale;
import unnamed.Widget;

class StartTest {
    @TempDir
    static File gameDir;
    /**
     * Holds anything Start.main throws, so both the first test and the shutdown check can fail on
     * it.
     */
    private static final AtomicReference<Throwable> failure = new AtomicReference<>();
    private static Thread thread;

    @BeforeAll
    static void start() throws Exception {
        // A mod's key saved by the last run: the start reads it back once the mods have added it.
        Files.writeString(gameDir.toPath().resolve("options.txt"), "key_key.pdaOpen:30\n");
        thread = new Thread(() -> {
            try {
                Start.main(new String[] {gameDir.getPath()});
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        thread.start();
        // Waits at most 30 seconds and stops early if the client thread dies; the wait itself
        // never fails, the first test's asserts do.
        long deadline = System.currentTimeMillis() + 30_000L;
        while ((!Start.running || GameClient.getTicks() < 5) && thread.isAlive() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20L);
        }
    }

    @AfterAll
    static void shutdownEndsTheLoop() throws Exception {
        // Asked from the test thread; the join waits up to 10 seconds for the loop to return.
        GameClient.getInstance().shutdown();
        thread.join(10_000L);
        assertFalse(thread.isAlive());
        assertFalse(Start.running);
        assertFalse(Display.isCreated());
        assertNull(failure.get());
    }

    /** Runs the action on the client's thread at the start of a frame, as input is handled. */
    private static <T> T onClient(Callable<T> action) throws Exception {
        // The timeout turns a stuck client into a failed test instead of a hang.
        return GameClient.getInstance().scheduleCallable(action).get(10, TimeUnit.SECONDS);
    }

    /** A left press and release on the screen in the middle of the widget with this id. */
    private static void click(Screen screen, List<Widget> widgets, int id) {
        // Fails with NoSuchElementException if no widget has the id.
        Widget button = widgets.stream().filter(b -> b.id == id).findFirst().orElseThrow();
        // Float division keeps the half size exact: x 10 and width 200 give 110.
        int x = (int) (button.x + button.width / 2.0F);
        int y = (int) (button.y + button.height / 2.0F);
        screen.mouseClicked(x, y, 0);
        screen.mouseReleased(x, y, 0);
    }

    @Test
    void windowOpensOnTheMenuAndItsFrameReachesTheWindow() throws Exception {
        assertNull(failure.get());
        assertTrue(Start.running);
        assertTrue(GameClient.getTicks() >= 5);
        assertTrue(Display.isCreated() && Display.getWidth() > 0 && Display.getHeight() > 0);
        // Key code 30 can only come from the options file, so this shows the file was read after
        // the mod added its key.
        assertEquals(30, Arrays.stream(GameClient.gameSettings.allKeyBindings)
                .filter(key -> key.getKeyDescription().equals("key.pdaOpen")).findFirst().orElseThrow().getKeyCode());
        assertTrue(GameClient.currentScreen instanceof MainMenuScreen);
        // The middle of the window shows the menu's background, not the black of an empty frame.
        int[] middle = onClient(() -> {
            int[] x = new int[1];
            int[] y = new int[1];
            GLFW.glfwGetWindowPos(Display.getWindow(), x, y);
            // The window's screen position plus half its size is the desktop point under the
            // window's centre.
            return new int[] {x[0] + Display.getWidth() / 2, y[0] + Display.getHeight() / 2};
        });
        // The alpha byte is masked off; any colour other than pure black passes.
        assertNotEquals(0, new Robot().getPixelColor(middle[0], middle[1]).getRGB() & 0xFFFFFF);
    }

    @Test
    void playWithNoServerComesBackToTheMenu() throws Exception {
        int port;
        // Port 0 asks the system for a free port, and the socket closes at the end of the try, so
        // nothing listens there and the connection fails.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        // Cleared in finally so the other tests do not aim at the dead port.
        System.setProperty("server.address", InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
        try {
            Screen[] menus = onClient(() -> {
                Screen pressed = GameClient.currentScreen;
                // Clicked on the client thread, so the screen read right after is the one the
                // click left.
                click(pressed, pressed.buttons, -5);
                return new Screen[] {pressed, GameClient.currentScreen};
            });
            // The menu that the play button handed over as the return screen is shown.
            assertNotSame(menus[0], menus[1]);
            assertTrue(menus[1] instanceof MainMenuScreen);
            assertNull(GameClient.connection);
            long ticks = GameClient.getTicks();
            Thread.sleep(200L);
            // More ticks after 200 ms show the loop still runs after the failed connect.
            assertTrue(GameClient.getTicks() > ticks);
        } finally {
            System.clearProperty("server.address");
        }
    }

    @Test
    void settingsOpenOverTheMenuTakeTheirClicksAndClose() throws Exception {
        MainMenuScreen menu = onClient(() -> {
            // Widget -1 opens the settings as an overlay of the same menu, hence the cast of the
            // current screen.
            click(GameClient.currentScreen, GameClient.currentScreen.buttons, -1);
            return (MainMenuScreen) GameClient.currentScreen;
        });
        SettingsMenu2 settings = (SettingsMenu2) menu.overlay;
        SettingSlider fov = (SettingSlider) settings.getComponents().stream()
                .filter(w -> w instanceof SettingSlider && ((SettingSlider) w).getSetting() == GameOptions.Option.FOV)
                .findFirst().orElseThrow();
        float before = fov.value;
        // The settings were drawn once: a press at the start of the FOV slider's track sets it low.
        onClient(() -> {
            // One pixel inside the left end of the track, whose start the code places 268 scaled
            // units left of the slider's right edge.
            int x = (int) (fov.x + fov.width - ScreenScale.toScreenSize(268.0F)) + 1;
            int y = (int) (fov.y + fov.height / 2.0F);
            menu.mouseClicked(x, y, 0);
            menu.mouseReleased(x, y, 0);
            return null;
        });
        assertTrue(fov.value < 0.05F && fov.value < before);
        // The release must end the drag, or later mouse moves would keep changing the value.
        assertFalse(fov.dragging);
        Screen shown = onClient(() -> {
            // Widget 201 closes the settings, and the client then shows another main menu with no
            // overlay.
            click(menu, settings.getComponents(), 201);
            return GameClient.currentScreen;
        });
        assertNotSame(menu, shown);
        assertNull(((MainMenuScreen) shown).overlay);
    }
}
