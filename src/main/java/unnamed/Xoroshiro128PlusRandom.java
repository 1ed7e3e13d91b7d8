package unnamed;

import java.util.Random;

/**
 * A {@link Random} based on the xoroshiro128+ algorithm.
 */
public class Xoroshiro128PlusRandom extends Random {

    private static final long serialVersionUID = 1L;

    // The seed source should only be instantiated lazily.
    private SeedGenerator seedSource;

    /**
     * Sentinel until the first setSeed; the seeded flag, not this value, decides whether the saved
     * state is valid.
     */
    private long lastSeed = Long.MIN_VALUE;
    // Reseeding with the last seed restores the saved initial state instead of
    // reseeding the seed source.
    private long savedState0, savedState1;

    /**
     * The internal states of the generator.
     */
    private long state0, state1;
    private boolean seeded;

    /**
     * Shared by every instance created without a seed, so access to it is synchronized in
     * nextSeed.
     */
    private static final SeedGenerator seedGenerator = new SeedGenerator(System.nanoTime());

    /**
     * Returns a fresh seed; mixing in nanoTime keeps two generators created back to back from
     * sharing a seed.
     */
    public static long nextSeed() {
        long seed;
        synchronized (seedGenerator) {
            seed = seedGenerator.nextLong();
        }
        return seed ^ System.nanoTime();
    }

    public Xoroshiro128PlusRandom() {
        this(nextSeed());
    }

    /**
     * Creates a new generator seeded using the given long.
     *
     * @param seed the seed for the generator.
     */
    public Xoroshiro128PlusRandom(final long seed) {
        // Runs during construction, so seedSource is still null here and gets created from this
        // seed.
        setSeed(seed);
    }

    @Override
    public long nextLong() {
        final long s0 = state0;
        long s1 = state1;
        // The output is the sum of the two state words taken before the state advances.
        final long result = s0 + s1;

        s1 ^= s0;
        // The shift and rotation constants define the generator; changing any of them changes
        // every output sequence.
        state0 = Long.rotateLeft(s0, 24) ^ s1 ^ (s1 << 16); // a, b
        state1 = Long.rotateLeft(s1, 37); // c

        return result;
    }

    @Override
    public int nextInt() {
        // Keeps the low 32 bits of the 64-bit output.
        return (int) nextLong();
    }

    @Override
    public int nextInt(int bound) {
        // Bound stays positive as an int, so the result always fits back into an int.
        return (int) boundedLong(bound);
    }

    /**
     * Returns a random number between 0 (inclusive) and the given {@code bound} (exclusive).
     */
    public long boundedLong(long bound) {
        if (bound <= 0) {
            throw new IllegalArgumentException("illegal bound " + bound + " (must be positive)");
        }

        long nextLong = nextLong();
        final long boundMinus1 = bound - 1;

        // Power-of-two bounds take the top bits directly.
        if ((bound & boundMinus1) == 0) {
            // Example: bound 8 gives boundMinus1 7 with 61 leading zeros, so the top three bits
            // are returned.
            return nextLong >>> Long.numberOfLeadingZeros(boundMinus1) & boundMinus1;
        }
        // Rejects values from the incomplete last interval to avoid modulo bias.
        long value;
        // Works on 63-bit non-negative values; the sum goes negative (overflows) only when bits
        // lies in the last partial block of size bound, so that draw is rejected and redrawn.
        for (long bits = nextLong >>> 1; bits + boundMinus1 - (value = bits % bound) < 0; bits = nextLong() >>> 1) {
        }
        return value;
    }

    @Override
    public double nextDouble() {
        // Puts 52 random bits into the mantissa of a double in [1, 2), then subtracts 1 to give
        // [0, 1).
        return Double.longBitsToDouble(0x3ff0000000000000L | (nextLong() >>> 12)) - 1;
    }

    @Override
    public float nextFloat() {
        // The top 24 bits scaled by 2^-24 give a float in [0, 1) with every value exactly
        // representable.
        return (nextLong() >>> 40) * 0x1.0p-24f;
    }

    @Override
    public boolean nextBoolean() {
        // Uses the top bit as the coin flip.
        return nextLong() < 0;
    }

    @Override
    public void nextBytes(byte[] bytes) {
        // Fills from the end of the array backwards, eight bytes per nextLong, low byte first; a
        // final partial group uses only the low bytes.
        int i = bytes.length, n;
        while (i != 0) {
            n = Math.min(i, 8);
            for (long bits = nextLong(); n-- != 0; bits >>= 8) {
                bytes[--i] = (byte) (bits);
            }
        }
    }

    @Override
    public void setSeed(long seed) {
        // Repeating the last seed restores the saved initial state, so the same seed always
        // replays the same sequence.
        if (seeded && lastSeed == seed) {
            state0 = savedState0;
            state1 = savedState1;
        } else {
            SeedGenerator generator = seedSource;
            if (generator == null) {
                seedSource = generator = new SeedGenerator(seed);
            } else {
                // The existing seed source is reseeded rather than replaced.
                generator.setSeed(seed);
            }
            state0 = generator.nextLong();
            state1 = generator.nextLong();
            savedState0 = state0;
            savedState1 = state1;
            lastSeed = seed;
            seeded = true;
        }
    }

    /**
     * Sets the seed and returns this generator.
     */
    public Xoroshiro128PlusRandom withSeed(long seed) {
        setSeed(seed);
        return this;
    }
}
