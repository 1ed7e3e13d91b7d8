package unnamed;

/**
 * Events about a world, and the opening of a mod's screen at a spot of a world.
 */
public class WorldEvents {

    /** Posted when a world has been loaded. */
    public static class WorldLoadEvent extends Component {
        public final World world;

        public WorldLoadEvent(World world) {
            this.world = world;
        }
    }

    /** Posted when a player is to open the screen with this id of a mod at a block. */
    public static class OpenScreenEvent extends Component {
        public final PlayerEntity2 player;
        public final Object mod;
        /**
         * Only meaningful together with mod, since the id alone does not say whose screen it is.
         */
        public final int id;
        public final World world;
        public final int x;
        public final int y;
        public final int z;

        public OpenScreenEvent(PlayerEntity2 player, Object mod, int id, World world, int x, int y, int z) {
            this.player = player;
            this.mod = mod;
            this.id = id;
            this.world = world;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /** Asks the mod's screen handlers, through the event bus, to open screen id for the player. */
    public static void open(PlayerEntity2 player, Object mod, int id, World world, int x, int y, int z) {
        // This method only posts; opening the screen is left to whichever handlers receive the
        // event.
        EventBus2.bus.post(new OpenScreenEvent(player, mod, id, world, x, y, z));
    }
}
