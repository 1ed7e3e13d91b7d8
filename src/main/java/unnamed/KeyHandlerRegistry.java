/*
 * Keeps a list of key handlers and registers each binding with KeyRegistry when the handler is
 * added. On every tick event it walks the list and calls onPress on handlers whose binding reports
 * a press, or onRelease on those whose key is not held down.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class KeyHandlerRegistry{

	private final List<KeyHandler> handlers = new ArrayList<KeyHandler>();
	
	public KeyHandlerRegistry registerDefaults(){
		// Returns this, so the call can be chained after construction.
		register(new PlacementModeKey(new KeyBinding("key.modelplacetype", 76, "key.categories.build").setRepeatable(true)));

		return this;
	}
	
	private void register(KeyHandler keyHander){
		KeyRegistry.register(keyHander.getBinding());
		this.handlers.add(keyHander);
	}
	
	@EventHandler
	public void tick(TickEvent event) {
		for (KeyHandler keyHandler: this.handlers) {
			if(keyHandler.getBinding().isPressed()){
				keyHandler.onPress();
			}else if(!ClientUtils.isKeyDown(keyHandler.getBinding().getKeyCode())){
				keyHandler.onRelease();
			}
		}
	}
}
