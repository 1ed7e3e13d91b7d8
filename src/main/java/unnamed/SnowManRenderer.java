/*
 * Renders snow golems and draws a pumpkin block on the head after the base equipped-item pass. The
 * Skeleton-typed methods are reached by casting from the generic overrides.
 */
package unnamed;

public class SnowManRenderer extends RenderLiving
{
    public static ResourceLocation snowManTextures = new ResourceLocation("textures/entity/snowman.png");
    /**
     * Field initialisers run after the super constructor, so this.model already holds the
     * ModelSnowman built there. The constructor then reinstalls that same instance through
     * setModel.
     */
    public ModelSnowman snowManModel = (ModelSnowman)this.model;

    public SnowManRenderer()
    {
        super(new ModelSnowman(), 0.5F);
        this.setModel(this.snowManModel);
    }

    public void renderSnowmanHeldBlock(Skeleton snowman, float partialTicks)
    {
        // The base equipped-item rendering runs first and the pumpkin is added afterwards. A new
        // one-item pumpkin stack is built on each call, whatever the entity holds.
        super.renderEquippedItems(snowman, partialTicks);
        ItemStack itemstack = new ItemStack(Blocks.PUMPKIN, 1);

        if (itemstack.getItem() instanceof ItemBlock)
        {
            GL.glPushMatrix();
            // Applies the head part's transform, so the block is placed relative to the head.
            this.snowManModel.head.postRender(0.0625F);
            float scale = 0.625F;

            ItemRenderable customRenderer = StencilRegistry.findRenderer(itemstack, ItemRenderable.DisplayType.EQUIPPED);
            boolean is3D = (customRenderer != null && customRenderer.shouldUseRenderHelper(ItemRenderable.DisplayType.EQUIPPED, itemstack, ItemRenderable.RenderHelper.BLOCK_3D));

            // Two kinds of block are lowered, turned 90 degrees and scaled to 0.625 with Y
            // flipped: those a registered custom renderer draws as 3D, and those with a normal
            // render type. Other blocks are drawn with the head transform alone.
            if (is3D || BlockRenderBounds.isNormalRenderType(Block2.getBlockFromItem(itemstack.getItem()).getRenderType()))
            {
                GL.glTranslatef(0.0F, -0.34375F, 0.0F);
                GL.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                GL.glScalef(scale, -scale, scale);
            }

            this.renderManager.itemRenderer.renderItem(snowman, itemstack, 0);
            GL.glPopMatrix();
        }
    }

    public ResourceLocation getSnowManTextures(Skeleton snowman)
    {
        return snowManTextures;
    }

    @Override
    public void renderEquippedItems(EntityLiving entity, float partialTicks)
    {
        this.renderSnowmanHeldBlock((Skeleton)entity, partialTicks);
    }

    @Override
    public ResourceLocation getTexture(Entity entity)
    {
        return this.getSnowManTextures((Skeleton)entity);
    }
}
