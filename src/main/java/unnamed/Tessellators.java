package unnamed;

/**
 * Holds the shared buffer that immediate drawing goes through.
 */
public class Tessellators {
    /**
     * A single buffer, shared by every caller of getBuffer.
     */
    private static final BufferBuilder BUFFER = new BufferBuilder();

    public static BufferBuilder getBuffer() {
        return BUFFER;
    }

    /** Starts keeping what the shared buffer draws, to be compiled into a display list. */
    public static void init() {
        // Must come before compileMode, which ends the capture begun here.
        BUFFER.startCapture();
    }

    /** Ends keeping and returns the kept draws, to run while a display list is recorded. */
    public static Runnable compileMode(VertexFormat format) {
        return BUFFER.endCapture(format.has(3), format.has(7), format.has(5), format.has(6));
    }

    /** A new buffer of its own, apart from the shared one, for a drawer that keeps its own. */
    public static BufferBuilder create() {
        // A fresh buffer, so its state never mixes with the shared one's capture.
        return new BufferBuilder();
    }
}
