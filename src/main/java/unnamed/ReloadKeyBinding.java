/*
 * Reloads the held GunItem at most once per key press. onPress acts only when no screen is open
 * and a gun is in hand, then sets firedThisPress so that repeated press reports are ignored.
 * onRelease, called on every idle tick by KeyBindingRegistry, clears the flag once, guarded by
 * released.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class ReloadKeyBinding extends KeyBinding {
	
	private boolean firedThisPress = false;
	
	private boolean released = true;
	
	private final GameClient minecraft = GameClient.getInstance();
	
	public ReloadKeyBinding(KeyDefinition keyDefinition) {
		super(keyDefinition);
	}

	@Override
	public void onPress() {
		final PlayerEntity2 player = minecraft.player;
		if (minecraft.currentScreen == null && !firedThisPress) {
			if (player != null) {
				final ItemStack stack = player.getHeldItem();
				if (stack != null) {
					if (stack.getItem() instanceof GunItem) {
						((GunItem) stack.getItem()).onUse(stack, player.world, player, false);
						firedThisPress = true;
						released = false;
					}
				}
			}
		}
	}
	
	@Override
	public void onRelease() {
		if(!released) {
			firedThisPress = false;
			released = true;
		}
	}
	
}
