package unnamed;

import ru.cazmusw.GameClient;

/**
 * Processes pending connector links at the end of each tick.
 */

public class CacheCleaner
{
	// поля
	private final GameClient minecraft = GameClient.getInstance();

	@EventHandler
	public void onWorldEvent(TickEvent event)
	{
		// Runs once per tick, only at END, and never while no world is loaded.
		if (event.phase == TickEvent.Phase.END && minecraft.world != null)
		{
			this.cleanCaches();
		}
	}

	/**
	 * Clean up the pending links and the link map. Processes all pending links and removes fully-loaded links from the map.
	 */
	private void cleanCaches()
	{
		if (!ConnectorTile.pendingLinks.isEmpty())
		{
			World world = this.minecraft.world;

			ConnectorTile.pendingLinks.removeIf(connector -> {
				// Coordinates are truncated to int, so 3.9 becomes 3 and -0.5 becomes 0.
				if (ConnectorTile.linkConnection(world, connector.connection, (int) connector.position.x, (int) connector.position.y, (int) connector.position.z))
				{
					return true;
				}
				// A link that failed to connect is still dropped when needsUpdate is set;
				// otherwise it is retried next tick.
				return connector.needsUpdate;
			});
		}
		if (!ConnectorTile.linkMap.isEmpty())
		{
			// A label leaves the map only when every point under it loads; tryLoad runs on each
			// point until the first false. The cast fails for any point that is not a
			// ModelInstance.
			ConnectorTile.linkMap.entrySet().removeIf(connector -> connector.getValue().stream().allMatch(point -> ((ModelInstance) point).tryLoad()));
		}
	}
}
