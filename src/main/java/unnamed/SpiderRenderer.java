/*
 * Renders spiders with a second pass that overlays glowing eyes. The base class calls
 * shouldRenderPass, which routes to shouldRenderEyes. Only pass 0 sets up the eye layer, and the
 * GL state it sets is not reset inside this class.
 */
package unnamed;

public class SpiderRenderer extends RenderLiving
{
    public static ResourceLocation spiderEyesTextures = new ResourceLocation("textures/entity/spider_eyes.png");
    public static ResourceLocation spiderTextures = new ResourceLocation("textures/entity/spider/spider.png");

    public SpiderRenderer()
    {
        super(new ModelSpider(), 1.0F);
        this.setModel(new ModelSpider());
    }

    public float getFlipRotation(Spider spider)
    {
        return 180.0F;
    }

    public int shouldRenderEyes(Spider spider, int pass, float partialTicks)
    {
        // Any pass other than 0 returns -1 without touching GL state.
        if (pass != 0)
        {
            return -1;
        }
        else
        {
            this.bindTexture(spiderEyesTextures);
            GL.glEnable(GL.GL_BLEND);
            GL.glDisable(GL.GL_ALPHA_TEST);
            // Additive blending with the alpha test off lets the eye texture brighten what lies
            // beneath it. Invisible spiders skip depth writes, so the eyes do not hide what is
            // behind them.
            GL.glBlendFunc(GL.GL_ONE, GL.GL_ONE);

            if (spider.isInvisible())
            {
                GL.glDepthMask(false);
            }
            else
            {
                GL.glDepthMask(true);
            }

            // Full brightness so the eyes glow in the dark
            int brightness = 61680;
            // 61680 is below 65536, so U is 61680 and V is 0.
            int lightmapU = brightness % 65536;
            int lightmapV = brightness / 65536;
            RenderHelper.setLightmapCoords(RenderHelper.lightmapTexture, lightmapU, lightmapV);
            GL.glColor4f(15.0F, 15.0F, 15.0F, 1.0F);
            return 1;
        }
    }

    public ResourceLocation getSpiderTextures(Spider spider)
    {
        return spiderTextures;
    }

    @Override
    public float getFlipRotation(EntityLiving entity)
    {
        return this.getFlipRotation((Spider)entity);
    }

    @Override
    public int shouldRenderPass(EntityLiving entity, int pass, float partialTicks)
    {
        return this.shouldRenderEyes((Spider)entity, pass, partialTicks);
    }

    @Override
    public ResourceLocation getTexture(Entity entity)
    {
        return this.getSpiderTextures((Spider)entity);
    }
}
