package unnamed;

import org.lwjglx.opengl.GL11;
import org.lwjglx.opengl.GL30;

/**
 * An offscreen framebuffer with one colour texture and, when asked for, a depth renderbuffer. It
 * can be resized (which recreates its attachments), cleared to its clear colour, bound as the
 * draw target and drawn to the screen as a textured quad.
 */
public class Framebuffer2 {
    public int width;
    public int height;
    public final boolean useDepth;
    /** The GL framebuffer name, -1 before the first allocation. */
    public int bufferId = -1;
    public int textureId = -1;
    public int depthBufferId = -1;
    public int filter = GL11.GL_NEAREST;
    public final float[] clearColor = { 1.0F, 1.0F, 1.0F, 0.0F };

    public Framebuffer2(int width, int height, boolean useDepth) {
        this.useDepth = useDepth;
        // The constructor allocates through resize, so a new framebuffer already has its GL
        // objects and is cleared.
        this.resize(width, height);
    }

    /** Frees the old attachments and allocates new ones of this size, then clears. */
    public void resize(int width, int height) {
        // The old objects are freed first, so resizing never keeps attachments of the old size.
        this.delete();
        this.width = width;
        this.height = height;
        this.bufferId = GL30.glGenFramebuffers();
        this.textureId = GL11.glGenTextures();
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.textureId);
        // With null pixels GL only allocates storage of this size; the contents stay undefined
        // until clear below.
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (java.nio.ByteBuffer) null);
        this.setFilter(this.filter);
        // The attachments below go onto whichever framebuffer is bound, so this one has to be
        // bound first.
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, this.bufferId);
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, this.textureId, 0);
        if (this.useDepth) {
            this.depthBufferId = GL30.glGenRenderbuffers();
            GL30.glBindRenderbuffer(GL30.GL_RENDERBUFFER, this.depthBufferId);
            // The depth buffer must match the colour texture's size for the framebuffer to be
            // complete.
            GL30.glRenderbufferStorage(GL30.GL_RENDERBUFFER, GL30.GL_DEPTH_COMPONENT24, width, height);
            GL30.glFramebufferRenderbuffer(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_ATTACHMENT, GL30.GL_RENDERBUFFER, this.depthBufferId);
        }
        this.clear();
        // Afterwards the default framebuffer is bound and texture unit binding is 0 (left so by
        // setFilter).
        this.unbindFramebuffer();
    }

    /** Frees the GL objects; nothing is drawn into it afterwards until resize. */
    public void delete() {
        // Binding the default framebuffer first means nothing draws into objects that are being
        // freed.
        this.unbindFramebuffer();
        // -1 marks an object not allocated, so a second call to delete frees nothing.
        if (this.depthBufferId > -1) {
            GL30.glDeleteRenderbuffers(this.depthBufferId);
            this.depthBufferId = -1;
        }
        if (this.textureId > -1) {
            GL11.glDeleteTextures(this.textureId);
            this.textureId = -1;
        }
        if (this.bufferId > -1) {
            GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
            GL30.glDeleteFramebuffers(this.bufferId);
            this.bufferId = -1;
        }
    }

    /** Sets the min and mag filter of the colour texture (e.g. GL_NEAREST). */
    public void setFilter(int filter) {
        this.filter = filter;
        // The texture is bound only to set its parameters and is unbound again afterwards, so the
        // caller's binding is not kept.
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.textureId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, 0);
    }

    /** Second name of {@link #setFilter}. */
    public void setFramebufferFilter(int filter) {
        this.setFilter(filter);
    }

    public void setClearColor(float red, float green, float blue, float alpha) {
        this.clearColor[0] = red;
        this.clearColor[1] = green;
        this.clearColor[2] = blue;
        this.clearColor[3] = alpha;
    }

    /** Clears colour (and depth, when it has depth) to the clear colour; leaves it unbound. */
    public void clear() {
        this.bind(true);
        // This changes GL's global clear colour, which stays set after this method.
        GL11.glClearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], this.clearColor[3]);
        int mask = GL11.GL_COLOR_BUFFER_BIT;
        if (this.useDepth) {
            // 1.0 is the far end of the depth range, so anything drawn afterwards passes a
            // less-than depth test.
            GL11.glClearDepth(1.0D);
            mask |= GL11.GL_DEPTH_BUFFER_BIT;
        }
        GL11.glClear(mask);
        this.unbindFramebuffer();
    }

    /** Second name of {@link #clear}. */
    public void framebufferClear() {
        this.clear();
    }

    /** Makes it the draw target; with viewport, the viewport is set to its size. */
    public void bind(boolean viewport) {
        // A framebuffer that was deleted has id -1 here.
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, this.bufferId);
        if (viewport) {
            GL11.glViewport(0, 0, this.width, this.height);
        }
    }

    /** Second name of {@link #bind}. */
    public void bindFramebuffer(boolean viewport) {
        this.bind(viewport);
    }

    public void unbindFramebuffer() {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
    }

    /** Binds the colour texture for drawing. */
    public void bindTexture() {
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.textureId);
    }

    /**
     * Draws the colour texture over a screen of this many pixels, filling it, with an
     * orthographic projection of the same size; depth is neither tested nor written.
     */
    public void framebufferRender(int screenWidth, int screenHeight) {
        // The alpha channel is masked out, so the screen's alpha is left as it was.
        GL11.glColorMask(true, true, true, false);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(false);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Top is 0 and bottom is screenHeight, so y grows downward as in screen coordinates.
        GL11.glOrtho(0.0D, screenWidth, screenHeight, 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        // z -2000 lies midway between the near plane at 1000 and the far plane at 3000, so the
        // quad is never clipped.
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
        GL11.glViewport(0, 0, screenWidth, screenHeight);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.bindTexture();
        // texture V runs from the bottom edge up, so the top of the screen takes v = 1
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0.0F, 0.0F);
        GL11.glVertex3f(0.0F, screenHeight, 0.0F);
        GL11.glTexCoord2f(1.0F, 0.0F);
        GL11.glVertex3f(screenWidth, screenHeight, 0.0F);
        GL11.glTexCoord2f(1.0F, 1.0F);
        GL11.glVertex3f(screenWidth, 0.0F, 0.0F);
        GL11.glTexCoord2f(0.0F, 1.0F);
        GL11.glVertex3f(0.0F, 0.0F, 0.0F);
        GL11.glEnd();
        GL.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        // Depth and colour masks are restored. Depth test, lighting, alpha test and blending stay
        // off, and both matrices stay as set here; callers restore them.
        GL11.glDepthMask(true);
        GL11.glColorMask(true, true, true, true);
    }
}
