/*
 * Overrides all three hooks only to call the parent's, so it behaves exactly like
 * MutedPlayerManager.
 */
package unnamed;

@ClientOnly
public class MutedPlayerManagerSub extends MutedPlayerManager {
    @Override
    public void initialize(PreInitEvent event) {
        super.initialize(event);
    }

    @Override
    public void onInit(InitEvent event) {
        super.onInit(event);
    }

    @Override
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        super.onWorldTick(event);
    }

}
