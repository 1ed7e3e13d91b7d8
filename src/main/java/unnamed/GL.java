/*
 * Routes the client's GL calls to LWJGL's GL11 to GL14 and keeps a small cache on the side: the 2D
 * texture bound on each texture unit, integer and float texture parameters keyed by texture and
 * parameter name, the mode of the display list being recorded, and flags saying whether a blend
 * function was ever set. glBindTexture, glTexParameteri and glTexParameterf consult that cache and
 * skip GL when nothing would change; most other methods pass straight through. The cache is only
 * right when every glActiveTexture, glBindTexture, glNewList/glEndList and glPopAttrib goes
 * through this class, because the active unit index and the cached bindings are updated nowhere
 * else. Alongside sit static stacks for each piece of state glPushAttrib saves, per light and per
 * texture unit.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntSupplier;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;

/**
 * Static front for the GL calls of the client. Calls go straight to GL; bound textures, blend
 * functions and texture parameters are tracked so that callers can skip redundant calls.
 */
public class GL {
    /**
     * Mirrors of LWJGL enum values, so callers can pass them to these methods without importing
     * GL11 or GL12.
     */
    public static final int GL_LIGHTING = GL11.GL_LIGHTING;
    public static final int GL_BLEND = GL11.GL_BLEND;
    public static final int GL_DEPTH_TEST = GL11.GL_DEPTH_TEST;
    public static final int GL_TEXTURE_2D = GL11.GL_TEXTURE_2D;
    public static final int GL_ALPHA_TEST = GL11.GL_ALPHA_TEST;
    public static final int GL_RESCALE_NORMAL = GL12.GL_RESCALE_NORMAL;
    public static final int GL_SRC_ALPHA = GL11.GL_SRC_ALPHA;
    public static final int GL_ONE = GL11.GL_ONE;
    public static final int GL_DST_ALPHA = GL11.GL_DST_ALPHA;

    /** Depth of the attribute and matrix stacks that the state stacks mirror. */
    public static final int STACK_DEPTH = 16;

    /**
     * Sizes TextureUnits and, through UNIT_STACK_COUNT, UnitStacks; unit indexes outside 0 to 31
     * throw ArrayIndexOutOfBoundsException on lookup, and glDeleteTextures scans all 32 units.
     */
    public static final int TEXTURE_UNITS = 32;
    public static final int MATRIX_STACK_DEPTH = 32;

    // The pieces of state that glPushAttrib saves, one stack each, so that its bits can be mapped
    // to what they save. Capabilities are StateStacks; values are kept in PooledStacks.
    public static final StateStack ALPHA_TEST = new StateStack(GL11.GL_ALPHA_TEST);
    public static final StateStack BLEND = new StateStack(GL11.GL_BLEND);
    public static final StateStack LIGHTING = new StateStack(GL11.GL_LIGHTING);
    public static final StateStack CULL_FACE = new StateStack(GL11.GL_CULL_FACE);
    public static final StateStack DEPTH_TEST = new StateStack(GL11.GL_DEPTH_TEST);
    public static final StateStack FOG = new StateStack(GL11.GL_FOG);
    public static final StateStack COLOR_MATERIAL = new StateStack(GL11.GL_COLOR_MATERIAL);
    public static final StateStack SCISSOR_TEST = new StateStack(GL11.GL_SCISSOR_TEST);
    public static final StateStack NORMALIZE = new StateStack(GL11.GL_NORMALIZE);
    /** GL_LIGHT0 to GL_LIGHT7. */
    public static final StateStack[] LIGHTS = new StateStack[8];
    public static final PooledStack ALPHA_FUNC = new PooledStack();
    public static final PooledStack BLEND_FUNC = new PooledStack();
    public static final PooledStack COLOR_MASK = new PooledStack();
    public static final PooledStack CLEAR_COLOR = new PooledStack();
    public static final PooledStack CURRENT_COLOR = new PooledStack();
    public static final PooledStack DEPTH_MASK = new PooledStack();
    public static final PooledStack FOG_PARAMS = new PooledStack();
    public static final PooledStack SHADE_MODEL = new PooledStack();
    public static final PooledStack LIGHT_MODEL = new PooledStack();
    public static final PooledStack COLOR_MATERIAL_MODE = new PooledStack();
    /** The parameters of GL_LIGHT0 to GL_LIGHT7. */
    public static final PooledStack[] LIGHT_PARAMS = new PooledStack[8];
    public static final PooledStack MATERIAL_AMBIENT = new PooledStack();
    public static final PooledStack MATERIAL_DIFFUSE = new PooledStack();
    public static final PooledStack MATERIAL_SPECULAR = new PooledStack();
    public static final PooledStack ACTIVE_TEXTURE = new PooledStack();
    public static final PooledStack MATRIX_MODE = new PooledStack();
    /** x, y, width and height of the viewport. */
    public static final ObjectStack VIEWPORT = new ObjectStack();
    /** The number of texture units whose state is kept in UNIT_STACKS. */
    public static final int UNIT_STACK_COUNT = TEXTURE_UNITS;
    /** Per texture unit: whether 2D texturing is on, and the texture bound. */
    public static final UnitStacks UNIT_STACKS = new UnitStacks();

