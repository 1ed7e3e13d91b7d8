/*
 * Tells the spark profiler which mod owns a class. It cuts the class name at its last dot and
 * returns the id of the first active FML mod that owns that package. It returns null before
 * GameState.ready or when no mod owns the package.
 */
package unnamed;

import me.lucko.spark.common.sampler.source.ClassSourceLookup;

public class ModClassSourceLookup implements ClassSourceLookup {

    @Override
    public String identify(Class<?> clazz) {
        if (!GameState.ready) {
            return null;
        }

        String name = clazz.getName();
        int lastDot = name.lastIndexOf('.');
        if (lastDot != -1) {
            name = name.substring(0, lastDot);
        }

        for (cpw.mods.fml.common.ModContainer mod : cpw.mods.fml.common.Loader.instance().getActiveModList()) {
            if (mod.getOwnedPackages().contains(name)) {
                return mod.getModId();
            }
        }

        return null;
    }
}
