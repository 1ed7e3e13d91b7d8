/*
 * Makes a tamed creature target the entity returned by its owner's getRevengeTarget. start copies
 * the owner's revenge timer into lastKnownId, so the goal does not fire again until that value
 * changes. The target goes into the vehicle field that TargetGoal checks each tick.
 */
package unnamed;

/**
 * Target goal for tamed mobs: the mob targets whatever entity has
 * attacked its owner.
 */
public class TrackAllyGoal extends TargetGoal {
    public TrackAllyGoal(CreatureEntity mob3) {
        super(mob3, false);
        this.mob3 = mob3;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        if (!this.mob3.isTamed()) {
            return false;
        } else {
            EntityLiving entitylivingbase = this.mob3.getOwner();

            if (entitylivingbase == null) {
                return false;
            } else {
                this.target = entitylivingbase.getRevengeTarget();
                // The timer comparison runs first; isValidTarget also rejects a null target, and
                // shouldAttack gets the final say with both target and owner.
                return entitylivingbase.getRevengeTimer() != this.lastKnownId && this.isValidTarget(this.target, false) && this.mob3.shouldAttack(this.target, entitylivingbase);
            }
        }
    }

    @Override
    public void start() {
        this.mob.setVehicle(this.target);
        EntityLiving entitylivingbase = this.mob3.getOwner();

        if (entitylivingbase != null) {
            // The owner is read again, as it may have become null since canUse ran.
            this.lastKnownId = entitylivingbase.getRevengeTimer();
        }

        // super.start runs last and resets the sight and path state.
        super.start();
    }

    CreatureEntity mob3;
    EntityLiving target;
    public int lastKnownId;
}
