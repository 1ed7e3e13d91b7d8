/*
 * The static block asks the current GL context once, when the class first loads, whether OpenGL
 * 3.0 framebuffers and anisotropic filtering exist, and for the highest anisotropy level. When
 * GL.isAvailable is false, both flags stay false and maxAnisotropy stays 0. The remaining methods
 * forward to the LWJGL GL13, GL20 and GL30 calls of the same purpose.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.EXTTextureFilterAnisotropic;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLCapabilities;

/**
 * What the GL of this machine offers (framebuffers, anisotropic filtering) and the calls that
 * depend on it: texture units for the lightmap, framebuffer binding and shader objects.
 */
public final class RenderHelper {
    /**
     * Unit 0 holds the block and entity textures and unit 1 the lightmap, the same split that
     * RenderState.LightmapState uses.
     */
    public static final int defaultUnit = GL13.GL_TEXTURE0;
    public static final int lightmapTexture = GL13.GL_TEXTURE1;

    public static final int GL_VERTEX_SHADER = GL20.GL_VERTEX_SHADER;
    public static final int GL_FRAGMENT_SHADER = GL20.GL_FRAGMENT_SHADER;
    public static final int GL_COMPILE_STATUS = GL20.GL_COMPILE_STATUS;

    public static boolean anisotropySupported;
    public static float maxAnisotropy;

    private static boolean framebufferSupported;

    static {
        // Runs only at class load, so the class must first be used once a context is current, or
        // the flags keep their false or 0 defaults.
        if (GL.isAvailable()) {
            GLCapabilities capabilities = org.lwjgl.opengl.GL.getCapabilities();
            framebufferSupported = capabilities.OpenGL30;
            anisotropySupported = capabilities.GL_EXT_texture_filter_anisotropic;
            if (anisotropySupported) {
                // Read only when the extension is reported; otherwise it stays 0.
                maxAnisotropy = GL11.glGetFloat(EXTTextureFilterAnisotropic.GL_MAX_TEXTURE_MAX_ANISOTROPY_EXT);
            }
        }
    }

    private RenderHelper() {
    }

    public static boolean isFramebufferEnabled() {
        return framebufferSupported;
    }

    public static void glBindFramebuffer(int target, int framebuffer) {
        GL30.glBindFramebuffer(target, framebuffer);
    }

    public static void setTextureUnit(int unit) {
        GL.glActiveTexture(unit);
    }

    /** Sets the lightmap coordinates that the next vertices of the given unit use. */
    public static void setLightmapCoords(int unit, float u, float v) {
        GL13.glMultiTexCoord2f(unit, u, v);
    }

    public static int glCreateShader(int type) {
        return GL20.glCreateShader(type);
    }

    public static void glShaderSource(int shader, ByteBuffer source) {
        byte[] bytes = new byte[source.remaining()];
        // Copies through a duplicate so that the caller's buffer position does not move. The bytes
        // are then decoded as UTF-8 source text.
        source.duplicate().get(bytes);
        GL20.glShaderSource(shader, new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
    }

    public static void glCompileShader(int shader) {
        GL20.glCompileShader(shader);
    }

    public static int glGetShaderi(int shader, int pname) {
        return GL20.glGetShaderi(shader, pname);
    }

    public static String glGetShaderInfoLog(int shader, int maxLength) {
        return GL20.glGetShaderInfoLog(shader, maxLength);
    }

    public static void glAttachShader(int program, int shader) {
        GL20.glAttachShader(program, shader);
    }

    public static void glDeleteShader(int shader) {
        GL20.glDeleteShader(shader);
    }
}
