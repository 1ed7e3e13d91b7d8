package unnamed;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.lwjgl.opengl.GL11;

/**
 * The deferred light pass: drawn over the screen with additive blending, it adds the light of up
 * to {@link #MAX_LIGHTS} point lights to each pixel, from the view-space position, normal and
 * colour in the G-buffer. A light's colour is its particle's size vector and its reach its radius.
 */
public class PointLightShader extends Shader {
    /**
     * This must not exceed the size of the lights array in deferred_light.fsh, or the lookups
     * beyond it find no uniform.
     */
    public static final int MAX_LIGHTS = 32;

    private final int[] positionLocs = new int[MAX_LIGHTS];
    private final int[] colorLocs = new int[MAX_LIGHTS];
    private final int[] radiusLocs = new int[MAX_LIGHTS];
    private int lightCountLoc;
    private int colorTexLoc;
    private int normalTexLoc;
    private int positionTexLoc;
    /** The camera's model-view matrix, read in setupUniforms; it takes light positions to view space. */
    private final Matrix4f view = new Matrix4f();
    private final Vector4f viewPosition = new Vector4f();

    public PointLightShader() {
        super(new ResourceLocation("metro", "shaders/deferred_screen.vsh"), new ResourceLocation("metro", "shaders/deferred_light.fsh"));
    }

    @Override
    public void bindAttributes() {
    }

    @Override
    public void getUniformLocations() {
        // The location of each array element is looked up once, here, because uploadLights sets
        // them every frame.
        for (int i = 0; i < MAX_LIGHTS; i++) {
            this.positionLocs[i] = getUniformLocation("lights[" + i + "].position");
            this.colorLocs[i] = getUniformLocation("lights[" + i + "].color");
            this.radiusLocs[i] = getUniformLocation("lights[" + i + "].radius");
        }
        this.lightCountLoc = getUniformLocation("lightCount");
        this.colorTexLoc = getUniformLocation("colorTex");
        this.normalTexLoc = getUniformLocation("normalTex");
        this.positionTexLoc = getUniformLocation("positionTex");
    }

    @Override
    public void init() {
        // Until lights are uploaded, the pass adds no light.
        loadInt(this.lightCountLoc, 0);
    }

    /**
     * Sets the sampler units as the post processor binds the targets (colour 0, normal 3,
     * position 4) and reads the camera's model-view matrix. The program must be in use.
     */
    public void setupUniforms() {
        // These numbers must stay in step with the texture units the post processor binds.
        loadInt(this.colorTexLoc, 0);
        loadInt(this.normalTexLoc, 3);
        loadInt(this.positionTexLoc, 4);
        // The buffer is rewound first so that the GL write and the matrix read both start at index
        // 0.
        GL.glGetFloat(GL11.GL_MODELVIEW_MATRIX, matrixBuffer.position(0));
        this.view.set(matrixBuffer);
    }

    /** Uploads the first {@link #MAX_LIGHTS} lights of the list, their positions in view space. */
    public void uploadLights(List<?> lights) {
        // Lights past the first 32 are dropped. For example, a list of 40 uploads 32 lights.
        int count = Math.min(lights.size(), MAX_LIGHTS);
        for (int i = 0; i < count; i++) {
            // Every element must be a Particle, or the cast throws.
            Particle light = (Particle) lights.get(i);
            // With w set to 1, the camera's translation applies, not only its rotation.
            // setupUniforms must run first so that view holds the current matrix.
            this.viewPosition.set(light.position.x, light.position.y, light.position.z, 1.0F);
            this.view.transform(this.viewPosition);
            loadVector3(this.positionLocs[i], this.viewPosition.x, this.viewPosition.y, this.viewPosition.z);
            loadVector3(this.colorLocs[i], light.size.x, light.size.y, light.size.z);
            loadFloat(this.radiusLocs[i], light.radius);
        }
        // Slots past count keep earlier values; lightCount marks how many of them are current.
        loadInt(this.lightCountLoc, count);
    }
}
