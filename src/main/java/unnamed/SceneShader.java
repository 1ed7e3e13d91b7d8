package unnamed;

/**
 * The shader that world and entity geometry is drawn with. Forward, it lights the texel with the
 * one direct light; deferred, it writes the unlit colour, and with multiple render targets it
 * fills all five G-buffer targets of the {@link PostProcessor}: colour, view-space position,
 * normal, light level and emission.
 */
public class SceneShader extends Shader {
    private int diffuseLoc;
    private int deferredLoc;
    private int multipleRenderTargetsLoc;
    private boolean deferred;
    private boolean multipleRenderTargets;

    public SceneShader() {
        // Both shader sources are in the "metro" namespace.
        super(new ResourceLocation("metro", "shaders/scene.vsh"), new ResourceLocation("metro", "shaders/scene.fsh"));
    }

    @Override
    public void bindAttributes() {
    }

    @Override
    public void getUniformLocations() {
        this.diffuseLoc = getUniformLocation("diffuse");
        this.deferredLoc = getUniformLocation("deferred");
        this.multipleRenderTargetsLoc = getUniformLocation("multipleRenderTargets");
    }

    @Override
    public void init() {
        // The diffuse sampler reads texture unit 0.
        loadInt(this.diffuseLoc, 0);
        // These match the fields' false defaults, so the change checks in the setters start in
        // step with the program.
        loadBoolean(this.deferredLoc, false);
        loadBoolean(this.multipleRenderTargetsLoc, false);
    }

    /** Switches lighting off in the shader, as the deferred light pass adds it later. The program must be in use. */
    public void setDeferred(boolean deferred) {
        // The upload is skipped when the value is unchanged. This cache is right only while
        // nothing else writes the uniform.
        if (this.deferred != deferred) {
            loadBoolean(this.deferredLoc, deferred);
            this.deferred = deferred;
        }
    }

    /** Switches between writing only the colour and writing every G-buffer target. The program must be in use. */
    public void setMultipleRenderTargets(boolean multipleRenderTargets) {
        // This uses the same cached check as setDeferred, so the program must be in use when the
        // value actually changes.
        if (this.multipleRenderTargets != multipleRenderTargets) {
            loadBoolean(this.multipleRenderTargetsLoc, multipleRenderTargets);
            this.multipleRenderTargets = multipleRenderTargets;
        }
    }

    public boolean isDeferred() {
        return this.deferred;
    }
}
