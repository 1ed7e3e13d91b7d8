/*
 * Draws a boat at its position, turned to face 180 - yaw. After a hit it rocks the boat about X,
 * then flips it and draws the BoatModel with the fixed boat texture.
 */
package unnamed;

public class BoatRenderer extends EntityRenderer {

    public static ResourceLocation BOAT_TEXTURE = new ResourceLocation("textures/entity/boat.png");

    public MobModel boatModel;

    public BoatRenderer() {
        shadowSize = 0.5F;
        boatModel = new BoatModel();
    }

    public void doRender(Boat entityboat, double x, double y, double z, float yaw, float partialTicks) {
        GL.glPushMatrix();
        GL.glTranslatef((float) x, (float) y, (float) z);
        GL.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        // Both values are stepped back by partialTicks. Example: timeSinceHit 10 and damage 40 at
        // partialTicks 0.5 give hitTime 9.5 and damage 39.5, for a roll of sin(9.5) × 9.5 × 39.5 /
        // 10 times the forward direction.
        float hitTime = entityboat.getTimeSinceHit() - partialTicks;
        float damage = entityboat.getDamage() - partialTicks;

        // Damage is clamped at zero so it cannot flip the sign of the roll.
        if (damage < 0.0F) {
            damage = 0.0F;
        }

        // Once hitTime reaches zero, no roll is applied.
        if (hitTime > 0.0F) {
            GL.glRotatef(MathHelper.sin(hitTime) * hitTime * damage / 10F * entityboat.getForwardDirection(), 1.0F, 0.0F, 0.0F);
        }

        float scale = 0.75F;
        GL.glScalef(scale, scale, scale);
        GL.glScalef(1.0F / scale, 1.0F / scale, 1.0F / scale);
        bindEntityTexture(entityboat);
        // Mirrors X and Y before the model is posed and drawn at a scale of 1/16.
        GL.glScalef(-1F, -1F, 1.0F);
        // Angles are set before render, and both calls use the same arguments.
        boatModel.setRotationAngles(entityboat, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
        boatModel.render(entityboat, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
        GL.glPopMatrix();
    }

    public ResourceLocation getBoatTexture(Boat entityboat) {
        return BOAT_TEXTURE;
    }

    @Override
    public ResourceLocation getTexture(Entity entity) {
        return getBoatTexture((Boat) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        doRender((Boat) entity, x, y, z, yaw, partialTicks);
    }
}
