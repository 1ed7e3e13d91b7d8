/*
 * Moves the entity around a target: when the target looks away, it creeps to a standing spot
 * closer to the target, and when the target faces it and the entity can see the target, it runs to
 * another spot. canUse finds the target and fires only while that target is beyond maxDistance.
 * tick reissues a path whenever the current one ends or shouldMove is set. shouldMove is raised at
 * most once every 60 ticks while the target faces the entity. If no spot is found, retryDelay
 * blocks the next 100 canUse checks that have a target.
 */
package unnamed;

public class FlankTargetGoal extends Goal {

    public Context2 entity;
    public EntityLiving target;
    public double maxDistSq;
    public World world;
    public Vec3 targetVec;
    public boolean shouldMove;
    public int moveCooldown;
    /**
     * Counted down only inside canUse, and only after a target has been found.
     */
    public int retryDelay = 0;

    public FlankTargetGoal(Context2 entity, double maxDistance) {
        this.entity = entity;
        world = entity.world;
        // Kept squared so it compares directly with squared distances, e.g. maxDistance 6 gives
        // 36.
        maxDistSq = maxDistance * maxDistance;
        shouldMove = false;
        moveCooldown = 0;
        setFlags(GoalFlags.MOVE + GoalFlags.LOOK);
    }

    @Override
    public boolean canUse() {
        target = entity.findTarget();
        if(target == null) return false;

        if(retryDelay > 0) {
            retryDelay--;
            return false;
        }
        return target.getDistanceSqTo(entity) > maxDistSq;
    }

    /**
     * Hands the flanked target over as attack target if the entity has none, and switches the
     * aggression helper off again, since start turned it on.
     */
    @Override
    public void stop() {
        entity.getNavigator().clearPath();
        if(entity.getAttackTarget() == null && target != null) {
            entity.setAttackTarget(target);
        }
        if(entity.getAggressionHelper() != null) {
            entity.getAggressionHelper().setEnabled(false);
        }
    }

    @Override
    public void start() {
        if(entity.getAggressionHelper() != null) {
            entity.getAggressionHelper().setEnabled(true);
        }
    }

    @Override
    public void tick() {
        entity.getLookHelper().setLookAt(target, 30, 30);
        if(entity.getNavigator().isPathFinished() || shouldMove) {
            if(isTargetNotFacing()){
                //Try to find a spot near to the target
                targetVec = findCloserSpot();
                if(targetVec != null) {
                    entity.getNavigator().tryMoveTo(targetVec.xPos, targetVec.yPos, targetVec.zPos, 1.0);
                    shouldMove = false;
                } else {
                    // No spot was found, so canUse returns false for the next 100 checks.
                    retryDelay = 100;
                }
            } else if(entity.canSee(target)){
                targetVec = findFarSpot();
                if(targetVec != null) {
                    entity.getNavigator().tryMoveTo(targetVec.xPos, targetVec.yPos, targetVec.zPos, 1.33);
                    shouldMove = false;
                } else {
                    retryDelay = 100;
                }
            }
        }
        if(moveCooldown > 0) {
            moveCooldown--;
        }
        // Re-plans on the next tick when the target faces the entity; the 60-tick cooldown keeps
        // this from firing on every tick.
        if(!isTargetNotFacing() && entity.canSee(target) && moveCooldown == 0) {
            shouldMove = true;
            moveCooldown = 60;
        }
    }

    /**
     * Tries radius 1 first and widens to 8, so the smallest radius that yields any spot wins; with
     * selectMin false, that spot is the last match in scan order.
     */
    public Vec3 findFarSpot() {
        Vec3 ret;
        for(int i = 1; i <= 8; i++) {
            ret = findSpot(i, false);
            if(ret != null) return ret;
        }
        return null;
    }

    /**
     * Starts at radius 8 and shrinks, keeping the widest radius with a result, in which findSpot
     * picks the spot nearest the target.
     */
    public Vec3 findCloserSpot() {
        Vec3 ret;
        for(int i = 8; i >= 1; i--) {
            ret = findSpot(i, true);
            if(ret != null) return ret;
        }
        return null;
    }

    public Vec3 findSpot(int radius, boolean selectMin) {
        Vec3 found = null;
        // With selectMin, only spots at most as close as the entity's current squared distance
        // qualify, and the bound tightens to each accepted spot.
        double minDist = target.getDistanceSqTo(entity);
        double oldX = 0, oldY = 0, oldZ = 0;
        if(targetVec != null) {
            oldX = targetVec.xPos;
            oldY = targetVec.yPos;
            oldZ = targetVec.zPos;
        }

        // Scans 5 layers of (2r+1)² columns, e.g. 1445 cells at radius 8.
        for(int y = -2; y <= 2; y++) {
            for(int x = -radius; x <= radius; x++) {
                for(int z = -radius; z <= radius; z++) {
                    // Centers the candidate on its block: posX 10.3 with x = -1 gives floor(9.3) +
                    // 0.5 = 9.5.
                    double targetX = MathHelper.floor(entity.posX + x) + 0.5;
                    double targetY = MathHelper.floor(entity.boundingBox.minY + y);
                    double targetZ = MathHelper.floor(entity.posZ + z) + 0.5;

                    // A spot needs solid ground with two non-solid blocks above it for the entity
                    // to stand in.
                    if(world.getBlockState((int)Math.floor(targetX), (int)targetY, (int)Math.floor(targetZ)).isSolid() &&
                            !world.getBlockState((int)Math.floor(targetX), (int)targetY + 1, (int)Math.floor(targetZ)).isSolid() &&
                            !world.getBlockState((int)Math.floor(targetX), (int)targetY + 2, (int)Math.floor(targetZ)).isSolid()) {
                        Vec3 start = Vec3.create(target.posX, target.posY + target.getEyeHeight(), target.posZ);
                        Vec3 end = Vec3.create(targetX, targetY + entity.getEyeHeight(), targetZ);
                        RayTraceResult hit = world.rayTrace(start, end);
                        if(hit != null) {
                            if(!selectMin || target.getDistanceSq(targetX, targetY, targetZ) <= minDist) {
                                // Skips the spot already chosen on the previous move, so the
                                // entity is sent somewhere new.
                                if(targetX != oldX || targetY != oldY || targetZ != oldZ) {
                                    found = Vec3.create(targetX, targetY, targetZ);
                                    if(selectMin) {
                                        minDist = target.getDistanceSq(targetX, targetY, targetZ);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }

        return found;
    }

    /**
     * Compares the target's look direction with the direction from the target's eyes to the
     * entity's mid-height; a dot product under 0.6 puts the entity outside a cone of about 53
     * degrees around the gaze.
     */
    public boolean isTargetNotFacing() {
        Vec3 v1 = target.getLook(1.0f).normalize();
        Vec3 v2 = Vec3.create(entity.posX - target.posX,
                entity.boundingBox.minY + entity.height / 2.0f - (target.posY + target.getEyeHeight()),
                entity.posZ - target.posZ);
        v2.normalize();
        return v1.dot(v2.normalize()) < 0.6;
    }
}
