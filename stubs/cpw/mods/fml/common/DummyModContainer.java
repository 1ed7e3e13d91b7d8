// Stands in for FML's cpw.mods.fml.common.DummyModContainer: a mod described by its metadata,
// built by the program itself rather than found in a jar.
package cpw.mods.fml.common;

import com.google.common.eventbus.EventBus;

import java.io.File;
import java.util.Collections;
import java.util.Set;

public class DummyModContainer implements ModContainer {
    private final ModMetadata md;

    public DummyModContainer(ModMetadata md) {
        this.md = md;
    }

    @Override
    public String getModId() {
        return md.modId;
    }

    @Override
    public String getVersion() {
        return md.version;
    }

    @Override
    public File getSource() {
        return null;
    }

    @Override
    public ModMetadata getMetadata() {
        return md;
    }

    @Override
    public Class<?> getCustomResourcePackClass() {
        return null;
    }

    @Override
    public boolean registerBus(EventBus bus, LoadController controller) {
        return false;
    }

    @Override
    public Set<String> getOwnedPackages() {
        return Collections.emptySet();
    }
}
