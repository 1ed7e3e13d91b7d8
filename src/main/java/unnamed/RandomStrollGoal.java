/*
 * Now and then sends a creature to a point from RandomPos with arguments 10 and 7 and runs until
 * the path finishes.
 */
package unnamed;

/**
 * Goal for random strolling.
 */
public class RandomStrollGoal extends Goal {
    public RandomStrollGoal(CreatureEntity mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        // An idle time of 100 or more stops strolling altogether.
        if (this.mob.getIdleTime() >= 100) {
            return false;
        } else if (this.mob.getRandom().nextInt(120) != 0) {
            return false;
        } else {
            // The point is stored so that start can use it; a null result skips this round.
            Vec3 vec3d = RandomPos.findRandomPos(this.mob, 10, 7);

            if (vec3d == null) {
                return false;
            } else {
                this.targetX = vec3d.xPos;
                this.targetY = vec3d.yPos;
                this.targetZ = vec3d.zPos;
                return true;
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        return !this.mob.getNavigation().isPathFinished();
    }

    @Override
    public void start() {
        this.mob.getNavigation().tryMoveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    public CreatureEntity mob;
    public double targetX;
    public double targetY;
    public double targetZ;
    public double speed;
}
