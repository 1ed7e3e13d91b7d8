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
        // Opens only when no other screen is showing, so holding the key does not reopen it every
        // tick.
        if (game.currentScreen == null && !triggered && game.player != null)
            game.displayScreen(new SocialPdaScreen());
    }

    @Override
    public void onKeyReleased() {
            if (!released) {
            triggered = false;
            released = true;
        }
    }
}
