package unnamed;

import cpw.mods.fml.common.FMLCommonHandler;

/**
 * Hands an event to the handlers of both buses that the mods register on: the game's bus
 * (EventBus2.bus) first, then the mod loader's bus. A handler that cancels the event stops it.
 */
public class EventManager {

    /**
     * Posts the event; true when a handler canceled it, which for a query event means a handler
     * claimed it.
     */
    public boolean accepts(Object event) {
        // The || short-circuits: once the game's bus cancels, the mod loader's bus never sees the
        // event.
        return EventBus2.bus.post(event) || FMLCommonHandler.instance().bus().post(event);
    }

    public boolean handle(Object event) {
        return this.accepts(event);
    }
}
