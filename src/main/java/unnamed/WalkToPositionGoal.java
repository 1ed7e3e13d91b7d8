/*
 * While the creature has an attack target or is mating, picks a point from RandomPos with
 * arguments 5 and 4 and walks there at the given speed until the path finishes. canUse stores the
 * point so that start can use it.
 */
package unnamed;

/**
 * Moves to a random nearby position while the entity has an attack target
 * or is mating.
 */
public class WalkToPositionGoal extends Goal {
    public WalkToPositionGoal(CreatureEntity entity, double speed) {
        this.entity = entity;
        this.speed = speed;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        // Both conditions are checked only in canUse; canContinueToUse looks only at the path, so
        // a walk goes on after the target is lost or mating ends.
        if (this.entity.getAttackTarget() == null && !this.entity.isMating()) {
            return false;
        } else {
            Vec3 vec3d = RandomPos.findRandomPos(this.entity, 5, 4);

            // A null point means this round is skipped.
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
    public void start() {
        this.entity.getNavigation().tryMoveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    @Override
    public boolean canContinueToUse() {
        return !this.entity.getNavigation().isPathFinished();
    }

    public CreatureEntity entity;
    public double speed;
    public double targetX;
    public double targetY;
    public double targetZ;
}
