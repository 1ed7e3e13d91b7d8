/*
 * Static number helpers: sine and cosine from one lookup table filled once when the class loads,
 * floors and ceilings that truncate and then correct, clamping, angle wrapping, random values in
 * ranges, and string parsing that falls back to a default. Many methods are other names for one
 * another and only call the main version, so a change to the main one reaches them all.
 */
package unnamed;

import java.util.Random;

/**
 * Number helpers: floors and ceilings to int, clamping, angle wrapping, random values in ranges,
 * lenient parsing and a table-based sine and cosine.
 */
public class MathHelper {
    /**
     * A power of two, so masking with SIN_STEPS - 1 wraps any index into the table.
     */
    private static final int SIN_STEPS = 65536;
    private static final float[] SIN_TABLE = new float[SIN_STEPS];

    static {
        for (int i = 0; i < SIN_STEPS; ++i) {
            SIN_TABLE[i] = (float) Math.sin(i * Math.PI * 2.0D / SIN_STEPS);
        }
    }

    /** Sine from a table of 65536 steps per turn. */
    public static float sin(float value) {
        // Turns radians into table steps, 65536 per full turn, and masks the int, which also wraps
        // negatives: sin(π/2) reads step 16384 and so gives 1, and a step of -1 masks to 65535,
        // just under a full turn.
        return SIN_TABLE[(int) (value * (SIN_STEPS / (float) (Math.PI * 2.0D))) & (SIN_STEPS - 1)];
    }

