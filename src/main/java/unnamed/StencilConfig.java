package unnamed;

/**
 * Size of the stencil buffer the window is created with (eight bits), and the world render pass
 * whose faces are being built, which the block model handlers read through StencilRegistry.
 */
public final class StencilConfig {
    /**
     * Eight bits allow stencil values from 0 to 255.
     */
    public static final int stencilBitCount = 8;
    /** The render pass of the section being built: 0 for the solid blocks, 1 for the translucent. */
    public static int maxStencilValue;

    private StencilConfig() {
    }
}
