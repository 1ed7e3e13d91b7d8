/*
 * Runs deferred lighting through a G-buffer: one framebuffer with five float colour textures and a
 * depth renderbuffer, all at display size. When lighting is ALL, beginFrame binds and clears the
 * G-buffer and switches the world and entity shaders to write multiple render targets. endFrame
 * then composites those textures into the game framebuffer, adds the nearby lights in one additive
 * fullscreen pass, and copies the G-buffer depth across. GlState.deferredActive marks the span
 * between the two calls, and reset rebuilds every target.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class PostProcessor {
    /**
     * Read once when the class is initialised, so the GameClient instance must exist before this
     * class is first used.
     */
    private static final GameClient game = GameClient.getInstance();
    /**
     * The G-buffer framebuffer. colorTexture0Id to colorTexture4Id are its attachments 0 to 4,
     * matched by the number in the name, not by the order of declaration.
     */
    private int mainFramebufferId;
    private int depthRenderbufferId;
    private int colorTexture2Id;
    private int colorTexture1Id;
    private int colorTexture0Id;
    private int colorTexture3Id;
    private int colorTexture4Id;

    public PostProcessor() {
        this.createBuffers();
    }

    public void beginFrame() {
        // With the three ShadowMode constants, ordinal() above 1 matches only ALL, the same mode
        // endFrame tests.
        if (game.gameSettings.lighting.ordinal() > 1) {
            GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, GlState.postProcessor.getMainFramebufferId());
            GL.glViewport(0, 0, game.displayWidth, game.displayHeight);
            GL.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            GlState.worldShader.use();
            GlState.worldShader.setDeferred(true);
            GlState.worldShader.setMultipleRenderTargets(true);
            GlState.entityShader.use();
            GlState.entityShader.setDeferred(true);
            GlState.entityShader.setMultipleRenderTargets(true);
            GlState.deferredActive = true;
        }
    }

    public int getMainFramebufferId() {
        return this.mainFramebufferId;
    }

    public int getColorTexture0Id() {
        return this.colorTexture0Id;
    }

    public int getColorTexture3Id() {
        return this.colorTexture3Id;
    }

    public int getColorTexture2Id() {
        return this.colorTexture2Id;
    }

    public int getColorTexture1Id() {
        return this.colorTexture1Id;
    }

    public int getColorTexture4Id() {
        return this.colorTexture4Id;
    }

    private void applyEffects(FrustumCuller culler) {
        // Draws into the game framebuffer without changing the viewport.
        game.getFramebuffer().bindFramebuffer(false);
        // Unit 0 gets texture 0, and units 2 to 5 get textures 3, 2, 1 and 4; unit 1 is left
        // untouched. Shaders that sample these units depend on this mapping.
        GL.glActiveTexture(GL13.GL_TEXTURE0);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, GlState.postProcessor.getColorTexture0Id());
        GL.glActiveTexture(GL13.GL_TEXTURE2);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, GlState.postProcessor.getColorTexture3Id());
        GL.glActiveTexture(GL13.GL_TEXTURE3);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, GlState.postProcessor.getColorTexture2Id());
        GL.glActiveTexture(GL13.GL_TEXTURE4);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, GlState.postProcessor.getColorTexture1Id());
        GL.glActiveTexture(GL13.GL_TEXTURE5);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, GlState.postProcessor.getColorTexture4Id());
        // Unit 0 is made active again, so later texture binds in the frame land on the default
        // unit.
        GL.glActiveTexture(GL13.GL_TEXTURE0);
        GlState.compositeShader.use();
        GlState.compositeShader.setCompositing(true);
        GlState.compositeShader.applyUniforms();
        this.drawFullscreenQuad();
        // Compositing is switched off before release, so the flag does not carry into the shader's
        // next use.
        GlState.compositeShader.setCompositing(false);
        GlState.compositeShader.release();
        // additive blending for the light pass
        GL.glEnable(GL11.GL_BLEND);
        GL.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
        this.renderLayer(culler);
        // Restores the usual alpha blend function and turns blending off, so later passes are not
        // additive.
        GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL.glDisable(GL11.GL_BLEND);
        int framebufferId = game.getFramebuffer().framebufferId;
        // copy depth from the G-buffer into the main framebuffer
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, GlState.postProcessor.getMainFramebufferId());
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, framebufferId);
        // Copies depth only, at equal size on both sides, which GL allows only with nearest
        // filtering. Later drawing into the game framebuffer then depth-tests against the deferred
        // scene.
        GL30.glBlitFramebuffer(0, 0, game.displayWidth, game.displayHeight, 0, 0, game.displayWidth, game.displayHeight, GL11.GL_DEPTH_BUFFER_BIT, GL11.GL_NEAREST);
        GL30.glBindFramebuffer(0x8CA0, framebufferId);
        SpatialIndex.getNearby(Math.min(game.gameSettings.renderDistance * 16.0F, game.gameSettings.lightingForwardDistance), culler);
    }

    private void renderLayer(FrustumCuller culler) {
        // The radius is the smaller of render distance times 16 and the deferred lighting
        // distance. A render distance of 8 with a deferred distance of 64 gives min(128, 64) = 64.
        List lights = SpatialIndex.getNearby(Math.min(game.gameSettings.renderDistance * 16, game.gameSettings.lightingDeferredDistance), culler);
        // With no lights, whether null or empty, the light shader is skipped and the composited
        // image stays as it is.
        if (lights != null && lights.size() > 0) {
            GlState.lightShader.use();
            GlState.lightShader.setupUniforms();
            GlState.lightShader.uploadLights(lights);
            this.drawFullscreenQuad();
            GlState.lightShader.release();
        }
    }

    /**
     * Four clip-space corners from -1 to 1 carry texture coordinates from 0 to 1, so each screen
     * pixel samples the matching G-buffer texel.
     */
    private void drawFullscreenQuad() {
        BufferBuilder builder = Tessellators.getBuffer();
        builder.startDrawingQuads();
        builder.addVertexWithUV(-1.0D, -1.0D, 0.0D, 0.0D, 0.0D);
        builder.addVertexWithUV(1.0D, -1.0D, 0.0D, 1.0D, 0.0D);
        builder.addVertexWithUV(1.0D, 1.0D, 0.0D, 1.0D, 1.0D);
        builder.addVertexWithUV(-1.0D, 1.0D, 0.0D, 0.0D, 1.0D);
        builder.draw();
    }

    public void endFrame(FrustumCuller culler) {
        // Cleared before the mode check, so deferred mode ends with the frame whatever the
        // setting.
        GlState.deferredActive = false;
        if (game.gameSettings.lighting == ShadowMode.ALL) {
            this.applyEffects(culler);
        }
    }

    /**
     * Frees the previous objects first. On the first call every id is still 0, which GL ignores.
     */
    private void createBuffers() {
        this.deleteTextures();
        this.mainFramebufferId = GL30.glGenFramebuffers();
        GL30.glBindFramebuffer(0x8CA0, this.mainFramebufferId);
        this.colorTexture0Id = GL30.glGenTextures();
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.colorTexture0Id);
        // Display-sized half-float storage without data. Nearest filtering reads exact texels, one
        // G-buffer texel per screen pixel.
        GL.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL30.GL_RGBA16F, game.displayWidth, game.displayHeight, 0, GL11.GL_RGBA, GL11.GL_FLOAT, (ByteBuffer) null);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL30.glFramebufferTexture2D(0x8CA0, GL30.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, this.colorTexture0Id, 0);
        this.colorTexture1Id = GL30.glGenTextures();
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.colorTexture1Id);
        GL.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL30.GL_RGBA16F, game.displayWidth, game.displayHeight, 0, GL11.GL_RGBA, GL11.GL_FLOAT, (ByteBuffer) null);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL30.glFramebufferTexture2D(0x8CA0, GL30.GL_COLOR_ATTACHMENT1, GL11.GL_TEXTURE_2D, this.colorTexture1Id, 0);
        this.colorTexture2Id = GL30.glGenTextures();
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.colorTexture2Id);
        GL.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL30.GL_RGBA16F, game.displayWidth, game.displayHeight, 0, GL11.GL_RGBA, GL11.GL_FLOAT, (ByteBuffer) null);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL30.glFramebufferTexture2D(0x8CA0, GL30.GL_COLOR_ATTACHMENT2, GL11.GL_TEXTURE_2D, this.colorTexture2Id, 0);
        this.colorTexture3Id = GL30.glGenTextures();
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.colorTexture3Id);
        GL.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL30.GL_RGBA16F, game.displayWidth, game.displayHeight, 0, GL11.GL_RGBA, GL11.GL_FLOAT, (ByteBuffer) null);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL30.glFramebufferTexture2D(0x8CA0, GL30.GL_COLOR_ATTACHMENT3, GL11.GL_TEXTURE_2D, this.colorTexture3Id, 0);
        this.colorTexture4Id = GL30.glGenTextures();
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.colorTexture4Id);
        GL.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL30.GL_RGB16F, game.displayWidth, game.displayHeight, 0, GL11.GL_RGB, GL11.GL_FLOAT, (ByteBuffer) null);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL30.glFramebufferTexture2D(0x8CA0, GL30.GL_COLOR_ATTACHMENT4, GL11.GL_TEXTURE_2D, this.colorTexture4Id, 0);
        // Enables all five outputs; without glDrawBuffers, only attachment 0 would receive
        // fragment output.
        int[] drawBuffers = {GL30.GL_COLOR_ATTACHMENT0, GL30.GL_COLOR_ATTACHMENT1, GL30.GL_COLOR_ATTACHMENT2, GL30.GL_COLOR_ATTACHMENT3, GL30.GL_COLOR_ATTACHMENT4};
        IntBuffer buffer = BufferUtils.createIntBuffer(drawBuffers.length);
        buffer.put(drawBuffers);
        // flip sets the limit to the five values written and the position to 0, so GL reads all
        // five.
        buffer.flip();
        GL20.glDrawBuffers(buffer);
        // Checked with colour only; createDepthBuffer checks again once depth is attached.
        int status = GL30.glCheckFramebufferStatus(0x8CA0);
        if (status != GL30.GL_FRAMEBUFFER_COMPLETE) {
            CrashReport report = CrashReport.create(new Throwable("MRT couldn't create!"), "Shader compile");
            throw new ReportedException(report);
        }
        this.createDepthBuffer();
        GL30.glBindFramebuffer(0x8CA0, 0);
    }

    private void createDepthBuffer() {
        // Deletes the previous renderbuffer here, since deleteTextures does not; a 0 on the first
        // call is ignored.
        GL30.glDeleteRenderbuffers(this.depthRenderbufferId);
        this.depthRenderbufferId = GL30.glGenRenderbuffers();
        GL30.glBindRenderbuffer(GL30.GL_RENDERBUFFER, this.depthRenderbufferId);
        GL30.glRenderbufferStorage(GL30.GL_RENDERBUFFER, GL11.GL_DEPTH_COMPONENT, game.displayWidth, game.displayHeight);
        GL30.glFramebufferRenderbuffer(0x8CA0, GL30.GL_DEPTH_ATTACHMENT, GL30.GL_RENDERBUFFER, this.depthRenderbufferId);
        int status = GL30.glCheckFramebufferStatus(0x8CA0);
        if (status != GL30.GL_FRAMEBUFFER_COMPLETE) {
            CrashReport report = CrashReport.create(new Throwable("Render buffer couldn't create!"), "Shader compile");
            throw new ReportedException(report);
        }
    }

    public void reset() {
        this.createBuffers();
    }

    /**
     * Deletes the framebuffer and all five colour textures, but not the depth renderbuffer.
     */
    private void deleteTextures() {
        GL30.glDeleteFramebuffers(this.mainFramebufferId);
        GL.glDeleteTextures(this.colorTexture2Id);
        GL.glDeleteTextures(this.colorTexture1Id);
        GL.glDeleteTextures(this.colorTexture0Id);
        GL.glDeleteTextures(this.colorTexture3Id);
        GL.glDeleteTextures(this.colorTexture4Id);
    }

    /**
     * Frees the G-buffer textures and framebuffer. reset rebuilds them and also replaces the depth
     * renderbuffer.
     */
    public void clear() {
        this.deleteTextures();
    }
}
