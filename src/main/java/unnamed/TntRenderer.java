/*
 * Renders primed TNT as a block from the block atlas that swells near the end of its fuse and
 * blinks white. renderFlashingTnt does all its work inside one push/pop pair, so its translation
 * and scale do not reach other entities.
 */
package unnamed;

public class TntRenderer extends EntityRenderer
{
    public BlockRenderBounds blockRenderer = new BlockRenderBounds();

    public TntRenderer()
    {
        this.shadowSize = 0.5F;
    }

    public void renderFlashingTnt(PrimedTnt tnt, double x, double y, double z, float yaw, float partialTicks)
    {
        GL.glPushMatrix();
        GL.glTranslatef((float)x, (float)y, (float)z);

        // Example: fuse 2 with partialTicks 0 gives 3, so swell is 0.7, 0.2401 after two
        // squarings, and the scale is about 1.072.
        if ((float)tnt.fuse - partialTicks + 1.0F < 10.0F)
        {
            float swell = 1.0F - ((float)tnt.fuse - partialTicks + 1.0F) / 10.0F;

            if (swell < 0.0F)
            {
                swell = 0.0F;
            }

            if (swell > 1.0F)
            {
                swell = 1.0F;
            }

            swell *= swell;
            swell *= swell;
            float scale = 1.0F + swell * 0.3F;
            GL.glScalef(scale, scale, scale);
        }

        // Example: fuse 40 with partialTicks 0 gives (1 - 0.41) * 0.8 = 0.472. The overlay grows
        // more opaque as the fuse shortens.
        float alpha = (1.0F - ((float)tnt.fuse - partialTicks + 1.0F) / 100.0F) * 0.8F;
        this.bindEntityTexture(tnt);
        // The first draw shows the textured block lit by the entity's own brightness.
        this.blockRenderer.renderBlock(Blocks.TNT, 0, tnt.getBrightness(partialTicks));

        // Flash on every other five-tick interval of the fuse
        if (tnt.fuse / 5 % 2 == 0)
        {
            GL.glDisable(GL.GL_TEXTURE_2D);
            GL.glDisable(GL.GL_LIGHTING);
            GL.glEnable(GL.GL_BLEND);
            GL.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_DST_ALPHA);
            GL.glColor4f(1.0F, 1.0F, 1.0F, alpha);
            // The second draw, untextured and at brightness 1, lays a white tint weighted by alpha
            // over the first one. The state is restored afterwards.
            this.blockRenderer.renderBlock(Blocks.TNT, 0, 1.0F);
            GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL.glDisable(GL.GL_BLEND);
            GL.glEnable(GL.GL_LIGHTING);
            GL.glEnable(GL.GL_TEXTURE_2D);
        }

        GL.glPopMatrix();
    }

    public ResourceLocation getTntTextures(PrimedTnt tnt)
    {
        return Textures.blockAtlas;
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    public ResourceLocation getTexture(Entity entity)
    {
        return this.getTntTextures((PrimedTnt)entity);
    }

    /**
     * Renders the entity. Args: entity, x, y, z, yaw, partialTickTime
     */
    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderFlashingTnt((PrimedTnt)entity, x, y, z, yaw, partialTicks);
    }
}
