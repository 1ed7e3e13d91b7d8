/*
 * While a rider is set in the horse's prey field and it is not panicking, sends the horse to a
 * position from RandomPos with arguments 5 and 4, and each tick gives a 1 in 50 chance to settle
 * the ride. A player rider tames the horse with a chance of tameProgress out of tameMax. Otherwise
 * damage(5) is called for a player rider, and any rider is thrown off and prey cleared, which also
 * ends the goal through canContinueToUse.
 */
package unnamed;

/**
 * While the animal carries a rider, runs to random nearby positions and
 * now and then either lets a player rider tame it or throws the rider off.
 */
public class HuntPreyGoal extends Goal {
    public HuntPreyGoal(EntityHorse entityanimal, double speed) {
        this.mob = entityanimal;
        this.speed = speed;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        if (!this.mob.isPanicking() && this.mob.prey != null) {
            Vec3 vec3d = RandomPos.findRandomPos(this.mob, 5, 4);

            if (vec3d == null) {
                return false;
            } else {
                this.pathX = vec3d.xPos;
                this.pathY = vec3d.yPos;
                this.pathZ = vec3d.zPos;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void start() {
        this.mob.getNavigation().tryMoveTo(this.pathX, this.pathY, this.pathZ, this.speed);
    }

    @Override
    public boolean canContinueToUse() {
        return !this.mob.getNavigation().isPathFinished() && this.mob.prey != null;
    }

    @Override
    public void tick() {
        if (this.mob.getRandom().nextInt(50) == 0) {
            if (this.mob.prey instanceof PlayerEntity2) {
                // A player rider may tame the animal
                int i = this.mob.getTameProgress();
                int j = this.mob.getTameMax();

                // j > 0 guards nextInt, which throws on a zero bound; e.g. progress 30 of max 100
                // tames on about 30% of the rolls that reach here.
                if (j > 0 && this.mob.getRandom().nextInt(j) < i) {
                    this.mob.tame((PlayerEntity2) this.mob.prey);
                    this.mob.world.setEntityState(mob, (byte) 7);
                    // Returning here keeps the rider mounted and prey set, so the goal goes on.
                    return;
                }

                this.mob.damage(5);
            }

            // Riders that are not players reach this directly, skipping the taming roll and the
            // damage call.
            this.mob.prey.mountEntity((Entity) null);
            this.mob.prey = null;
            this.mob.stopHunting();
            this.mob.world.setEntityState(mob, (byte) 6);
        }
    }

    public EntityHorse mob;
    public double speed;
    public double pathX;
    public double pathY;
    public double pathZ;
}
