/*
 * Renders silverfish through the living-entity base class with one fixed texture. Each generic
 * override casts its entity to Silverfish and forwards to a typed method, so any other entity type
 * throws ClassCastException.
 */
package unnamed;

public class SilverfishRenderer extends RenderLiving
{
    public static ResourceLocation silverfishTexture = new ResourceLocation("textures/entity/silverfish.png");

    public SilverfishRenderer()
    {
        super(new ModelSegmentedBody(), 0.3F);
    }

    /**
     * Returns a constant 180 degrees whatever the silverfish's state.
     */
    public float getFlipRotation(Silverfish silverfish)
    {
        return 180.0F;
    }

    public void renderSilverfish(Silverfish silverfish, double x, double y, double z, float yaw, float partialTicks)
    {
        super.doRender(silverfish, x, y, z, yaw, partialTicks);
    }

    public ResourceLocation getSilverfishTexture(Silverfish silverfish)
    {
        return silverfishTexture;
    }

    /**
     * Returns -1 for every pass, the value the other renderers here give for passes they leave
     * undrawn, so no extra layer is added.
     */
    public int shouldRenderPass(Silverfish silverfish, int pass, float partialTicks)
    {
        return -1;
    }

    /**
     * doRender has three overloads, for MobEntity, EntityLiving and Entity. All of them lead to
     * renderSilverfish, which hands the call back to the base doRender.
     */
    @Override
    public void doRender(MobEntity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderSilverfish((Silverfish)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public float getFlipRotation(EntityLiving entity)
    {
        return this.getFlipRotation((Silverfish)entity);
    }

    @Override
    public int shouldRenderPass(EntityLiving entity, int pass, float partialTicks)
    {
        return this.shouldRenderPass((Silverfish)entity, pass, partialTicks);
    }

    @Override
    public void doRender(EntityLiving entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderSilverfish((Silverfish)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public ResourceLocation getTexture(Entity entity)
    {
        return this.getSilverfishTexture((Silverfish)entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderSilverfish((Silverfish)entity, x, y, z, yaw, partialTicks);
    }
}
