/*
 * Walks a creature back toward home when it is outside its home distance. canUse picks a random
 * point toward the home position, within 16 blocks horizontally and 7 vertically, and fails if
 * none is found. start moves there at speed, and the goal lasts until the path is finished.
 */
package unnamed;

public class RandomPosGoal extends Goal {
    public CreatureEntity entity;
    public double targetX;
    public double targetY;
    public double targetZ;
    public double speed;

    public RandomPosGoal(CreatureEntity entity, double speed) {
        this.entity = entity;
        this.speed = speed;
        this.setMutexBits(1);
    }

    @Override
    public boolean canUse() {
        if (this.entity.isWithinHomeDistance()) {
            return false;
        } else {
            BlockPos home = this.entity.getHomePosition();
            Vec3 target = PathFinder.findRandomTargetTowards(this.entity, 16, 7, Vec3.create(home.posX, home.posY, home.posZ));
            if (target == null) {
                return false;
            } else {
                this.targetX = target.xPos;
                this.targetY = target.yPos;
                this.targetZ = target.zPos;
                return true;
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        return !this.entity.getNavigator().isPathFinished();
    }

    @Override
    public void start() {
        this.entity.getNavigator().tryMoveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }
}
