package unnamed;

public class LightUpdateHandler {
	@EventHandler
	public void handleUpdate(UpdateEvents.Tick event) {
		BlockMarkers.update();
	}
}
