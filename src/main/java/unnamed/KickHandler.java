/*
 * Applies a short upward camera kick on the client. addKick stores a strength and adds 0.2 to a
 * shared timer. Each tick while the timer is positive, the handler lifts the player's pitch by the
 * strength clamped to 0–0.5, then takes 0.05 off the timer.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class KickHandler {
	private static final GameClient game = GameClient.getInstance();
	public static float kickStrength;
	public static float kickTimer;

	@SuppressWarnings("unused")
	@EventHandler
	public void onUpdateTick(TickEvent.ClientTickEvent e) {
		if (game.player != null) {
			if (kickTimer > 0.0f) {
				float max = 0.5F;
				float kk = MathHelper.clamp(kickStrength, 0.0F, max);
				// addKick(2) lifts the pitch 0.5 per tick for about four ticks.
				game.player.rotationPitch -= kk;
				kickTimer -= 0.05F;
			} else {
				kickTimer = 0.0f;
			}
		}
	}

	public static void addKick(float k) {
		kickStrength = k;
		kickTimer += 0.2f;
	}
}
