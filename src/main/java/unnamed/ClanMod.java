/*
 * Mod container that subscribes itself to the loader's event bus; on the pre-init event it stores
 * itself in the static instance and builds the clan point block, whose constructor performs the
 * block and tile entity registrations. Its source is the launcher's jar location, and the resource
 * pack class is chosen by whether that path is a directory.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class ClanMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {

    public static final String MOD_ID = "clanm";

    private ClanPointBlock pointBlock;

    public static ClanMod instance;

    @Override
    public boolean registerBus(final EventBus bus, final cpw.mods.fml.common.LoadController controller) {
        // Registering this object is what routes PreInitEvent to the @Subscribe method onInit
        // below.
        bus.register(this);

        return true;
    }

    @Override
    public String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public File getSource() {
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public Class<?> getCustomResourcePackClass() {
        if (this.getSource().isDirectory()) return DirectoryModSource.class;
        return JarModSource.class;
    }

    public ClanMod() {
        super(new ModMetadata());
        getMetadata().modId = "clanm";
    }

    @Subscribe
    public void onInit(final PreInitEvent event) {
        instance = this;

        pointBlock = new ClanPointBlock();
    }
}
