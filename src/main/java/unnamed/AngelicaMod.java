package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

/**
 * Mod container that forwards lifecycle events from the event bus to the proxy.
 */
public class AngelicaMod extends cpw.mods.fml.common.f implements cpw.mods.fml.relauncher.i {
    public static IProxy proxy = new Proxy();
    public static final ResourceLoader<ResourceVisibility> resourceLoader = new ResourceLoader<>(ResourceVisibility.VISIBLE_ONLY);
    public static AngelicaCore core;

    @Override
    public String a_11() {
        return this.getClass().getName();
    }

    @Override
    public File a_6() {
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public Class<?> a_9() {
        // A directory location picks the development container; a jar file picks the normal one.
        return this.a_6().isDirectory() ? DevModContainer.class : ModContainer.class;
    }

    /**
     * Constructs the mod container. Simply set up basic information.
     */
    public AngelicaMod() {
        super(new ModMetadata());
        // Sets the mod id on the metadata that was passed to the parent constructor.
        a().modId = "Angelica";

    }

    @Override
    public boolean a(EventBus eventBus, cpw.mods.fml.common.v controller) {
        // Registers this object so the @Subscribe handlers below receive events; returning true
        // accepts the bus.
        eventBus.register(this);
        return true;
    }

    @Subscribe
    public void onPreInitialization(PreInitEvent event) {
        proxy.a(event);
        // The core is created only after the proxy has handled pre-initialization.
        core = new AngelicaCore();
    }

    @Subscribe
    public void onWorldLoad(InitEvent event) {
        proxy.a(event);
    }

    @Subscribe
    public void onRegisterEvents(RegisterEvent event) {
        proxy.a(event);
    }

}
