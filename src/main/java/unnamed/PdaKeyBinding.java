/*
 * Opens the social PDA screen from a key polled every tick; the triggered flag stops it reopening
 * on each tick while held, and the release handler clears it.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class PdaKeyBinding extends KeyBinding {

    private boolean triggered = false, released = true;
    private final GameClient game = GameClient.getInstance();

    public PdaKeyBinding(KeyDefinition key) {
        super(key);
    }

    @Override
    public void onKeyPressed() {
        // Opens once a press, and only when no other screen is showing.
        if (game.currentScreen == null && !triggered && game.player != null) {
            game.displayScreen(new SocialPdaScreen());
            // The latch is set only once the screen has opened.
            triggered = true;
            released = false;
        }
    }

    @Override
    public void onKeyReleased() {
            if (!released) {
            triggered = false;
            released = true;
        }
    }
}
