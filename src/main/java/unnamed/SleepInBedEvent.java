package unnamed;

/**
 * Posted when a player tries to sleep at a bed; a handler that sets the result decides the
 * outcome instead of the usual checks.
 */
public class SleepInBedEvent extends Component {

    public final PlayerEntity2 player;
    public final int x;
    public final int y;
    public final int z;
    /**
     * This stays null unless a handler sets it. Null leaves the outcome to the usual checks.
     */
    public PlayerEntity2.SleepResult result;

    public SleepInBedEvent(PlayerEntity2 player, int x, int y, int z) {
        this.player = player;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
