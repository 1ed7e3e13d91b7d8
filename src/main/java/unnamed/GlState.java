package unnamed;

/**
 * Render state of the model passes: begin binds the lighting shader that models draw through and
 * hands it out as the render list, end unbinds it again.
 */
public final class GlState {
    /** Skips the per-frame animation updates while set; drawing still happens. */
    public static boolean renderDisabled;
    /** Skips effect drawing such as muzzle flashes while set. */
    public static boolean disabled;

    /** Set while the deferred pass draws the scene; blending and effects wait for the forward pass. */
    public static boolean deferredActive;

    private static LightingShaderBase shader;
    private static boolean active;

    private GlState() {
    }

    private static LightingShaderBase getShader() {
        if (shader == null) {
            shader = new ForwardPbrShader();
        }
        return shader;
    }

    /**
     * Binds the lighting shader for the draws that follow. A translucent pass is drawn in the same
     * forward pass; its blending is set up by the caller.
     */
    public static RenderList begin(boolean translucent) {
        LightingShaderBase current = getShader();
        current.bind();
        active = true;
        return current;
    }

    public static void end() {
        if (active) {
            shader.unbind();
            active = false;
        }
    }

    /** Saves the whole GL attribute state; popState restores it. */
    public static void pushState() {
        GL.glPushAttrib(1048575);
    }

    public static void popState() {
        GL.glPopAttrib();
    }
}
