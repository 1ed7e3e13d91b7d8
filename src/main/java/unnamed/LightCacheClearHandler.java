/*
 * Empties SpatialIndex whenever the main menu or the connecting screen opens.
 */
package unnamed;

public class LightCacheClearHandler {
    @EventHandler
    public void onWorldChange(ViewEvent event) {
        if (event.view instanceof MainMenuScreen || event.view instanceof ConnectingScreen) {
            SpatialIndex.clear();
        }
    }
}
