/*
 * Gun key bindings: register() adds the reload binding to KeyRegistry and to the local list, and
 * returns this. onTick calls onPress on a reported press and onRelease while the key is not held.
 */
package unnamed;

import java.util.ArrayList;

public class KeyBindingRegistry {

	private final ArrayList<KeyBinding> keyBindings = new ArrayList<>();
	
	public KeyBindingRegistry() {}

	public KeyBindingRegistry register() {
		// 19 is the key code of R
		addKeyBinding(new ReloadKeyBinding(new KeyDefinition("guns.key.reload", 19, "key.categories.guns")));

		return this;
	}
	
	private void addKeyBinding(KeyBinding key) {
		KeyRegistry.register(key.getKeyDef());
		keyBindings.add(key);
	}
	
	@EventHandler
	public void onTick(TickEvent event) {
		for (KeyBinding keyBinding : keyBindings) {
			if(keyBinding.getKeyDef().wasPressed()) {
				keyBinding.onPress();
			} else if(!ClientUtils.isKeyDown(keyBinding.getKeyDef().getKeyCode())) {
				keyBinding.onRelease();
			}
		}
	}
	
}
