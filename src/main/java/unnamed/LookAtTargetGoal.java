/*
 * Gives a mob a random chance on each check to pick a nearby entity and turn its head toward it
 * for 40 to 79 ticks. canUse finds the target, start sets the countdown, tick aims at the target's
 * eye height and counts down, and canContinueToUse ends the look when the target dies, leaves
 * range or the countdown runs out.
 */
package unnamed;

/**
 * Super basic "Look at entity" task.
 * Now and then looks at a nearby entity of the given class.
 */
public class LookAtTargetGoal extends Goal {
    public LookAtTargetGoal(MobEntity mob, Class target, float range) {
        this.mob = mob;
        this.targetClass = target;
        this.range = range;
        this.chance = 0.02F;
        this.setFlags(2);
    }

    public LookAtTargetGoal(MobEntity mob, Class target, float range, float chance) {
        this.mob = mob;
        this.targetClass = target;
        this.range = range;
        this.chance = chance;
        this.setFlags(2);
    }

    @Override
    public boolean canUse() {
        // With the default chance of 0.02, about one call in 50 goes on to search.
        if (this.mob.getRandom().nextFloat() >= this.chance) {
            return false;
        } else {
            if (this.mob.getVehicle() != null) {
                this.lookTarget = this.mob.getVehicle();
            }

            // Players go through the closest-player lookup; any other class uses a box search.
            if (this.targetClass == PlayerEntity2.class) {
                this.lookTarget = this.mob.world.getClosestPlayerToEntity(this.mob, (double) this.range);
            } else {
                // The box reaches range blocks horizontally but only 3 vertically.
                this.lookTarget = this.mob.world.findEntityOfClass(this.targetClass, this.mob.boundingBox.expand((double) this.range, 3D, (double) this.range), this.mob);
            }

            return this.lookTarget != null;
        }
    }

    @Override
    public boolean canContinueToUse() {
        // Squared distances are compared, so a range of 8 allows up to 64.
        return !this.lookTarget.isAlive() ? false : (this.mob.distanceSq(this.lookTarget) > (double) (this.range * this.range) ? false : this.lookTime > 0);
    }

    @Override
    public void start() {
        this.lookTime = 40 + this.mob.getRandom().nextInt(40);
    }

    @Override
    public void stop() {
        this.lookTarget = null;
    }

    @Override
    public void tick() {
        // tick reads lookTarget directly, so it relies on canUse having found one and on stop not
        // yet having cleared it.
        this.mob.getLookControl().lookAtPosition(this.lookTarget.posX, this.lookTarget.posY + (double) this.lookTarget.getEyeHeight(), this.lookTarget.posZ, 10F, this.mob.getAttackCooldown());
        --this.lookTime;
    }

    public MobEntity mob;
    public Entity lookTarget;
    public float range;
    public int lookTime;
    public float chance;
    public Class targetClass;
}
