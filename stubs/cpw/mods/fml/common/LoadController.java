// Stands in for FML's cpw.mods.fml.common.LoadController: gives each mod its own lifecycle bus
// and hands every lifecycle event to the buses of the active mods, in load order.
package cpw.mods.fml.common;

import com.google.common.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoadController {
    private final Map<ModContainer, EventBus> buses = new LinkedHashMap<>();

    /** Gives the mod its bus; it becomes active, and listed by Loader, when registerBus accepts it. */
    public boolean registerMod(ModContainer mod) {
        EventBus bus = new EventBus(String.valueOf(mod.getModId()));
        if (!mod.registerBus(bus, this)) {
            return false;
        }
        buses.put(mod, bus);
        Loader.instance().activate(mod);
        return true;
    }

    /** Posts a lifecycle event (pre-init, init …) to every active mod, which is the active container meanwhile. */
    public void distributeStateMessage(Object event) {
        for (Map.Entry<ModContainer, EventBus> entry : buses.entrySet()) {
            Loader.instance().setActiveModContainer(entry.getKey());
            entry.getValue().post(event);
        }
        Loader.instance().setActiveModContainer(null);
    }

    public List<ModContainer> getActiveModList() {
        return Collections.unmodifiableList(new ArrayList<>(buses.keySet()));
    }
}
