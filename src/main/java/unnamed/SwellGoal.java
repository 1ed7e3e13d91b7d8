/*
 * Drives a creeper's swell state: usable while already swelling or with a target within 3 blocks,
 * it clears the path on start, then each tick sets swelling or calming.
 */
package unnamed;

/**
 * Makes a creeper swell while its target is close and in sight, and calm down otherwise.
 */
public class SwellGoal extends Goal {
    public final Creeper creeper;
    public Entity target;

    public SwellGoal(Creeper creeper) {
        this.creeper = creeper;
        this.setFlags(GoalFlags.MOVE);
    }

    @Override
    public boolean canUse() {
        Entity attackTarget = this.creeper.getAttackTarget();
        return this.creeper.getCreeperState() > 0 || attackTarget != null && this.creeper.getDistanceSqToEntity(attackTarget) < 9.0D;
    }

    @Override
    public void start() {
        this.creeper.getNavigation().clearPath();
        this.target = this.creeper.getAttackTarget();
    }

    @Override
    public void stop() {
        this.target = null;
    }

    @Override
    public void tick() {
        // 49.0 is 7 squared, so once started, swelling goes on until the target is beyond 7 blocks
        // or out of sight.
        if (this.target == null || this.creeper.getDistanceSqToEntity(this.target) > 49.0D || !this.creeper.getSensing().canSee(this.target)) {
            this.creeper.setCreeperState(-1);
        } else {
            this.creeper.setCreeperState(1);
        }
    }
}
