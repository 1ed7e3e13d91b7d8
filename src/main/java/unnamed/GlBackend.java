/*
 * Each edit binds the given texture or framebuffer, makes one GL call, then binds back what was
 * current, so the caller's bindings survive. Texture parameter writes and reads go through GL's
 * parameter cache first, which can skip the GL call. Buffer creation, blits and attachments leave
 * their bindings changed, and the two create methods bind nothing.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

/**
 * Texture, buffer and framebuffer operations done the classic way: the object is bound, edited
 * and the previous binding restored. Subclasses may edit objects directly instead.
 */
public class GlBackend {

    /**
     * The texture is bound to the target first, because glGenerateMipmap works on whatever that
     * target holds.
     */
    public void generateMipmap(int texture, int target) {
        int previous = GL.getBoundTexture();
        GL.glBindTexture(target, texture);
        GL30.glGenerateMipmap(target);
        GL.glBindTexture(target, previous);
    }

    public void setTextureParameteri(int texture, int target, int pname, int param) {
        // When the cache helper returns false, the method returns before binding anything, so GL
        // is left untouched.
        if (!GL.cacheTexParameteri(target, texture, pname, param)) {
            return;
        }
        int previous = GL.getBoundTexture();
        GL.glBindTexture(target, texture);
        GL11.glTexParameteri(target, pname, param);
        GL.glBindTexture(target, previous);
    }

    public void setTextureParameterf(int texture, int target, int pname, float param) {
        // This is the same cache gate as the int variant, through the float cache.
        if (!GL.cacheTexParameterf(target, texture, pname, param)) {
            return;
        }
        int previous = GL.getBoundTexture();
        GL.glBindTexture(target, texture);
        GL11.glTexParameterf(target, pname, param);
        GL.glBindTexture(target, previous);
    }

    /**
     * There is no cache gate here, so array parameters are always sent to GL.
     */
    public void setTextureParameterIv(int texture, int target, int pname, IntBuffer params) {
        int previous = GL.getBoundTexture();
        GL.glBindTexture(target, texture);
        GL11.glTexParameteriv(target, pname, params);
        GL.glBindTexture(target, previous);
    }

    public void setReadBuffer(int framebuffer, int mode) {
        // The prior read binding is queried from the driver, not through the GL helper, and is
        // restored after glReadBuffer.
        int previous = GL11.glGetInteger(GL30.GL_READ_FRAMEBUFFER_BINDING);
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, framebuffer);
        GL11.glReadBuffer(mode);
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, previous);
    }

    public void setDrawBuffers(int framebuffer, IntBuffer bufs) {
        // The draw framebuffer follows the same steps: query the binding, bind, set the draw
        // buffers, then rebind.
        int previous = GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, framebuffer);
        GL20.glDrawBuffers(bufs);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, previous);
    }

    public int getTextureParameteri(int texture, int target, int pname) {
        // The lambda binds, queries and restores only when the cache helper invokes it.
        return GL.getCachedTexParameteri(texture, pname, () -> {
            int previous = GL.getBoundTexture();
            GL.glBindTexture(target, texture);
            int value = GL11.glGetTexParameteri(target, pname);
            GL.glBindTexture(target, previous);
            return value;
        });
    }

    public void copyTextureSubImage2D(int texture, int target, int level, int xoffset, int yoffset, int x, int y, int width, int height) {
        int previous = GL.getBoundTexture();
        GL.glBindTexture(target, texture);
        GL11.glCopyTexSubImage2D(target, level, xoffset, yoffset, x, y, width, height);
        GL.glBindTexture(target, previous);
    }

    public void bindTextureUnit(int unit, int texture) {
        // The unit is an offset from GL_TEXTURE0, so 1 selects GL_TEXTURE1. That unit stays active
        // afterwards, and no earlier binding is restored.
        GL.glActiveTexture(GL13.GL_TEXTURE0 + unit);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, texture);
    }

    public int createBuffer(int type, FloatBuffer contents, int usage) {
        int vbo = GL15.glGenBuffers();
        GL15.glBindBuffer(type, vbo);
        GL15.glBufferData(type, contents, usage);
        // The target's binding is reset to 0 rather than to whatever was bound before.
        GL15.glBindBuffer(type, 0);
        return vbo;
    }

    public void blitFramebuffer(int readFramebuffer, int drawFramebuffer, int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1, int dstY1, int mask, int filter) {
        // Both framebuffer bindings stay pointed at the blit's source and destination afterwards.
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, readFramebuffer);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, drawFramebuffer);
        GL30.glBlitFramebuffer(srcX0, srcY0, srcX1, srcY1, dstX0, dstY0, dstX1, dstY1, mask, filter);
    }

    public void setFramebufferTexture(int fbo, int target, int attachment, int textureTarget, int texture, int mipLevel) {
        // The framebuffer stays bound to the given target after the attachment.
        GL30.glBindFramebuffer(target, fbo);
        GL30.glFramebufferTexture2D(target, attachment, textureTarget, texture, mipLevel);
    }

    public int createFramebuffer() {
        return GL30.glGenFramebuffers();
    }

    public int createTextures(int type) {
        return GL11.glGenTextures();
    }
}
