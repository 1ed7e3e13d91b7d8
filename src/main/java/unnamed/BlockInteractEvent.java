package unnamed;

/**
 * Posted when the player clicks a block or the air; canceling it stops the click.
 */
@EventMarker
public class BlockInteractEvent extends Component {

    public enum Action {
        RIGHT_CLICK_AIR,
        RIGHT_CLICK_BLOCK,
        LEFT_CLICK_BLOCK
    }

    public final PlayerEntity2 player;
    public final Action action;
    public final World world;
    public final int x;
    public final int y;
    public final int z;

    public BlockInteractEvent(PlayerEntity2 player, Action action, World world, int x, int y, int z) {
        this.player = player;
        this.action = action;
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
