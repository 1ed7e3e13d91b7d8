// Stands in for FML's cpw.mods.fml.common.Loader: every mod that a LoadController has made
// active, in load order.
package cpw.mods.fml.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Loader {
    private static final Loader INSTANCE = new Loader();

    private final List<ModContainer> activeMods = new ArrayList<>();

    public static Loader instance() {
        return INSTANCE;
    }

    void activate(ModContainer mod) {
        activeMods.add(mod);
    }

    public List<ModContainer> getActiveModList() {
        return Collections.unmodifiableList(new ArrayList<>(activeMods));
    }
}
