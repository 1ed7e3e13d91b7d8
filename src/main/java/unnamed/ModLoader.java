package unnamed;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.LoadController;
import cpw.mods.fml.common.ModContainer;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Starts the game's mods: each gets its lifecycle bus, then every mod receives pre-init, init,
 * post-init and the closing register event, in that order and in the order the mods were given.
 * The client's managers hear pre-init, init and post-init right after the mods.
 */
public class ModLoader {

    private final LoadController controller = new LoadController();

    public void load(File configDirectory, List<? extends ModContainer> mods) {
        // With no managers, only the mods receive the events.
        load(configDirectory, mods, Collections.emptyList());
    }

    public void load(File configDirectory, List<? extends ModContainer> mods, List<? extends DebugEventListener> managers) {
        // Every mod is registered before any event is sent, so pre-init reaches all of them.
        for (ModContainer mod : mods) {
            this.controller.registerMod(mod);
        }
        PreInitEvent preInit = new PreInitEvent(configDirectory);
        post(preInit);
        // Managers hear each stage only after all mods have handled it.
        managers.forEach(manager -> manager.onPreInit(preInit));
        InitEvent init = new InitEvent();
        post(init);
        managers.forEach(manager -> manager.onInit(init));
        PostInitEvent postInit = new PostInitEvent();
        post(postInit);
        managers.forEach(manager -> manager.onPostInit(postInit));
        // RegisterEvent goes to the mods only; managers have no hook for it.
        post(new RegisterEvent());
    }

    /**
     * Hands a later lifecycle event, such as a world tick, to every active mod.
     */
    public void post(Object event) {
        this.controller.distributeStateMessage(event);
    }

    /**
     * Posts a game event, such as a tick, on the game's bus and then on the loader's bus, where
     * the mods put some of their handlers; an object registered on both (ClientUtils.registerEvents)
     * has it once. A canceled event goes no further. True when a handler canceled it.
     */
    public static boolean postGameEvent(Object event) {
        return EventBus2.bus.post(event) || FMLCommonHandler.instance().bus().postExcept(event, EventBus2.bus);
    }

    public List<ModContainer> getMods() {
        // Only mods the controller counts as active.
        return this.controller.getActiveModList();
    }
}
