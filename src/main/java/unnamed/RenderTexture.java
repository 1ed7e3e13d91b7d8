package unnamed;

import java.nio.ByteBuffer;

import org.lwjglx.opengl.GL11;

/**
 * Single depth texture of float components, nearest-filtered and clamped, with no initial data.
 */
public class RenderTexture {
    private final int textureId = GL11.glGenTextures();

    public RenderTexture(int width, int height) {
        this.bind();
        GL.glTexParameteri(3553, 10241, 9728);
        GL.glTexParameteri(3553, 10240, 9728);
        GL.glTexParameteri(3553, 10242, 33069);
        GL.glTexParameteri(3553, 10243, 33069);
        // Storage is allocated with a null data pointer; contents stay undefined until rendered.
        GL.glTexImage2D(3553, 0, 33190, width, height, 0, 6402, 5126, (ByteBuffer) null);
    }

    public void bind() {
        GL.glBindTexture(3553, this.textureId);
    }

    public int getTextureId() {
        return this.textureId;
    }

    public void dispose() {
        GL.glDeleteTextures(this.textureId);
    }
}
