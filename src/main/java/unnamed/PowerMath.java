package unnamed;

/**
 * Sizes of the light views: radii in blocks and power-of-two spans.
 */
public final class PowerMath {

    private PowerMath() {
    }

    /** The radius in blocks of a margin of the given number of chunks of chunkSize blocks. */
    public static int computeRadius(int chunks, int chunkSize) {
        // For example, 2 chunks of 16 blocks give a radius of 32.
        return chunks * chunkSize;
    }

    /** The smallest power of two not below value. */
    public static int nextPowerOfTwo(int value) {
        // For example, 17 gives 32, and 32 stays 32.
        return MathHelper.roundUpToPowerOfTwo(value);
    }
}
