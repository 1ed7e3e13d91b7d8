package unnamed;

/**
 * Day and night from the position of the sun.
 */
public class DayNightHelper {
    /** Day while the sun, at the given celestial angle (0 to 1, 0 is noon), is above the horizon. */
    public static boolean isDay(Dimension dimension, float celestialAngle) {
        // A dimension with fixed time is never day. The cosine is positive only for angles below
        // 0.25 or above 0.75, so 0.25 itself is not day.
        return !dimension.hasFixedTime() && MathHelper.cos(celestialAngle * (float) Math.PI * 2.0F) > 0.0F;
    }
}
