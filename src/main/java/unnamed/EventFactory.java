package unnamed;

/**
 * Builds the game's events and posts them on the main bus.
 */
public class EventFactory {

    /**
     * Posts a click of the player; the event tells whether a handler canceled it.
     */
    public static BlockInteractEvent fire(PlayerEntity2 player, BlockInteractEvent.Action action, int x, int y, int z, int face, World world) {
        BlockInteractEvent event = new BlockInteractEvent(player, action, x, y, z, face, world);
        // Handlers run inside post, so the returned event already shows any cancel a handler made.
        EventBus2.bus.post(event);
        return event;
    }
}