    static {
        for (int i = 0; i < 8; i++) {
            // GL_LIGHT0 to GL_LIGHT7 are consecutive enum values, so GL_LIGHT0 + i names light i.
            LIGHTS[i] = new StateStack(GL11.GL_LIGHT0 + i);
            LIGHT_PARAMS[i] = new PooledStack();
        }
    }

    /** The saved state of each texture unit. */
    public static final class UnitStacks {
        /**
         * Both arrays are indexed by unit number from 0, matching the index glActiveTexture stores
         * in activeUnit.
         */
        private final StateStack[] textureEnabled = new StateStack[UNIT_STACK_COUNT];
        private final PooledStack[] binding = new PooledStack[UNIT_STACK_COUNT];

        private UnitStacks() {
            for (int i = 0; i < UNIT_STACK_COUNT; i++) {
                // Every unit's stack watches the same GL_TEXTURE_2D capability; which unit it
                // belongs to is told only by its index in the array.
                textureEnabled[i] = new StateStack(GL11.GL_TEXTURE_2D);
                binding[i] = new PooledStack();
            }
        }

        /** Whether 2D texturing is on for the unit. */
        public StateStack getTextureEnabled(int unit) {
            return textureEnabled[unit];
        }

        /** The texture bound on the unit. */
        public PooledStack getBinding(int unit) {
            return binding[unit];
        }
    }

    /**
     * When true, glBindTexture never skips, the cacheTexParameter methods always report a change,
     * and getCachedTexParameteri always asks GL.
     */
    private static boolean bypassCache;
    private static boolean colorIndexSwapped;
    private static boolean stateCapture;
    private static boolean blendFuncSet;
    private static boolean blendSeparateSet;
    /**
     * The mode given to glNewList (GL_COMPILE or GL_COMPILE_AND_EXECUTE) while a list is recorded,
     * and 0 after glEndList.
     */
    private static int listMode;
    /**
     * Starts at 0, matching GL's default active unit GL_TEXTURE0.
     */
    private static int activeUnit;

    /**
     * One matrix and one array serve every getModelViewMatrix call, so a caller that keeps the
     * result must copy it before the next call overwrites it.
     */
    private static final Matrix4f modelViewMatrix = new Matrix4f();
    private static final float[] matrixValues = new float[16];

    private static final TextureUnits textureUnits = new TextureUnits();
    /**
     * Keyed by parameterKey: the texture id fills the high 32 bits and the parameter name the low
     * 32.
     */
    private static final Map<Long, Integer> texParametersi = new HashMap<>();
    private static final Map<Long, Float> texParametersf = new HashMap<>();

    protected GL() {
    }

    public static boolean shouldBypassCache() {
        return bypassCache;
    }

    public static boolean isColorIndexSwapped() {
        return colorIndexSwapped;
    }

    public static boolean isStateCaptureEnabled() {
        return stateCapture;
    }

    public static boolean isBlendFuncSet() {
        return blendFuncSet;
    }

    public static boolean isBlendSeparateSet() {
        return blendSeparateSet;
    }

    /** An integer color component (0..2^31-1) as the float GL keeps for it. */
    public static float normalizeColor(int value) {
        // Maps 0..2^31-1 onto GL's float range: 0 gives 1/4294967295, about 2.3e-10, and
        // 2147483647 gives (4294967294 + 1) / 4294967295 = 1.0; the sum is formed in double so 2 *
        // value cannot overflow.
        return (float) ((2.0 * value + 1.0) / 4294967295.0);
    }

    /** Whether a GL context is current on the calling thread. */
    public static boolean isAvailable() {
        // GLFW returns a null handle (0) when the thread has no current context.
        return GLFW.glfwGetCurrentContext() != 0L;
    }

