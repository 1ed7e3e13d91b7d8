/*
 * On the end phase of a client tick, loads every registered model and then unregisters itself, so
 * the load runs only once.
 */
package unnamed;

public class ModelLoadListener {

    @EventHandler
    public void onStateChange(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            ModelRegistry3.loadAll();
            cpw.mods.fml.common.FMLCommonHandler.instance().bus().unregister(this);
        }
    }

}
