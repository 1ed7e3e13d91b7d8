package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL30;
import org.lwjglx.input.Keyboard;

import ru.cazmusw.GameClient;

/**
 * The game's own key input: the hotbar and use bindings, whether the mouse is captured by the
 * game, and whether the game has the input (the quick-use screen turns that off while it is open;
 * its slot keys still reach the bindings). Once a tick in the world, the keys pressed since the
 * last tick do their jobs.
 */
public class Input {
    public final KeyBinding[] keyBindings;
    public final KeyBinding useKey;
    public boolean mouseCaptured;
    private boolean gameInputEnabled = true;
    private final GameOptions options;

    public Input(GameOptions options) {
        this.options = options;
        this.keyBindings = options.hotbarKeys;
        this.useKey = options.useKey;
    }

    public void disableGameInput() {
        this.gameInputEnabled = false;
    }

    public void enableGameInput() {
        this.gameInputEnabled = true;
    }

    public boolean isGameInputEnabled() {
        return this.gameInputEnabled;
    }

    /**
     * Hands a key event to the bindings. Escape in the world opens the game menu; a click in the
     * world while the game does not have the mouse takes it.
     */
    public void onKey(int keyCode, boolean pressed) {
        // Releases update the binding state too, so isKeyDown follows the key. Only presses go on
        // to onTick.
        KeyBinding.setKeyBindState(keyCode, pressed);
        if (pressed) {
            KeyBinding.onTick(keyCode);
            if (GameClient.currentScreen == null && GameClient.world != null) {
                if (keyCode == Keyboard.KEY_ESCAPE) {
                    GameClient.displayScreen(new IngameMenuScreen());
                } else if (keyCode < 0 && !this.mouseCaptured) {
                    GameClient.getInstance().grabInput();
                }
            }
        }
    }

    /** Once a tick with a world: each key pressed since the last tick does its job, once a press. */
    public void tick(GameClient game) {
        PlayerEntity player = GameClient.player;
        // With a screen open, the hotbar, screen keys, voice chat and clicks do nothing.
        // Screenshot, perspective, smooth camera and fullscreen still work.
        boolean free = GameClient.currentScreen == null;
        for (int slot = 0; slot < this.keyBindings.length; slot++) {
            // isPressed is evaluated before free, so a press made while a screen is open is taken
            // here and does nothing.
            if (this.keyBindings[slot].isPressed() && free) {
                player.inventory.currentItem = slot;
            }
        }
        if (this.options.inventoryKey.isPressed() && free) {
            GameClient.displayScreen(new PlayerStatsScreen());
        }
        if (this.options.chatKey.isPressed() && free) {
            GameClient.displayScreen(new ChatScreen(""));
        }
        if (this.options.commandKey.isPressed() && free) {
            GameClient.displayScreen(new ChatScreen("/"));
        }
        if (this.options.fastBuyKey.isPressed() && free) {
            ((BundleMenu) ClientManagers.FAST_BUY.getHandler()).openScreen(game);
        }
        if (this.options.screenshotKey.isPressed()) {
            saveScreenshot(player);
        }
        if (this.options.togglePerspectiveKey.isPressed()) {
            // Cycles 0, 1, 2 and back to 0.
            this.options.thirdPersonView = (this.options.thirdPersonView + 1) % 3;
        }
        if (this.options.smoothCameraKey.isPressed()) {
            this.options.smoothCamera = !this.options.smoothCamera;
        }
        if (this.options.fullscreenKey.isPressed()) {
            game.toggleFullscreen();
        }
        if (this.options.disableVoiceChatKey.isPressed() && free) {
            this.options.enableVoiceChat = !this.options.enableVoiceChat;
            // Saved at once, so the choice outlives a restart.
            this.options.saveOptions();
            // Replaces any popup on show with the voice chat one.
            NotificationQueue.popup = new VoiceChatWidget(2000L);
        }
        PlayerController controller = GameClient.playerController;
        // All three are decided from free as it stood at the start of the tick. An earlier action
        // that opens a screen does not stop a later one.
        boolean attack = this.options.attackKey.isPressed() && free;
        boolean use = this.options.useKey.isPressed() && free;
        boolean pick = this.options.pickItemKey.isPressed() && free;
        if (attack) {
            controller.clickMouse(GameClient.objectMouseOver);
        }
        if (use) {
            controller.rightClickMouse(GameClient.objectMouseOver);
        }
        if (pick) {
            controller.pickBlock(GameClient.objectMouseOver);
        }
        // Passes whether attack is held now, not whether it was pressed, for actions that last
        // over several ticks.
        controller.tick(free && this.options.attackKey.isKeyDown());
    }

    /** Saves the last frame drawn as a PNG under the game directory's screenshots folder, named by the time. */
    private static void saveScreenshot(PlayerEntity player) {
        Framebuffer frame = GameClient.mainFramebuffer;
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One int per pixel: a 1920 × 1080 frame takes 2,073,600 ints.
        IntBuffer pixels = BufferUtils.createIntBuffer(width * height);
        // Reads from the game's own framebuffer, whatever was bound for reading before.
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, frame.getFramebufferId());
        // Read as BGRA in reversed byte order, each int is one pixel's ARGB.
        GL11.glReadPixels(0, 0, width, height, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels);
        // TYPE_INT_RGB drops the alpha byte, so the saved picture is opaque.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            // GL's rows go up from the bottom.
            pixels.position((height - 1 - y) * width);
            for (int x = 0; x < width; x++) {
                // get() advances the position, so each row reads width ints from the row start set
                // above.
                image.setRGB(x, y, pixels.get());
            }
        }
        File directory = new File(GameClient.gameDirectory, "screenshots");
        // Dots rather than colons keep the name valid on Windows.
        String name = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
        File file = new File(directory, name + ".png");
        // Two shots in the same second get _1, _2 and so on instead of overwriting. A missing
        // folder means no file exists, so the first name is kept.
        for (int i = 1; file.exists(); i++) {
            file = new File(directory, name + "_" + i + ".png");
        }
        try {
            directory.mkdirs();
            ImageIO.write(image, "png", file);
            player.addChatMessage(new ChatComponent("Saved screenshot as " + file.getName()));
        } catch (IOException e) {
            // A failed save is logged and told to the player; the game carries on.
            GameClient.logger.warn("Couldn't save screenshot", e);
            player.addChatMessage(new ChatComponent("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
