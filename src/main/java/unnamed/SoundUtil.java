package unnamed;

import ru.cazmusw.GameClient;

public class SoundUtil {

	private static final GameClient minecraft = GameClient.getInstance();
	
	public static float randomPitch() {
		// Pitch is random within 0.875 to 1.125.
		return 1.0f + (minecraft.world.rand.nextFloat() - 0.5f) / 4.0f;
	}

	/**
	 * Hands the sound to the client's sound manager, which starts it at once.
	 */
	public static void enqueue(SoundSource sound) {
		minecraft.getSoundManager().play(sound);
	}
	
}
