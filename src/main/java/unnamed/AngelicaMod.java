/*
 * FML dummy mod container with mod id "Angelica" that also supplies class and resource-source
 * information through ModClassProvider. registerBus subscribes the container itself to the event
 * bus. Each subscribed event is first handed to the static proxy, and pre-initialization then
 * creates the shared AngelicaCore.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class AngelicaMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {
    public static ModProxy proxy = new Proxy();
    public static final ResourceLoader<ResourceVisibility> resourceLoader = new ResourceLoader<>(ResourceVisibility.VISIBLE_ONLY);
    public static AngelicaCore core;

    @Override
    public String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public File getSource() {
        // The source is the location FMLTweaker reports, which getCustomResourcePackClass accepts
        // as either a directory or a jar file.
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public Class<?> getCustomResourcePackClass() {
        return this.getSource().isDirectory() ? DirectoryModSource.class : JarModSource.class;
    }

    /**
     * Constructs the mod container. Simply set up basic information.
     */
    public AngelicaMod() {
        super(new ModMetadata());
        getMetadata().modId = "Angelica";

    }

    @Override
    public boolean registerBus(EventBus eventBus, cpw.mods.fml.common.LoadController controller) {
        eventBus.register(this);
        return true;
    }

    @Subscribe
    public void onPreInitialization(PreInitEvent event) {
        proxy.handleEvent(event);
        // core stays null until pre-initialization runs, and it is built only after the proxy has
        // handled that event.
        core = new AngelicaCore();
    }

    @Subscribe
    public void onWorldLoad(InitEvent event) {
        proxy.handleEvent(event);
    }

    @Subscribe
    public void onRegisterEvents(RegisterEvent event) {
        proxy.handleEvent(event);
    }

}
