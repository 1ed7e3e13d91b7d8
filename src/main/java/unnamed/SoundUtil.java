package unnamed;

public class SoundUtil {

	private static final Game minecraft = Game.getInstance();
	
	public static float randomPitch() {
		// Pitch is random within 0.875 to 1.125.
		return 1.0f + (minecraft.world.rand.nextFloat() - 0.5f) / 4.0f;
	}
	
}
