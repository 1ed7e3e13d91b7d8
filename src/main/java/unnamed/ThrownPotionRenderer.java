/*
 * Draws a thrown potion as a flat item-atlas icon turned toward the viewer. doRender picks the
 * icon from the stored item and damage value. For the splash bottle it first draws a
 * potion-coloured overlay quad and then the bottle on top. Both draws go through renderPotionIcon
 * with the same buffer.
 */
package unnamed;

public class ThrownPotionRenderer extends EntityRenderer
{
    /** The item that this renders. */
    public Item potionItem;
    /** The damage value of the thrown potion that this renderer renders. */
    public int potionDamage;

    public ThrownPotionRenderer(Item potionItem, int potionDamage)
    {
        this.potionItem = potionItem;
        this.potionDamage = potionDamage;
    }

    public ThrownPotionRenderer(Item potionItem)
    {
        // Uses damage value 0.
        this(potionItem, 0);
    }

    /**
     * Renders the entity. Args: entity, x, y, z, yaw, partialTickTime
     */
    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        IIcon iicon = this.potionItem.getIconFromDamage(this.potionDamage);

        // A null icon draws nothing at all.
        if (iicon != null)
        {
            GL.glPushMatrix();
            GL.glTranslatef((float)x, (float)y, (float)z);
            GL.glEnable(GL.GL_RESCALE_NORMAL);
            // Halves the icon. GL_RESCALE_NORMAL is on so the scale does not distort the lighting
            // normals.
            GL.glScalef(0.5F, 0.5F, 0.5F);
            this.bindEntityTexture(entity);
            BufferBuilder tessellator = Tessellators.getBuffer();

            if (iicon == IconRegistry.getIcon("bottle_splash"))
            {
                // Splits the packed RGB colour into floats from 0 to 1. Example: 0xFF8000 gives
                // red 1.0, green about 0.502 and blue 0.
                int color = PotionHelper.getColorValue(((ThrownPotion)entity).getPotionValue(), false);
                float red = (float)(color >> 16 & 255) / 255.0F;
                float green = (float)(color >> 8 & 255) / 255.0F;
                float blue = (float)(color >> 0 & 255) / 255.0F;
                GL.glColor3f(red, green, blue);
                // renderPotionIcon rotates the current matrix, so this push and pop keep the
                // bottle draw from being rotated twice.
                GL.glPushMatrix();
                this.renderPotionIcon(tessellator, IconRegistry.getIcon("overlay"));
                GL.glPopMatrix();
                // Resets the colour to white so the bottle itself is not tinted.
                GL.glColor3f(1.0F, 1.0F, 1.0F);
            }

            this.renderPotionIcon(tessellator, iicon);
            GL.glDisable(GL.GL_RESCALE_NORMAL);
            GL.glPopMatrix();
        }
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    public ResourceLocation getTexture(Entity entity)
    {
        return Textures.itemAtlas;
    }

    public void renderPotionIcon(BufferBuilder tessellator, IIcon icon)
    {
        float minU = icon.getMinU();
        float maxU = icon.getMaxU();
        float minV = icon.getMinV();
        float maxV = icon.getMaxV();
        float size = 1.0F;
        // The 1×1 quad spans -0.5 to 0.5 in X and -0.25 to 0.75 in Y. Its bottom corners take maxV
        // and its top corners take minV.
        float offsetX = 0.5F;
        float offsetY = 0.25F;
        // Turn the quad to face the viewer
        GL.glRotatef(180.0F - this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
        GL.glRotatef(-this.renderManager.playerViewX, 1.0F, 0.0F, 0.0F);
        tessellator.startDrawingQuads();
        tessellator.setNormal(0.0F, 1.0F, 0.0F);
        tessellator.addVertexWithUV((double)(0.0F - offsetX), (double)(0.0F - offsetY), 0.0D, (double)minU, (double)maxV);
        tessellator.addVertexWithUV((double)(size - offsetX), (double)(0.0F - offsetY), 0.0D, (double)maxU, (double)maxV);
        tessellator.addVertexWithUV((double)(size - offsetX), (double)(size - offsetY), 0.0D, (double)maxU, (double)minV);
        tessellator.addVertexWithUV((double)(0.0F - offsetX), (double)(size - offsetY), 0.0D, (double)minU, (double)minV);
        tessellator.draw();
    }
}
