package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class ModelLoaderCoreMod extends cpw.mods.fml.common.f implements cpw.mods.fml.relauncher.i {

    public static final String MOD_ID = "modelloadercore";

    public static ModelLoaderCoreMod instance;

    @Override
    public String a_11() {
        return this.getClass().getName();
    }

    @Override
    public File a_6() {
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public boolean a(EventBus bus, cpw.mods.fml.common.v controller) {
        bus.register(this);
        return true;
    }

    @Override
    public Class<?> a_9() {
        if (a_6().isDirectory())
            return DirectoryModSource.class;
        else
            return JarModSource.class;
    }

    public ModelLoaderCoreMod() {
        super(new ModMetadata());
        ModMetadata meta = a();
        meta.modId = MOD_ID;

    }

    @Subscribe
    public void onPreInitialization(PreInitEvent event) {
        instance = this;
        cpw.mods.fml.common.i.a_5().a().k(new ModelLoadListener());
    }
}
