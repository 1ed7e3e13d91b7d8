package unnamed;

/**
 * Holds a tamed mob in place while its flag is set, unless its owner is
 * close by and has a last attacked entity. Without an owner it always runs.
 */
public class AttackTargetGoal extends Goal {
    public AttackTargetGoal(CreatureEntity mob) {
        this.mob = mob;
        this.setFlags(5);
    }

    @Override
    public boolean canUse() {
        if (!this.mob.isTamed()) {
            return false;
        } else if (this.mob.isInWater()) {
            return false;
        } else if (!this.mob.aiEnabled) {
            return false;
        } else {
            EntityLiving entitylivingbase = this.mob.getOwner();

            if (entitylivingbase == null) {
                return true;
            } else {
                // 144 is squared, so 12 blocks. Holds only while the flag is set and the owner is
                // far away or has attacked nothing.
                return (!(this.mob.distanceSq(entitylivingbase) < 144.0D) || entitylivingbase.getLastAttackedEntity() == null) && this.attacking;
            }
        }
    }

    @Override
    public void start() {
        // Stops current movement so the mob stays in place.
        this.mob.getNavigation().clearPath();
        this.mob.setAttacking(true);
    }

    @Override
    public void stop() {
        this.mob.setAttacking(false);
    }

    public void setAttacking(boolean flag) {
        this.attacking = flag;
    }

    public CreatureEntity mob;
    public boolean attacking;
}
