package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

/**
 * Mod container that registers itself on the event bus and reports its own jar or directory as its
 * source.
 */
public class MetroMod extends cpw.mods.fml.common.f implements cpw.mods.fml.relauncher.i {

    public static final String MOD_ID = "metro";
    public static final String MOD_NAME = "Decorate";
    public static final String MOD_VERSION = "3.0";

    public static MetroMod instance;
    public static Block2 urinalBlock;

    @Override
    public boolean a(EventBus eventBus, cpw.mods.fml.common.v modContainer) {
        eventBus.register(this);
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
        // Picks the source loader by whether the location is an unpacked directory or a jar.
        return this.a_6().isDirectory() ? DirectoryModSource.class : JarModSource.class;
    }

    public MetroMod() {
        super(new ModMetadata());
        this.a().modId = MOD_ID;
    }

    @Subscribe
    public void onPreInit(PreInitEvent event) {
        // Assigned on pre-init, so instance is null before this event.
        instance = this;

        urinalBlock = new CollisionBlock()
                .setTextureName("wc_urinal_010");

        ItemRegistrar.registerBlock(urinalBlock, "collision");
        LanguageRegistry.addName(urinalBlock, "Коллизия");
        DecoRegistry.registerAll(event);
    }
}
