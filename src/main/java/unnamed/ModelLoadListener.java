package unnamed;

public class ModelLoadListener {

    @EventHandler
    public void onStateChange(PhaseEvent.Update event) {
        if (event.phase == PhaseEvent.Phase.END) {
            ModelRegistry3.loadAll();
            cpw.mods.fml.common.FMLCommonHandler.instance().bus().unregister(this);
        }
    }

}
