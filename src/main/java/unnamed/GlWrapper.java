package unnamed;

/** The GL front under the name some callers use. */
public final class GlWrapper extends GL {
    /**
     * No instances are made; the class is reached only through GL's static calls.
     */
    private GlWrapper() {
    }
}
