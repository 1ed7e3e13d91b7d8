// Stands in for FML's cpw.mods.fml.common.ModContainer: one loaded mod.
package cpw.mods.fml.common;

import com.google.common.eventbus.EventBus;

import java.io.File;
import java.util.Set;

public interface ModContainer {
    String getModId();

    String getVersion();

    File getSource();

    ModMetadata getMetadata();

    Class<?> getCustomResourcePackClass();

    /** Registers the mod's lifecycle handlers on its bus; false leaves the mod inactive. */
    boolean registerBus(EventBus bus, LoadController controller);

    Set<String> getOwnedPackages();
}
