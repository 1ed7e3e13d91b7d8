package unnamed;

public class WorldResetHandler
{
	/**
	 * Сбрасывает ожидающие связи при открытии главного меню или меню паузы.
	 * @param event Событие смены экрана.
	 */
	@EventHandler
	public void onWorldChange(ViewEvent event)
    {
		// Clearing on these screens stops links from a left world being processed in the next one.
		if (event.view instanceof MainMenuScreen || event.view instanceof GameMenuScreen)
        {
			ConnectorTile.pendingLinks.clear();
			// Both collections are emptied together so no link map entry outlives its pending
			// links.
			ConnectorTile.linkMap.clear();
		}
	}
}
