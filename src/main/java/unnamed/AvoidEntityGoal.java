/*
 * Makes a creature flee from a nearby entity. canUse scans a box around the mob for the nearest
 * living, visible entity of the avoided class, picks a random spot away from it and starts a path
 * there at the far speed. While that path runs, tick switches between near and far speed by the
 * threat's distance. The goal ends when the path is finished, and stop forgets the threat. The
 * field closest is written by canUse and read by tick, so tick does nothing until canUse has found
 * a threat.
 */
package unnamed;

import java.util.List;

/**
 * Makes a creature run from the nearest entity of a class that comes within a distance: walking
 * while the threat is far, faster once it is within seven blocks.
 */
public class AvoidEntityGoal extends Goal {
    public final CreatureEntity mob;
    public final Class<? extends Entity> avoidClass;
    public final float distance;
    public final double farSpeed;
    public final double nearSpeed;
    public Entity closest;

    public AvoidEntityGoal(CreatureEntity mob, Class<? extends Entity> avoidClass, float distance, double farSpeed, double nearSpeed) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.distance = distance;
        this.farSpeed = farSpeed;
        this.nearSpeed = nearSpeed;
        this.setFlags(GoalFlags.MOVE);
    }

    @Override
    public boolean canUse() {
        // The box grows by distance on both horizontal axes and by 3 blocks up and down, so
        // threats far above or below are not seen.
        List list = this.mob.world.getEntitiesWithinAABB(this.avoidClass, this.mob.boundingBox.expand(this.distance, 3.0D, this.distance));
        this.closest = null;
        double best = Double.MAX_VALUE;
        for (Object o : list) {
            Entity entity = (Entity) o;
            double d = this.mob.getDistanceSqToEntity(entity);
            if (entity != this.mob && entity.isAlive() && this.mob.getSensing().canSee(entity) && d < best) {
                best = d;
                this.closest = entity;
            }
        }
        if (this.closest == null) {
            return false;
        }
        Vec3 away = SpotFinder.findRandomSpotAway(this.mob, 16, 7, Vec3.create(this.closest.posX, this.closest.posY, this.closest.posZ));
        // A spot that is closer to the threat than the mob is now gets refused. For example, with
        // the threat 5 blocks away (best 25), a spot 4 blocks from it (16) makes the goal decline.
        if (away == null || this.closest.getDistanceSq(away.xPos, away.yPos, away.zPos) < best) {
            return false;
        }
        return this.mob.getNavigation().tryMoveTo(away.xPos, away.yPos, away.zPos, this.farSpeed);
    }

    @Override
    public boolean canContinueToUse() {
        return !this.mob.getNavigation().isPathFinished();
    }

    @Override
    public void stop() {
        this.closest = null;
    }

    @Override
    public void tick() {
        if (this.closest != null) {
            // 49 is 7 squared, so squared distances are compared without a square root: inside 7
            // blocks the mob runs at nearSpeed.
            this.mob.getNavigation().setSpeed(this.mob.getDistanceSqToEntity(this.closest) < 49.0D ? this.nearSpeed : this.farSpeed);
        }
    }
}
