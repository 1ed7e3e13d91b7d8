/*
 * Draws a loading screen: a black background, a centred title and subtitle, and an optional
 * progress bar. It renders into an offscreen framebuffer when framebuffers are enabled and then
 * presents the frame. setTitle and setSubtitle store their text through drawTitle and set the
 * rendering flag. setFadeTimes does the actual drawing, and a redraw happens only when at least
 * 100 ms have passed since lastUpdateTime. setActionBar zeroes that timestamp to force an
 * immediate redraw. Any call made while the client is not running draws nothing, and it throws
 * PacketError if rendering is false.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;

public class LoadingScreen implements TitleDisplay
{
    public GameClient mc;
    public Resolution scaledResolution;
    public Framebuffer2 framebuffer;
    public String title = "";
    public String subtitle = "";
    /**
     * Set at construction, so a first setFadeTimes within 100 ms draws nothing unless setActionBar
     * has reset it.
     */
    public long lastUpdateTime = GameClient.getSystemTime();
    /**
     * Set true by setTitle and false by setSubtitle; when the client is not running it decides
     * between returning quietly and throwing.
     */
    public boolean rendering;

    public LoadingScreen(GameClient mc)
    {
        this.mc = mc;
        // Captured once, so the framebuffer branch of drawTitle keeps the window size from
        // construction time, while the other paths build a fresh Resolution.
        this.scaledResolution = new Resolution(mc, mc.displayWidth, mc.displayHeight);
        this.framebuffer = new Framebuffer2(mc.displayWidth, mc.displayHeight, false);
        this.framebuffer.setFramebufferFilter(GL11.GL_NEAREST);
    }

    @Override
    public void setSubtitle(String subtitle)
    {
        // The text goes through drawTitle, which stores it in title, not in subtitle.
        this.rendering = false;
        this.drawTitle(subtitle);
    }

    @Override
    public void setTitle(String title)
    {
        this.rendering = true;
        this.drawTitle(title);
    }

    public void drawTitle(String title)
    {
        this.title = title;

        if (!this.mc.running)
        {
            if (!this.rendering)
            {
                throw new PacketError();
            }
        }
        else
        {
            GL.glClear(GL11.GL_DEPTH_BUFFER_BIT);
            GL.glMatrixMode(GL11.GL_PROJECTION);
            GL.glLoadIdentity();

            if (RenderHelper.isFramebufferEnabled())
            {
                int i = this.scaledResolution.getScaleFactor();
                // Gives a projection in scaled size times scale factor; for example, a scaled
                // width of 427 at factor 2 gives 854 units.
                GL.glOrtho(0.0D, (double)(this.scaledResolution.getScaledWidth() * i), (double)(this.scaledResolution.getScaledHeight() * i), 0.0D, 100.0D, 300.0D);
            }
            else
            {
                Resolution scaledresolution = new Resolution(this.mc, this.mc.displayWidth, this.mc.displayHeight);
                GL.glOrtho(0.0D, scaledresolution.getScaledWidthD(), scaledresolution.getScaledHeightD(), 0.0D, 100.0D, 300.0D);
            }

            GL.glMatrixMode(GL11.GL_MODELVIEW);
            GL.glLoadIdentity();
            // Moving to z=-200 places z=0 geometry between the 100 near and 300 far planes of the
            // ortho projection, so it is not clipped.
            GL.glTranslatef(0.0F, 0.0F, -200.0F);
        }
    }

    @Override
    public void setActionBar(String actionBar)
    {
        if (!this.mc.running)
        {
            if (!this.rendering)
            {
                throw new PacketError();
            }
        }
        else
        {
            // Zeroed before the call so the 100 ms check in setFadeTimes passes and the text is
            // drawn at once, and zeroed again afterwards so the next setFadeTimes also redraws.
            this.lastUpdateTime = 0L;
            this.subtitle = actionBar;
            // A negative progress leaves the bar out.
            this.setFadeTimes(-1);
            this.lastUpdateTime = 0L;
        }
    }

    @Override
    public void setFadeTimes(int progress)
    {
        if (!this.mc.running)
        {
            if (!this.rendering)
            {
                throw new PacketError();
            }
        }
        else
        {
            long i = GameClient.getSystemTime();

            // redraw at most every 100 ms
            if (i - this.lastUpdateTime >= 100L)
            {
                this.lastUpdateTime = i;
                Resolution scaledresolution = new Resolution(this.mc, this.mc.displayWidth, this.mc.displayHeight);
                int j = scaledresolution.getScaleFactor();
                int k = scaledresolution.getScaledWidth();
                int l = scaledresolution.getScaledHeight();

                if (RenderHelper.isFramebufferEnabled())
                {
                    // With a framebuffer, the offscreen buffer is cleared; otherwise only depth is
                    // cleared here, and colour and depth are cleared after the projection is set.
                    this.framebuffer.framebufferClear();
                }
                else
                {
                    GL.glClear(GL11.GL_DEPTH_BUFFER_BIT);
                }

                this.framebuffer.bindFramebuffer(false);
                GL.glMatrixMode(GL11.GL_PROJECTION);
                GL.glLoadIdentity();
                GL.glOrtho(0.0D, scaledresolution.getScaledWidthD(), scaledresolution.getScaledHeightD(), 0.0D, 100.0D, 300.0D);
                GL.glMatrixMode(GL11.GL_MODELVIEW);
                GL.glLoadIdentity();
                GL.glTranslatef(0.0F, 0.0F, -200.0F);

                if (!RenderHelper.isFramebufferEnabled())
                {
                    GL.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
                }

                // If the manager handles the screen, the default drawing is skipped, but the
                // framebuffer is still unbound and the display updated.
                if (!ScreenRenderManager.getInstance().handleLoadingScreen(scaledresolution))
                {
                    BufferBuilder worldrenderer = Tessellators.getBuffer();
                    GL.glDisable(GL11.GL_TEXTURE_2D);
                    float f = 32.0F;
                    // Draws a black quad over the whole scaled screen.
                    worldrenderer.startDrawingQuads();
                    worldrenderer.setColorRGBA(0.0F, 0.0F, 0.0F, 1.0F);
                    worldrenderer.addVertexWithUV(0.0D, (double)l, 0.0D, 0.0D, (double)((float)l / f));
                    worldrenderer.addVertexWithUV(k, l, 0.0D, (double)((float)k / f), (double)((float)l / f));
                    worldrenderer.addVertexWithUV(k, 0.0D, 0.0D, (double)((float)k / f), 0.0D);
                    worldrenderer.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
                    worldrenderer.draw();

                    // progress is the filled width in scaled pixels on a 100-pixel track; values
                    // above 100 draw past the track's right end.
                    if (progress >= 0)
                    {
                        int width = 100;
                        int height = 2;
                        // Centres the track; for example, k=427 gives x = 213 - 50 = 163, and the
                        // track sits 16 below mid-height.
                        int x = k / 2 - width / 2;
                        int y = l / 2 + 16;
                        worldrenderer.startDrawingQuads();
                        worldrenderer.setColorOpaque(8421504);
                        worldrenderer.addVertex((double)x, (double)y, 0.0D);
                        worldrenderer.addVertex((double)x, (double)(y + height), 0.0D);
                        worldrenderer.addVertex((double)(x + width), (double)(y + height), 0.0D);
                        worldrenderer.addVertex((double)(x + width), (double)y, 0.0D);
                        worldrenderer.setColorOpaque(8454016);
                        // The fill is drawn over the track from the same left edge, so it covers
                        // the grey part up to x + progress.
                        worldrenderer.addVertex((double)x, (double)y, 0.0D);
                        worldrenderer.addVertex((double)x, (double)(y + height), 0.0D);
                        worldrenderer.addVertex((double)(x + progress), (double)(y + height), 0.0D);
                        worldrenderer.addVertex((double)(x + progress), (double)y, 0.0D);
                        worldrenderer.draw();
                    }

                    GL.glEnable(GL11.GL_TEXTURE_2D);
                    GL.glEnable(GL11.GL_BLEND);
                    GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                    // The title is drawn at mid-height minus 20 and the subtitle at mid-height
                    // plus 4, each centred by its string width.
                    this.mc.fontRenderer.drawString(this.title, (k - this.mc.fontRenderer.getStringWidth(this.title)) / 2, l / 2 - 4 - 16, 16777215);
                    this.mc.fontRenderer.drawString(this.subtitle, (k - this.mc.fontRenderer.getStringWidth(this.subtitle)) / 2, l / 2 - 4 + 8, 16777215);
                }

                this.framebuffer.unbindFramebuffer();

                if (RenderHelper.isFramebufferEnabled())
                {
                    // Copies the framebuffer to the screen at full pixel size, scaled size times
                    // scale factor.
                    this.framebuffer.framebufferRender(k * j, l * j);
                }

                this.mc.updateDisplay();

                try
                {
                    // Gives other threads a chance to run; any exception is ignored.
                    Thread.yield();
                }
                catch (Exception exception)
                {
                    ;
                }
            }
        }
    }

    @Override
    public void clear()
    {
    }
}
