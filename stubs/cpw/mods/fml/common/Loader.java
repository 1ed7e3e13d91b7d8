// Stands in for FML's cpw.mods.fml.common.Loader: every mod that a LoadController has made
// active, in load order, and the one whose lifecycle event is being handled (activeModContainer).
package cpw.mods.fml.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Loader {
    private static final Loader INSTANCE = new Loader();

    private final List<ModContainer> activeMods = new ArrayList<>();
    private ModContainer activeContainer;

    public static Loader instance() {
        return INSTANCE;
    }

    void activate(ModContainer mod) {
        activeMods.add(mod);
    }

    void setActiveModContainer(ModContainer mod) {
        activeContainer = mod;
    }

    /** The mod whose lifecycle event is being handled, or null outside of one. */
    public ModContainer activeModContainer() {
        return activeContainer;
    }

    public List<ModContainer> getActiveModList() {
        return Collections.unmodifiableList(new ArrayList<>(activeMods));
    }
}
