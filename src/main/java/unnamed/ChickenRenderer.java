/*
 * Renders a chicken with the supplied model and a fixed texture. It passes interpolated wing
 * motion to the base renderer through getAnimationProgress. The overrides typed on general
 * entities cast to Chicken and forward the call.
 */
package unnamed;

public class ChickenRenderer extends RenderLiving {

    public static ResourceLocation CHICKEN_TEXTURE;

    public ChickenRenderer(MobModel modelbase, float shadowSize) {
        super(modelbase, shadowSize);
    }

    public void doRender(Chicken entitychicken, double x, double y, double z, float yaw, float partialTicks) {
        super.doRender(entitychicken, x, y, z, yaw, partialTicks);
    }

    public ResourceLocation getTexture(Chicken entitychicken) {
        return CHICKEN_TEXTURE;
    }

    /**
     * Blends the previous-tick and current wing angle and speed by partialTicks, then returns
     * (sin(angle) + 1) × speed, which lies between 0 and 2 × speed. Example: with prevWingAngle 0,
     * wingAngle 2 and partialTicks 0.5, the angle is 1. With angle 0 and speed 1, the result is
     * 1.0.
     */
    public float getWingFlap(Chicken entitychicken, float partialTicks) {
        float angle = entitychicken.prevWingAngle + (entitychicken.wingAngle - entitychicken.prevWingAngle) * partialTicks;
        float speed = entitychicken.prevWingSpeed
                + (entitychicken.wingSpeed - entitychicken.prevWingSpeed) * partialTicks;
        return (MathHelper.sin(angle) + 1.0F) * speed;
    }

    @Override
    public void doRender(MobEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        doRender((Chicken) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public float getAnimationProgress(EntityLiving entity, float partialTicks) {
        return getWingFlap((Chicken) entity, partialTicks);
    }

    @Override
    public void doRender(EntityLiving entity, double x, double y, double z, float yaw, float partialTicks) {
        doRender((Chicken) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public ResourceLocation getTexture(Entity entity) {
        return getTexture((Chicken) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        doRender((Chicken) entity, x, y, z, yaw, partialTicks);
    }

    static {
        CHICKEN_TEXTURE = new ResourceLocation("textures/entity/chicken.png");
    }
}
