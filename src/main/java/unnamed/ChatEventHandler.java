package unnamed;

import ru.cazmusw.GameClient;
import org.lwjglx.input.Keyboard;

public class ChatEventHandler {

	@EventHandler
	public void onGuiOpen(ViewEvent event) {
		// Swaps only an exact Scene, not its subclasses, for ChatScreen, and only when the
		// player's world is not remote.
		if (event.view != null && event.view.getClass() == Scene.class && !GameClient.getInstance().player.world.isRemote) {
			event.view = new ChatScreen(((Scene) event.view).initialText);
		}
	}

	@EventHandler
	public void onMouseWheel(MouseState event) {
		if (GameClient.getInstance().currentScreen instanceof ChatScreen && event.dwheel != 0) {
			// Clamps the wheel delta to the range -1 to 1, so any single wheel event moves at most
			// one step before the multiplier.
			int d = event.dwheel > 1 ? 1 : event.dwheel < -1 ? -1 : event.dwheel;
			// Прокрутка на 1 строку или 7 строк в зависимости от нажатого шифта
			d = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) ? d : d * 7;
			ChatMod.instance.getChatState().getScroller(ChatScreen.currentChannel).scroll(d);
		}
	}
}
