/*
 * The Entity overload casts to MobEntity and calls the MobEntity overload, which passes the entity
 * on to LivingRenderer as an EntityLiving. An entity that is not a MobEntity fails with a
 * ClassCastException at that cast.
 */
package unnamed;

/**
 * Renderer of mobs: a living entity renderer taking the mob type.
 */
public abstract class RenderLiving extends LivingRenderer {

    public RenderLiving(MobModel model, float shadowSize) {
        super(model, shadowSize);
    }

    public void doRender(MobEntity mob, double x, double y, double z, float yaw, float partialTicks) {
        super.doRender((EntityLiving) mob, x, y, z, yaw, partialTicks);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((MobEntity) entity, x, y, z, yaw, partialTicks);
    }
}
