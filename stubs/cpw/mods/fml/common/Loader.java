// Stands in for FML's cpw.mods.fml.common.Loader: the mods that the program's start hands over,
// activated through the LoadController.
package cpw.mods.fml.common;

import java.util.List;

public class Loader {
    private static final Loader INSTANCE = new Loader();

    private final LoadController controller = new LoadController();

    public static Loader instance() {
        return INSTANCE;
    }

    /** Adds a mod and registers its lifecycle bus; true when the mod is active. */
    public boolean loadMod(ModContainer mod) {
        return controller.registerMod(mod);
    }

    public List<ModContainer> getActiveModList() {
        return controller.getActiveModList();
    }

    public LoadController getLoadController() {
        return controller;
    }
}
