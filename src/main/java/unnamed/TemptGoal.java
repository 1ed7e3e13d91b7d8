/*
 * Moves a creature toward its current attack target while that target is within range. canUse
 * rejects a target beyond range and picks a random point toward it, within 16 blocks horizontally
 * and 7 vertically. The goal runs until the path finishes, the target dies or the target leaves
 * range.
 */
package unnamed;

public class TemptGoal extends Goal {
    public CreatureEntity entity;
    public EntityLiving target;
    public double targetX;
    public double targetY;
    public double targetZ;
    public double speed;
    public float range;

    public TemptGoal(CreatureEntity entity, double speed, float range) {
        this.entity = entity;
        this.speed = speed;
        this.range = range;
        this.setMutexBits(1);
    }

    @Override
    public boolean canUse() {
        this.target = (EntityLiving) this.entity.getAttackTarget();
        if (this.target == null) {
            return false;
        } else if (this.target.getDistanceSqToEntity(this.entity) > this.range * this.range) {
            return false;
        } else {
            Vec3 position = PathFinder.findRandomTargetTowards(this.entity, 16, 7, Vec3.create(this.target.posX, this.target.posY, this.target.posZ));
            if (position == null) {
                return false;
            } else {
                this.targetX = position.xPos;
                this.targetY = position.yPos;
                this.targetZ = position.zPos;
                return true;
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        return !this.entity.getNavigator().isPathFinished() && this.target.isEntityAlive() && this.target.getDistanceSqToEntity(this.entity) < this.range * this.range;
    }

    @Override
    public void stop() {
        this.target = null;
    }

    @Override
    public void start() {
        this.entity.getNavigator().tryMoveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }
}
