package unnamed;

/**
 * Posted when a player lands after a fall of the given distance.
 */
public class FallEvent extends Component {

    public final PlayerEntity2 player;
    /**
     * Final, so handlers can read the distance but not change it.
     */
    public final float distance;

    public FallEvent(PlayerEntity2 player, float distance) {
        this.player = player;
        this.distance = distance;
    }
}
