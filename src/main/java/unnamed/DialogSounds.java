package unnamed;

import ru.cazmusw.GameClient;

/**
 * Sounds of the dialog screen. The sound bank has no event of its own for a dialog line, so the
 * next line is marked with the button click that chose it.
 */
public class DialogSounds {
    /** Played when the dialog moves on to the next line. */
    public static void playNext() {
        // The same click for every line, whatever option led to it.
        GameClient.soundManager.play(SoundEvent.BUTTON_CLICK);
    }
}
