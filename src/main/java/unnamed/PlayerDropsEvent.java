package unnamed;

import java.util.List;

/**
 * Posted when a dying player's items are about to fall; canceling it keeps them from spawning.
 */
@EventMarker
public class PlayerDropsEvent extends Component {

    public final PlayerEntity2 player;
    public final DamageSource source;
    /**
     * The item entities that will spawn unless the event is canceled.
     */
    public final List<EntityItem> drops;
    /**
     * Whether the player was hit shortly before dying.
     */
    public final boolean recentlyHit;

    public PlayerDropsEvent(PlayerEntity2 player, DamageSource source, List<EntityItem> drops, boolean recentlyHit) {
        this.player = player;
        this.source = source;
        this.drops = drops;
        this.recentlyHit = recentlyHit;
    }
}
