// Stands in for FML's loading-plugin interface (cpw.mods.fml.relauncher): names the class that
// carries a mod, and is told when loading starts.
package cpw.mods.fml.relauncher;

public interface ModClassProvider {
    String getClassName();

    default void onLoad() {
    }
}
