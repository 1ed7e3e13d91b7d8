/*
 * Tries to open the Realms main screen by reflection, with this screen as its parent, and
 * remembers a fallback screen. Whenever this screen is initialised, it switches straight to that
 * fallback.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.lang.reflect.Constructor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RealmsLauncherScreen extends GuiScreen {
	public static Logger logger = LogManager.getLogger();
	public Screen fallbackScreen;

	public void openRealmsMainScreen(Screen p_switchToRealms_1_) {
		this.fallbackScreen = p_switchToRealms_1_;
		try {
			Class realmsClass = Class.forName("com.mojang.realmsclient.RealmsMainScreen");
			Constructor constructor = realmsClass.getDeclaredConstructor(new Class[] { GuiScreen.class });
			// setAccessible allows a non-public constructor. If the class or the constructor is
			// missing, or construction fails, the error is only logged and no screen change is
			// made.
			constructor.setAccessible(true);
			Object realmsScreen = constructor.newInstance(new Object[] { this });
			GameClient.getInstance().displayScreen(((GuiScreen) realmsScreen).getDrawer());
		} catch (Exception e) {
			logger.error("Realms module missing", e);
		}
	}

	@Override
	public void init() {
		// Returning to this screen goes straight on to the fallback. If openRealmsMainScreen was
		// never called, the fallback is still null.
		GameClient.getInstance().displayScreen(this.fallbackScreen);
	}
}
