package unnamed;

/**
 * Plays the sounds the server names by their resource path, at a place or heard everywhere, and
 * the interface sounds of game events.
 */
public final class ScopeSoundPlayer {

    private ScopeSoundPlayer() {
    }

    /** A sound at a place, fading with the distance from the listener. */
    public static void playAt(SoundManager manager, double x, double y, double z, String path, float volume, float pitch, boolean repeat) {
        // Coordinates are narrowed to float, so very distant positions lose precision. LINEAR
        // makes the volume fall off with the listener's distance.
        manager.play(new PositionedSound(new ResourceLocation(path), volume, pitch, repeat, 0,
                SoundSource.Attenuation.LINEAR, (float) x, (float) y, (float) z));
    }

    /** A sound heard the same wherever the listener is. */
    public static void playGlobal(String path) {
        SoundUtil.enqueue(PositionedSound.create(new ResourceLocation(path), 1.0F));
    }

    /**
     * Interface sounds go through Notifications, not through a SoundManager.
     */
    public static void play(SoundEvent event) {
        Notifications.play(event);
    }
}
