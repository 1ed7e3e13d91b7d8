package unnamed;

/**
 * Events about a player.
 */
public class PlayerEvents {

    /** Posted when a player clicks with the held item; canceling drops the click. */
    @EventMarker
    public static class PlayerClickEvent extends Component {
        /**
         * The player who clicked.
         */
        private final PlayerEntity2 player;

        public PlayerClickEvent(PlayerEntity2 player) {
            this.player = player;
        }

        public PlayerEntity2 getPlayer() {
            return this.player;
        }
    }

    /** Posted when a player is made anew from the old one, after death or between dimensions. */
    public static class Clone extends Component {
        public final PlayerEntity2 player;
        /**
         * The player being replaced. Its state can be copied to the new player from here.
         */
        public final PlayerEntity2 original;

        public Clone(PlayerEntity2 player, PlayerEntity2 original) {
            this.player = player;
            this.original = original;
        }
    }
}
