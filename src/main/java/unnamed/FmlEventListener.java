package unnamed;

import ru.cazmusw.GameClient;

/**
 * The lighting mod's listener on the loader's bus: each client tick it takes the light sources
 * that players carry.
 */
public class FmlEventListener {

    @EventHandler
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // A client tick is posted once at the start and once at the end; updating only in the end
        // phase does it once per tick.
        if (event.phase == TickEvent.Phase.END) {
            DynamicLights.getInstance().update(GameClient.getInstance().world);
        }
    }
}