    /** The current modelview matrix, read back from GL into a shared matrix. */
    public static Matrix4f getModelViewMatrix() {
        // GL hands back 16 floats in column-major order, the order Matrix4f.set(float[]) reads
        // them in.
        GL11.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, matrixValues);
        return modelViewMatrix.set(matrixValues);
    }

    /** Draws whatever the shared buffer still holds, so immediate calls that follow come after it. */
    public static void flushBatch() {
        // Nothing is drawn when the buffer is not building a batch, so the call is harmless
        // between frames.
        BufferBuilder buffer = Tessellators.getBuffer();
        if (buffer.isDrawing()) {
            buffer.draw();
        }
    }

    /** The mode of the display list being recorded, 0 when none is. */
    public static int getDrawMode() {
        return listMode;
    }

    // Textures

    public static TextureUnits getTextureUnits() {
        return textureUnits;
    }

    public static int getBoundTexture() {
        return getBoundTexture(activeUnit);
    }

    public static int getBoundTexture(int unit) {
        // Answers from the cache without asking GL: 0 before any bind, -1 after glPopAttrib until
        // the next bind on that unit.
        return textureUnits.getUnit(unit).getBoundTexture();
    }

    public static void glActiveTexture(int texture) {
        // The argument is a unit enum; subtracting GL_TEXTURE0 gives its index, so GL_TEXTURE3
        // sets activeUnit to 3, and only GL_TEXTURE0 to GL_TEXTURE31 give indexes the cache can
        // look up.
        activeUnit = texture - GL13.GL_TEXTURE0;
        GL13.glActiveTexture(texture);
    }

    public static void glBindTexture(int target, int texture) {
        if (target == GL11.GL_TEXTURE_2D) {
            // A bind is skipped only outside list recording: a display list replays later, when
            // another texture may be bound, so its bind has to be recorded even when the cache
            // already shows the same id.
            if (listMode == 0 && !bypassCache && textureUnits.getUnit(activeUnit).getBoundTexture() == texture) {
                return;
            }
            // Under GL_COMPILE the bind is only stored in the list and does not run, so the live
            // binding and the cache stay as they were; under GL_COMPILE_AND_EXECUTE it runs and
            // the cache follows.
            if (listMode != GL11.GL_COMPILE) {
                textureUnits.getUnit(activeUnit).setBoundTexture(texture);
            }
        }
        // Targets other than GL_TEXTURE_2D are never cached and always reach GL.
        GL11.glBindTexture(target, texture);
    }

    public static void glDeleteTextures(int texture) {
        for (int i = 0; i < TEXTURE_UNITS; i++) {
            // GL falls back to texture 0 on any unit where a deleted texture was bound, and the
            // cache does the same.
            if (textureUnits.getUnit(i).getBoundTexture() == texture) {
                textureUnits.getUnit(i).setBoundTexture(0);
            }
        }
        // The high half of each key is the texture id; dropping the deleted texture's entries
        // keeps a new texture that gets the same id from inheriting old values.
        texParametersi.keySet().removeIf(key -> (int) (key >>> 32) == texture);
        texParametersf.keySet().removeIf(key -> (int) (key >>> 32) == texture);
        GL11.glDeleteTextures(texture);
    }

    private static long parameterKey(int texture, int pname) {
        // The mask stops a negative pname from sign-extending over the texture bits; texture 5
        // with pname 0x2801 gives 0x0000000500002801.
        return (long) texture << 32 | (pname & 0xFFFFFFFFL);
    }

    /** Records a texture parameter; returns whether GL has to be told (the value changed). */
    public static boolean cacheTexParameteri(int target, int texture, int pname, int param) {
        // put stores the new value and returns the old one in a single lookup; the first call for
        // a key returns true, and a repeat with the same value returns false.
        Integer old = texParametersi.put(parameterKey(texture, pname), param);
        return bypassCache || old == null || old != param;
    }

    public static boolean cacheTexParameterf(int target, int texture, int pname, float param) {
        Float old = texParametersf.put(parameterKey(texture, pname), param);
        // Float.compare counts NaN as equal to NaN and tells 0.0 from -0.0, so neither case is
        // skipped or repeated by mistake.
        return bypassCache || old == null || Float.compare(old, param) != 0;
    }

    public static int getCachedTexParameteri(int texture, int pname, IntSupplier query) {
        // On a miss, or with bypassCache on, GL is asked through the supplier and the answer is
        // stored for the next call.
        Integer value = bypassCache ? null : texParametersi.get(parameterKey(texture, pname));
        if (value == null) {
            value = query.getAsInt();
            texParametersi.put(parameterKey(texture, pname), value);
        }
        return value;
    }

    public static void glTexParameteri(int target, int pname, int param) {
        // The key uses the texture the cache thinks is bound on the active unit, so the skip is
        // only right if that binding went through glBindTexture here.
        int texture = textureUnits.getUnit(activeUnit).getBoundTexture();
        if (target != GL11.GL_TEXTURE_2D || cacheTexParameteri(target, texture, pname, param)) {
            GL11.glTexParameteri(target, pname, param);
        }
    }

    public static void glTexParameterf(int target, int pname, float param) {
        int texture = textureUnits.getUnit(activeUnit).getBoundTexture();
        if (target != GL11.GL_TEXTURE_2D || cacheTexParameterf(target, texture, pname, param)) {
            GL11.glTexParameterf(target, pname, param);
        }
    }

    public static int glGetTexParameteri(int target, int pname) {
        if (target != GL11.GL_TEXTURE_2D) {
            return GL11.glGetTexParameteri(target, pname);
        }
        int texture = textureUnits.getUnit(activeUnit).getBoundTexture();
        // The lambda runs only on a cache miss, so GL is queried at most once per texture and
        // parameter while the entry lives.
        return getCachedTexParameteri(texture, pname, () -> GL11.glGetTexParameteri(target, pname));
    }

    public static float glGetTexParameterf(int target, int pname) {
        // Float reads are not cached and always go to GL.
        return GL11.glGetTexParameterf(target, pname);
    }

    public static void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, ByteBuffer pixels) {
        GL11.glTexImage2D(target, level, internalFormat, width, height, border, format, type, pixels);
    }

    public static void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, IntBuffer pixels) {
        GL11.glTexImage2D(target, level, internalFormat, width, height, border, format, type, pixels);
    }

    public static void enableTexture2D() {
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    public static void disableTexture2D() {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
    }

    // Capabilities and blending

    public static void glEnable(int cap) {
        GL11.glEnable(cap);
    }

    public static void glDisable(int cap) {
        GL11.glDisable(cap);
    }

    public static void enableBlend() {
        GL11.glEnable(GL11.GL_BLEND);
    }

    public static void disableBlend() {
        GL11.glDisable(GL11.GL_BLEND);
    }

    public static void enableDepth() {
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    public static void disableDepth() {
        GL11.glDisable(GL11.GL_DEPTH_TEST);
    }

    public static void enableLighting() {
        GL11.glEnable(GL11.GL_LIGHTING);
    }

    public static void disableLighting() {
        GL11.glDisable(GL11.GL_LIGHTING);
    }

    public static void disableAlphaTest() {
        GL11.glDisable(GL11.GL_ALPHA_TEST);
    }

    public static void glBlendFunc(int sfactor, int dfactor) {
        // Stays true once set; isBlendFuncSet tells whether any blend function has gone through
        // this class.
        blendFuncSet = true;
        GL11.glBlendFunc(sfactor, dfactor);
    }

    public static void blendFuncSeparate(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
        // Tracked apart from blendFuncSet, so the two kinds of blend call can be told apart.
        blendSeparateSet = true;
        GL14.glBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
    }

    public static void glAlphaFunc(int func, float ref) {
        GL11.glAlphaFunc(func, ref);
    }

    public static void glDepthFunc(int func) {
        GL11.glDepthFunc(func);
    }

    public static void glDepthMask(boolean flag) {
        GL11.glDepthMask(flag);
    }

    public static void glColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
        GL11.glColorMask(red, green, blue, alpha);
    }

    public static void glShadeModel(int mode) {
        GL11.glShadeModel(mode);
    }

    public static void glPushAttrib(int mask) {
        GL11.glPushAttrib(mask);
    }

    public static void glPopAttrib() {
        // The pop may restore bindings this class never saw, so every cached binding becomes -1
        // and the next glBindTexture on each unit goes through to GL.
        GL11.glPopAttrib();
        textureUnits.forget();
    }

    // Colors and immediate mode

    public static void glColor4f(float red, float green, float blue, float alpha) {
        GL11.glColor4f(red, green, blue, alpha);
    }

    public static void glColor3f(float red, float green, float blue) {
        GL11.glColor3f(red, green, blue);
    }

    public static void glNormal3f(float x, float y, float z) {
        GL11.glNormal3f(x, y, z);
    }

    public static void glTexCoord2f(float s, float t) {
        GL11.glTexCoord2f(s, t);
    }

    public static void glBegin(int mode) {
        GL11.glBegin(mode);
    }

    // Matrices

    public static void glMatrixMode(int mode) {
        GL11.glMatrixMode(mode);
    }

    public static void glLoadIdentity() {
        GL11.glLoadIdentity();
    }

    public static void glPushMatrix() {
        GL11.glPushMatrix();
    }

    public static void glPopMatrix() {
        GL11.glPopMatrix();
    }

    public static void glTranslatef(float x, float y, float z) {
        GL11.glTranslatef(x, y, z);
    }

    public static void glTranslated(double x, double y, double z) {
        GL11.glTranslated(x, y, z);
    }

    public static void glRotatef(float angle, float x, float y, float z) {
        GL11.glRotatef(angle, x, y, z);
    }

    public static void glRotated(double angle, double x, double y, double z) {
        GL11.glRotated(angle, x, y, z);
    }

    public static void glScalef(float x, float y, float z) {
        GL11.glScalef(x, y, z);
    }

    public static void glScaled(double x, double y, double z) {
        GL11.glScaled(x, y, z);
    }

    public static void glOrtho(double left, double right, double bottom, double top, double zNear, double zFar) {
        GL11.glOrtho(left, right, bottom, top, zNear, zFar);
    }

    public static void gluPerspective(float fovy, float aspect, float zNear, float zFar) {
        // top = zNear * tan(fovy / 2) and right = top * aspect: fovy 90, aspect 2, zNear 0.05 give
        // top 0.05 and right 0.1, hence glFrustum(-0.1, 0.1, -0.05, 0.05, 0.05, zFar).
        double top = zNear * Math.tan(Math.toRadians(fovy) / 2.0);
        double right = top * aspect;
        GL11.glFrustum(-right, right, -top, top, zNear, zFar);
    }

    public static void glViewport(int x, int y, int width, int height) {
        GL11.glViewport(x, y, width, height);
    }

    public static void glGetFloat(int pname, FloatBuffer params) {
        GL11.glGetFloatv(pname, params);
    }

    public static int glGetInteger(int pname) {
        return GL11.glGetInteger(pname);
    }

    public static void glGetInteger(int pname, IntBuffer params) {
        GL11.glGetIntegerv(pname, params);
    }

    // Drawing

    public static void glClear(int mask) {
        GL11.glClear(mask);
    }

    public static void glDrawBuffer(int buffer) {
        GL11.glDrawBuffer(buffer);
    }

    public static void glDrawElements(int mode, int count, int type, long indices) {
        GL11.glDrawElements(mode, count, type, indices);
    }

    public static void glNewList(int list, int mode) {
        // listMode is set before the list opens and cleared only after glEndList, so every bind in
        // between is treated as recorded.
        listMode = mode;
        GL11.glNewList(list, mode);
    }

    public static void glEndList() {
        GL11.glEndList();
        listMode = 0;
    }

    public static void glCallList(int list) {
        GL11.glCallList(list);
    }

    /** The texture bound on each texture unit, as far as calls through this class tell. */
    public static final class TextureUnits {
        /**
         * One entry per unit, indexed from 0 like activeUnit.
         */
        private final TextureUnit[] units = new TextureUnit[TEXTURE_UNITS];

        private TextureUnits() {
            for (int i = 0; i < units.length; i++) {
                units[i] = new TextureUnit();
            }
        }

        public TextureUnit getUnit(int unit) {
            return units[unit];
        }

        private void forget() {
            for (TextureUnit unit : units) {
                // -1 is the marker glPopAttrib leaves behind, so each unit's next glBindTexture is
                // compared against it and reaches GL.
                unit.setBoundTexture(-1);
            }
        }
    }

    public static final class TextureUnit {
        /**
         * Starts at 0, GL's default binding on every unit.
         */
        private int boundTexture;

        public int getBoundTexture() {
            return boundTexture;
        }

        public void setBoundTexture(int texture) {
            this.boundTexture = texture;
        }
    }

    public static void glLight(int light, int pname, FloatBuffer params) {
        GL11.glLightfv(light, pname, params);
    }

    public static void glLightModel(int pname, FloatBuffer params) {
        GL11.glLightModelfv(pname, params);
    }

    public static void glColorMaterial(int face, int mode) {
        GL11.glColorMaterial(face, mode);
    }
}
