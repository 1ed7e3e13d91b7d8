package unnamed;

/**
 * Switches for debug drawing: the model renderers skip bounds and outlines unless they are on.
 */
public class DebugOptions {
    /**
     * Both start false, so debug drawing is off by default.
     */
    public boolean showBounds;
    public boolean showOutlines;
}
