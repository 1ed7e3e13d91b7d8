/*
 * A mod container for the FML lifecycle. registerBus subscribes it to the event bus, so onPreInit
 * runs during pre-init. onPreInit stores the instance, creates the collision block and registers
 * it under "collision" with a display name, then hands the event to DecoRegistry.registerAll.
 * getSource points at the launcher's jar location, and the resource pack class depends on whether
 * that path is a directory.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class MetroMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {

    public static final String MOD_ID = "metro";
    public static final String MOD_NAME = "Decorate";
    public static final String MOD_VERSION = "3.0";

    public static MetroMod instance;
    public static Block2 urinalBlock;

    @Override
    public boolean registerBus(EventBus eventBus, cpw.mods.fml.common.LoadController modContainer) {
        // Registering this object is what lets the @Subscribe method receive events. Returning
        // true tells FML the container takes part.
        eventBus.register(this);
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
        // A directory source uses DirectoryModSource; anything else is treated as a jar.
        return this.getSource().isDirectory() ? DirectoryModSource.class : JarModSource.class;
    }

    public MetroMod() {
        super(new ModMetadata());
        this.getMetadata().modId = MOD_ID;
    }

    @Subscribe
    public void onPreInit(PreInitEvent event) {
        // instance is set here and not in the constructor, so it stays null until pre-init runs.
        instance = this;

        urinalBlock = new CollisionBlock()
                .setTextureName("wc_urinal_010");

        ItemRegistrar.registerBlock(urinalBlock, "collision");
        // The display name given is the Russian word for "Collision".
        DisplayNames.addName(urinalBlock, "Коллизия");
        DecoRegistry.registerAll(event);
    }
}
