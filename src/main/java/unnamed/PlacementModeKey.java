/*
 * Cycles the shared static placementMode ADVANCED, ADVANCED_NO_COLLISION, EMPTY, STANDARD, then
 * back to ADVANCED, and announces the new mode in chat. It acts only when no screen is open and
 * the player has instabuild. The toggled flag ignores further presses until onRelease clears it,
 * so one hold changes the mode once even with a repeatable binding.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class PlacementModeKey extends KeyHandler{

	private boolean toggled = false;
	private boolean ready = true;
	/**
	 * Starts at ADVANCED; ModelPlaceItem and ModelPlacement read it directly.
	 */
	public static ConnectorBlock.ConnectionType placementMode = ConnectorBlock.ConnectionType.ADVANCED;

	PlacementModeKey(KeyBinding binding) {
        super(binding);
    }
	
	@Override
	public void onPress() {
		GameClient game = GameClient.getInstance();
		if(!toggled && (game.currentScreen == null && game.player.abilities.instabuild)){
			if(placementMode == ConnectorBlock.ConnectionType.ADVANCED){
				placementMode = ConnectorBlock.ConnectionType.ADVANCED_NO_COLLISION;
			}else if(placementMode == ConnectorBlock.ConnectionType.ADVANCED_NO_COLLISION){
				placementMode = ConnectorBlock.ConnectionType.EMPTY;
			}else if(placementMode == ConnectorBlock.ConnectionType.EMPTY){
				placementMode = ConnectorBlock.ConnectionType.STANDARD;
			}else{
				placementMode = ConnectorBlock.ConnectionType.ADVANCED;
			}
			
			game.player.addChatMessage(new ChatComponent("Режим установки моделей изменён на: " + placementMode));

			toggled = true;
			ready = false;
		}
	}
	
	@Override
	public void onRelease() {
		// ready and toggled always change together, so releasing the key simply lets the next
		// press act.
		if(!ready){
			toggled = false;
			ready = true;
		}
	}
}
