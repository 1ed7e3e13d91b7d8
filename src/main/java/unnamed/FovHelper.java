package unnamed;

/**
 * Lets listeners of the event bus change the client player's field of view modifier.
 */
public class FovHelper {

    /** Posted with the modifier worked out from the player's state; listeners may set newFov. */
    public static class FovUpdateEvent extends Component {
        public final PlayerEntity2 player;
        /**
         * fov keeps the value before the listeners; newFov carries the result.
         */
        public final float fov;
        public float newFov;

        public FovUpdateEvent(PlayerEntity2 player, float fov) {
            this.player = player;
            this.fov = fov;
            // newFov starts as fov, so with no listener changing it the modifier comes back
            // unchanged.
            this.newFov = fov;
        }
    }

    /** The modifier after the listeners. */
    public static float applyFovModifier(PlayerEntity2 player, float fov) {
        FovUpdateEvent event = new FovUpdateEvent(player, fov);
        EventBus2.bus.post(event);
        return event.newFov;
    }
}
