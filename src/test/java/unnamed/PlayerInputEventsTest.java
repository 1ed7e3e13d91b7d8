package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjglx.opengl.Display;
import org.lwjglx.opengl.DisplayMode;

import ru.cazmusw.GameClient;

/** Keys typed into the window while the game, not a screen, has them; the client's input step reads them. */
class PlayerInputEventsTest {
    /**
     * An instance field, so each test gets its own directory.
     */
    @TempDir
    File dir;
    GameClient saved;
    Input savedInput;
    GameClient client;

    @BeforeEach
    void openWindow() {
        saved = GameClient.instance;
        savedInput = GameClient.inputHandler;
        client = new GameClient();
        mainMod(client, dir);
        GameClient.inputHandler = new Input(new GameOptions(client, dir));
        GameClient.currentScreen = null;
        // A real window is needed because typeKey drives the window's own key callback.
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
    }

    /** The main mod as the client loads it (its keys need the options), unless an earlier test did. */
    static void mainMod(GameClient client, File dir) {
        // Loaded only when no main mod with player data exists yet. The options are swapped in for
        // the load and then put back.
        if (MetrocraftMod.instance == null || MetrocraftMod.instance.getPlayerData() == null) {
            GameOptions savedOptions = GameClient.gameSettings;
            GameClient.gameSettings = new GameOptions(client, dir);
            new ModLoader().load(dir, List.of(new MetrocraftMod()));
            GameClient.gameSettings = savedOptions;
        }
    }

    @AfterEach
    void closeWindow() {
        Display.destroy();
        GameClient.instance = saved;
        GameClient.inputHandler = savedInput;
    }

    /** A press and a release as GLFW hands them to the window, then one input step of the client. */
    void typeKey(int glfwKey) throws Exception {
        long window = Display.getWindow();
        // Setting the callback returns the one that was installed, and setting that one again
        // leaves the window unchanged.
        GLFWKeyCallback callback = GLFW.glfwSetKeyCallback(window, null);
        GLFW.glfwSetKeyCallback(window, callback);
        callback.invoke(window, glfwKey, 0, GLFW.GLFW_PRESS, 0);
        callback.invoke(window, glfwKey, 0, GLFW.GLFW_RELEASE, 0);
        // handleInput is private, so it is reached through reflection.
        Method handleInput = GameClient.class.getDeclaredMethod("handleInput");
        handleInput.setAccessible(true);
        handleInput.invoke(client);
    }

    @Test
    void aStunnedPlayersKeyPressIsPassedOver() throws Exception {
        KeyBinding slot1 = GameClient.inputHandler.keyBindings[0];
        // Sixty seconds outlasts the test. The stun is removed in finally, so the press after it
        // is free to count.
        MetrocraftMod.instance.getPlayerData().getTradeMap().put(EffectType.STUN, new TimedEffect2(EffectType.STUN, 60_000L));
        try {
            typeKey(GLFW.GLFW_KEY_1);
            assertFalse(slot1.isPressed());
        } finally {
            MetrocraftMod.instance.getPlayerData().getTradeMap().remove(EffectType.STUN);
        }
        // The same key, now without the stun, is taken. This shows it was the stun that passed the
        // first press over.
        typeKey(GLFW.GLFW_KEY_1);
        assertTrue(slot1.isPressed());
    }

    @Test
    void aSlotKeyWhileTheQuickUseKeyIsHeldPicksTheSlot() throws Exception {
        // A non-zero start marks the quick-use key as held.
        GameHud.holdStartMillis = System.currentTimeMillis();
        typeKey(GLFW.GLFW_KEY_2);
        // The hotkey check took the press and closed the quick use, which ends the hold.
        assertEquals(0L, GameHud.holdStartMillis);
        assertFalse(GameClient.inputHandler.keyBindings[1].isPressed());
    }

    @Test
    void aSlotKeyWhileTheQuickUseScreenIsOpenPicksTheSlot() throws Exception {
        // Zero means no hold, so only the open screen can take the press.
        GameHud.holdStartMillis = 0L;
        World savedWorld = GameClient.world;
        GameClient.world = new FlatWorld(); // closing goes back to the world
        new QuickUseScreen().open();
        try {
            assertTrue(GameClient.currentScreen instanceof QuickUseScreen);
            typeKey(GLFW.GLFW_KEY_3);
            // The hotkey check took the press and closed the screen.
            assertFalse(GameClient.currentScreen instanceof QuickUseScreen);
        } finally {
            // The mouse taken by the screen is released, and the screen and world are put back for
            // the next test.
            client.releaseMouse();
            GameClient.currentScreen = null;
            GameClient.world = savedWorld;
        }
    }
}
