package unnamed;

/**
 * Size of the stencil buffer the window is created with: eight bits, values 0 to 255.
 */
public final class StencilConfig {
    public static final int stencilBitCount = 8;
    public static final int maxStencilValue = (1 << stencilBitCount) - 1;

    private StencilConfig() {
    }
}
