/*
 * Lets a young villager, about once in 400 checks, run for 1000 ticks toward the closest other
 * young villager that is not in love inside a 6 by 3 by 6 box, or roam random points when there is
 * none. canUse leaves the choice in target, start sprints only when a target exists, tick counts
 * cooldown down and repaths, and stop clears target and sprinting.
 */
package unnamed;

import java.util.List;

/**
 * Young villagers now and then run to the nearest other young villager,
 * or wander to a random position if there is none.
 */
public class SeekMateGoal extends Goal {
    public SeekMateGoal(Villager villager, double speed) {
        this.mob = villager;
        this.speed = speed;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        // A non-negative age means an adult, which this goal skips.
        if (this.mob.getAge() >= 0) {
            return false;
        } else if (this.mob.getRandom().nextInt(400) != 0) {
            return false;
        } else {
            List<Villager> list = this.mob.world.getEntitiesOfClass(Villager.class, this.mob.boundingBox.expand(6D, 3D, 6D));
            // Starting from the largest double means the first match is always taken; the <= lets
            // a later one at equal distance replace it.
            double closestDistanceSq = Double.MAX_VALUE;

            for (Villager entityvillager : list) {
                if (entityvillager != this.mob && !entityvillager.isInLove() && entityvillager.getAge() < 0) {
                    double distanceSq = entityvillager.distanceSq((Entity) this.mob);

                    if (distanceSq <= closestDistanceSq) {
                        closestDistanceSq = distanceSq;
                        this.target = entityvillager;
                    }
                }
            }

            // With no target the random position is only tested here, not stored; tick picks a
            // fresh one.
            if (this.target == null) {
                Vec3 vec3d = RandomPos.findRandomPos(this.mob, 16, 3);

                if (vec3d == null) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public boolean canContinueToUse() {
        // Ends only when cooldown reaches 0, whether or not the target is reached.
        return this.cooldown > 0;
    }

    @Override
    public void start() {
        if (this.target != null) {
            this.mob.setSprinting(true);
        }

        this.cooldown = 1000;
    }

    @Override
    public void stop() {
        this.mob.setSprinting(false);
        this.target = null;
    }

    @Override
    public void tick() {
        --this.cooldown;

        if (this.target != null) {
            // 4.0 is 2 squared; within 2 blocks the mob stops repathing, but the goal keeps
            // running.
            if (this.mob.distanceSq(this.target) > 4.0D) {
                this.mob.getNavigation().tryMoveToEntity(this.target, this.speed);
            }
        } else if (this.mob.getNavigation().isPathFinished()) {
            Vec3 vec3d = RandomPos.findRandomPos(this.mob, 16, 3);

            if (vec3d == null) {
                return;
            }

            this.mob.getNavigation().tryMoveTo(vec3d.xPos, vec3d.yPos, vec3d.zPos, this.speed);
        }
    }

    public Villager mob;
    public EntityLiving target;
    public double speed;
    public int cooldown;
}
