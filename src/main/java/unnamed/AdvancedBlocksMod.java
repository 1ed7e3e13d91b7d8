/*
 * Mod container that joins the loader's event bus in registerBus so its @Subscribe methods run.
 * Its source is the launcher's jar location, and the resource pack class depends on whether that
 * path is a directory. Pre-init creates a MusPlacerItem. Init stores the instance, registers three
 * ambient sound packets under MOD_ID, registers the client event objects, joins EventBus2 and
 * installs the zone test. The EmptyNode handler calls StationRegistry.registerAll, and it only
 * gets events once init has registered this on EventBus2.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class AdvancedBlocksMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {
    static final String MOD_ID = "ambient";

    public static AdvancedBlocksMod instance;

    @Override
    public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller) {
        bus.register(this);
        return true;
    }

    @Override
    public String getClassName() {
        return getClass().getName();
    }

    @Override
    public File getSource() {
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public Class<?> getCustomResourcePackClass() {
        return getSource().isDirectory() ? DirectoryModSource.class : JarModSource.class;
    }

    public AdvancedBlocksMod() {
        super(new ModMetadata());
        ModMetadata metadata = getMetadata();
        metadata.modId = MOD_ID;
    }

    @Subscribe
    public void onPreInitialization(PreInitEvent event) {
        new MusPlacerItem();
    }

    @Subscribe
    public void onInit(InitEvent event) {
        // instance is set only here, so it is null for any code that reads it before init.
        instance = this;
        MetrocraftMod.instance.getNetworkHub().getRegistry().register(MOD_ID, new AddAmbientSoundPacket(), new RemoveAmbientSoundPacket(), new SetAmbientSoundListPacket());

        ClientUtils.registerEvents(new ZoneTicker());
        ClientUtils.registerEvents(new AmbientSoundRenderer());

        EventBus2.bus.register(this);

        // A position counts as in a zone exactly when ZoneRegistry finds a non-null zone for it.
        ZoneHooks.isInZone = (level, x, y, z) -> ZoneRegistry.getZone(level, x, y, z) != null;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onReloadResources(EmptyNode event) {
        StationRegistry.registerAll();
    }
}
