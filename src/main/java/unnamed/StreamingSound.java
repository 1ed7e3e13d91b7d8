/*
 * Plays one FMOD Studio event, looked up through the sound manager's system as "event:/" plus the
 * path. The instance is created on the first start and reused after that, so a stop followed by a
 * start plays the same instance again. Volume and pitch are kept in fields: start pushes them to
 * the instance, and a setter also applies them at once when an instance exists. isPlaying reports
 * the flag that start and stop set, not the event's own state.
 */
package unnamed;

import org.fmod.jni.FMOD_VECTOR;
import org.fmod.studio.EventInstance;

/**
 * One FMOD event played by path through the sound manager, such as music or a radio stream.
 * Volume and pitch set before start are applied when the event starts.
 */
public class StreamingSound implements SoundInstance {
    private final String path;
    private final SoundManager manager;
    private EventInstance instance;
    private boolean playing;
    private float volume = 1.0F;
    private float pitch = 1.0F;

    public StreamingSound(String path, SoundManager manager) {
        this.path = path;
        this.manager = manager;
    }

    @Override
    public void start() {
        if (this.instance == null) {
            this.instance = this.manager.getSystem().getEvent("event:/" + this.path).createInstance();
        }
        this.instance.setVolume(this.volume);
        this.instance.setPitch(this.pitch);
        this.instance.start();
        this.playing = true;
    }

    @Override
    public void stop() {
        if (this.instance != null) {
            this.instance.stop();
        }
        this.playing = false;
    }

    @Override
    public boolean isPlaying() {
        return this.playing;
    }

    @Override
    public float getVolume() {
        return this.volume;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        // Before the first start there is no instance, so start applies the stored value later.
        if (this.instance != null) {
            this.instance.setVolume(volume);
        }
    }

    /**
     * The event is not placed left or right of the listener.
     */
    @Override
    public float getPan() {
        return 0.0F;
    }

    @Override
    public void setPitch(float pitch) {
        this.pitch = pitch;
        if (this.instance != null) {
            this.instance.setPitch(pitch);
        }
    }

    @Override
    public float getX() {
        return this.getPosition().getX();
    }

    @Override
    public float getY() {
        return this.getPosition().getY();
    }

    @Override
    public float getZ() {
        return this.getPosition().getZ();
    }

    private FMOD_VECTOR getPosition() {
        // Until start has created an instance, each coordinate reads from a newly made
        // FMOD_VECTOR.
        return this.instance != null ? this.instance.get3DAttributes().getPosition() : new FMOD_VECTOR();
    }

    @Override
    public void update() {
    }
}
