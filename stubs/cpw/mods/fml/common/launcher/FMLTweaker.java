// Stands in for FML's cpw.mods.fml.common.launcher.FMLTweaker: where the running program was
// loaded from.
package cpw.mods.fml.common.launcher;

import java.io.File;
import java.net.URISyntaxException;

public class FMLTweaker {
    /** The jar, or the class folder, that the program's classes come from. */
    public static String getJarLocation() {
        try {
            return new File(FMLTweaker.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        } catch (URISyntaxException e) {
            return FMLTweaker.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        }
    }
}
