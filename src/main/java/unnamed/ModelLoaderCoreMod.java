/*
 * FML mod container that gives its mod id, names its own jar or directory as its source, and picks
 * a resource pack class to match that source. Registering on the load bus lets its pre-init
 * handler run. That handler stores the instance and hooks the listener that loads models on a
 * later client tick.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class ModelLoaderCoreMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {

    public static final String MOD_ID = "modelloadercore";

    public static ModelLoaderCoreMod instance;

    @Override
    public String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public File getSource() {
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller) {
        // Registering this object is what lets the @Subscribe pre-init handler below receive
        // events.
        bus.register(this);
        return true;
    }

    @Override
    public Class<?> getCustomResourcePackClass() {
        // A directory source uses DirectoryModSource; anything else uses JarModSource.
        if (getSource().isDirectory())
            return DirectoryModSource.class;
        else
            return JarModSource.class;
    }

    public ModelLoaderCoreMod() {
        super(new ModMetadata());
        ModMetadata meta = getMetadata();
        meta.modId = MOD_ID;

    }

    @Subscribe
    public void onPreInitialization(PreInitEvent event) {
        // The instance is set only here, so it stays null until pre-init has run.
        instance = this;
        cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(new ModelLoadListener());
    }
}
