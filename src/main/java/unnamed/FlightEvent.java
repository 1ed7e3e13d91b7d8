package unnamed;

/**
 * Events about a player's flying.
 */
public class FlightEvent {

    /** Asks whether the player may fly now; a handler that cancels it forbids the flight. */
    public static class Check extends Component {
        public final PlayerEntity2 player;

        public Check(PlayerEntity2 player) {
            this.player = player;
        }
    }
}
