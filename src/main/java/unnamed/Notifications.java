package unnamed;

import ru.cazmusw.GameClient;

/**
 * Plays interface sounds, such as clicks, hit markers and chest sounds, through the client's
 * sound manager.
 */
public class Notifications {
    public static void play(SoundEvent event) {
        GameClient.getInstance().soundManager.play(event);
    }

    /**
     * Plays the sound by its path through playEvent; the SoundEvent overloads pass the event as it
     * is.
     */
    public static void play(Sounds sound) {
        GameClient.getInstance().soundManager.playEvent(sound.getPath());
    }

    /**
     * playSound and show only forward to play.
     */
    public static void playSound(SoundEvent event) {
        play(event);
    }

    public static void playSound(Sounds sound) {
        play(sound);
    }

    public static void show(SoundEvent event) {
        play(event);
    }
}
