/*
 * Static helpers that read from the GameClient singleton: session name and id, a profile-service
 * name lookup, the network proxy, the game directory, the player's flight ability, system time and
 * game-mode ids.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.mojang.authlib.GameProfile;

import java.net.Proxy;
import java.util.UUID;

public class ClientUtils2 {
	public static String getName() {
		return GameClient.getInstance().getSession().getUsername();
	}

	public static String getPlayerUuid() {
		return GameClient.getInstance().getSession().getPlayerId();
	}

	/**
	 * A UUID that already has dashes has no run of 32 word characters, so replaceAll leaves it
	 * unchanged; a string UUID.fromString can't parse throws IllegalArgumentException before any
	 * lookup.
	 */
	public static String lookupUsername(String uuid) {
		// inserts the dashes into an undashed UUID before the profile lookup
		return GameClient.getInstance().getSessionService().fillProfileProperties(new GameProfile(
				UUID.fromString(uuid.replaceAll("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5")), null),
				false).getName();
	}

	/**
	 * Unlike getPlayerUuid and getName, the two nullable variants check for a missing session
	 * first and return null in that case.
	 */
	public static String getNullablePlayerUuid() {
		PlayerSession session = GameClient.getInstance().getSession();
		return session == null ? null : session.getPlayerId();
	}

	public static String getNullablePlayerName() {
		PlayerSession session = GameClient.getInstance().getSession();
		return session == null ? null : session.getUsername();
	}

	public static void openScreen(GuiScreen screen) {
		// The display call receives the screen's drawer, not the GuiScreen itself.
		GameClient.getInstance().displayScreen(screen.getDrawer());
	}

	public static Proxy getProxy() {
		return GameClient.getInstance().getProxy();
	}

	public static String getGameDirectory() {
		return GameClient.gameDirectory.getAbsolutePath();
	}

	public static boolean isFlightAllowed() {
		// This reads through the current player, so it needs a loaded player object.
		return GameClient.getInstance().player.abilities.mayFly;
	}

	public static long getCurrentTime() {
		return GameClient.getSystemTime();
	}

	public static int getSurvivalModeId() {
		return WorldSettings.GameType.SURVIVAL.getId();
	}

	public static int getCreativeModeId() {
		return WorldSettings.GameType.CREATIVE.getId();
	}

	public static int getAdventureModeId() {
		return WorldSettings.GameType.ADVENTURE.getId();
	}
}
