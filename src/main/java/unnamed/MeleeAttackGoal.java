/*
 * Chases the owner's attack target, with the speed set by distance, and strikes it within reach at
 * most once every 20 ticks. canContinueToUse drops a dead target or one beyond 15 blocks, and
 * after the path finishes it calls canUse again to pick up the current target.
 */
package unnamed;

public class MeleeAttackGoal extends Goal {
    World world;
    CreatureEntity owner;
    EntityLiving target;

    int attackTimer;

    public MeleeAttackGoal(CreatureEntity owner) {
        this.owner = owner;
        this.world = owner.worldObj;
        this.setMutexBits(3);
    }

    /**
     * The form that names a speed and whether a lost target is kept; this goal picks its speed by
     * the distance to the target and drops a dead target itself, so neither value is needed.
     */
    public MeleeAttackGoal(CreatureEntity owner, double speed, boolean longMemory) {
        this(owner);
    }

    @Override
    public boolean canUse() {
        EntityLiving attackTarget = (EntityLiving) this.owner.getAttackTarget();
        if (attackTarget == null) {
            return false;
        } else {
            this.target = attackTarget;
            return true;
        }
    }

    @Override
    public boolean canContinueToUse() {
        if (!this.target.isEntityAlive()) {
            return false;
        } else if (this.owner.getDistanceSqToEntity(this.target) > 225.0D) {
            return false;
        } else {
            return !this.owner.getNavigator().isPathFinished() ? true : this.canUse();
        }
    }

    @Override
    public void stop() {
        this.target = null;
        this.owner.getNavigator().clearPath();
    }

    @Override
    public void tick() {
        this.owner.getLookHelper().setLookPositionWithEntity(this.target, 30.0F, 30.0F);
        // Reach is the square of twice the width, compared with the squared distance: width 0.6
        // gives 1.44, so the target must be within 1.2 blocks.
        double reach = this.owner.width * 2.0F * this.owner.width * 2.0F;
        double distance = this.owner.getDistanceSq(this.target.posX, this.target.boundingBox.minY, this.target.posZ);
        double speed = 0.8D;
        // Traced through: inside reach or from 4 to 15 blocks the speed is 0.6, between reach and
        // 4 blocks it is 1.33, and beyond 15 blocks it stays 0.8.
        if (distance > reach && distance < 16.0D) {
            speed = 1.33D;
        } else if (distance < 225.0D) {
            speed = 0.6D;
        }

        this.owner.getNavigator().tryMoveToEntity(this.target, speed);
        // The cooldown never drops below 0 and is set back to 20 after each attack.
        this.attackTimer = Math.max(this.attackTimer - 1, 0);
        if (distance <= reach && this.attackTimer <= 0) {
            this.attackTimer = 20;
            this.owner.attackEntityAsMob(this.target);
        }

    }
}
