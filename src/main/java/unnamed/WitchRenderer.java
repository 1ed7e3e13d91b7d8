/*
 * Renders witches, bending the head model while an item is held and drawing that item at the nose.
 * doRender sets the crouch flag before the base render runs. The base class then calls
 * preRenderCallback for a fixed 0.9375 scale, and renderEquippedItems, which places the main-hand
 * item according to its kind. Every generic override casts its entity to Witch.
 */
package unnamed;

public class WitchRenderer extends RenderLiving
{
    public static ResourceLocation witchTextures = new ResourceLocation("textures/entity/witch.png");
    /**
     * The same instance as this.model, cast once in the constructor for typed access to
     * isCrouching and nose.
     */
    public CrouchingHeadModel witchModel;

    public WitchRenderer()
    {
        super(new CrouchingHeadModel(0.0F), 0.5F);
        this.witchModel = (CrouchingHeadModel)this.model;
    }

    /**
     * Sets the model's crouching flag when the witch holds an item, and passes the call down to the superclass.
     */
    public void doRender(Witch witch, double x, double y, double z, float yaw, float partialTicks)
    {
        ItemStack itemstack = witch.getMainHandItem();
        // Set before super.doRender so the render it starts sees the current state. It is
        // recomputed on every call, so it clears once the hand is empty.
        this.witchModel.isCrouching = itemstack != null;
        super.doRender(witch, x, y, z, yaw, partialTicks);
    }

    public ResourceLocation getWitchTextures(Witch witch)
    {
        return witchTextures;
    }

    public void renderWitchHeldItem(Witch witch, float partialTicks)
    {
        // Resets the draw colour to white before the base equipped items and the held item are
        // drawn.
        GL.glColor3f(1.0F, 1.0F, 1.0F);
        super.renderEquippedItems(witch, partialTicks);
        float scale;

        ItemStack itemstack = witch.getMainHandItem();

        if (itemstack != null)
        {
            GL.glPushMatrix();

            // When the model is a child, the scene is first shrunk by half and tilted.
            if (this.model.isChild)
            {
                scale = 0.5F;
                GL.glTranslatef(0.0F, 0.625F, 0.0F);
                GL.glRotatef(-20.0F, -1.0F, 0.0F, 0.0F);
                GL.glScalef(scale, scale, scale);
            }

            // All later offsets for the held item are relative to the nose part's transform.
            this.witchModel.nose.postRender(0.0625F);
            GL.glTranslatef(-0.0625F, 0.53125F, 0.21875F);

            // Blocks with a normal render type end at scale 0.375 (0.5 × 0.75), tilted and turned
            // 45 degrees with Y flipped. The order of checks matters: block items are tested
            // before the bow and full-3D cases.
            if (itemstack.getItem() instanceof ItemBlock && BlockRenderBounds.isNormalRenderType(Block2.getBlockFromItem(itemstack.getItem()).getRenderType()))
            {
                scale = 0.5F;
                GL.glTranslatef(0.0F, 0.1875F, -0.3125F);
                scale *= 0.75F;
                GL.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
                GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
                GL.glScalef(scale, -scale, scale);
            }
            else if (itemstack.getItem() == Items.bow)
            {
                scale = 0.625F;
                GL.glTranslatef(0.0F, 0.125F, 0.3125F);
                GL.glRotatef(-20.0F, 0.0F, 1.0F, 0.0F);
                GL.glScalef(scale, -scale, scale);
                GL.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
                GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
            }
            else if (itemstack.getItem().isFull3D())
            {
                scale = 0.625F;

                // Items that ask to be rotated are flipped 180 degrees about Z and moved down
                // 0.125 before the shared offset.
                if (itemstack.getItem().shouldRotateAroundWhenRendering())
                {
                    GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
                    GL.glTranslatef(0.0F, -0.125F, 0.0F);
                }

                // translateHeldItemOffset is public and not final, so a subclass can change this
                // offset without touching the rest of the placement.
                this.translateHeldItemOffset();

                GL.glScalef(scale, -scale, scale);
                GL.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
                GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
            }
            else
            {
                // Flat items fall through to a smaller 0.375 scale with no Y flip.
                scale = 0.375F;
                GL.glTranslatef(0.25F, 0.1875F, -0.1875F);
                GL.glScalef(scale, scale, scale);
                GL.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
                GL.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
                GL.glRotatef(20.0F, 0.0F, 0.0F, 1.0F);
            }

            // These two rotations apply to every kind of item.
            GL.glRotatef(-15.0F, 1.0F, 0.0F, 0.0F);
            GL.glRotatef(40.0F, 0.0F, 0.0F, 1.0F);
            this.renderManager.itemRenderer.renderItem(witch, itemstack, 0);

            // Items that need more than one pass get pass 1 drawn over pass 0 with the same
            // transform.
            if (itemstack.getItem().requiresMultipleRenderPasses())
            {
                this.renderManager.itemRenderer.renderItem(witch, itemstack, 1);
            }

            GL.glPopMatrix();
        }
    }

    public void translateHeldItemOffset()
    {
        GL.glTranslatef(0.0F, 0.1875F, 0.0F);
    }

    public void scaleWitch(Witch witch, float partialTicks)
    {
        float scale = 0.9375F;
        GL.glScalef(scale, scale, scale);
    }

    @Override
    public void doRender(MobEntity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.doRender((Witch)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void preRenderCallback(EntityLiving entity, float partialTicks)
    {
        this.scaleWitch((Witch)entity, partialTicks);
    }

    @Override
    public void renderEquippedItems(EntityLiving entity, float partialTicks)
    {
        this.renderWitchHeldItem((Witch)entity, partialTicks);
    }

    @Override
    public void doRender(EntityLiving entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.doRender((Witch)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public ResourceLocation getTexture(Entity entity)
    {
        return this.getWitchTextures((Witch)entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.doRender((Witch)entity, x, y, z, yaw, partialTicks);
    }
}
