package unnamed;

/**
 * Counts the bits read while decoding tags and stops a read that goes over the limit.
 */
public class NbtAccounter {

    /**
     * Every charge is ignored, so the max of 0 never applies.
     */
    public static final NbtAccounter UNLIMITED = new NbtAccounter(0L) {
        @Override
        public void read(long bits) {
        }
    };

    private final long max;
    private long read;

    public NbtAccounter(long max) {
        this.max = max;
    }

    public void read(long bits) {
        // Integer division turns bits into whole bytes, so 72 bits adds 9. A charge under 8 bits
        // adds nothing.
        this.read += bits / 8L;
        if (this.read > this.max) {
            throw new RuntimeException("Tried to read NBT tag that was too big; tried to allocate: " + this.read + " bytes where max allowed: " + this.max);
        }
    }
}
