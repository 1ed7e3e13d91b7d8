package unnamed;

/** The GL front under the name some callers use. */
public final class GLHelper extends GL {
    /**
     * No instances: the class only lends GL's static members another name.
     */
    private GLHelper() {
    }
}
