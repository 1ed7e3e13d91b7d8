package unnamed;

/**
 * Holds the shared buffer that immediate drawing goes through.
 */
public class Tessellators {
    private static final BufferBuilder BUFFER = new BufferBuilder();

    public static BufferBuilder getBuffer() {
        return BUFFER;
    }
}
