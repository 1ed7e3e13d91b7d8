/*
 * Keeps a process-wide synchronized list of ResourceLoader2 instances and returns the first
 * non-null stream they yield for a name. init registers the disk loader, then a second loader
 * found by class name; loadResource throws when nothing is found unless AppConfig allows null.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResourceLoaders {

    private static final List<ResourceLoader2> loaders = Collections.synchronizedList(new ArrayList<>());

    private static boolean initialized = false;

    public static void init() {
        try{
            if(initialized) {
                return;
            }
            initialized = true;
            addLoader(new FileResourceLoader());
            // Any failure loading this class is swallowed, leaving only the disk loader.
            addLoader((ResourceLoader2) Class.forName("ru.metrocraft.core.MinecraftResourceLoader").newInstance());
        }catch (Throwable th) {

        }
    }

    public static void addLoader(ResourceLoader2 loader) {
        loaders.add(loader);
    }

    public static List<ResourceLoader2> getLoaders() {
        return loaders;
    }
    public static InputStream loadResource(String name) {
        try {
            for (ResourceLoader2 loader : getLoaders()) {
                // A loader that throws ends the search; later loaders are not tried.
                InputStream is = loader.loadResource(name);
                if(is != null) {
                    return is;
                }
            }
        }catch (Throwable th) {
            th.printStackTrace();
        }
        if(AppConfig.isNullOnMissing()) {
            return null;
        }
        throw new RuntimeException("An error has occurred during loading resource " + name);
    }
}
