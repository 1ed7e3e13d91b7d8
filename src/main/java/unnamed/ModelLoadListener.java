package unnamed;

public class ModelLoadListener {

    @EventSubscriber
    public void onStateChange(PhaseEvent.Update event) {
        if (event.phase == PhaseEvent.Phase.END) {
            ModelRegistry3.loadAll();
            cpw.mods.fml.common.i.a_5().a().l(this);
        }
    }

}
