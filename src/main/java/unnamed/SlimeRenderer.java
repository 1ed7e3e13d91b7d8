/*
 * Renders slimes scaled by their size and squashed by their interpolated squish amount. The base
 * class calls preRenderCallback for the scaling and shouldRenderPass once per layer; both are cast
 * to Slime and forwarded.
 */
package unnamed;

public class SlimeRenderer extends RenderLiving
{
    public static ResourceLocation slimeTexture = new ResourceLocation("textures/entity/slime/slime.png");
    public MobModel scaleAmount;

    public SlimeRenderer(MobModel model, MobModel scaleAmount, float shadowSize)
    {
        super(model, shadowSize);
        this.scaleAmount = scaleAmount;
    }

    /**
     * Invisible slimes get 0 for every pass. Visible ones get 1 for pass 0 and -1 after that, and
     * pass 1 also turns blending off and resets the colour to opaque white.
     */
    public int shouldRenderPass(Slime slime, int pass, float partialTicks)
    {
        if (slime.isInvisible())
        {
            return 0;
        }
        else if (pass == 0)
        {
            return 1;
        }
        else
        {
            if (pass == 1)
            {
                GL.glDisable(GL.GL_BLEND);
                GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            }

            return -1;
        }
    }

    public void squishSlime(Slime slime, float partialTicks)
    {
        float size = (float)slime.getSize();
        // Example: size 2, prevSquish 0, squish 0.4 and partialTicks 0.5 give 0.2 / 2 = 0.1 and
        // widthScale about 0.909. X and Z then scale by 1.82 and Y by 2.2, so a positive squish
        // makes the slime taller and thinner.
        float squish = (slime.prevSquishAmount + (slime.squishAmount - slime.prevSquishAmount) * partialTicks) / (size * 0.5F + 1.0F);
        float widthScale = 1.0F / (squish + 1.0F);
        GL.glScalef(widthScale * size, 1.0F / widthScale * size, widthScale * size);
    }

    public ResourceLocation getSlimeTexture(Slime slime)
    {
        return slimeTexture;
    }

    @Override
    public void preRenderCallback(EntityLiving entity, float partialTicks)
    {
        this.squishSlime((Slime)entity, partialTicks);
    }

    @Override
    public int shouldRenderPass(EntityLiving entity, int pass, float partialTicks)
    {
        return this.shouldRenderPass((Slime)entity, pass, partialTicks);
    }

    @Override
    public ResourceLocation getTexture(Entity entity)
    {
        return this.getSlimeTexture((Slime)entity);
    }
}
