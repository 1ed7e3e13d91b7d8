/*
 * Renders a blaze with a ModelBlaze and a fixed texture. Whenever the model's orb count differs
 * from the last recorded count, the model is replaced. The overrides for the general entity types
 * cast to Blaze and forward to the typed doRender and texture methods.
 */
package unnamed;

public class BlazeRenderer extends RenderLiving {

    public static ResourceLocation BLAZE_TEXTURE;

    /**
     * Orb count last recorded. Starting it at the new model's own count stops the first frame from
     * rebuilding the model.
     */
    public int lastFireType;

    public BlazeRenderer() {
        super(new ModelBlaze(), 0.5F);
        lastFireType = ((ModelBlaze) mainModel).getOrbCount();
    }

    public void doRender(Blaze entityblaze, double x, double y, double z, float yaw, float partialTicks) {
        // The count is read from the model in use, not from the entity.
        int orbCount = ((ModelBlaze) mainModel).getOrbCount();

        // Rebuilds the model when the orb count changes.
        if (orbCount != lastFireType) {
            lastFireType = orbCount;
            // The new model is built with no arguments. It matches the new count only if
            // ModelBlaze reads the count when it is constructed.
            mainModel = new ModelBlaze();
        }

        super.doRender(entityblaze, x, y, z, yaw, partialTicks);
    }

    public ResourceLocation getEntityTexture(Blaze entityblaze) {
        return BLAZE_TEXTURE;
    }

    @Override
    public void doRender(MobEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        doRender((Blaze) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void doRender(EntityLiving entity, double x, double y, double z, float yaw, float partialTicks) {
        doRender((Blaze) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public ResourceLocation getTexture(Entity entity) {
        return getEntityTexture((Blaze) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        doRender((Blaze) entity, x, y, z, yaw, partialTicks);
    }

    static {
        BLAZE_TEXTURE = new ResourceLocation("textures/entity/blaze.png");
    }
}
