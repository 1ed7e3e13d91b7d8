package unnamed;

/**
 * Spreads one seed into a sequence of well-mixed longs (the SplitMix64 steps), used to fill the
 * state of another generator.
 */
public class SeedGenerator {
    private long state;

    public SeedGenerator(long seed) {
        this.state = seed;
    }

    public void setSeed(long seed) {
        this.state = seed;
    }

    public long nextLong() {
        // The state steps by a fixed amount per call, so the same seed always gives the same
        // sequence.
        long z = (this.state += 0x9E3779B97F4A7C15L);
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }
}
