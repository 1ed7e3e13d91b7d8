/*
 * Runs BlockMarkers.update on every client tick event delivered to it.
 */
package unnamed;

public class LightUpdateHandler {
	@EventHandler
	public void handleUpdate(TickEvent.ClientTickEvent event) {
		BlockMarkers.update();
	}
}
