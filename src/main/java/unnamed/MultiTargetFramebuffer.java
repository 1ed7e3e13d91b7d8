/*
 * Manages an offscreen framebuffer whose colour targets are textures, with an optional depth
 * texture or depth renderbuffer, all at width by height. The two-argument constructor builds a
 * usable target at once: it generates the name, and init attaches one RGBA16F colour texture. The
 * five-argument constructor only generates the name and sizes the colour array, leaving the
 * attachments to later calls. Each attach or create step acts on whatever is bound to
 * GL_FRAMEBUFFER, so the framebuffer must be bound first. An incomplete setup ends in a
 * ReportedException.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL30;

public class MultiTargetFramebuffer {
    private int framebufferId;
    private int renderbufferId;
    private int width;
    private int height;
    /**
     * Texture names by colour slot. Textures made by attachColorTarget or createColorTexture are
     * stored here and deleted by deleteTextures; names passed to attachTexture are never stored.
     */
    private int[] colorTextures;
    private int depthTextureId;
    private final boolean useRenderbuffer;
    private final boolean useDepthTexture;
    boolean needsRefresh;

    /**
     * colorTargetCount sets the array length, so the valid indexes for attachColorTarget run from
     * 0 to colorTargetCount minus one. At the deleteResources call every stored name is still 0,
     * and GL ignores deletes of name 0.
     */
    public MultiTargetFramebuffer(int width, int height, int colorTargetCount, boolean useRenderbuffer, boolean useDepthTexture) {
        this.width = width;
        this.height = height;
        this.useRenderbuffer = useRenderbuffer;
        this.useDepthTexture = useDepthTexture;
        this.colorTextures = new int[colorTargetCount];
        this.deleteResources();
        this.create();
    }

    /**
     * colorTextures is still null when deleteResources runs, and deleteTextures skips null. init
     * then binds the new framebuffer and builds its single colour texture.
     */
    public MultiTargetFramebuffer(int width, int height) {
        this.width = width;
        this.height = height;
        this.useRenderbuffer = false;
        this.useDepthTexture = false;
        this.deleteResources();
        this.create();
        this.init();
    }

    /**
     * After init, colorTextures holds exactly one entry, so only index 0 is valid for
     * getColorTexture and bindColorTexture.
     */
    public void init() {
        this.bindFramebuffer(true);
        this.createColorTexture();
        GL.glDrawBuffer(GL30.GL_COLOR_ATTACHMENT0);
        // The check runs with only the colour texture attached. The depth texture added below is
        // not covered by it, while createRenderbuffer runs a check of its own.
        this.checkStatus();
        if (this.useRenderbuffer) {
            this.createRenderbuffer();
        }
        if (this.useDepthTexture) {
            this.createDepthTexture();
        }
    }

    /**
     * Stores the new size, then deletes the colour textures and whichever depth resource is
     * enabled. The framebuffer name is kept, and nothing is recreated here.
     */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        this.deleteTextures();
        if (this.useDepthTexture) {
            GL.glDeleteTextures(this.depthTextureId);
        }
        if (this.useRenderbuffer) {
            GL30.glDeleteRenderbuffers(this.renderbufferId);
        }
    }

    public void create() {
        this.framebufferId = GL30.glGenFramebuffers();
    }

    /**
     * With updateViewport, a 1280 by 720 target sets the viewport to 0, 0, 1280, 720. Without it,
     * the previous viewport stays.
     */
    public void bindFramebuffer(boolean updateViewport) {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, this.framebufferId);
        if (updateViewport) {
            GL.glViewport(0, 0, this.width, this.height);
        }
    }

    public void unbind() {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
    }

    private void createColorTexture() {
        int textureId = GL30.glGenTextures();
        this.colorTextures = new int[1];
        this.colorTextures[0] = textureId;
        GL.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        // Null data only allocates storage at the current size; the contents stay undefined until
        // something is drawn into them.
        GL.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL30.GL_RGBA16F, this.width, this.height, 0, GL11.GL_RGBA, GL11.GL_FLOAT, (ByteBuffer) null);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, textureId, 0);
    }

    /**
     * Creates a texture at the current size in the given formats and attaches it to the bound
     * framebuffer at attachment, for example GL_COLOR_ATTACHMENT1 for a second output. An index
     * outside the array throws ArrayIndexOutOfBoundsException.
     */
    public void attachColorTarget(int index, int internalFormat, int format, int type, int attachment, int wrapMode, int filter) {
        int textureId = GL30.glGenTextures();
        this.colorTextures[index] = textureId;
        GL.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        GL.glTexImage2D(GL11.GL_TEXTURE_2D, 0, internalFormat, this.width, this.height, 0, format, type, (ByteBuffer) null);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrapMode);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrapMode);
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, attachment, GL11.GL_TEXTURE_2D, textureId, 0);
    }

    /**
     * Attaches an existing texture without storing its name, so deleteResources never deletes it
     * and the caller keeps ownership.
     */
    public void attachTexture(int textureId, int attachment) {
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, attachment, GL11.GL_TEXTURE_2D, textureId, 0);
    }

    private void createDepthTexture() {
        this.depthTextureId = GL30.glGenTextures();
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.depthTextureId);
        GL.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_DEPTH_COMPONENT, this.width, this.height, 0, GL11.GL_DEPTH_COMPONENT, GL11.GL_FLOAT, (ByteBuffer) null);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_ATTACHMENT, GL11.GL_TEXTURE_2D, this.depthTextureId, 0);
    }

    private void createRenderbuffer() {
        this.renderbufferId = GL30.glGenRenderbuffers();
        GL30.glBindRenderbuffer(GL30.GL_RENDERBUFFER, this.renderbufferId);
        GL30.glRenderbufferStorage(GL30.GL_RENDERBUFFER, GL11.GL_DEPTH_COMPONENT, this.width, this.height);
        GL30.glFramebufferRenderbuffer(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_ATTACHMENT, GL30.GL_RENDERBUFFER, this.renderbufferId);
        // Completeness is checked again here because the renderbuffer is attached after init's own
        // check.
        int status = GL30.glCheckFramebufferStatus(GL30.GL_FRAMEBUFFER);
        if (status != GL30.GL_FRAMEBUFFER_COMPLETE) {
            CrashReport report = CrashReport.create(new Throwable("Render buffer couldn\'t create!"), "Shader compile");
            throw new ReportedException(report);
        }
    }

    public void bindColorTexture(int index) {
        GL30.glBindTexture(GL11.GL_TEXTURE_2D, this.colorTextures[index]);
    }

    public void bindPrimaryTexture() {
        GL30.glBindTexture(GL11.GL_TEXTURE_2D, this.colorTextures[0]);
    }

    public int getColorTexture(int index) {
        return this.colorTextures[index];
    }

    public int getPrimaryTexture() {
        return this.colorTextures[0];
    }

    /**
     * A failure is raised as a ReportedException wrapping a CrashReport rather than returned, so
     * the caller cannot go on with an incomplete framebuffer.
     */
    private void checkStatus() {
        int status = GL30.glCheckFramebufferStatus(GL30.GL_FRAMEBUFFER);
        if (status != GL30.GL_FRAMEBUFFER_COMPLETE) {
            CrashReport report = CrashReport.create(new Throwable("MRT couldn\'t create!"), "Shader compile");
            throw new ReportedException(report);
        }
    }

    /**
     * Clears colour and depth of whatever framebuffer is currently bound, which need not be this
     * one.
     */
    public void clear() {
        GL.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
    }

    public void setViewport(int width, int height) {
        GL.glViewport(0, 0, width, height);
    }

    public void deleteResources() {
        this.deleteTextures();
        if (this.useDepthTexture) {
            GL.glDeleteTextures(this.depthTextureId);
        }
        if (this.useRenderbuffer) {
            GL30.glDeleteRenderbuffers(this.renderbufferId);
        }
        GL30.glDeleteFramebuffers(this.framebufferId);
    }

    private void deleteTextures() {
        // This is null before init when the two-argument constructor runs; entries of 0 are
        // ignored by GL.
        if (this.colorTextures != null) {
            int[] textures = this.colorTextures;
            for (int textureId : textures) {
                GL.glDeleteTextures(textureId);
            }
        }
    }

    public void setDrawBuffer(int index) {
        // Selects one draw buffer by adding index to a fixed base value, so index 2 passes that
        // base plus 2.
        GL.glDrawBuffer('\u8ce0' + index);
    }

    public int getFramebufferId() {
        return this.framebufferId;
    }

    public int getRenderbufferId() {
        return this.renderbufferId;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getDepthTextureId() {
        return this.depthTextureId;
    }
}
