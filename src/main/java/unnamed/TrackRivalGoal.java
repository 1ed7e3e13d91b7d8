/*
 * Makes a tamed creature target the entity its owner last attacked. start copies the owner's last
 * attack time into lastTargetId, so the goal does not fire again until the owner attacks at a new
 * time. The target goes into the vehicle field that TargetGoal checks.
 */
package unnamed;

/**
 * Target goal for tamed mobs: the mob targets whatever entity its owner
 * has last attacked.
 */
public class TrackRivalGoal extends TargetGoal {
    public TrackRivalGoal(CreatureEntity mob2) {
        super(mob2, false);
        this.mob2 = mob2;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        if (!this.mob2.isTamed()) {
            return false;
        } else {
            EntityLiving entitylivingbase = this.mob2.getOwner();

            if (entitylivingbase == null) {
                return false;
            } else {
                this.target = entitylivingbase.getLastAttackedEntity();
                // The time comparison runs first; isValidTarget also rejects a null target, and
                // shouldAttack decides last with both target and owner.
                return entitylivingbase.getLastAttackTime() != this.lastTargetId && this.isValidTarget(this.target, false) && this.mob2.shouldAttack(this.target, entitylivingbase);
            }
        }
    }

    @Override
    public void start() {
        this.mob.setVehicle(this.target);
        EntityLiving entitylivingbase = this.mob2.getOwner();

        if (entitylivingbase != null) {
            // The owner is read again, as it may have become null since canUse ran.
            this.lastTargetId = entitylivingbase.getLastAttackTime();
        }

        super.start();
    }

    CreatureEntity mob2;
    EntityLiving target;
    public int lastTargetId;
}
