/*
 * Draws a TNT minecart whose fuse is burning. The block grows during the last ten ticks of the
 * fuse, and a white overlay blinks over it in five-tick steps. The typed renderSwell scales the
 * block first, lets the base class draw it, then adds the overlay. The override casts its minecart
 * and forwards to that method.
 */
package unnamed;

public class CreeperChargeRenderer extends MinecartRenderer
{
    /**
     * Renders the block of the minecart, swelling and flashing it while its fuse burns.
     */
    public void renderSwell(TntMinecart minecart, float partialTicks, Block2 block, int metadata)
    {
        int fuse = minecart.getFuse();
        float swell;

        // fuse > -1 skips carts whose fuse is not lit. Example: fuse 4 with partialTicks 0.5 gives
        // 4.5, so swell is 0.55, 0.0915 after two squarings, and the scale is about 1.027.
        if (fuse > -1 && fuse - partialTicks + 1.0F < 10.0F)
        {
            swell = 1.0F - (fuse - partialTicks + 1.0F) / 10.0F;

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

        super.renderSwell(minecart, partialTicks, block, metadata);

        // The overlay shows for fuse 0–4 and 10–14 but not for 5–9. At fuse 4 with partialTicks
        // 0.5 the alpha is (1 - 0.045) * 0.8 = 0.764.
        if (fuse > -1 && fuse / 5 % 2 == 0)
        {
            GL.glDisable(GL.GL_TEXTURE_2D);
            GL.glDisable(GL.GL_LIGHTING);
            GL.glEnable(GL.GL_BLEND);
            GL.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_DST_ALPHA);
            GL.glColor4f(1.0F, 1.0F, 1.0F, (1.0F - (fuse - partialTicks + 1.0F) / 100.0F) * 0.8F);
            GL.glPushMatrix();
            this.blockRenderer.renderBlock(Blocks.TNT, 0, 1.0F);
            GL.glPopMatrix();
            // Restores white colour, blending, lighting and texturing so later draws start from
            // the usual state.
            GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL.glDisable(GL.GL_BLEND);
            GL.glEnable(GL.GL_LIGHTING);
            GL.glEnable(GL.GL_TEXTURE_2D);
        }
    }

    @Override
    public void renderSwell(AbstractMinecart minecart, float partialTicks, Block2 block, int metadata)
    {
        this.renderSwell((TntMinecart)minecart, partialTicks, block, metadata);
    }
}
