/*
 * A loader mod container with the id voipchat that subscribes itself to the loader's event bus.
 * Pre-init must run first: it sets INSTANCE, creates the proxy, makes the config directory and
 * initializes VoipNetwork, then passes the event to the proxy. Init and post-init only forward to
 * that proxy.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class VoipChatMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {

    public static final String MOD_ID = "voipchat";
    public static final String MOD_NAME = "VOIPCHAT";

    public static VoipChatMod INSTANCE;
    public static File configDir;

    private static VoipProxy proxy;

    @Override
    public String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public File getSource() {
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public boolean registerBus(EventBus eventBus, cpw.mods.fml.common.LoadController modController) {
        eventBus.register(this);

        return true;
    }

    @Override
    public Class<?> getCustomResourcePackClass() {
        // A source that is a directory selects DirectoryModSource; anything else, such as a jar
        // file, selects JarModSource.
        if (getSource().isDirectory()) {
            return DirectoryModSource.class;
        } else {
            return JarModSource.class;
        }
    }

    public VoipChatMod() {
        super(new ModMetadata());

        ModMetadata meta = this.getMetadata();
        meta.modId = MOD_ID;
    }

    @Subscribe
    public void onPreInit(PreInitEvent ev) {
        INSTANCE = this;

        proxy = new VoipProxyImpl();

        // Names a voipchat subfolder inside the loader's config directory, created below if it is
        // not there yet.
        configDir = new File(ev.getConfigDirectory(), String.format("/%s/", MOD_ID));
        if (!configDir.exists()) {
            configDir.mkdirs();
        }

        VoipNetwork.getInstance().init();

        proxy.preInit(ev);
    }

    @Subscribe
    public void onInit(InitEvent ev) {
        proxy.init(ev);
    }

    @Subscribe
    public void onPostInit(PostInitEvent ev) {
        proxy.postInit(ev);
    }
}
