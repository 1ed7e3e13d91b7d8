package unnamed;

/**
 * Posted before the client player plays a sound; a listener may change the sound's name or
 * cancel it.
 */
@EventMarker
public class PlaySoundEvent extends Component {

    public final PlayerEntity2 player;
    /**
     * The name is not final, so a listener can replace it. Volume and pitch stay as given.
     */
    public String name;
    public final float volume;
    public final float pitch;

    public PlaySoundEvent(PlayerEntity2 player, String name, float volume, float pitch) {
        this.player = player;
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }
}
