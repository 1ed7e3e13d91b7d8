/*
 * Leap goal: when the attack target is 2 to 4 blocks away, the mob is on the ground and a 1 in 5
 * roll passes, start pushes the mob toward the target and sets its upward speed. The goal runs
 * until the mob lands.
 */
package unnamed;

public class SwoopAtTargetGoal extends Goal {
    CreatureEntity mob;
    EntityLiving target;
    float speed;

    public SwoopAtTargetGoal(CreatureEntity mob2, float speed2) {
        mob = mob2;
        speed = speed2;
        setFlags(5);
    }

    @Override
    public boolean canUse() {
        target = (EntityLiving) mob.getAttackTarget();
        if (target == null) {
            return false;
        }
        double distanceSq = mob.distanceSqTo(target);
        // The squared bounds 4 and 16 mean 2 to 4 blocks; range and ground are checked before the
        // random roll, so the roll is drawn only when both pass.
        return distanceSq >= 4.0 && distanceSq <= 16.0 && mob.onGround && mob.getRandom().nextInt(5) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.onGround;
    }

    @Override
    public void start() {
        double dx = target.posX - mob.posX;
        double dz = target.posZ - mob.posZ;
        float horizontalDistance = MathHelper.sqrt(dx*dx + dz*dz);
        // Adds 0.4 along the unit direction plus 20% of the current motion; horizontalDistance is zero if the
        // target is directly above, which gives NaN.
        mob.motionX += (double)0.5F * dx / (double)horizontalDistance * (double)0.8F + mob.motionX * (double)0.2F;
        mob.motionZ += (double)0.5F * dz / (double)horizontalDistance * (double)0.8F + mob.motionZ * (double)0.2F;
        // This replaces the vertical motion instead of adding to it.
        mob.motionY = speed;
    }
}
