package unnamed;

/** Colour channel helpers. */
public final class ColorUtil {

    private ColorUtil() {
    }

    /** The low byte of the value as a gamma 2.2 channel, converted to linear 0..1. */
    public static float toLinear(int channel) {
        // Only the low byte counts, so 256 reads as 0. Example: 128 gives (128 / 255) ^ 2.2, about
        // 0.22.
        return (float) Math.pow((channel & 255) / 255.0F, 2.2D);
    }
}
