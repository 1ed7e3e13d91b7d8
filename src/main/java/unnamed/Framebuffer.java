package unnamed;

import ru.cazmusw.GameClient;
import org.lwjglx.opengl.GL30;
import org.lwjgl.opengl.GL11;

/**
 * Framebuffer with one depth texture and one colour renderbuffer attached at creation; its size
 * is fixed for its lifetime.
 */
public class Framebuffer {
    private final int width;
    private final int height;
    public final int framebufferId;
    /** The framebuffer name, the same as framebufferId. */
    public final int bufferId;
    private final RenderTexture depthTexture;
    /** The colour the frame is drawn in, copied to the window at the end of each frame. */
    private final int colorBuffer;

    public Framebuffer(int width, int height) {
        this.width = width;
        this.height = height;
        this.framebufferId = GL30.glGenFramebuffers();
        this.bufferId = this.framebufferId;
        this.depthTexture = new RenderTexture(width, height);
        // The framebuffer stays bound after construction, and the attach call needs it bound.
        this.bind();
        this.depthTexture.bind();
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_ATTACHMENT, GL11.GL_TEXTURE_2D, this.depthTexture.getTextureId(), 0);
        this.colorBuffer = GL30.glGenRenderbuffers();
        GL30.glBindRenderbuffer(GL30.GL_RENDERBUFFER, this.colorBuffer);
        GL30.glRenderbufferStorage(GL30.GL_RENDERBUFFER, GL11.GL_RGBA8, width, height);
        GL30.glFramebufferRenderbuffer(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0, GL30.GL_RENDERBUFFER, this.colorBuffer);
    }

    public void blitFrom(int sourceFramebuffer) {
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, sourceFramebuffer);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, this.framebufferId);
        // Copies only depth at equal source and destination size, so nearest filtering
        // is the only valid choice here.
        GL30.glBlitFramebuffer(0, 0, this.width, this.height, 0, 0, this.width, this.height, GL11.GL_DEPTH_BUFFER_BIT, GL11.GL_NEAREST);
    }

    public void attachDepthTexture(int textureId) {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, this.framebufferId);
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_ATTACHMENT, GL11.GL_TEXTURE_2D, textureId, 0);
        GameClient game = GameClient.getInstance();
        // Leaves the game's main framebuffer bound, not whatever was bound before the call.
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, game.mainFramebuffer.framebufferId);
    }

    public RenderTexture getDepthTexture() {
        return this.depthTexture;
    }

    /** The colour this framebuffer is cleared to; set on GL at once, so call it while it is bound. */
    public void setClearColor(float red, float green, float blue, float alpha) {
        GL11.glClearColor(red, green, blue, alpha);
    }

    public void bind() {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, this.framebufferId);
    }

    /** Binds this framebuffer; with setViewport the viewport is set to its size too. */
    public void bindFramebuffer(boolean setViewport) {
        this.bind();
        if (setViewport) {
            GL.glViewport(0, 0, this.width, this.height);
        }
    }

    public void bind(boolean setViewport) {
        this.bindFramebuffer(setViewport);
    }

    public int getFramebufferId() {
        return this.framebufferId;
    }

    public void dispose() {
        this.depthTexture.dispose();
        GL30.glDeleteRenderbuffers(this.colorBuffer);
        GL30.glDeleteFramebuffers(this.framebufferId);
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
