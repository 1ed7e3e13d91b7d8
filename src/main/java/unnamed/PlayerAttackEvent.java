package unnamed;

/**
 * Posted when a player attacks an entity; canceling it stops the attack.
 */
@EventMarker
public class PlayerAttackEvent extends Component {

    public final PlayerEntity2 player;
    /**
     * Both fields are final, so a listener can cancel the attack but not change its target.
     */
    public final Entity target;

    public PlayerAttackEvent(PlayerEntity2 player, Entity target) {
        this.player = player;
        this.target = target;
    }
}
