package unnamed;

/**
 * Events about a player's entity being replaced by a new one.
 */
public class CloneEvent {

    /**
     * Posted when a new player entity takes over from the old one, after death or on a return
     * from another dimension.
     */
    public static class Clone extends Component {
        /**
         * The new entity that takes over.
         */
        public final PlayerEntity2 player;
        /**
         * The entity being replaced.
         */
        public final PlayerEntity2 original;
        /**
         * False when the clone comes from a return from another dimension.
         */
        public final boolean wasDeath;

        public Clone(PlayerEntity2 player, PlayerEntity2 original, boolean wasDeath) {
            this.player = player;
            this.original = original;
            this.wasDeath = wasDeath;
        }
    }
}
