package unnamed;

/**
 * Posts the events of a player's item use, block breaking and name on the game's event bus, and
 * gives back what the listeners made of them.
 */
public class ItemHooks {

    /** The stages of using an item: start, each tick, stop before the end, and finish. */
    public enum UseStage {
        START,
        TICK,
        STOP,
        FINISH
    }

    /**
     * Posted at each stage of item use. Listeners may change the duration (start and tick) or
     * the resulting stack (finish), or cancel the start, tick or stop.
     */
    @EventMarker
    public static class ItemUseEvent extends Component {
        public final PlayerEntity2 player;
        public final ItemStack item;
        public final UseStage stage;
        /**
         * Holds the duration at start and the remaining count at tick, stop and finish.
         */
        public int duration;
        /**
         * Null at every stage except finish.
         */
        public ItemStack result;

        public ItemUseEvent(PlayerEntity2 player, ItemStack item, UseStage stage, int duration, ItemStack result) {
            this.player = player;
            this.item = item;
            this.stage = stage;
            this.duration = duration;
            this.result = result;
        }
    }

    /** Posted when a player's speed of breaking a block is worked out; listeners may change it. */
    @EventMarker
    public static class BreakSpeedEvent extends Component {
        public final PlayerEntity2 player;
        public final Block2 block;
        public final int metadata;
        public final float originalSpeed;
        /**
         * Listeners change newSpeed; originalSpeed keeps the value the event started with.
         */
        public float newSpeed;
        public final int x;
        public final int y;
        public final int z;

        public BreakSpeedEvent(PlayerEntity2 player, Block2 block, int metadata, float speed, int x, int y, int z) {
            this.player = player;
            this.block = block;
            this.metadata = metadata;
            this.originalSpeed = speed;
            this.newSpeed = speed;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /** Posted when it is asked whether a player may harvest a block; listeners may change it. */
    public static class HarvestCheckEvent extends Component {
        public final PlayerEntity2 player;
        public final Block2 block;
        public boolean success;

        public HarvestCheckEvent(PlayerEntity2 player, Block2 block, boolean success) {
            this.player = player;
            this.block = block;
            this.success = success;
        }
    }

    /** Posted when a player's display name is made; listeners may change it. */
    public static class NameFormatEvent extends Component {
        public final PlayerEntity2 player;
        public final String username;
        public String displayname;

        public NameFormatEvent(PlayerEntity2 player, String username) {
            this.player = player;
            this.username = username;
            // Starts as the username, so with no listener the name is returned unchanged.
            this.displayname = username;
        }
    }

    /** The use duration; -1 when a listener refused the use. */
    public static int onItemUseStart(PlayerEntity2 player, ItemStack item, int duration) {
        ItemUseEvent event = new ItemUseEvent(player, item, UseStage.START, duration, null);
        // post returns true on cancel. A listener that sets duration to -1 is indistinguishable
        // from a refusal.
        return EventBus2.bus.post(event) ? -1 : event.duration;
    }

    /** The remaining use count; -1 when a listener ended the use. */
    public static int onItemUseTick(PlayerEntity2 player, ItemStack item, int count) {
        ItemUseEvent event = new ItemUseEvent(player, item, UseStage.TICK, count, null);
        // Same rule as the start: -1 set by a listener reads as an ended use.
        return EventBus2.bus.post(event) ? -1 : event.duration;
    }

    /** True when a listener canceled the item's stop action. */
    public static boolean onUseItemStop(PlayerEntity2 player, ItemStack item, int count) {
        // Nothing is read back from this event; listeners can only cancel.
        return EventBus2.bus.post(new ItemUseEvent(player, item, UseStage.STOP, count, null));
    }

    /** The stack that the finished use leaves, as the listeners made it. */
    public static ItemStack onItemUseFinish(PlayerEntity2 player, ItemStack item, int count, ItemStack result) {
        ItemUseEvent event = new ItemUseEvent(player, item, UseStage.FINISH, count, result);
        // The cancel result is ignored at finish; only event.result counts, and a listener may set
        // it to null.
        EventBus2.bus.post(event);
        return event.result;
    }

    /** The breaking speed after the listeners; -1 when one canceled the breaking. */
    public static float getBreakSpeed(PlayerEntity2 player, Block2 block, int metadata, float speed, int x, int y, int z) {
        BreakSpeedEvent event = new BreakSpeedEvent(player, block, metadata, speed, x, y, z);
        // A listener that sets newSpeed to -1 is indistinguishable from a cancel.
        return EventBus2.bus.post(event) ? -1.0F : event.newSpeed;
    }

    public static boolean canHarvestBlock(PlayerEntity2 player, Block2 block, boolean success) {
        HarvestCheckEvent event = new HarvestCheckEvent(player, block, success);
        // Canceling does not count here; only success is returned.
        EventBus2.bus.post(event);
        return event.success;
    }

    public static String getDisplayName(PlayerEntity2 player, String username) {
        NameFormatEvent event = new NameFormatEvent(player, username);
        // Canceling is ignored; whatever displayname holds, including null, is returned.
        EventBus2.bus.post(event);
        return event.displayname;
    }
}
