/*
 * Carries the waking player and the three wake flags exactly as given to the constructor; every
 * field is final, so listeners can read them but not change them.
 */
package unnamed;

/**
 * Posted when a player wakes up.
 */
public class WakeUpEvent extends Component {

    public final PlayerEntity2 player;
    public final boolean immediately;
    public final boolean updateWorld;
    public final boolean setSpawn;

    public WakeUpEvent(PlayerEntity2 player, boolean immediately, boolean updateWorld, boolean setSpawn) {
        this.player = player;
        this.immediately = immediately;
        this.updateWorld = updateWorld;
        this.setSpawn = setSpawn;
    }
}
