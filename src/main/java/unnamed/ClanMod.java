package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

/**
 * Registers itself on the loader's event bus and creates the clan point block during pre-init.
 */
public class ClanMod extends cpw.mods.fml.common.f implements cpw.mods.fml.relauncher.i {

    public static final String MOD_ID = "clanm";

    private ClanPointBlock pointBlock;

    public static ClanMod instance;

    @Override
    public boolean a(final EventBus bus, final cpw.mods.fml.common.v controller) {
        bus.register(this);

        return true;
    }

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
        // A directory location means an unpacked run, so the dev container is used instead of the
        // jar one.
        if (this.a_6().isDirectory()) return DevModContainer.class;
        return JarModContainer.class;
    }

    public ClanMod() {
        super(new ModMetadata());
        a().modId = "clanm";
    }

    @Subscribe
    public void onInit(final PreInitEvent event) {
        // The instance is set here, not in the constructor, so it stays null until pre-init runs.
        instance = this;

        pointBlock = new ClanPointBlock();
    }
}
