package unnamed;

/**
 * The first step of the deferred path's resolve: drawn over the screen, it reads the G-buffer
 * targets the {@link PostProcessor} binds (colour on unit 0, light level on unit 2, normal on unit
 * 3, position on unit 4, emission on unit 5) and writes the ambient-lit colour plus emission. The
 * light pass then adds each point light on top.
 */
public class PostCompositeShader extends Shader {
    /** Share of the colour that shows at full light level before any point light is added. */
    public static final float AMBIENT = 0.35F;

    private int colorTexLoc;
    private int lightTexLoc;
    private int normalTexLoc;
    private int positionTexLoc;
    private int emissionTexLoc;
    private int compositingLoc;
    private int ambientLoc;

    public PostCompositeShader() {
        super(new ResourceLocation("metro", "shaders/deferred_screen.vsh"), new ResourceLocation("metro", "shaders/deferred_composite.fsh"));
    }

    /**
     * The screen pass binds no vertex attribute names.
     */
    @Override
    public void bindAttributes() {
    }

    @Override
    public void getUniformLocations() {
        this.colorTexLoc = getUniformLocation("colorTex");
        this.lightTexLoc = getUniformLocation("lightTex");
        this.normalTexLoc = getUniformLocation("normalTex");
        this.positionTexLoc = getUniformLocation("positionTex");
        this.emissionTexLoc = getUniformLocation("emissionTex");
        this.compositingLoc = getUniformLocation("compositing");
        this.ambientLoc = getUniformLocation("ambient");
    }

    @Override
    public void init() {
        // The sampler units and the ambient share are fixed, so they are loaded when the program
        // is set up.
        applyUniforms();
    }

    /** Whether the pass resolves the G-buffer; while off, the colour target is copied as it is. The program must be in use. */
    public void setCompositing(boolean compositing) {
        loadBoolean(this.compositingLoc, compositing);
    }

    /** Sets the sampler units in the order the post processor binds the targets, and the ambient share. */
    public void applyUniforms() {
        // Unit 1 is left unused. Each unit here must match where the post processor binds that
        // target, or the sampler reads the wrong texture.
        loadInt(this.colorTexLoc, 0);
        loadInt(this.lightTexLoc, 2);
        loadInt(this.normalTexLoc, 3);
        loadInt(this.positionTexLoc, 4);
        loadInt(this.emissionTexLoc, 5);
        // At full light level, 35% of the colour shows before point lights are added.
        loadFloat(this.ambientLoc, AMBIENT);
    }
}
