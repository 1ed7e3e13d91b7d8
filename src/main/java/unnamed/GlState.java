package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;

/**
 * Render state of the model passes: begin binds the lighting shader that models draw through and
 * hands it out as the render list, end unbinds it again.
 */
public final class GlState implements ColorTarget {
    /** Skips the per-frame animation updates while set; drawing still happens. */
    public static boolean renderDisabled;
    /** Skips effect drawing such as muzzle flashes while set. */
    public static boolean disabled;

    /** Set while the deferred pass draws the scene; blending and effects wait for the forward pass. */
    public static boolean deferredActive;

    /**
     * Null until the first begin, and again after reload.
     */
    private static LightingShaderBase shader;
    /**
     * True only between begin and end; end and applyProjection check it, so they do nothing
     * outside a pass.
     */
    private static boolean active;

    /** A begin/end pair of the lighting shader, for callers that hold it as an object. */
    public static final class Pass {
        private final boolean translucent;

        Pass(boolean translucent) {
            this.translucent = translucent;
        }

        public RenderList begin() {
            return GlState.begin(this.translucent);
        }

        public void end() {
            GlState.end();
        }
    }

    /** The opaque pass, for setting the colour the lighting shader draws with. */
    public static final Pass colorState = new Pass(false);

    /** The deferred path: made by initDeferred on the GL thread, null until then. */
    public static PostProcessor postProcessor;
    public static SceneShader worldShader;
    public static SceneShader entityShader;
    public static PostCompositeShader compositeShader;
    public static PointLightShader lightShader;

    /** The framebuffer the scene is drawn into, and the client's main one, bound again after it. */
    public static Framebuffer sceneFramebuffer;
    public static Framebuffer mainFramebuffer;

    /** The forward shader that takes the colour of the point-light pass, and that pass's shader. */
    public static LightingShaderBase colorShader;
    public static LightingShaderBase pointShader;

    /** The state as one object, for callers that save and restore it around their drawing. */
    public static final GlState INSTANCE = new GlState();

    private GlState() {
    }

    public void save() {
        pushState();
    }

    public void restore() {
        popState();
    }

    @Override
    public void setColor(float red, float green, float blue) {
        // Alpha is always 1; only the three colour channels are taken from the caller.
        GL.glColor4f(red, green, blue, 1.0F);
    }

    /** Draws what the shared buffer still holds, so the state set so far applies to it. */
    public void flush() {
        GL.flushBatch();
    }

    private static LightingShaderBase getShader() {
        // Built on the first begin. The scene framebuffer is set to the client's main one, so the
        // scene draws straight into it until something changes sceneFramebuffer.
        if (shader == null) {
            shader = new ForwardPbrShader();
            colorShader = shader;
            mainFramebuffer = GameClient.mainFramebuffer;
            sceneFramebuffer = mainFramebuffer;
            pointShader = new ForwardPointOldShader();
        }
        return shader;
    }

    /** Makes the shaders and buffers of the deferred path once; runs on the GL thread. */
    public static void initDeferred() {
        // postProcessor is made last, so a non-null postProcessor means every deferred shader
        // already exists.
        if (postProcessor == null) {
            worldShader = new SceneShader();
            entityShader = new SceneShader();
            compositeShader = new PostCompositeShader();
            lightShader = new PointLightShader();
            postProcessor = new PostProcessor();
        }
    }

    /** Hands the projection just set on the GL matrix stack to the bound lighting shader. */
    public static void applyProjection() {
        if (active) {
            shader.loadView();
        }
    }

    /**
     * Binds the lighting shader for the draws that follow. A translucent pass is drawn in the same
     * forward pass; its blending is set up by the caller.
     */
    public static RenderList begin(boolean translucent) {
        LightingShaderBase current = getShader();
        // The translucent flag does not change what is bound; both passes use this same shader.
        current.bind();
        active = true;
        return current;
    }

    /** The opaque pass of {@link #begin(boolean)}. */
    public static RenderList begin() {
        return begin(false);
    }

    public static void end() {
        // Without a matching begin this does nothing, so calling end twice only unbinds once.
        if (active) {
            shader.unbind();
            active = false;
        }
    }

    /** Drops the lighting shader; the next begin builds it anew from its files. */
    public static void reload() {
        if (shader != null) {
            // Clearing active as well keeps end and applyProjection from reaching the null shader
            // before the next begin.
            shader.clear();
            shader = null;
            active = false;
        }
    }

    /** Lights the items drawn into screen slots from the fixed GUI light directions. */
    public static void prepareGlState() {
        FixedLighting.setupGuiLighting();
    }

    /** Turns the fixed item lighting off again after an entity was drawn into a screen. */
    public static void restoreState() {
        FixedLighting.disableLighting();
    }

    /** Saves the whole GL attribute state; popState restores it. */
    public static void pushState() {
        // Each push needs its own popState; the GL attribute stack has a limited depth.
        GL.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
    }

    public static void popState() {
        GL.glPopAttrib();
    }
}
