/*
 * Caches the rendered HUD in an offscreen framebuffer, redraws it at most every 50 ms, and on
 * every frame composites the cached texture over the main framebuffer. onWorldLoad creates the
 * cache for client-side worlds. Until then, or while the HUD or framebuffers are disabled,
 * renderHud just renders the target directly. On a refresh, copyFramebuffer resizes or clears the
 * cache and blits the main framebuffer's depth and stencil into it. The target then draws into the
 * cache while the rendering flag is set, and HudState.isRendering exposes that flag. resetGlState
 * pops one attribute level pushed by renderHud and restores depth and blend state.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjglx.opengl.GL11;
import org.lwjglx.opengl.GL30;

public class HudCache {
    private static final GameClient game = GameClient.getInstance();
    /**
     * Null until a client world loads. renderHud bypasses caching while it is null.
     */
    public static Framebuffer2 cache = null;
    /**
     * Forces a redraw on the next renderHud call. It starts true, so the first cached frame is
     * drawn.
     */
    private static boolean dirty = true;
    /**
     * Epoch millis after which the cache is marked dirty. It starts at 0, so the first call
     * refreshes.
     */
    private static long nextRefresh;
    /**
     * True only while the target is drawing into the cache.
     */
    public static boolean rendering = false;
    /**
     * When true, the overlay renderer's prepare sets state from player brightness. Otherwise a
     * standard alpha blend is set.
     */
    public static boolean useFbo = false;
    public static boolean renderOverlays = false;
    /**
     * The tint is drawn only when this is above zero.
     */
    public static float overlayAlpha = 0.0F;
    public static boolean renderBorders = false;
    private static final HudRenderer emptyInfo = new HudRenderer.HudText(new HudRenderer(0.0F, null, 0, 0), null, null);
    private static final HudRenderer.HiddenHud helmetInfo = new HudRenderer.HiddenHud(new HudRenderer(0.0F, null, 0, 0), HudRenderer.HudElementType.HELMET);

    public static final HudCache INSTANCE = new HudCache();

    private HudCache() {}

    @EventHandler(priority = EventPriority.HIGH)
    public void onWorldLoad(WorldEvents.WorldLoadEvent event) {
        if (event.world.isRemote) {
            LoggerHolder.LOGGER.info("World loaded - Initializing HUDCaching");
            cache = new Framebuffer2(0, 0, true);
            cache.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        }
    }

    public static void renderHud(Renderer renderer, Renderable target, float partialTicks, boolean isFirstPass, int i, int j) {
        // Falls back to drawing every frame when the HUD is hidden, framebuffers are unavailable,
        // or no world has created a cache.
        if (!game.renderSettings.hudEnabled || !RenderHelper.isFramebufferEnabled() || cache == null) {
            target.render(partialTicks, isFirstPass, i, j);
            return;
        }

        // the cached HUD is redrawn at most every 50 ms
        if (System.currentTimeMillis() > nextRefresh) {
            dirty = true;
        }

        // Example: a refresh at t=1000 sets nextRefresh to 1050. Calls at t=1020 and t=1050 reuse
        // the cache, because the check is strictly greater, and t=1051 redraws.
        if (dirty) {
            dirty = false;
            nextRefresh = System.currentTimeMillis() + 50L;
            // Sized to the real display in pixels, not to the scaled GUI size.
            copyFramebuffer(game.displayWidth, game.displayHeight);
            // The target draws into the cache. The main framebuffer is rebound afterwards so the
            // composite below lands on screen.
            cache.bind(false);
            rendering = true;
            target.render(partialTicks, isFirstPass, i, j);
            rendering = false;
            game.getFramebuffer().bind(false);
        } else {
            // Cached frames skip target.render entirely.
            renderer.flush();
        }

        Resolution resolution = new Resolution(game, game.displayWidth, game.displayHeight);
        int width = resolution.getScaledWidth();
        int scaledHeight = resolution.getScaledHeight();
        GL.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // target must be an OverlayRenderer here, since this cast is unconditional.
        OverlayRenderer overlayRenderer = (OverlayRenderer) target;
        if (useFbo) {
            overlayRenderer.prepare(game.player.getBrightness(partialTicks), width, scaledHeight);
        } else {
            GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        }

        if (target instanceof OverlayRenderer) {
            OverlayRenderer customRenderer = (OverlayRenderer) target;
            if (renderOverlays) {
                customRenderer.drawOverlay(resolution, partialTicks, isFirstPass, i, j);
            }

            if (overlayAlpha > 0.0F) {
                customRenderer.drawTint(width, scaledHeight, partialTicks);
            }

            if (renderBorders) {
                customRenderer.drawBorders(width, scaledHeight);
            }
        } else {
            if (renderOverlays) {
                overlayRenderer.drawOverlays(width, scaledHeight);
            }

            if (overlayAlpha > 0.0F) {
                overlayRenderer.drawTint(width, scaledHeight, overlayAlpha);
            }
        }

        BufferBuilder bufferBuilder = Tessellators.getBuffer();
        // The blend factors ONE and ONE_MINUS_SRC_ALPHA composite the cache texture, whose colours
        // were drawn over a transparent clear, without multiplying by alpha a second time.
        GL.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL.blendFuncSeparate(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        cache.bindTexture();
        // The quad spans the whole scaled screen, so the full cache texture stretches over the GUI
        // area.
        drawQuad(bufferBuilder, (float) resolution.getScaledWidthD(), (float) resolution.getScaledHeightD());
        // The alpha factor goes back to ZERO, matching the non-FBO blend and resetGlState.
        GL.blendFuncSeparate(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
    }

    /**
     * Sets depth and blend state through the GL helper, then pops one pushed attribute level. It
     * should follow renderHud.
     */
    public static void resetGlState() {
        GL.glDepthMask(true);
        GL.enableDepth();
        GL.enableBlend();
        GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL.glPopAttrib();
    }

    /**
     * A cache of the same size is only cleared; a size change reallocates it with nearest
     * filtering. Only the depth and stencil bits are blitted, not colour, and GL allows only
     * NEAREST filtering for depth or stencil blits.
     */
    private static void copyFramebuffer(int width, int height) {
        if (cache.width == width && cache.height == height) {
            cache.clear();
        } else {
            cache.resize(width, height);
            cache.setFilter(GL11.GL_NEAREST);
        }

        RenderHelper.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, game.getFramebuffer().bufferId);
        RenderHelper.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, cache.bufferId);
        GL30.glBlitFramebuffer(0, 0, width, height, 0, 0, width, height, GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_STENCIL_BUFFER_BIT, GL11.GL_NEAREST);
    }

    /**
     * Draws a quad from (0,0) to (x,y) in GUI units. Texture v is flipped (v=0 at the bottom edge
     * y, v=1 at the top) because framebuffer textures store rows bottom-up.
     */
    private static void drawQuad(BufferBuilder bufferBuilder, float x, float y) {
        GL.enableTexture2D();
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        bufferBuilder.startDrawingQuads();
        bufferBuilder.addVertexWithUV(0.0D, (double) y, 0.0D, 0.0D, 0.0D);
        bufferBuilder.addVertexWithUV((double) x, (double) y, 0.0D, 1.0D, 0.0D);
        bufferBuilder.addVertexWithUV((double) x, 0.0D, 0.0D, 1.0D, 1.0D);
        bufferBuilder.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, 1.0D);
        bufferBuilder.draw();
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
    }

    /**
     * Static accessor for the rendering flag, which is true only during the cached redraw.
     */
    public static class HudState {
        public static boolean isRendering() {
            return rendering;
        }
    }
}
