/*
 * Overrides GlBackend operations with direct state access calls that name the texture, framebuffer
 * or buffer directly, so nothing has to be bound first; the target arguments of the base
 * signatures are not passed to the GL calls themselves. The scalar texture parameter setters and
 * the integer parameter getter go through GL's per-texture cache, which can skip a set or answer a
 * read without a driver query. Texture unit binding checks and then updates GL's record of which
 * texture each unit holds.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjglx.opengl.ARBDirectStateAccess;
import org.lwjglx.opengl.GL45;

public class DsaGlBackend extends GlBackend {
    @Override
    public void generateMipmap(int texture, int target) {
        ARBDirectStateAccess.glGenerateTextureMipmap(texture);
    }

    @Override
    public void setTextureParameteri(int texture, int target, int pname, int param) {
        // A false result from GL's cache returns early with no GL call, so the cache decides
        // whether the driver sees this set; the cache is given the target before the texture,
        // while the GL call needs only the texture name.
        if (!GL.cacheTexParameteri(target, texture, pname, param)) {
            return;
        }
        ARBDirectStateAccess.glTextureParameteri(texture, pname, param);
    }

    @Override
    public void setTextureParameterf(int texture, int target, int pname, float param) {
        if (!GL.cacheTexParameterf(target, texture, pname, param)) {
            return;
        }
        ARBDirectStateAccess.glTextureParameterf(texture, pname, param);
    }

    @Override
    public void setTextureParameterIv(int texture, int target, int pname, IntBuffer params) {
        // This vector form goes straight to the driver without the cache checks the scalar setters
        // use.
        ARBDirectStateAccess.glTextureParameter(texture, pname, params);
    }

    @Override
    public void setReadBuffer(int framebuffer, int mode) {
        ARBDirectStateAccess.glNamedFramebufferReadBuffer(framebuffer, mode);
    }

    @Override
    public void setDrawBuffers(int framebuffer, IntBuffer bufs) {
        ARBDirectStateAccess.glNamedFramebufferDrawBuffers(framebuffer, bufs);
    }

    @Override
    public int getTextureParameteri(int texture, int target, int pname) {
        // The lambda wraps the driver query and is handed to the cache, which decides whether to
        // run it or return a stored value.
        return GL.getCachedTexParameteri(texture, pname, () -> ARBDirectStateAccess.glGetTextureParameteri(texture, pname));
    }

    @Override
    public void copyTextureSubImage2D(int texture, int target, int level, int xoffset, int yoffset, int x, int y, int width, int height) {
        ARBDirectStateAccess.glCopyTextureSubImage2D(texture, level, xoffset, yoffset, x, y, width, height);
    }

    @Override
    public void bindTextureUnit(int unit, int texture) {
        // Skips the bind when GL's record for this unit already holds this texture.
        if (GL.getBoundTexture(unit) == texture) {
            return;
        }
        // Name 0 is handed to the base implementation; nonzero names use glBindTextureUnit, and
        // the unit's record is updated so the check above stays accurate on later calls.
        if (texture == 0) {
            super.bindTextureUnit(unit, texture);
        } else {
            ARBDirectStateAccess.glBindTextureUnit(unit, texture);
            GL.getTextureUnits().getUnit(unit).setBoundTexture(texture);
        }
    }

    @Override
    public int createBuffer(int type, FloatBuffer contents, int usage) {
        // The type argument is unused: a buffer from glCreateBuffers needs no binding target, and
        // glNamedBufferData uploads contents and sets usage in one step.
        int vbo = GL45.glCreateBuffers();
        GL45.glNamedBufferData(vbo, contents, usage);
        return vbo;
    }

    @Override
    public void blitFramebuffer(int readFramebuffer, int drawFramebuffer, int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1, int dstY1, int mask, int filter) {
        ARBDirectStateAccess.glBlitNamedFramebuffer(readFramebuffer, drawFramebuffer, srcX0, srcY0, srcX1, srcY1, dstX0, dstY0, dstX1, dstY1, mask, filter);
    }

    @Override
    public void setFramebufferTexture(int fbo, int target, int attachment, int textureTarget, int texture, int mipLevel) {
        // Both target and textureTarget are dropped; the attachment is made by framebuffer and
        // texture name alone.
        ARBDirectStateAccess.glNamedFramebufferTexture(fbo, attachment, texture, mipLevel);
    }

    @Override
    public int createFramebuffer() {
        return ARBDirectStateAccess.glCreateFramebuffers();
    }

    @Override
    public int createTextures(int type) {
        return ARBDirectStateAccess.glCreateTextures(type);
    }
}
