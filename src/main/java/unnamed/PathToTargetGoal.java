/*
 * Moves the mob toward its attack target in hops. Once the target is at least range away, the mob
 * paths to it and takes a path point about halfway along the first range points. It then picks a
 * random spot biased toward that point, and keeps it only if the spot is nearer the target than
 * the point itself. The goal runs until the path ends, the target dies or comes within range, and
 * meanwhile the mob looks at the target.
 */
package unnamed;

public class PathToTargetGoal extends Goal {

    public CreatureEntity mob;
    public EntityLiving target;
    public double destX, destY, destZ, speed;
    public int pointX, pointY, pointZ;
    public float range;

    public PathToTargetGoal(CreatureEntity mob, double speed, float range) {
        this.mob = mob;
        this.speed = speed;
        this.range = range;
        setFlags(GoalFlags.MOVE + GoalFlags.LOOK);
    }

    @Override
    public boolean canUse() {
        target = (EntityLiving) mob.getAttackTarget();

        if(target == null) return false;
        //if target is close, return false;
        if(target.getDistanceSqTo(mob) < range * range) return false;
        //if target exists, find this path
        Path path = mob.getNavigator().getPathToEntity(target);
        if(path != null && path.getLength() >= range) {
            //choose a point partway along the path
            PathPoint pathPoint = path.getPoint(MathHelper.floor(range / 2.0));
            pointX = pathPoint.x;
            pointY = pathPoint.y;
            pointZ = pathPoint.z;
            // The search stays within range horizontally and 3 vertically, and only keeps offsets
            // on the side facing the path point.
            Vec3 vec = SpotFinder.findRandomSpotTowards(mob, (int)range, 3, Vec3.create(pointX, pointY, pointZ));
            if(vec != null && target.getDistanceSq(vec.xPos, vec.yPos, vec.zPos) < target.getDistanceSq(pointX, pointY, pointZ)) {
                destX = vec.xPos;
                destY = vec.yPos;
                destZ = vec.zPos;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigator().isPathFinished() && target.isEntityAlive() && target.getDistanceSqTo(mob) > range * range;
    }

    @Override
    public void start() {
        mob.getNavigator().tryMoveTo(destX, destY, destZ, speed);
    }

    @Override
    public void tick() {
        mob.getLookHelper().setLookAt(target, 30, 30);
    }
}