    public static float cos(float value) {
        // Cosine is the sine a quarter turn (16384 steps) later, so cos(0) reads step 16384, which
        // holds 1.
        return SIN_TABLE[(int) (value * (SIN_STEPS / (float) (Math.PI * 2.0D)) + SIN_STEPS / 4.0F) & (SIN_STEPS - 1)];
    }

    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }

    public static float sqrt(double value) {
        return (float) Math.sqrt(value);
    }

    public static float sqrtFloat(float value) {
        return sqrt(value);
    }

    public static float cbrtFloat(float value) {
        return (float) Math.cbrt(value);
    }

    public static int floor(float value) {
        // The cast cuts toward zero, which lands above the floor only for negative fractions: -2.5
        // casts to -2, and since -2.5 < -2 the result is -3; 2.5 gives 2 directly.
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    public static int floor(double value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    public static int floorFloat(float value) {
        return floor(value);
    }

    public static int floorDouble(double value) {
        return floor(value);
    }

    public static int floor_double(double value) {
        return floor(value);
    }

    public static int floorToInt(float value) {
        return floor(value);
    }

    public static long floorLong(double value) {
        // The same truncate-then-correct step as floor, done in long.
        long i = (long) value;
        return value < i ? i - 1L : i;
    }

    /** Toward zero. */
    public static int truncateDouble(double value) {
        return (int) value;
    }

    public static int toInt(double value) {
        return (int) value;
    }

    public static float toFloat(double value) {
        return (float) value;
    }

    public static int ceil(float value) {
        // Mirror of floor: 2.3 casts to 2 and is above it, giving 3; -2.3 casts to -2, which is
        // already the ceiling.
        int i = (int) value;
        return value > i ? i + 1 : i;
    }

    public static int ceil(double value) {
        int i = (int) value;
        return value > i ? i + 1 : i;
    }

    public static int ceilFloat(float value) {
        return ceil(value);
    }

    public static int ceilDouble(double value) {
        return ceil(value);
    }

    /** The smallest whole number of cells that holds the given size (a size of 0.6 needs 1). */
    public static int roundUp(float value) {
        return ceil(value);
    }

    public static int roundFloat(float value) {
        // Math.round rounds halves toward positive infinity: 2.5 gives 3, -2.5 gives -2.
        return Math.round(value);
    }

    public static int roundDouble(double value) {
        // Math.round of a double returns a long, which is cast here to int.
        return (int) Math.round(value);
    }

    public static long roundToLong(double value) {
        return Math.round(value);
    }

    /** The smallest power of two not below the value (1 for values below 1). */
    public static int roundUpToPowerOfTwo(int value) {
        int result = 1;
        // Doubles until it reaches the value: 5 goes 1, 2, 4, 8 and returns 8, while an exact
        // power such as 8 comes back unchanged.
        while (result < value) {
            result <<= 1;
        }
        return result;
    }

    public static float abs(float value) {
        // -0.0 counts as >= 0.0, so it is returned as -0.0.
        return value >= 0.0F ? value : -value;
    }

    public static int abs(int value) {
        return value >= 0 ? value : -value;
    }

    public static float absFloat(float value) {
        return abs(value);
    }

    /** The absolute value. */
    public static int adjustInt(int value) {
        return abs(value);
    }

    /** The sign of x: -1, 0 or 1. */
    public static int normalizeInt(int x) {
        return Integer.signum(x);
    }

    /** The base-two logarithm of x, rounded down (0 for x below 2). */
    public static int convertInt(int x) {
        // This is the position of the highest set bit: 10 has 28 leading zeros, so 31 - 28 gives
        // 3.
        return x < 2 ? 0 : 31 - Integer.numberOfLeadingZeros(x);
    }

    /** The length of the vector (first, second). */
    public static double combineDoubles(double first, double second) {
        return Math.sqrt(first * first + second * second);
    }

    public static double reciprocalDouble(double x) {
        return 1.0D / x;
    }

    public static double fract(double value) {
        // Subtracts the floor, not the truncation, so negatives also give a result in [0, 1):
        // -0.25 gives -0.25 - (-1) = 0.75.
        return value - floorLong(value);
    }

    public static float fract(float value) {
        return value - floor(value);
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return clamp(value, min, max);
    }

    public static double clampDouble(double value, double min, double max) {
        return clamp(value, min, max);
    }

    /** From first to second as t goes from 0 to 1; t outside that range gives the nearer end. */
    public static double lerp(double first, double second, double t) {
        return t < 0.0D ? first : (t > 1.0D ? second : first + (second - first) * t);
    }

    public static double lerpDouble(double first, double second, double t) {
        return lerp(first, second, t);
    }

    /** The angle brought into [-180, 180). */
    public static float wrapDegrees(float degrees) {
        // Java's % keeps the sign of the dividend, leaving a value in (-360, 360); the two checks
        // then move it into [-180, 180): 190 becomes -170, -190 becomes 170, and 540 becomes 180
        // and then -180.
        degrees %= 360.0F;
        if (degrees >= 180.0F) {
            degrees -= 360.0F;
        }
        if (degrees < -180.0F) {
            degrees += 360.0F;
        }
        return degrees;
    }

    public static double wrapDegrees(double degrees) {
        degrees %= 360.0D;
        if (degrees >= 180.0D) {
            degrees -= 360.0D;
        }
        if (degrees < -180.0D) {
            degrees += 360.0D;
        }
        return degrees;
    }

    public static float wrapAngleTo180(float degrees) {
        return wrapDegrees(degrees);
    }

    public static double wrapAngleTo180(double degrees) {
        return wrapDegrees(degrees);
    }

    public static float wrapAngle(float degrees) {
        return wrapDegrees(degrees);
    }

    public static double wrapAngle(double degrees) {
        return wrapDegrees(degrees);
    }

    /** A random whole number from min to max, both included; min when the range is empty. */
    public static int nextIntInRange(Random random, int min, int max) {
        // max - min + 1 counts both ends: for 3 to 5, nextInt(3) gives 0 to 2, and adding 3 gives
        // 3 to 5.
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }

    public static int getRandomIntInRange(Random random, int min, int max) {
        return nextIntInRange(random, min, max);
    }

    public static int getRandomIntegerInRange(Random random, int min, int max) {
        return nextIntInRange(random, min, max);
    }

    public static int randomInt(Random random, int min, int max) {
        return nextIntInRange(random, min, max);
    }

    /** A random number from min (included) to max; min when the range is empty. */
    public static float nextFloatInRange(Random random, float min, float max) {
        // nextFloat is below 1, so max itself is never returned.
        return min >= max ? min : random.nextFloat() * (max - min) + min;
    }

    public static float randomFloat(Random random, float min, float max) {
        return nextFloatInRange(random, min, max);
    }

    public static double nextDoubleInRange(Random random, double min, double max) {
        // Same as nextFloatInRange in double: min is included and max is not.
        return min >= max ? min : random.nextDouble() * (max - min) + min;
    }

    /** The mean of the values; 0 for an empty array. */
    public static double average(long[] values) {
        if (values.length == 0) {
            return 0.0D;
        }
        // The sum is kept as a long and divided as a double: {1, 2} gives 1.5.
        long sum = 0L;
        for (long value : values) {
            sum += value;
        }
        return (double) sum / values.length;
    }

    /** True for an optional minus sign followed by one or more digits. */
    public static boolean isNumeric(String value) {
        // matches tests the whole string, so "12a" and "" are false; null is false without being
        // matched.
        return value != null && value.matches("-?\\d+");
    }

    public static int parseIntOr(String value, int defaultValue) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for bad text, so
            // both give the default.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInt(String value, int defaultValue) {
        return parseIntOr(value, defaultValue);
    }

    /** The parsed value (or the default when it does not parse), raised to at least min. */
    public static int parseIntWithMin(String value, int defaultValue, int min) {
        // The minimum applies to the default too: ("abc", 5, 10) gives 10.
        return Math.max(min, parseIntOr(value, defaultValue));
    }

    public static int parseIntWithDefaultAndMin(String value, int defaultValue, int min) {
        return parseIntWithMin(value, defaultValue, min);
    }

    public static int parseIntInRange(String value, int defaultValue, int min) {
        return parseIntWithMin(value, defaultValue, min);
    }

    public static double parseDoubleOr(String value, double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String value, double defaultValue) {
        return parseDoubleOr(value, defaultValue);
    }

    public static double parseDoubleWithMin(String value, double defaultValue, double min) {
        // As with parseIntWithMin, the parsed value or the default is raised to at least min.
        return Math.max(min, parseDoubleOr(value, defaultValue));
    }

    public static double parseDoubleInRange(String value, double defaultValue, double min) {
        return parseDoubleWithMin(value, defaultValue, min);
    }

    public static int maxInt(int first, int second) {
        return Math.max(first, second);
    }

    public static int minInt(int first, int second) {
        return Math.min(first, second);
    }
}
