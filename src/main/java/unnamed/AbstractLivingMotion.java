/*
 * Moves a living entity one tick by picking a physics regime from its surroundings, then updates
 * its limb-swing animation from the horizontal distance covered. In water or lava, input adds a
 * small fixed push and all motion is damped by 0.8 or 0.5. On land, friction comes from the block
 * under the feet, and ground acceleration is scaled to that friction.
 */
package unnamed;

public abstract class AbstractLivingMotion extends MobEntity {

    public AbstractLivingMotion(World world) {
        super(world);
    }

    @Override public void setMoveSpeed(float speed) { }
    @Override public void updateFallState(double y, boolean onGround) { }
    @Override public boolean isClimbing() { return false; }

    @Override
    public void travel(float strafe, float forward) {
        if (isInWater()) {
            moveFlying(strafe, forward, 0.02F);
            moveEntity(motionX, motionY, motionZ);
            motionX *= 0.800000011920929D;
            motionY *= 0.800000011920929D;
            motionZ *= 0.800000011920929D;
        } else if (isInLava()) {
            moveFlying(strafe, forward, 0.02F);
            moveEntity(motionX, motionY, motionZ);
            motionX *= 0.5D;
            motionY *= 0.5D;
            motionZ *= 0.5D;
        } else {
            // In the air, 0.91 drag applies and acceleration stays at 0.02. On the ground, a block
            // slipperiness of 0.6 gives 0.546, whose cube is about 0.16277, so accelFactor is
            // about 1 and the push is 0.1.
            float friction = 0.91F;

            if (onGround) {
                friction = world.getBlock(MathHelper.floor(posX), MathHelper.floor(boundingBox.minY) - 1, MathHelper.floor(posZ)).slipperiness * 0.91F;
            }

            // ground acceleration shrinks as the block below gets more slippery
            float accelFactor = 0.16277136F / (friction * friction * friction);
            moveFlying(strafe, forward, onGround ? 0.1F * accelFactor : 0.02F);
            // Friction is derived again before the move so that the damping applied after
            // moveEntity uses the same ground rule.
            friction = 0.91F;

            if (onGround) {
                friction = world.getBlock(MathHelper.floor(posX), MathHelper.floor(boundingBox.minY) - 1, MathHelper.floor(posZ)).slipperiness * 0.91F;
            }

            moveEntity(motionX, motionY, motionZ);
            motionX *= (double) friction;
            motionY *= (double) friction;
            motionZ *= (double) friction;
        }

        prevLimbSwingAmount = limbSwingAmount;
        double dx = posX - prevPosX;
        double dz = posZ - prevPosZ;
        // Horizontal speed times 4, capped at 1, so moving 0.1 blocks in a tick targets a swing of
        // 0.4.
        float targetSwing = MathHelper.sqrt(dx * dx + dz * dz) * 4.0F;

        if (targetSwing > 1.0F) {
            targetSwing = 1.0F;
        }

        // Eases 40% of the way toward the target each tick instead of jumping to it.
        limbSwingAmount += (targetSwing - limbSwingAmount) * 0.4F;
        limbSwing += limbSwingAmount;
    }
}
