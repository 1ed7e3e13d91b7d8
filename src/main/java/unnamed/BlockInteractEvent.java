package unnamed;

/**
 * Posted when the player clicks a block or the air; canceling it stops the click. The result lets
 * a handler deny the block's own use.
 */
@EventMarker
public class BlockInteractEvent extends Component {

    /**
     * There is no left-click-on-air action among these three.
     */
    public enum Action {
        RIGHT_CLICK_AIR,
        RIGHT_CLICK_BLOCK,
        LEFT_CLICK_BLOCK
    }

    public final PlayerEntity2 player;
    public final Action action;
    public final int x;
    public final int y;
    public final int z;
    /** The side of the block that was clicked. */
    public final int face;
    public final World world;

    /**
     * world comes last, after the face. Every field is set once here and is final afterwards.
     */
    public BlockInteractEvent(PlayerEntity2 player, Action action, int x, int y, int z, int face, World world) {
        this.player = player;
        this.action = action;
        this.x = x;
        this.y = y;
        this.z = z;
        this.face = face;
        this.world = world;
    }

    public PlayerEntity2 getPlayer() {
        return this.player;
    }
}
