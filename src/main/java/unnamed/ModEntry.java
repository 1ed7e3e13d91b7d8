/*
 * Registers the mod with FML as a lightweight container whose metadata carries only `MOD_ID`. It
 * subscribes itself to the loader's event bus and forwards the pre-init, init and post-init events
 * to a static proxy. It also reports its own jar or directory location and picks the matching
 * source class from that location.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModEntry extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {
    public static final String MOD_ID = "notfine";
    public static final String MOD_NAME = "NotFine";
    public static final Logger LOGGER = LogManager.getLogger(MOD_NAME);

    /**
     * This field is public, static and not final, so whichever proxy is assigned here before the
     * lifecycle events arrive is the one that handles them.
     */
    public static ModProxy proxy = new CommonProxy();

    @Override
    public String getClassName() {
        return getClass().getName();
    }

    @Override
    public File getSource() {
        // Points to this mod's own jar or directory; getCustomResourcePackClass decides which source type applies based
        // on it.
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public Class<?> getCustomResourcePackClass() {
        if (this.getSource().isDirectory()) {
            return DirectoryModSource.class;
        } else
            return JarModSource.class;
    }

    public ModEntry() {
        super(new ModMetadata());
        // The metadata starts empty; only the mod id is filled in here.
        this.getMetadata().modId = MOD_ID;
    }

    @Override
    public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller) {
        // Registering with Guava's `EventBus` makes each `@Subscribe` method below receive events
        // of its parameter type; returning true reports the container as active.
        bus.register(this);
        return true;
    }

    @Subscribe
    public void forwardEvent(PreInitEvent event) {
        proxy.handleEvent(event);
    }

    @Subscribe
    public void forwardEvent(InitEvent event) {
        proxy.handleEvent(event);
    }

    @Subscribe
    public void forwardEvent(PostInitEvent event) {
        proxy.handleEvent(event);
    }
}
