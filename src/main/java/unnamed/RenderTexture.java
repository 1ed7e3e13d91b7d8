/*
 * Allocates a fixed-size 24-bit depth texture with nearest filtering and clamp-to-border wrapping,
 * which Framebuffer attaches as its depth target.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjglx.opengl.GL11;

public class RenderTexture {
    /**
     * Generated when the field is initialised, before the constructor body runs, so bind already
     * has a name to bind.
     */
    private final int textureId = GL11.glGenTextures();

    public RenderTexture(int width, int height) {
        this.bind();
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL13.GL_CLAMP_TO_BORDER);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL13.GL_CLAMP_TO_BORDER);
        // Allocates storage only, with no pixel data.
        GL.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL14.GL_DEPTH_COMPONENT24, width, height, 0, GL11.GL_DEPTH_COMPONENT, GL11.GL_FLOAT, (ByteBuffer) null);
    }

    public void bind() {
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.textureId);
    }

    public int getTextureId() {
        return this.textureId;
    }

    public void dispose() {
        GL.glDeleteTextures(this.textureId);
    }
}
